/*
 * Holds shared integer constants: ID bases, fixed tool and view IDs, direction and arc state
 * codes, and sizes and start positions. The sizes and positions come from
 * MkWidgetUtil.getDpAsPerResolutionX, which runs once, when the class is first initialised, so
 * they stay fixed for the rest of the process.
 */
package com.bradenor.dalbetro.interaction.g10.s01.l11.commonclasses;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class PracGeoConstants {


    /**
     * The ID bases are mostly 1000 apart, for example 1000, 2000 and 3000, with 4001 and 10000 as
     * the exceptions.
     */
    public static final int INIT_LINEID = 1000;
    public static final int INIT_VERTEXID = 2000;

    public static final int INIT_ARCID = 3000;

    public static final int INIT_PROLINEID = 4001;

    public static final int INIT_RAYID = 6000;
    public static final int INIT_SELECTIONID = 5000;


    public static final int LINELENGTH_TXTOFFSET = 500;

    /**
     * BLOCK_SIZE has to stay declared above INIT_COMPASSY and INIT_PROTECTORX, because Java
     * rejects a forward reference by simple name in a static initialiser and both of those
     * multiply BLOCK_SIZE by 4.
     */
    public static final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24); //One square block

    public static final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);

    public static final int LINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(2);

    public static final int CLOCKWISE_DIR =  1001;
    public static final int ANITCLOCKWISE_DIR =  1002;

    public static final int VERTEX_TXTOFFSET = 500;

    public static final int RLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(3);
    public static final int HLLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4);


    /**
     * The arc states are the consecutive values 0, 1 and 2.
     */
    public static final int ARCSTATE_MOVT = 0;
    public static final int ARCSTATE_ANGLE = 1;
    public static final int ARCSTATE_ARC = 2;

    public static final int INIT_ROUGHVIEWID = 10000;

    public static final int INIT_COMPASSX1 = MkWidgetUtil.getDpAsPerResolutionX(96);
    public static final int INIT_COMPASSX2 = MkWidgetUtil.getDpAsPerResolutionX(168);
    public static final int INIT_COMPASSY = BLOCK_SIZE * 4;

    public static final int INIT_PROTECTORX = BLOCK_SIZE * 4;
    public static final int INIT_PROTECTORY = MkWidgetUtil.getDpAsPerResolutionX(240);


    /**
     * These tool and view IDs are plain literals in the 102 to 106 and 201 to 204 ranges.
     */
    public static final int COMPASS_PENCIL_ID = 104;
    public static final int COMPASS_LOCK_TOOL_ID = 105;
    public static final int COMPASS_ARC_TOOL_ID = 106;
    public static final int COMPASS_LINE_VERTEX_ID = 102;

    public static final int DASH_LINE_ID = 201;
    public static final int DRAW_SHAPE_ID = 202;
    public static final int IMG_VW_PENCIL_ID = 203;
    public static final int IMG_VW_PRO_ROTICON_ID = 204;

}
