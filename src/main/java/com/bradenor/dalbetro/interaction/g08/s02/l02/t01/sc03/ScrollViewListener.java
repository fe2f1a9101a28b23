package com.bradenor.dalbetro.interaction.g08.s02.l02.t01.sc03;

/**
 * What CustomScrollView can report its scrolling to. The strip keeps a slot for one (none is set:
 * it follows its own scrolling in onScrollChanged), so the type carries no callback of its own.
 */
public interface ScrollViewListener {
}
