// Stand-in for hellocharts' ValueShape: how a chart point is drawn.
package lecho.lib.hellocharts.model;

public enum ValueShape {
    CIRCLE, SQUARE, DIAMOND
}
