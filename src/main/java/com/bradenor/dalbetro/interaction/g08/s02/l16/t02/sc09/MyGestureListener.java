/*
 * Turns horizontal flings or tap calls into sliding moves through a row of frame actors.
 * setFrameGroup supplies the frames and the off-screen distance, and setPrepare supplies the
 * TweenManager; both are needed before a move. Each move starts a timeline that slides the current
 * frame out one side and its neighbour in from the other at once, and updates currIndex.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l16.t02.sc09;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

import aurelienribon.tweenengine.TweenManager;

public class MyGestureListener
  implements GestureDetector.GestureListener
{
  /**
   * Cached frames.size, refreshed by resetAllRequireObjects before each move.
   */
  private int currFramesSize;
  private int currIndex = 0;
  /**
   * Cleared when a step begins and set again only if the step moved a frame; rightOn works the
   * same way.
   */
  public boolean leftOn = true;
  private int prevIndex = 0;
  /**
   * Off-screen x distance: outgoing frames slide to plus or minus this value and incoming ones
   * start from it.
   */
  private float range;
  public boolean rightOn;
  public Sound sound;
  private TweenManager tweenManager;
  private SnapshotArray<Actor> frames = null;
  
  public void clickSound() {}
  
  /**
   * Steps back one frame. With currIndex 2, frame 2 slides to +range while frame 1 is placed at
   * -range and slides to 0, both at once, leaving currIndex 1. At index 0 nothing moves and leftOn
   * stays false.
   */
  public void manageTransitionFlingFromLeft()
  {
    DrawHelper.logBuilder(ViewHelper.newBuilder("currIndex:").append(this.currIndex).append("  currFramesSize:"), this.currFramesSize, Gdx.app, "currIndexleft:");
    this.leftOn = false;
    if (this.currIndex > 0)
    {
      Timeline timeline = Timeline.createSequence();
      timeline.beginParallel();
      DrawHelper.logBuilder(ViewHelper.newBuilder("currIndex:").append(this.currIndex).append("  currFramesSize:"), this.currFramesSize, Gdx.app, "currIndexleft:");
      if (this.currIndex != 0)
      {
        this.prevIndex = this.currIndex;
        timeline.push(moveRightOut(this.frames.get(this.currIndex)));
        this.leftOn = true;
      }
      if (this.currIndex - 1 > -1)
      {
        this.currIndex -= 1;
        timeline.push(moveLeftIn(this.frames.get(this.currIndex)));
        this.leftOn = true;
      }
      timeline.start(this.tweenManager);
    }
  }
  
  /**
   * Steps forward one frame. At the last index, for example 2 of 3 frames, neither branch runs, an
   * empty timeline is started and rightOn stays false.
   */
  public void manageTransitionFlingFromRight()
  {
    this.rightOn = false;
    if (this.currIndex < this.currFramesSize)
    {
      Timeline timeline = Timeline.createSequence();
      timeline.beginParallel();
      DrawHelper.logBuilder(ViewHelper.newBuilder("currIndex:").append(this.currIndex).append("  currFramesSize:"), this.currFramesSize, Gdx.app, "currIndexright:");
      if (this.currIndex != this.currFramesSize - 1)
      {
        this.prevIndex = this.currIndex;
        timeline.push(moveLeftOut(this.frames.get(this.currIndex)));
        this.rightOn = true;
      }
      if (this.currIndex + 1 < this.currFramesSize)
      {
        this.currIndex += 1;
        timeline.push(moveRightIn(this.frames.get(this.currIndex)));
        this.rightOn = true;
      }
      timeline.start(this.tweenManager);
    }
  }
  
  public void resetAllRequireObjects()
  {
    this.currFramesSize = this.frames.size;
  }
  
  /**
   * A positive velocityX steps back and a negative one steps forward; zero velocity, unset frames
   * or any exception thrown during the move return false.
   */
  @Override
  public boolean fling(float velocityX, float velocityY, int button)
  {
    Gdx.app.log("tester", "velocityX:" + velocityX + " " + this.frames);
    try
    {
      if (this.frames != null)
      {
        resetAllRequireObjects();
        if (velocityX > 0.0F)
        {
          manageTransitionFlingFromLeft();
          return true;
        }
        if (velocityX < 0.0F)
        {
          manageTransitionFlingFromRight();
          return true;
        }
      }
      return false;
    }
    catch (Exception ignored) {}
    return false;
  }
  
  public int getCurrentPos()
  {
    return this.currIndex;
  }
  
  public boolean isLeftOn()
  {
    return this.currIndex != 0;
  }
  
  /**
   * True unless currIndex is the last frame. With 3 frames, index 2 makes atLast true and true XOR
   * true gives false, while index 1 gives false XOR true, which is true.
   */
  public boolean isRightOn()
  {
    boolean flip = true;
    boolean atLast = flip;
    if (this.currIndex != this.currFramesSize - 1) {
      atLast = false;
    }
    return atLast ^ flip;
  }
  
  @Override
  public boolean longPress(float x, float y)
  {
    return false;
  }
  
  /**
   * Puts the actor at -range first so it always enters from the same spot, then tweens x (type 1)
   * to 0 over 0.5.
   */
  public Tween moveLeftIn(Actor actor)
  {
    actor.setX(-this.range);
    Tween tween = Tween.to(actor, 1, 0.5F);
    tween.target(0.0F);
    return tween;
  }
  
  public Tween moveLeftOut(Actor actor)
  {
    Tween tween = Tween.to(actor, 1, 0.5F);
    tween.target(-this.range);
    return tween;
  }
  
  public Tween moveRightIn(Actor actor)
  {
    actor.setX(this.range);
    Tween tween = Tween.to(actor, 1, 0.5F);
    tween.target(0.0F);
    return tween;
  }
  
  public Tween moveRightOut(Actor actor)
  {
    Tween tween = Tween.to(actor, 1, 0.5F);
    tween.target(this.range);
    return tween;
  }
  
  @Override
  public boolean pan(float x, float y, float deltaX, float deltaY)
  {
    return false;
  }
  
  @Override
  public boolean panStop(float x, float y, int pointer, int button)
  {
    return false;
  }
  
  @Override
  public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
  {
    return false;
  }
  
  @Override
  public void pinchStop() {}
  
  /**
   * Resets the position to the first frame. The array is kept by reference, so its size is re-read
   * before each move.
   */
  public void setFrameGroup(SnapshotArray<Actor> frames, float range)
  {
    this.frames = frames;
    this.currIndex = 0;
    this.prevIndex = 0;
    this.range = range;
    resetAllRequireObjects();
  }
  
  public void setPrepare(TweenManager tweenManager)
  {
    this.tweenManager = tweenManager;
  }
  
  @Override
  public boolean tap(float x, float y, int count, int button)
  {
    return false;
  }
  
  public void tapForLeft()
  {
    if (this.frames != null)
    {
      resetAllRequireObjects();
      manageTransitionFlingFromLeft();
    }
  }
  
  public void tapForRight()
  {
    if (this.frames != null)
    {
      resetAllRequireObjects();
      manageTransitionFlingFromRight();
    }
  }
  
  @Override
  public boolean touchDown(float x, float y, int pointer, int button)
  {
    return false;
  }
  
  @Override
  public boolean zoom(float initialDistance, float distance)
  {
    return false;
  }
}
