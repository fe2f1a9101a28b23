package app.physics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import app.scene.PendulumScreen;

/**
 * Finds what a touch on the pendulum screen grabbed: the world query around the touch reports
 * each fixture there, and the first moving body whose fixture holds the touch point becomes the
 * body to drag (the screen's hitBody, with mouseDragging set).
 */
public final class HitTestCallback implements QueryCallback {

    private final PendulumScreen screen;

    public HitTestCallback(PendulumScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean reportFixture(Fixture fixture) {
        if (fixture.getBody().getType() != BodyDef.BodyType.DynamicBody) {
            return true;
        }
        Vector3 touch = screen.getTouchPoint3();
        if (!fixture.testPoint(touch.x, touch.y)) {
            return true;
        }
        screen.setHitBody(fixture.getBody());
        screen.setMouseDragging(true);
        // Found: the query can stop.
        return false;
    }
}
