package textures;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds plain one-colour rectangles for screens drawn with libGDX: backgrounds, bars, overlays and
 * button faces. createColorTexture gives a Texture of width x height filled with the colour at the
 * given alpha (0 transparent, 1 opaque, the colour's own alpha is replaced); the region forms wrap
 * one for drawables. The caller owns the texture and disposes it with its screen.
 */
public final class TextureFactory {

	private TextureFactory() {
	}

	/** A width x height texture of one colour with the given alpha. */
	public static Texture createColorTexture(int width, int height, Color color, float alpha) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color.r, color.g, color.b, alpha);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}

	/** An opaque one-colour region, for TextureRegionDrawables of button states. */
	public static TextureRegion createRegion(int width, int height, Color color) {
		return new TextureRegion(createColorTexture(width, height, color, 1f));
	}

	/** A one-colour region with the given alpha. */
	public static TextureRegion createColorRegion(int width, int height, Color color, float alpha) {
		return new TextureRegion(createColorTexture(width, height, color, alpha));
	}
}
