/*
 * Collects shared constants: starting ids spaced roughly a thousand apart for each element kind,
 * text offsets, direction codes, arc state values, and pixel sizes that MkWidgetUtil scales from
 * dp values when the class is initialized.
 */
package com.bradenor.dalbetro.interaction.g09.s01.l11.commonclasses;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class PracGeoConstants
{
    // Ids
    public static final int INIT_LINEID=1000;
    public static final int INIT_VERTEXID=2000;
    public static final int INIT_ARCID=3000;
    public static final int INIT_PROLINEID=4001;
    public static final int INIT_SELECTIONID=5000;
    public static final int INIT_RAYID=6000;
    public static final int INIT_ROUGHVIEWID=10000;

    public static final int LINELENGTH_TXTOFFSET=500;
    public static final int VERTEX_TXTOFFSET=500;

    public static final int CLOCKWISE_DIR=1001;
    public static final int ANITCLOCKWISE_DIR=1002;

    public static final int ARCSTATE_MOVT=0;
    public static final int ARCSTATE_ANGLE=1;
    public static final int ARCSTATE_ARC=2;

    /**
     * These static finals are computed once at class initialization, so they keep whatever scaling
     * MkWidgetUtil reports at that moment.
     */
    public static final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
    public static final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
    public static final int LINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);
    public static final int RLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(3);
    public static final int HLLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4);

    public static final int INIT_COMPASSX1 = MkWidgetUtil.getDpAsPerResolutionX(96);
    public static final int INIT_COMPASSX2 = MkWidgetUtil.getDpAsPerResolutionX(168);
    /**
     * These are multiples of BLOCK_SIZE; for example, if 24 dp scales to 48 px, INIT_COMPASSY and
     * INIT_PROTECTORX are both 192 px.
     */
    public static final int INIT_COMPASSY = BLOCK_SIZE * 4;
    public static final int INIT_PROTECTORX = BLOCK_SIZE * 4;
    public static final int INIT_PROTECTORY = MkWidgetUtil.getDpAsPerResolutionX(240);

}
