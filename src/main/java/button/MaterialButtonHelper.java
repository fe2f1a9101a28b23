/*
 * Keeps a MaterialButton's styling state and applies it to the shape drawables inside the button's
 * rippleDrawable. The getters walk the ripple's layers to reach the main shape, the surface shape
 * and the foreground. updateShapeAppearance pushes one ShapeAppearanceModel into all three.
 * updateStroke copies strokeWidth and strokeColor onto the main shape and gives the surface shape
 * the same width with a surface-derived color.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.Shapeable;

import ui.ToastUtil;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public final MaterialButton button;
    public int cornerRadius;
    public int cornerRadiusValue;
    public int insetLeft;
    public int insetTop;
    public MaterialShapeDrawable materialShapeDrawable;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * updateStroke applies this color to the main shape drawable.
     */
    public ColorStateList strokeColor;
    public boolean toggleChecked;
    public int strokeWidth;
    public int strokeWidthSelected;
    public boolean rippleEnabled = false;
    /**
     * When true, the surface shape's stroke takes the theme's colorSurface. When false, its stroke
     * color is 0.
     */
    public boolean useColorSurface = false;
    public boolean hasBackground = false;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    public final Shapeable getForegroundDrawable() {
        // The foreground sits at index 1 when the ripple has exactly two layers and at index 2
        // when it has three or more. With fewer than two layers, or no ripple yet, it returns
        // null.
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.rippleDrawable.getDrawable(2) : (Shapeable) this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the ripple wraps a layer list: index 1 is the main shape, index 0 the surface shape.
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean z) {
        // Returns null until a rippleDrawable with at least one layer exists. The casts assume
        // layer 0 is an InsetDrawable wrapping a LayerDrawable.
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(z ? 0 : 1);
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // Each getter call walks the layers again. The null checks skip drawables that have not
        // been built yet, while the model field is still stored.
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getForegroundDrawable() != null) {
            getForegroundDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawable2 = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.drawableState.strokeWidth = this.strokeWidth;
            materialShapeDrawable.invalidateSelf();
            MaterialShapeDrawable.MaterialShapeDrawableState state = materialShapeDrawable.drawableState;
            // The color is compared by reference, and onStateChange runs only when a different
            // list is set, so the drawable re-resolves its color for its current state.
            if (state.strokeColor != this.strokeColor) {
                state.strokeColor = this.strokeColor;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }
            // The surface shape is updated only when the main shape exists.
            if (materialShapeDrawable2 != null) {
                // A surface color of 0 gives the surface stroke a fully transparent color.
                int surfaceColor = this.useColorSurface ? ToastUtil.resolveColor(R.attr.colorSurface, this.button) : 0;
                materialShapeDrawable2.drawableState.strokeWidth = this.strokeWidth;
                materialShapeDrawable2.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawable.MaterialShapeDrawableState state2 = materialShapeDrawable2.drawableState;
                if (state2.strokeColor != surfaceStrokeColor) {
                    state2.strokeColor = surfaceStrokeColor;
                    materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
                }
            }
        }
    }
}
