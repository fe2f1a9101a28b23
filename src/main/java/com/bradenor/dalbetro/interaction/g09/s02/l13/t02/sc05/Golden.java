/*
 * Models the player character, which moves only vertically between the ground at y 47 and a peak
 * at y 300. update reads and writes IllInfextionGame.state and prviousState. On the ground the
 * game state becomes RUNNING. During a jump the character rises at 350 units per second until it
 * passes 288, then the state switches to FALL and it descends at the same rate. The hit methods
 * set the velocity and the static state, which World reads.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

public class Golden extends DynamicGameObject {
	public static final float GOLDEN_WIDTH = 117;
	public static final float GOLDEN_HEIGHT = 176;
	public static final float GOLDEN_JUMP_VELOCITY = 41;
	public static final int GOLDEN_STATE_FALL = 0;
	public static final int GOLDEN_STATE_JUMP = 1;
	public static final int GOLDEN_STATE_HIT = 2;
	
	/**
	 * This field is static, so every Golden shares one state, and World checks it through the
	 * class.
	 */
	public static int state;
	public float stateTime;
	
	public Golden(float x, float y) {
		super(x, y, GOLDEN_WIDTH, GOLDEN_HEIGHT);
		state = GOLDEN_STATE_FALL;
		stateTime = 0;
	}
	public void hitPlatform () {
		velocity.y = GOLDEN_JUMP_VELOCITY;
		state = GOLDEN_STATE_JUMP;
		stateTime = 0;
	}

	public void hitSpring () {
		velocity.y = GOLDEN_JUMP_VELOCITY * 1.5f;
		state = GOLDEN_STATE_JUMP;
		stateTime = 0;
	}
	
	public void hitSquirrel () {
		velocity.set(0, 0);
		state = GOLDEN_STATE_HIT;
		stateTime = 0;
	}
	
	public  void update (float deltaTime) 
	{
		
			// landed on the ground: stop and keep running
			if(position.y <= 47 && (IllInfextionGame.state == IllInfextionGame.STATE.RUNNING || 
					IllInfextionGame.state == IllInfextionGame.STATE.FALL||(IllInfextionGame.prviousState == IllInfextionGame.STATE.FALL&&IllInfextionGame.state == IllInfextionGame.STATE.HURT)))
			{
			
				// Both position and bounds snap to 47, which keeps the character from sinking
				// below the ground; for example, y 44.2 becomes 47.
				World.gravity.y =0;
				position.y = 47;
				bounds.y = 47;
				IllInfextionGame.state = IllInfextionGame.STATE.RUNNING;
			}
			
			// rising while jumping until the peak is reached
			if(position.y <=300 && (IllInfextionGame.state == IllInfextionGame.STATE.JUMP||(IllInfextionGame.prviousState == IllInfextionGame.STATE.JUMP&&IllInfextionGame.state == IllInfextionGame.STATE.HURT))){
				World.gravity.y =0;
				// The rise is 350 units per second, capped at 300; for example, a 0.016 s frame moves 5.6 units.
				position.y = Math.min(position.y + (deltaTime * 350), 300);
				bounds.y = position.y;
				
				if(position.y>288)
				{
					// Setting FALL here means the falling block below also runs in this same
					// frame, so the peak frame already moves down by deltaTime times 350.
					IllInfextionGame.state = IllInfextionGame.STATE.FALL;

				}
				
			}
			// falling back down
			if(position.y <=300 && (IllInfextionGame.state == IllInfextionGame.STATE.FALL||(IllInfextionGame.prviousState == IllInfextionGame.STATE.FALL&&IllInfextionGame.state == IllInfextionGame.STATE.HURT))){
				
				position.y -= (deltaTime * 350);
				bounds.y = position.y;
				
			}
			stateTime += deltaTime;
	}
}
