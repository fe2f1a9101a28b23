/*
 * Declares an enum with two constants, Ovi then Vivi, in that order.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l09.t01.sc16;

public enum AnimalEnum {
	Ovi, Vivi;
};
