/*
 * Lets the tween engine read and write an Actor's position and colour by numbered tween type.
 * getValues fills the engine's array and returns how many slots it used, and setValues writes
 * interpolated values back in the same order, for example x then y for XY.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class ActorAccessor
  implements TweenAccessor<Actor>
{
  /**
   * The switch cases below use these numbers directly, so a change here must be matched there.
   */
  public static final int ALPHA = 4;
  public static final int RGB = 3;
  public static final int X = 1;
  public static final int XY = 2;
  public static final int Y = 0;
  
  @Override
  public int getValues(Actor actor, int tweenType, float[] returnValues)
  {
    int i = 1;
    switch (tweenType)
    {
    default: 
      return -1;
    case 0: 
      returnValues[0] = actor.getY();
      return i;
    case 2: 
      returnValues[0] = actor.getX();
      returnValues[1] = actor.getY();
      return 2;
    case 3: 
      returnValues[0] = actor.getColor().r;
      returnValues[1] = actor.getColor().g;
      returnValues[2] = actor.getColor().b;
      return 3;
    case 1: 
      returnValues[0] = actor.getX();
      return i;
    case 4: 
      returnValues[0] = actor.getColor().a;
      return i;
    }
  }
  
  @Override
  public void setValues(Actor actor, int tweenType, float[] newValues)
  {
    switch (tweenType)
    {
    default: 
      return;
    case 0: 
      actor.setY(newValues[0]);
      return;
    case 2: 
      actor.setX(newValues[0]);
      actor.setY(newValues[1]);
      return;
    case 3: 
      // Only red, green and blue are tweened here and the current alpha is passed back unchanged;
      // the ALPHA case likewise keeps the colour channels.
      actor.setColor(newValues[0], newValues[1], newValues[2], actor.getColor().a);
      return;
    case 1: 
      actor.setX(newValues[0]);
      return;
    case 4: 
      actor.setColor(actor.getColor().r, actor.getColor().g, actor.getColor().b, newValues[0]);
      return;
    }
  }
}
