/*
 * Lists three colour types, each pairing a target sprite with a countdown sprite. Each enum
 * constant exists once, so its attempts and score step are shared across all uses until reset
 * restores them. Each award adds the current step to the screen score and caps the total at 900,
 * setting the bonus flag at the cap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.graphics.g2d.Sprite;

public enum HitObjectType {
    RED(Assets.redTarget,Assets.cowndownRed),
    BLUE(Assets.bluetarget,Assets.cowndownBlue),
    GREEN(Assets.greentarget,Assets.cowndownGreen);

    private Sprite itemSprite;
    private Sprite cowndownSprite;
    /**
     * These fields are mutable per constant; a value changed in one round persists until reset is
     * called.
     */
    private int attempLeft = 3;
    private int scoreToIncrement = 100;
    private Sprite targetSprite =  null;

    HitObjectType(Sprite sprite, Sprite cowndownSprite){
       this.itemSprite =  sprite;
        this.cowndownSprite =  cowndownSprite;
    }

    public void setHit(boolean bool){
    }

    public boolean isHit(){
      return false;
    }

    public int attempsLeft(){
        return attempLeft;
    }

    public void decrementAttemptLeft(){
            attempLeft--;
        System.out.println("HitObjectType->decrementAttemptLeft  "+attempLeft);

    }

    public Sprite getCowndownSprite() {
        return cowndownSprite;
    }

    public Sprite getItemSprite() {
        return itemSprite;
    }

    public Sprite getTargetSprite(){
        return  targetSprite;
    }

    /**
     * Adds the step, shows it as a tween label such as "+100", and clamps the total. For example,
     * 850 + 100 = 950 is clamped to 900 and sets bonus.
     */
    public void incrementScore(Gamescreen.HitChancesLeft attempLeft,Gamescreen screen){

        screen.score+=scoreToIncrement;
        screen.createTween("+"+scoreToIncrement);

        if(screen.score>=900){
            screen.score=900;

            screen.bonus=true;
        }



    }

    /**
     * The step goes from 100 to 50 to 25 and then stays at 25.
     */
    public void updateIncrementScore() {
        if (scoreToIncrement == 100) scoreToIncrement = 50;
        else if (scoreToIncrement == 50) scoreToIncrement = 25;

        System.err.println(scoreToIncrement);
    }

    /**
     * Restores 3 attempts and a step of 100.
     */
    public void reset() {
        attempLeft = 3;
        scoreToIncrement = 100;
        setHit(false);
    }
}
