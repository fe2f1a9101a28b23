package com.bradenor.dalbetro.interaction.g08.s01.l01.t01.sc06;

/**
 * The screen holding a growing number line: told the line's new width (px) and how far to scroll
 * to keep the newest point in view.
 */
public interface UpdateParent {

	void updateWidth(int width, int dis);
}
