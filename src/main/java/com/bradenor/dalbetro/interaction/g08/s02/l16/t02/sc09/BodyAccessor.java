/*
 * Lets the tween engine animate a Box2D body's position and angle by numbered tween type, reading
 * values with getValues and writing them through setTransform in setValues.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import com.badlogic.gdx.physics.box2d.Body;

import aurelienribon.tweenengine.TweenAccessor;

public class BodyAccessor
  implements TweenAccessor<Body>
{
  public static final int ALPHA = 4;
  public static final int Angle = 5;
  public static final int RGB = 3;
  public static final int X = 1;
  public static final int XY = 2;
  public static final int Y = 0;
  
  /**
   * Returns how many values it wrote: one for X, Y and Angle, two for XY, otherwise -1.
   */
  @Override
  public int getValues(Body body, int tweenType, float[] returnValues)
  {
    switch (tweenType)
    {
    default: 
      return -1;
    case 1: 
      returnValues[0] = body.getPosition().x;
      return 1;
    case 5: 
      returnValues[0] = body.getAngle();
      return 1;
    case 2: 
      returnValues[0] = body.getPosition().x;
      returnValues[1] = body.getPosition().y;
      return 2;
    case 0: 
      returnValues[0] = body.getPosition().y;
      return 1;
    }
  }
  
  @Override
  public void setValues(Body body, int tweenType, float[] newValues)
  {
    float x;
    float y;
    switch (tweenType)
    {
    default: 
      return;
    case 5: 
      body.setTransform(body.getPosition().x, body.getPosition().y, newValues[0]);
      return;
    // Single-axis types keep the other coordinate and the current angle, so a Y tween to 3 on a
    // body at (5, 1) moves it to (5, 3) without rotating it.
    case 0: 
      x = body.getPosition().x;
      y = newValues[0];
      break;
    case 1: 
      x = newValues[0];
      y = body.getPosition().y;
      break;
    case 2: 
      x = newValues[0];
      y = newValues[1];
      break;
    }
    body.setTransform(x, y, body.getAngle());
  }
}
