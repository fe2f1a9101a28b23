/*
 * Collects static int constants: a separate starting ID for each kind of drawn item, scaled stroke
 * widths and sizes, text offsets, direction and state codes, and starting coordinates, some
 * derived from BLOCK_SIZE.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l04.commonclasses;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

public class PracGeoConstants {

	/**
	 * Base IDs sit roughly 1000 apart, with the rough view at 10000, so each kind keeps its own
	 * numeric range while it stays under about a thousand IDs.
	 */
	public static final int		INIT_LINEID			= 1000;
	public static final int		INIT_VERTEXID		= 2000;
	public static final int		INIT_ARCID			= 3000;
	public static final int		INIT_PROLINEID		= 4001;
	public static final int		INIT_SELECTIONID	= 5000;
	public static final int		INIT_RAYID			= 6000;
	public static final int		INIT_ROUGHVIEWID	= 10000;

	/**
	 * Scaled values are computed once, at class initialization, from what
	 * MkWidgetUtil.getDpAsPerResolutionX returns then; later changes in its result don't update
	 * them.
	 */
	public static final int		LINE_WIDTH			= MkWidgetUtil.getDpAsPerResolutionX(2);
	public static final int		RLINE_WIDTH			= MkWidgetUtil.getDpAsPerResolutionX(3);
	public static final int		HLLINE_WIDTH		= MkWidgetUtil.getDpAsPerResolutionX(4);

	public static final int		LINELENGTH_TXTOFFSET= 500;

	public static final int		CLOCKWISE_DIR		= 1001;
	public static final int		ANITCLOCKWISE_DIR	= 1002;

	public static final int		VERTEX_TXTOFFSET	= 500;

	public static final int		ARCSTATE_MOVT		= 0;
	public static final int		ARCSTATE_ANGLE		= 1;
	public static final int		ARCSTATE_ARC		= 2;

	public static final int		BLOCK_SIZE			= MkWidgetUtil.getDpAsPerResolutionX(24);
	public static final int		VERTEX_RADIUS		= MkWidgetUtil.getDpAsPerResolutionX(6);

	/**
	 * Four BLOCK_SIZE units, so it follows the block's scaled size; INIT_PROTECTORX uses the same
	 * product.
	 */
	public static final int		INIT_COMPASSY		= BLOCK_SIZE * 4;
	public static final int		INIT_COMPASSX1		= MkWidgetUtil.getDpAsPerResolutionX(96);
	public static final int		INIT_COMPASSX2		= MkWidgetUtil.getDpAsPerResolutionX(240);
	public static final int		INIT_PROTECTORX		= BLOCK_SIZE * 4;
	public static final int		INIT_PROTECTORY		= MkWidgetUtil.getDpAsPerResolutionX(240);
}
