/*
 * Moves a box by device tilt, with speed and dead zone set by the game level. It clamps the box to
 * the board except where the box passes through a hole or the exit gap, and keeps its bounds in
 * step with its position.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import com.badlogic.gdx.Application;
import com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05.DynamicGameObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Box extends DynamicGameObject {

	public static final int DROP_SCORE = 10;
	public static final float BOX_WIDTH = 90f;
	public static final float BOX_HEIGHT = 80f;
	public static Boolean isOutsideRange=false;

	public float BOX_VELOCITY_X = 2f;
	public float BOX_VELOCITY_Y = 3f;

	public Random rand;

	public Box(float x, float y, float exit) {
		super(x, y, BOX_WIDTH, BOX_HEIGHT);
		rand = new Random();
		
		velocity.x = BOX_VELOCITY_X;
		velocity.y = BOX_VELOCITY_Y;
		
		// The hole window begins 10 below the starting y, and exitY is the lower edge of the exit
		// gap; resetBox replaces both values.
		limitY = y-10;
		exitY = exit;
	}
	private float limitY;
	private float exitY;
	
	//reset the end min and max range
	public void resetBox(float min, float max ){
		limitY = min;
		exitY = max;
	}
	
	public void update(float deltaTime, float ay, float ax) {
		
		// On Android, the passed tilt values are replaced with live accelerometer readings, so the
		// arguments only count on other platforms.
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			// for phones : X is actually Y axis
			ay = Gdx.input.getAccelerometerY();
			// for phones : Y is actually X axis
			ax = Gdx.input.getAccelerometerX();
			Gdx.app.log("FrictionBox", "X acc "+ay+" Y acc :"+ax);
		}
			
		switch (FrictionGame.level) {
		case EASY:
			BOX_VELOCITY_X = 1f;
			BOX_VELOCITY_Y = 1f;
			if( -3<ay &&ay<3) ay = 0;
			if( -3<ax &&ax<3) ax = 0;
			break;
			
		case MEDIUM:
			BOX_VELOCITY_X = 2f;
			BOX_VELOCITY_Y = 2f;
			if( -1.5f<ay &&ay<1.5f) ay = 0;
			if( -1.5f<ax &&ax<1.5f) ax = 0;
			break;
			
		case HARD:
			BOX_VELOCITY_X = 3f;
			BOX_VELOCITY_Y = 3f;
			if( -1f<ay &&ay<1f) ay = 0;
			if( -1f<ax &&ax<1f) ax = 0;
			break;
			
		case VERYHARD:
			BOX_VELOCITY_X = 5f;
			BOX_VELOCITY_Y = 5f;
			if( -0.7f<ay &&ay<0.7f) ay = 0;
			if( -0.7f<ax &&ax<0.7f) ax = 0;
			break;
			
		default:
			break;
		}
		
		// Tilt inside the level's dead zone was zeroed above. Otherwise speed is tilt times the
		// level factor over 3: MEDIUM with ay 2.4 gives 2.4 * 2 / 3 = 1.6, while ay 1.2 is zeroed
		// first.
		velocity.x = ay*BOX_VELOCITY_X/3;
		velocity.y = ax*BOX_VELOCITY_Y/3;
		
		// Y velocity is subtracted, so a positive ax moves the box down.
		position.add(velocity.x * deltaTime, -velocity.y * deltaTime );
		
		// The x clamp to 20..850 is skipped inside the hole window (x -40..80, y
		// limitY..limitY+20) or the exit gap (x from 800, y exitY..exitY+20), which lets the box
		// leave sideways. Y is always clamped to 20..440.
		if (position.x >= -40 && position.x <= 80f && position.y >=limitY && position.y <= 20f + limitY) {
			//going through a hole
		}else if ((position.x >= 800f && position.y >= exitY && position.y <= 20f + exitY)) {
			//outside the board
		}else {
			//condition for keeping the box within limit
			if (position.x < 20f) {
				position.x = 20f;
			}
			if (position.x > 850f) {
				position.x = 850f;
			}
		}

		if (position.y < 20f) {
			position.y = 20f;
		}

		if (position.y > 440f) {
			position.y = 440f;
		}

		bounds.y = position.y;
		bounds.x = position.x;

	}

}
