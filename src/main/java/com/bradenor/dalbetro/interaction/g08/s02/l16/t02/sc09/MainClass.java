package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import com.badlogic.gdx.Game;

/**
 * The libGDX application of the kaleidoscope screen: it shows {@link GdxScreen1} and hands it the
 * render, resize and life-cycle calls.
 */
public class MainClass extends Game {

	@Override
	public void create() {
		setScreen(new GdxScreen1());
	}

	@Override
	public void dispose() {
		super.dispose();
		if (getScreen() != null) {
			getScreen().dispose();
		}
	}
}
