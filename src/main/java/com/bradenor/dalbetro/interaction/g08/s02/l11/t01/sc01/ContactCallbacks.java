/*
 * Box2D contact listener that turns collisions into game callbacks. An item hitting a target calls
 * removeHitItem when their types match and removeWrongGutterHit otherwise. An item hitting a wall
 * calls removeHitItemWall unless the wall's first fixture is a sensor. A striker touching an item
 * plays the hit sound and sets V03played. Only beginContact acts; the other listener methods are
 * empty.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import app.util2.MediaHelper;

public class ContactCallbacks implements ContactListener {
    private MyCallBackInterface callbackInterface;

    /**
     * Set to true on any striker-item contact and never reset in this class.
     */
    public boolean V03played=false;

    public ContactCallbacks(MyCallBackInterface callbackInterface) {
        // Box2D calls these callbacks from inside World.step, where bodies cannot be destroyed, so
        // implementations must defer removal until the step ends.
        this.callbackInterface = callbackInterface;
    }

    public static interface MyCallBackInterface {
        void removeHitItemWall(HitItems hitItems);

        void removeHitItem(HitItems hitItems);

        void removeWrongGutterHit(HitItems hitItems);
    }

    private void processBeginContact(HitItems hitItems, Wall wall) {
        callbackInterface.removeHitItemWall(hitItems);
    }

    @Override
    public void beginContact(Contact contact) {

        // Each pairing is checked in both orders because Box2D does not fix which fixture is A.
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();

        // The else-if chain means only the first matching pairing runs; any other pair, such as
        // striker with wall, is ignored.
        if ((bodyA.getUserData() instanceof HitItems) && (bodyB.getUserData() instanceof HitTargets)) {
            processBeginContact((HitItems) bodyA.getUserData(), (HitTargets) bodyB.getUserData());
        } else if ((bodyA.getUserData() instanceof HitTargets) && (bodyB.getUserData() instanceof HitItems)) {
            processBeginContact((HitItems) bodyB.getUserData(), (HitTargets) bodyA.getUserData());
        } else if ((bodyA.getUserData() instanceof HitItems) && (bodyB.getUserData() instanceof Wall)) {
            // sensor walls do not remove items
            if (!bodyB.getFixtureList().get(0).isSensor())
                processBeginContact((HitItems) bodyA.getUserData(), (Wall) bodyB.getUserData());
        } else if ((bodyA.getUserData() instanceof Wall) && (bodyB.getUserData() instanceof HitItems)) {
            // Only the wall body's first fixture is checked for the sensor flag.
            if (!bodyA.getFixtureList().get(0).isSensor())
                processBeginContact((HitItems) bodyB.getUserData(), (Wall) bodyA.getUserData());
        }
        else if ((bodyA.getUserData() instanceof Striker) && (bodyB.getUserData() instanceof HitItems)) {

            // The hit sound plays on every striker-item contact, not only the first one.
            MediaHelper.playBackgroundMusic(Assets.Striker_hitting_the_coin, "Striker_hitting_the_coin");
            V03played=true;
        }
        else if ((bodyA.getUserData() instanceof HitItems) && (bodyB.getUserData() instanceof Striker)) {

            MediaHelper.playBackgroundMusic(Assets.Striker_hitting_the_coin, "Striker_hitting_the_coin");

            V03played=true;
        }


    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
    }

    /**
     * Equal types mean the correct pocket, so removeHitItem is called; any other type goes to
     * removeWrongGutterHit, which includes a null type on either side.
     */
    public void processBeginContact(HitItems hitItems, HitTargets hitTargets) {
        if (hitItems.getType() == hitTargets.getType())
        {
            callbackInterface.removeHitItem(hitItems);

        }
        else callbackInterface.removeWrongGutterHit(hitItems);

    }
}
