/*
 * Holds the world size, a shared gravity vector and one Golden that starts at x 106 on the ground
 * at y 47. update first advances Golden, then runs the collision and game-over checks, skipping
 * the collision check while Golden's static state is HIT.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc05;

import com.badlogic.gdx.math.Vector2;

public class World 
{
	public static final float WORLD_WIDTH = 960;
	public static final float WORLD_HEIGHT = 540;

	public static final Vector2 gravity = new Vector2(0, 0);
	
	public int state;
	
	public final Golden golden;
	
	public float heightSoFar;
	public int score;
	
	public World () 
	{
		state=0;
		golden = new Golden(106, 47);
		heightSoFar = 0;
		score = 0;
	}
	
	
	private void checkGameOver () 
	{

		float height = golden.position.y;
	}
	
	private void checkCollisions () 
	{
		
	}
	
	
	private void updateGolden (float deltaTime)
	{
		
		golden.update(deltaTime);
		
	}
	
	public void update (float deltaTime) 
	{

		updateGolden(deltaTime);

		

		if (Golden.state != Golden.GOLDEN_STATE_HIT) 
		{
			checkCollisions();
		}
		checkGameOver();
	}
}
