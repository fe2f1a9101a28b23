package com.bradenor.dalbetro.interaction.g07.s01.l10.commonclasses;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

/**
 * Holds shared sizes and id bases for the geometry tools. Pixel values are computed through
 * MkWidgetUtil when this class is first initialized, so they use whatever resolution it reports
 * then. INIT_COMPASSY and INIT_PROTECTORX reuse BLOCK_SIZE and must stay declared after it; each
 * is four blocks, about 96 scaled dp. Id bases sit roughly 1000 apart, above the tool ids 102 to
 * 204.
 */
public class PracGeoConstants {

	/** The arc states. */
	public static final int ARCSTATE_MOVT = 0, ARCSTATE_ANGLE = 1,
			ARCSTATE_ARC = 2;
	/** The protractor rotation info dir. */
	public static final int CLOCKWISE_DIR = 1001, ANITCLOCKWISE_DIR = 1002;
	
	/** The block size. */
	public static final int BLOCK_SIZE = MkWidgetUtil.getDpAsPerResolutionX(24);
	
	/** The init line id. */
	public static final int INIT_LINEID = 1000;
	
	/** The init vertex id. */
	public static final int INIT_VERTEXID = 2000;
	
	/** The init arc id. */
	public static final int INIT_ARCID = 3000;
	
	/** The init selection id. */
	public static final int INIT_SELECTIONID = 5000;
	
	/** The init ray id. */
	public static final int INIT_RAYID = 6000;
	
	/** The init pro line id. */
	public static final int INIT_PROLINEID = 4001;
	
	/** The init rough view id. */
	public static final int INIT_ROUGHVIEWID = 10000;

	/** The tool and view ids. */
	public static final int COMPASS_LINE_VERTEX_ID = 102, DASH_LINE_ID = 201,
			DRAW_SHAPE_ID = 202, IMG_VW_PENCIL_ID = 203, IMG_VW_PRO_ROTICON_ID = 204,
			COMPASS_PENCIL_ID = 104, COMPASS_LOCK_TOOL_ID = 105, COMPASS_ARC_TOOL_ID = 106;
	
	/** The vertex radius. */
	public static final int VERTEX_RADIUS = MkWidgetUtil.getDpAsPerResolutionX(6);
	
	/** The vertex text offset. */
	public static final int VERTEX_TXTOFFSET = 500;
	
	/** The line widths. */
	public static final int LINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(2),
			RLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(3), HLLINE_WIDTH = MkWidgetUtil.getDpAsPerResolutionX(4);
	
	/** The line length text offset. */
	public static final int LINELENGTH_TXTOFFSET = 500;
	
	/** The initial compass positions. */
	public static final int INIT_COMPASSX1 = MkWidgetUtil.getDpAsPerResolutionX(96),
			INIT_COMPASSX2 = MkWidgetUtil.getDpAsPerResolutionX(168), INIT_COMPASSY = BLOCK_SIZE * 4;

	/** The initial protractor position. */
	public static final int INIT_PROTECTORX = BLOCK_SIZE * 4,
			INIT_PROTECTORY = MkWidgetUtil.getDpAsPerResolutionX(240);
}
