/*
 * A scene2d actor that draws a circle, filled or as an outline, with a ShapeRenderer, using a
 * centre and radius fixed at construction.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AreaColorCircle
  extends Actor
{
  private Circle area;
  private Color color;
  private boolean solid;
  private ShapeRenderer shapeRen = new ShapeRenderer();
  
  public AreaColorCircle(float x, float y, float radius, Color color, boolean solid)
  {
    this.area = new Circle(x, y, radius);
    this.color = color;
    this.solid = solid;
  }
  
  public void draw(SpriteBatch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
    // The SpriteBatch is ended before the ShapeRenderer begins and restarted after it, so the two
    // never draw at once and later actors still find the batch open.
    batch.end();
    if (this.solid) {
      this.shapeRen.begin(ShapeRenderer.ShapeType.Filled);
    } else {
      this.shapeRen.begin(ShapeRenderer.ShapeType.Line);
    }
    this.shapeRen.setColor(this.color);
    ShapeRenderer renderer = this.shapeRen;
    Circle circle = this.area;
    renderer.circle(circle.x, circle.y, circle.radius);
    this.shapeRen.end();
    batch.begin();
  }
}
