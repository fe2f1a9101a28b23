/*
 * Declares three enum constants, solid, liquid and gas, with no fields or methods.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l01.t02.sc07;

public enum AnimalEnum {
    solid,
    liquid,
    gas
}
