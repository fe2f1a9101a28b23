/*
 * A scene2d Image for a battery, switch or bulb, with its type fixed at construction. It also
 * carries a charge, a partner Element, an isIterate flag, a leftPole flag and a stack of Pins, all
 * set afterwards. charge and partner have no default, so their getters throw until the matching
 * setter has run. toString reports this element's position in the shared MainKt.getCPorts list.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

import app.helpers.ViewHelper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Stack;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Element extends Image {

    private final ElementType elementType;

    public final ElementType getElementType() {
        return elementType;
    }

    public @NotNull Charge charge;

    /**
     * Charge has no default. Reading it before setCharge throws through Intrinsics instead of
     * returning null.
     */
    public final @NotNull Charge getCharge() {
        Charge value = charge;
        if(value!=null){
            return value;
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("charge");
        }
        return value;
    }

    public final void setCharge(@NotNull Charge charge) {
        this.charge = charge;
    }

    public @NotNull Element partner;

    /**
     * Like getCharge, this throws through Intrinsics instead of returning null if setPartner was
     * never called.
     */
    public final @NotNull Element getPartner() {
        Element value = partner;
        if(value!=null){
            return value;
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("partner");
        }
        return value;
    }

    public final void setPartner(@NotNull Element partner) {
        this.partner = partner;
    }

    private boolean isIterate;

    public final boolean isIterate() {
        return isIterate;
    }

    public final void setIterate(boolean isIterate) {
        this.isIterate = isIterate;
    }

    private boolean leftPole;

    public final boolean getLeftPole() {
        return leftPole;
    }

    public final void setLeftPole(boolean leftPole) {
        this.leftPole = leftPole;
    }

    private @NotNull Stack<Pin> malePorts;

    public final @NotNull Stack<Pin> getMalePorts() {
        return malePorts;
    }

    public final void setMalePorts(@NotNull Stack<Pin> malePorts) {
        this.malePorts = malePorts;
    }

    public Element(ElementType elementType, Texture texture) {
        super(texture);
        this.elementType= elementType;

        // Each new element starts with leftPole true and an empty malePorts stack, so neither
        // getter returns null on a fresh instance.
        this.leftPole=true;
        this.malePorts=new Stack<Pin>();

        this.malePorts =new Stack<Pin>();

    }

    @NotNull
    @Override
    public String toString() {
        // indexOf uses equals, which Image does not override, so this is the position of this
        // exact instance, or -1 if it is not in the list.
        return ViewHelper.newBuilder("elementType").append(this.elementType).append("And Index").append(MainKt.getCPorts().indexOf(this)).toString();
    }

}
