/*
 * The three kinds of circuit part an Element can be, fixed when it is constructed.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

public enum ElementType {
    BATTERY, SWITCH, BULB;
}
