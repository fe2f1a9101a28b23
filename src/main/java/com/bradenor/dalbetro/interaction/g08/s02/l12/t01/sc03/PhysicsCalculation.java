package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc03;

import app.helpers.ViewHelper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Per-step motion of a block on a tilted surface. The X and Y axes are handled independently.
 */
public class PhysicsCalculation {
	
	
	private float angleX;
	private float angleY;
	private float netAccelerationX;
	private float netAccelerationY;
	private float displacementX;
	private float displacementY;
	private float statingVelocityX = 0;
	private float statingVelocityY = 0;
	private float velocityX = 0; 
	private float velocityY = 0;
	
	
	
	
	// constants
	private float gravity = 9.8f;
	private float frictionCofficientS = 0.3f;
	private float frictionCofficientK = 0.4f;

	private float massOfBlock = 10f;

	public float frictionCofficientSEasy = 0.8f;
	public float frictionCofficientSMedium = 0.6f;
	public float frictionCofficientSHard = 0.5f;
	public float frictionCofficientSVeryHard = 0.4f;
	
	public float frictionCofficientKEasy = 0.6f;
	public float frictionCofficientKMedium = 0.5f;
	public float frictionCofficientKHard = 0.4f;
	public float frictionCofficientKVeryHard = 0.3f;
	
	public Vector2 displacementVector2 = new Vector2();
	
	/**
	 * Constructor to init
	 */
	public PhysicsCalculation(float frictionCofficientS, float frictionCofficientK) {

		this.frictionCofficientS = frictionCofficientS;
		this.frictionCofficientK = frictionCofficientK;
		// Sines of 1 give tilt angles of 90 degrees, so net acceleration starts at g·(1 − μs). For
		// example, μs=0.5 gives 4.9.
		this.accelometerAcceleration(1, 1);
	}

	/**
	 * Sets the tilt angles from their sines and recomputes the acceleration
	 * 
	 * @param x sine of the x angle
	 * @param y sine of the y angle 
	 */
	private void accelometerAcceleration(float x, float y) {

		// asin only accepts values in [-1, 1]. Anything outside gives NaN, which then flows into
		// every later value.
		this.angleX = (float) Math.asin(x);
		this.angleY = (float) Math.asin(y);
		this.computeNetAcceleration();
	}

	/**
	 * Computes the displacement over the time interval deltTime
	 * 
	 * @param deltTime
	 */
	private Vector2 checkMovement(float deltTime) {

		// if net acceleration is neagative then dont move
		if (this.netAccelerationX < 0) {
			// Negative acceleration is clamped to 0. displacementVector2.x is not written, so it
			// keeps its value from the previous call.
			this.netAccelerationX = 0;
		} else {
			// s = 0.5*a*t*t + ut
			this.displacementVector2.x = ViewHelper.scaleAddOffsetFive(this.netAccelerationX, 0.5f, deltTime, deltTime, this.statingVelocityX* deltTime);
		}
		
			// if net acceleration is neagative then dont move
			if (this.netAccelerationY < 0) {
				this.netAccelerationY = 0;
			} else {
				// s = 0.5*a*t*t + ut
				this.displacementVector2.y =ViewHelper.scaleAddOffsetFive(this.netAccelerationY, 0.5f, deltTime, deltTime, this.statingVelocityY * deltTime);
				
				
			}
			
			
			// compute velocity
			computeVelocity(deltTime);
			// Returns the shared field, not a new vector. The next call overwrites what the caller
			// holds.
			return this.displacementVector2;
		
	}

	/**
	 * computes net acceleration
	 */
	private void computeNetAcceleration() {

		// component of acceleration due to gravity
		float componentGravityX = this.gravity * MathUtils.sin(this.angleX);
		
		float componentGravityY = this.gravity * MathUtils.sin(this.angleY);
		// static friction when object is at rest
		float staticFriction = this.frictionCofficientS * this.gravity;
		
		// net acceleration
		this.netAccelerationX = componentGravityX - staticFriction * MathUtils.sin(this.angleX);
		
		// Equals g·sinθ·(1 − μs), so the result is negative only when sinθ is negative. For
		// example, θ=90° and μs=0.3 give 9.8·0.7 = 6.86.
		this.netAccelerationY = componentGravityY - staticFriction * MathUtils.sin(this.angleY);
	}

	/**
	 * computes current velocity
	 */
	private void computeVelocity(float deltTime) {
		
		/* v = u + a*deltTime */
		this.velocityX = this.statingVelocityX + this.netAccelerationX * deltTime;
		
		this.velocityY = this.statingVelocityY + this.netAccelerationY * deltTime;

		// The new velocity becomes u for the next checkMovement. It is updated after displacement,
		// so each step's s uses the previous u.
		this.statingVelocityX = this.velocityX;
		this.statingVelocityY = this.velocityY;
	}

}
