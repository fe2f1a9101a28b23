/*
 * Mutable holder for four corner values, one per corner, built on MaterialShapeBase.
 */
package app.bottomappbar;

import app.shape.MaterialShapeBase;

public final class ShapeAppearanceState extends MaterialShapeBase implements Cloneable {
    public float bottomRightCorner;
    public float topRightCorner;
    public float topLeftCorner;
    public float bottomLeftCorner;
}
