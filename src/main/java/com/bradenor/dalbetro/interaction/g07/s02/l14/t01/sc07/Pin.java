/*
 * A scene2d Image with two positions chosen by its index, an optional Element reference, and a
 * partner Pin that must be set before getPartner is read. The constructor fills firstPos and
 * secondPos from the index. Indices 0 to 3 each get a row with x values 724 and 874, and y
 * stepping down by 82 from 377; any other index leaves both positions at (0, 0).
 */
package com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class Pin extends Image {

    /**
     * May stay null; unlike partner, its getter does no check.
     */
    private Element cPort;

    public final Element getCPort() {
        return cPort;
    }

    public final void setCPort(Element cPort) {
        this.cPort = cPort;
    }

    private @NotNull Vector2 firstPos;

    public final @NotNull Vector2 getFirstPos() {
        return firstPos;
    }

    public final void setFirstPos(@NotNull Vector2 firstPos) {
        // Throws on a null argument instead of storing it.
        Intrinsics.checkNotNullParameter(firstPos, "<set-?>");
        this.firstPos = firstPos;
    }

    private @NotNull Vector2 secondPos;

    public final @NotNull Vector2 getSecondPos() {
        return secondPos;
    }

    public final void setSecondPos(@NotNull Vector2 secondPos) {
        Intrinsics.checkNotNullParameter(secondPos, "<set-?>");
        this.secondPos = secondPos;
    }

    public @NotNull Pin partner;

    public final @NotNull Pin getPartner() {
        Pin value = partner;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("partner");
        }
        return value;
    }

    public final void setPartner(@NotNull Pin partner) {
        this.partner = partner;
    }

    public Pin(int index, Texture texture) {
        super(texture);
        // Both vectors are created before the index checks, so they are non-null even for an index
        // outside 0 to 3.
        this.firstPos = new Vector2();
        this.secondPos = new Vector2();
        Intrinsics.checkNotNullParameter(texture, "texture");
        // Example: index 2 gives firstPos (724, 213) and secondPos (874, 213), since 377 - 2 * 82
        // = 213.
        if (index == 0) {
            this.firstPos.set(724.0F, 377.0F);
            this.secondPos.set(874.0F, 377.0F);
        }

        if (index == 1) {
            this.firstPos.set(724.0F, 295.0F);
            this.secondPos.set(874.0F, 295.0F);
        }

        if (index == 2) {
            this.firstPos.set(724.0F, 213.0F);
            this.secondPos.set(874.0F, 213.0F);
        }

        if (index == 3) {
            this.firstPos.set(724.0F, 131.0F);
            this.secondPos.set(874.0F, 131.0F);
        }

    }

}
