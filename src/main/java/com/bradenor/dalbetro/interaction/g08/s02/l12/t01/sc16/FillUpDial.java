/*
 * Draws a ring gauge with a ShapeRenderer: an outer disc, a coloured arc whose sweep is
 * proportional to the value, and an inner disc that hollows the centre. When a name is set, a
 * SpriteBatch and font then draw the name centred on the dial and, if enabled, the whole-number
 * value with its units below it. Its settings are public fields with matching accessors, and
 * renderDial reads them on every call.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.text.DecimalFormat;

public class FillUpDial {
	public float dialOuterRadius = 0, dialMiddleRadius = 0,
			dialInnerRadius = 0;
	/**
	 * The dial colour fills both the outer and inner discs; the fill colour shows only in the ring
	 * between the inner and middle radii.
	 */
	public Color dialColor = new Color(34f / 255f, 34f / 255f, 34f / 255f, 1), fillColor = new Color(
			1, 238f / 255f, 0, 1), dialNameColor = new Color(1, 1, 1, 1);

	public String dialName = null;
	public boolean displayDialValue = false;
	public String valueUnits = null;
	public DecimalFormat unitsFormat = null;
	/**
	 * Angles are in degrees. The defaults sweep from 225 at the minimum to 0 at the maximum,
	 * clockwise through the top.
	 */
	public float minScale = 0, maxScale = 100, dialStartAngle = 225,
			dialEndAngle = 0;

	public BitmapFont font = null;
	/**
	 * Reused on every render so that measuring text does not allocate new layouts.
	 */
	private GlyphLayout dialNameLay = new GlyphLayout(), sppedValuLay = new GlyphLayout();

	public SpriteBatch batch = null;
	public ShapeRenderer shapeRenderer = null;

	public FillUpDial() {
		super();
	}

	public FillUpDial(float dialOuterRadius, float dialMiddleRadius,
			float dialInnerRadius) {
		super();
		this.dialOuterRadius = dialOuterRadius;
		this.dialMiddleRadius = dialMiddleRadius;
		this.dialInnerRadius = dialInnerRadius;
	}

	public FillUpDial(float dialOuterRadius, float dialMiddleRadius,
			float dialInnerRadius, Color dialColor, Color fillColor) {
		super();
		this.dialOuterRadius = dialOuterRadius;
		this.dialMiddleRadius = dialMiddleRadius;
		this.dialInnerRadius = dialInnerRadius;
		this.dialColor = dialColor;
		this.fillColor = fillColor;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public Color getDialColor() {
		return dialColor;
	}

	public float getDialEndAngle() {
		return dialEndAngle;
	}

	public float getDialInnerRadius() {
		return dialInnerRadius;
	}

	public float getDialMiddleRadius() {
		return dialMiddleRadius;
	}

	public String getDialName() {
		return dialName;
	}

	public Color getDialNameColor() {
		return dialNameColor;
	}

	public float getDialOuterRadius() {
		return dialOuterRadius;
	}

	public float getDialStartAngle() {
		return dialStartAngle;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public BitmapFont getFont() {
		return font;
	}

	public float getMaxScale() {
		return maxScale;
	}

	public float getMinScale() {
		return minScale;
	}

	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	public String getValueUnits() {
		return valueUnits;
	}

	public boolean isDisplayDialValue() {
		return displayDialValue;
	}

	/**
	 * Begins and ends the renderer and batch itself, so the caller must not have either one begun.
	 * maxScale must differ from minScale, or the sweep becomes infinite or NaN. Values outside the
	 * scale carry the arc past either end of the dial.
	 */
	public void renderDial(float posX, float posY, float value)
			throws Exception {
		if (shapeRenderer == null) {
			throw new Exception("No ShapeRenderer has been set.");
		}

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(dialColor);
		// The three shapes are drawn in this order so that each covers the last: outer disc, then
		// fill arc, then inner disc.
		shapeRenderer.circle(posX, posY, dialOuterRadius, 360);

		shapeRenderer.setColor(fillColor);
		// Worked example with the defaults: value 50 over 0..100 gives ratio 0.5 and fillAngle 0.5
		// * (0 - 225) = -112.5, a clockwise sweep starting at 225 degrees. value is divided by the
		// span after subtracting minScale.
		float fillAngleRatio = (value - minScale) / (maxScale - minScale);
		float fillAngle = fillAngleRatio
				* (dialEndAngle - dialStartAngle);
		shapeRenderer.arc(posX, posY, dialMiddleRadius, dialStartAngle,
				fillAngle, 360);

		shapeRenderer.setColor(dialColor);
		// The inner radius must be smaller than the middle radius, or this disc hides the whole
		// fill arc.
		shapeRenderer.circle(posX, posY, dialInnerRadius, 360);
		shapeRenderer.end();

		// Font and batch are only checked when a name is set, so a dial without a name needs only
		// the ShapeRenderer.
		if (dialName != null) {
			
			if(font == null){
				throw new Exception("Set font for the text to be displayed.");
			}
			
			if(batch == null){
				throw new Exception("Set SpriteBatch to display text.");
			}

			batch.begin();

			// Printing dial name close to dial
			dialNameLay.setText(font, dialName);
			float nameWidth = dialNameLay.width;
			float nameHeight = dialNameLay.height;
			// The x offset of half the width centres the name; the y offset of half the height
			// centres it vertically on posY.
			font.draw(batch, dialName, posX - nameWidth / 2, posY
					+ nameHeight / 2);

			// Printing dial value close to dial
			if (displayDialValue) {
				// The cast truncates toward zero, so 72.9 shows as 72 and -0.5 as 0. A null
				// valueUnits prints as the word null.
				int units = (int) value;
				sppedValuLay.setText(font, units + " " + valueUnits);
				float speedValueWidth = sppedValuLay.width;
				// Placed 1.15 name heights below centre, so its spacing depends on the name's
				// height.
				font.draw(batch, units + " "
						+ valueUnits, posX - speedValueWidth / 2, posY
						- nameHeight * 1.15f);
			}

			batch.end();
		}

	}

	public void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}

	public void setDialColor(Color dialColor) {
		this.dialColor = dialColor;
	}

	public void setDialEndAngle(float dialEndAngle) {
		this.dialEndAngle = dialEndAngle;
	}

	public void setDialInnerRadius(float dialInnerRadius) {
		this.dialInnerRadius = dialInnerRadius;
	}

	public void setDialMiddleRadius(float dialMiddleRadius) {
		this.dialMiddleRadius = dialMiddleRadius;
	}

	public void setDialName(String dialName) {
		this.dialName = dialName;
	}

	public void setDialNameColor(Color dialNameColor) {
		this.dialNameColor = dialNameColor;
	}

	public void setDialOuterRadius(float dialOuterRadius) {
		this.dialOuterRadius = dialOuterRadius;
	}

	public void setDialStartAngle(float dialStartAngle) {
		this.dialStartAngle = dialStartAngle;
	}

	public void setDisplayDialValue(boolean displayDialValue) {
		this.displayDialValue = displayDialValue;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public void setShapeRenderer(ShapeRenderer shapeRenderer) {
		this.shapeRenderer = shapeRenderer;
	}

	public void setUnitsFormat(DecimalFormat unitsFormat) {
		this.unitsFormat = unitsFormat;
	}

	public void setValueUnits(String valueUnits) {
		this.valueUnits = valueUnits;
	}

}
