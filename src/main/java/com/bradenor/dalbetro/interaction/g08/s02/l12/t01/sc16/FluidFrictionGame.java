/*
 * Hosts three falling-body screens in one libGDX Game and shows the one picked by the static
 * screenNo. create builds the shared SpriteBatch and all three screens up front, then loads
 * assets. render lets the base class draw the active screen, and until a screen is set it maps
 * screenNo 1, 2 and 3 to the parachuter, projectiles and bodies screens. When
 * MediaHelper.loadingFlag is raised, render clears it and queues a capture into
 * MediaHelper.cachedBitmap.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

public class FluidFrictionGame extends Game {

	public SpriteBatch batch;

	public FallingBodies fallingBodies;
	public FallingParachuter fallingParachuter;
	public FallingProjectiles fallingProjectiles;
	/**
	 * Once true, later changes to screenNo are ignored; while screenNo is outside 1 to 3 the check
	 * repeats every frame.
	 */
	public boolean isScreenSet=false;

	public static float getDisplayMetrics;
	public static int screenNo;

	public FluidFrictionGame(float displayMetrics) {
		FluidFrictionGame.getDisplayMetrics = displayMetrics;
	}

	@Override
	public void create () {
		batch = new SpriteBatch();
		fallingBodies = new FallingBodies(this);
		fallingParachuter = new FallingParachuter(this);
		fallingProjectiles = new FallingProjectiles(this);

		Assest.loadAssest();

	}
	@Override
	public void dispose() {
		batch.dispose();
		super.dispose();
		this.getScreen().dispose();
	}
	@Override
	public void render () {
		super.render();
		DrawHelper.logBuilder(ViewHelper.newBuilder("FluidFrictionGame :"), screenNo, Gdx.app, "dev");
		if(!isScreenSet){
			if(screenNo==1){
				this.setScreen(fallingParachuter);
				isScreenSet=true;
			}
			else if(screenNo==2){
				this.setScreen(fallingProjectiles);
				isScreenSet=true;
			}
			else if(screenNo==3){
				this.setScreen(fallingBodies);
				isScreenSet=true;
			}
			
		}

		// capture the screen on the render thread when requested
		if(MediaHelper.loadingFlag){
			MediaHelper.loadingFlag=false;
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					MediaHelper.cachedBitmap  = ScreenshotHelper.captureScreen();
				}	
			});	
		}
	}
}
