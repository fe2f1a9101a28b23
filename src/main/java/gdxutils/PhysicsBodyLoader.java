package gdxutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Gives Box2D bodies the outlines drawn for them in a body-editor file (the JSON under
 * assets/libgdx-editor). Each named rigid body there holds convex polygons and circles in units of
 * the image width plus an origin; loadBody adds one fixture per polygon and circle to a body, scaled to the given width in world units and placed so that the origin is at the body's
 * position.
 */
public class PhysicsBodyLoader {

	private final ObjectMap<String, JsonValue> bodies = new ObjectMap<String, JsonValue>();

	public PhysicsBodyLoader(FileHandle file) {
		JsonValue root = new JsonReader().parse(file);
		for (JsonValue body = root.get("rigidBodies").child; body != null; body = body.next) {
			bodies.put(body.getString("name"), body);
		}
	}

	/** Adds the named outline to body as fixtures made with fixtureDef's settings; scale is its width in world units. */
	public void loadBody(Body body, String name, FixtureDef fixtureDef, float scale) {
		JsonValue model = bodies.get(name);
		if (model == null) {
			throw new GdxRuntimeException("No body named '" + name + "' in the body file.");
		}
		JsonValue originValue = model.get("origin");
		Vector2 origin = new Vector2(originValue.getFloat("x", 0f), originValue.getFloat("y", 0f)).scl(scale);

		JsonValue polygons = model.get("polygons");
		for (JsonValue polygon = polygons == null ? null : polygons.child; polygon != null; polygon = polygon.next) {
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue point = polygon.child; point != null; point = point.next) {
				vertices[i++] = point.getFloat("x") * scale - origin.x;
				vertices[i++] = point.getFloat("y") * scale - origin.y;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			attach(body, fixtureDef, shape);
		}

		JsonValue circles = model.get("circles");
		for (JsonValue circle = circles == null ? null : circles.child; circle != null; circle = circle.next) {
			CircleShape shape = new CircleShape();
			shape.setPosition(new Vector2(circle.getFloat("cx") * scale - origin.x, circle.getFloat("cy") * scale - origin.y));
			shape.setRadius(circle.getFloat("r") * scale);
			attach(body, fixtureDef, shape);
		}
	}

	private static void attach(Body body, FixtureDef fixtureDef, Shape shape) {
		// The caller's FixtureDef keeps its own shape: it is only borrowed for this fixture.
		Shape own = fixtureDef.shape;
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		fixtureDef.shape = own;
		shape.dispose();
	}
}
