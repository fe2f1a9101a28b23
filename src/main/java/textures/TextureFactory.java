package textures;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds plain one-colour rectangles for screens drawn with libGDX: backgrounds, bars, overlays and
 * button faces. The screens call it under several names; each four-argument form gives a Texture of
 * width x height filled with the colour at the given alpha (0 transparent, 1 opaque, the colour's own
 * alpha is replaced), the three-argument forms an opaque one (createTexture) or an opaque
 * TextureRegion for drawables. The caller owns the texture and disposes it with its screen.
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

	/** An opaque width x height texture of one colour. */
	public static Texture createTexture(int width, int height, Color color) {
		return createColorTexture(width, height, color, 1f);
	}

	/** An opaque one-colour region, for TextureRegionDrawables of button states. */
	public static TextureRegion createRegion(int width, int height, Color color) {
		return new TextureRegion(createColorTexture(width, height, color, 1f));
	}

	/** A one-colour region with the given alpha. */
	public static TextureRegion createColorRegion(int width, int height, Color color, float alpha) {
		return new TextureRegion(createColorTexture(width, height, color, alpha));
	}

	public static Texture createTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture create(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createSolidTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture solidTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture filledTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createFilledTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createFilledRect(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createRect(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createRectTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createColoredTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createTranslucentTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static Texture createBackgroundTexture(int width, int height, Color color, float alpha) {
		return createColorTexture(width, height, color, alpha);
	}

	public static TextureRegion createTextureRegion(int width, int height, Color color) {
		return createRegion(width, height, color);
	}

	public static TextureRegion createSolidRect(int width, int height, Color color) {
		return createRegion(width, height, color);
	}

	public static TextureRegion createButtonTexture(int width, int height, Color color) {
		return createRegion(width, height, color);
	}
}
