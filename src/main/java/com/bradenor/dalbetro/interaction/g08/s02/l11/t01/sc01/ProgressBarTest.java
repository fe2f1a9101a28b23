package com.bradenor.dalbetro.interaction.g08.s02.l11.t01.sc01;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws a ring-shaped progress indicator twice per frame: a full gray ring, then a white ring
 * whose sweep follows p as it bounces between 0 and 1.
 */
public class ProgressBarTest implements ApplicationListener {
    public float percent;

    public SpriteBatch batch;
    public OrthographicCamera cam;

    public Texture lookup;

    // a reference to our renderer
    public ImmediateModeRenderer renderer;
    public float p=0;
    /**
     * Direction of p's motion, always +1 or -1; render flips it at each end.
     */
    public float v= 1;


    @Override
    public void create () {
        // The camera gets no size here; it is sized in resize.
        cam = new OrthographicCamera();

        // create sprite batch
        batch = new SpriteBatch();
        lookup = new Texture("msdata/cbse/8/02/8/GFX/xhdpi/blue-target.png");

        // Linear filtering blends between neighbouring texels, so the changes in u from one vertex
        // pair to the next are smooth.
        lookup.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // initialize the renderer
        renderer = new ImmediateModeRenderer20(false, true, 1);

    }

    @Override
    public void dispose() {
    }

    @Override
    public void pause() {
    }

    /**
     * Renders a simple animated progress bar with
     * the size and method signature of a typical 2D UI component.
     *
     * @param x left position of progress
     * @param y bottom (or top, depending on your Y-axis) of progress
     * @param radius outer radius
     * @param borderWidth border width
     * @param percent value from 0.0 to 1.0
     * @param col how much to tint
     * @param lookup a reference texture
     */
    public void progress(float x, float y, float radius, float borderWidth,
                         float percent, Color col, Texture lookup) {

        //the lookup/progress UV texture used for our material
        lookup.bind();
        // Each progress call opens and ends its own draw pass, so the two rings are two separate
        // draws.
        renderer.begin(cam.combined, GL20.GL_TRIANGLE_STRIP);

        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, so the white ring's alpha composites over the gray ring beneath
        // it.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        //see how many segments we should need to create the "tube"
        int segments = (int) (12 * Math.cbrt(radius));
        //start at 90 degrees (pi/2 radians)
        float start = 90f;
        //our end position is modulated by the percent complete
        float end = percent * 360f + start;

        //inner and outer radius for the tube
        float innerRadius = radius - (borderWidth/2f);
        // With radius 25 and border 12 the ring runs from 19 to 31. Segments is (int)(12 * 2.924)
        // = 35, so each step is about 10.29 degrees.
        float outerRadius = radius + (borderWidth/2f);

        //the step determines how large the triangle "quads" will be in our "tube"
        float step = 360f / segments;

        //now iterate and create the quad faces
        for (float i=start; i<end+step; i+=step) {

            //degenerate triangles
            if (i==start) {
                // The first pair takes u = 0, the last takes u = 1 and every pair between takes
                // 0.5. The lookup texture's left, middle and right columns therefore shade the
                // start, body and end of the arc.
                float t = 0f;
                addRingQuad(i, outerRadius, innerRadius, x, y, col, t);
            }
            else  {
                float t = 0.5f;
                // The loop runs while i < end + step, so the last pair can land up to one step
                // past end. The arc can overshoot percent by less than a step. At percent 0 only
                // the start pair is emitted, which gives no triangle.
                if (i>=end) //if it's over, the progress is 100%
                    t = 1f;
                addRingQuad(i, outerRadius, innerRadius, x, y, col, t);
            }

        }

        //finish off our renderer
        renderer.end();
    }

    /**
     * Emits the outer vertex and then the inner one for a single angle. In a triangle strip each
     * new outer/inner pair forms two triangles with the previous pair, so this order must be kept.
     */
    private void addRingQuad(float deg, float outerRadius,
                             float innerRadius, float x, float y, Color col, float t) {
        //cosine and sine of our angle
        float cos = MathUtils.cosDeg(deg);
        float sin = MathUtils.sinDeg(deg);


        //now add the triangle strip vertices
        renderer.color(col.r, col.g, col.b, col.a);
        // v is 1 on the outer edge and 0 on the inner edge.
        renderer.texCoord(t, 1f);
        renderer.vertex(cos * outerRadius + x, sin * outerRadius + y, 0f);

        renderer.color(col.r, col.g, col.b, col.a);
        renderer.texCoord(t, 0f);
        renderer.vertex(cos * innerRadius + x, sin * innerRadius + y, 0f);

    }

    @Override
    public void render() {
        //clear the colour buffer first
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // p moves 0.75 per second, so one sweep from 0 to 1 takes about 1.33 s. It is then clamped
        // and the direction reversed.
        p = p+v*.75f*Gdx.graphics.getDeltaTime();
        if( p > 1){
            p =1f;
            v*=-1;
        }
        else  if (p <0){
            p =0f;
            v*=-1;

        }

        // The gray full ring must be drawn first so the white partial ring lies on top.
        progress(250f, 50f, 25f, 12f, 1, Color.GRAY, lookup);
        progress(250f, 50f, 25f, 12f, p, Color.WHITE, lookup);

    }

    /**
     * With the y axis up, the start angle of 90 is the top of the ring and the sweep runs
     * counterclockwise. The width and height arguments are not read.
     */
    @Override
    public void resize(int arg0, int arg1) {
        // viewport must be updated
        cam.setToOrtho(false);

        batch.setProjectionMatrix(cam.combined);

    }

    @Override
    public void resume() {
    }

}
