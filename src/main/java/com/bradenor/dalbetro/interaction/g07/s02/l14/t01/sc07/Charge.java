/*
 * The two polarities an Element can be given through setCharge.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

public enum Charge {POSITIVE, NEGATIVE;}
