/*
 * Gathers the scene's shared constants: a 960×540 design size, the Box2D step settings and a scale
 * of 30 pixels per physics unit. Static helpers load linear-filtered textures, convert between
 * pixel and physics units, shift points by an offset and back, correct positions for scaling, and
 * update fixture friction so that existing contacts see the new value.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l12.t01.sc16;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

import app.util2.MediaHelper;

public class CommonStaticValues {
	
	public static final float STD_WIDTH = 960;
	public static final float STD_HEIGHT =540;
	/**
	 * A fixed step of one sixtieth of a second per physics update, used with the iteration counts
	 * below.
	 */
	public static final float BOX_STEP=1/60f;
	public static final int BOX_VELOCITY_ITERATIONS=10;
	public static final int BOX_POSITION_ITERATIONS=5;
	/**
	 * toSmall(90) gives 3 and toBig(3) gives 90.
	 */
	public static final float PIXEL_TO_METER=30f;


	public static Texture getTexturePNG(String name){
		Texture tex=new Texture(MediaHelper.getPngFile(name));
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return tex;
	}

	public static Texture getTextureJPG(String name){
		Texture tex=new Texture(MediaHelper.getJpgFile(name));
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return tex;
	}

	public static float toSmall(float big){return big/PIXEL_TO_METER;}//like meter
	/**
	 * Returns a new vector and leaves the argument untouched; the same holds for every Vector2
	 * helper here.
	 */
	public static Vector2 toSmall(Vector2 big){return new Vector2(big.x/PIXEL_TO_METER,big.y/PIXEL_TO_METER);}

	public static float toBig(float small){return  small*PIXEL_TO_METER;}//like pixel
	public static Vector2 toBig(Vector2 small){return new Vector2(small.x*PIXEL_TO_METER,small.y*PIXEL_TO_METER);}

	/**
	 * Adds chunk to x and offset to y; getInWorld subtracts the same amounts, so
	 * getInWorld(setInBox(p, c, o), c, o) gives back p, up to float rounding.
	 */
	public static Vector2 setInBox(float x,float y,float chunk,float offset){return new Vector2(x+chunk,y+offset);}
	public static Vector2 setInBox(Vector2 oldEx,float chunk,float offset){return new Vector2(oldEx.x+chunk,oldEx.y+offset);}

	public static Vector2 getInWorld(float x,float y,float chunk,float offset){return new Vector2(x-chunk,y-offset);}
	public static Vector2 getInWorld(Vector2 oldEx,float chunk,float offset){return new Vector2(oldEx.x-chunk,oldEx.y-offset);}

	/**
	 * Moves x by half the width gained when scaling about the centre. For example, x=100,
	 * width=50, scale=2 gives 100+25=125, and scale=1 returns x unchanged.
	 */
	public static float offsetToScale(float x,float width,float scale){
		return x+(((scale-1)*width) /2);
	}

	/**
	 * Scales x and then takes away half the added width. For example, x=100, width=50, scale=2
	 * gives 200-25=175.
	 */
	public static float scaleToBigInWorld(float x,float width,float scale){
		return x*scale-(((scale-1)*width) /2);
	}

	/**
	 * Gives the body's live fixtures this friction. Box2D mixes a contact's friction only when the
	 * contact begins, so when a fixture's value changes the contacts already in the world are
	 * mixed again; when nothing changes, nothing is done.
	 */
	public static void applyFriction(World world, Body body, float friction) {
		boolean changed = false;
		for (Fixture fixture : body.getFixtureList()) {
			if (fixture.getFriction() != friction) {
				fixture.setFriction(friction);
				changed = true;
			}
		}
		if (changed) {
			// Every contact in the world is reset, not only those that touch this body; each reset
			// mixes again from both fixtures' current friction.
			for (Contact contact : world.getContactList()) {
				contact.resetFriction();
			}
		}
	}


}
