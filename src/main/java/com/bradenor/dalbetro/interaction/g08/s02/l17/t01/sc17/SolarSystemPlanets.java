/*
 * Shows an interactive solar-system screen: nine stacked buttons on the left each select a body,
 * and render draws that body's large sprite in the middle. The int currentValue (0 for none, 1 to
 * 9 for a selection) is shared by render, drawText and drawTextBullet. The buttons only respond
 * after the background music finishes, which sets enable. After a selection, the INFO tab toggles
 * a side panel through shiftPlanet. The panel shrinks and moves the selected sprite and shows the
 * bulleted facts. Tween timelines run on one TweenManager, which render advances every frame.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc17;

import app.helpers.DrawHelper;
import graphics.SpriteAccessor;
import graphics.LabelAccessor;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import app.platform.ScreenshotHelper;
import app.util2.MediaHelper;
import aurelienribon.tweenengine.TweenManager;

/**
 * Follows the ApplicationListener lifecycle: create builds every texture, actor and listener once,
 * render redraws the whole frame from the current fields, and dispose frees the textures,
 * renderers, stage, fonts and music made in create.
 */
public class SolarSystemPlanets implements ApplicationListener {

    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Texture texture;
    private Sprite splash;
    private Texture sun;
    private Texture mercury;
    private Texture venus, earth, mars, jupiter, saturn, uranus, neptune;
    private ShapeRenderer shapeRenderer;
    private Stage stage;
    private Button uranusButton;
    public Button.ButtonStyle buttonStyle;
    private Button earthButton;
    /**
     * Stays false until the music's completion listener runs; every button and info-tab listener
     * ignores touches while it is false.
     */
    public boolean enable;
    private Button marsButton;
    private Button neptuneButton;
    private Button saturnButton;
    private Button venusButton;
    public BitmapFont font;
    private TweenManager tweenManager;
    private Sprite upBtnSprite;
    private Sprite downBtnSprite;
    private Sprite selectedBtnSprite;
    private Button sunButton;
    /**
     * Set true by any planet selection; the info tab does nothing until it is true, so the panel
     * cannot open before something is selected.
     */
    private boolean showInfo;
    /**
     * 0 means nothing selected; a value v from 1 to 9 makes render draw spritesArray[v-1] and
     * picks the fact group in drawText and the bullet layout in drawTextBullet.
     */
    private int currentValue = 0;
    private Image infoBigBack;
    /**
     * True while the info panel is open; drawText and drawTextBullet draw nothing while it is
     * false.
     */
    public boolean infoState;
    private Image infosmallBack;
    public Label infoTextLabel;
    private Button jupiterButton;
    private Button mercuryButton;
    /**
     * Holds the nine large sprites, loaded in create from images[] in the same order, so index i
     * is the sprite shown for currentValue i+1.
     */
    private Sprite spritesArray[] = new Sprite[9];
    private int lineWidth = 3;
    private Sprite informationBack;
    /**
     * Asset names passed to MediaHelper.getPngFile; their order fixes which sprite index each
     * selection shows, and entry 6 gets a different start position in create.
     */
    private String images[] = {"t1_16a_15", "t1_16a_14", "t1_16a_18", "t1_16a_11", "t1_16a_13", "t1_16a_12", "t1_16a_19","t1_16a_16", "t1_16a_17"};
    private int show = 0;
    /**
     * Two-state switch read by shiftPlanet: 1 means the next info tap opens the panel, 2 means it
     * closes it; hideInfo also resets it to 1.
     */
    private int infoStateValue = 1;
    private Music music;
    private int shiftPosition = 0;
    /**
     * Flat list of facts that drawText reads in fixed index ranges per selection: 1 uses 0–1, 2
     * uses 2–5, 3 uses 6–10, 4 uses 11–15, 5 uses 16–18, 6 uses 19–22, 7 uses 23–26, 8 uses 27–31
     * and 9 uses 32–33. Inserting or removing an entry shifts every later group, so drawText's
     * indices and y positions must change with it.
     */
    private String[] information = {
            "Considered as the nearest star",
            "Source of heat and light for all the planets",
            "Nearest planet to Sun",
            "Smallest planet of the solar system",
            "Can be seen before sunrise or just after sunset near the horizon",
            "Has no satellite",
            "Second planet from the Sun",
            "Brightest planet in the night sky",
            "Can be seen before sunrise or just after sunset and called a morning star or an evening star",
            "Has no satellite",
            "Rotates from east to west direction",
            "Third planet from the Sun",
            "Has the right temperature, presence of water, atmosphere and a blanket of ozone, for the existence of life",
            "Appears blue green in colour from the space due to the reflection of light from water",
            "Axis of rotation is not perpendicular, it is tilted",
            "Has one satellite called Moon",
            "Fourth planet from the Sun",
            "Appears red in colour due to the dusty color of its soil, which is comprised of iron-rich minerals",
            "Has two natural satellites",
            "Fifth and largest planet of the solar system",
            "Has mass 318 times greater than Earth",
            "Rotates very rapidly on its axis",
            "Has 63 natural satellites",
            "Sixth planet of the solar system",
            "Consists of multiple rings surrounding it",
            "Has the least density among all planets",
            "Has 60 natural satellites",
            "Seventh planet of the solar system",
            "Rotates from east to west",
            "Appears blue green in colour",
            "Has highly tilted rotational axis which makes it appear like rolling on its side",
            "Has 27 natural satellites",
            "Farthest and the coldest planet of the solar system",
            "Has 13 natural satellites"
    };
    /**
     * Starts true and is set false by every planet touchUp; create combines it with currentValue
     * to decide which button starts checked.
     */
    private boolean transition = true;
    public int first = 1;

    /**
     * Returns a w×h texture filled with one solid colour whose alpha comes from e, not from
     * color.a. For example, createPixmap(300, 1, …, 0.8f) gives the one-pixel-tall strip used for
     * the info panel.
     */
    public static Texture createPixmap(int w,int h,Color color,float e) {
        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, e);
        pixmap.fillRectangle(0, 0, w, h);
        return DrawHelper.createTextureFromPixmap(pixmap);
    }


    /**
     * Must run between batch.begin and batch.end, which render ensures. Each group starts at
     * y=457, and the later lines are drawn with a 200-pixel wrap width. The fixed y steps leave
     * room for wrapped lines: under selection 3, the long line at 377 gets 80 pixels before the
     * next one at 297. Lengthening a fact can therefore make it overlap the line below.
     */
    private void drawText(){
        if(currentValue==1 && infoState==true){
            font.draw(batch,information[0],716,457);
            font.draw(batch,information[1],716,417,200,Align.left,true);
        }
        if(currentValue==2 && infoState==true){
            font.draw(batch,information[2],716,457);
            font.draw(batch,information[3],716,417,200,Align.left,true);
            font.draw(batch,information[4],716,357,200,Align.left,true);
            font.draw(batch,information[5],716,287,200,Align.left,true);
        }
        if(currentValue==3 && infoState==true){
            font.draw(batch,information[6],716,457);
            font.draw(batch,information[7],716,417,200,Align.left,true);
            font.draw(batch,information[8],716,377,200,Align.left,true);
            font.draw(batch,information[9],716,297,200,Align.left,true);
            font.draw(batch,information[10],716,257,200,Align.left,true);
        }
        if(currentValue==4 && infoState==true){
            font.draw(batch,information[11],716,457);
            font.draw(batch,information[12],716,417,200,Align.left,true);
            font.draw(batch,information[13],716,327,200,Align.left,true);
            font.draw(batch,information[14],716,257,200,Align.left,true);
            font.draw(batch,information[15],716,197,200,Align.left,true);
        }
        if(currentValue==5 && infoState==true){
            font.draw(batch,information[16],716,457);
            font.draw(batch,information[17],716,417,200,Align.left,true);
            font.draw(batch,information[18],716,322,200,Align.left,true);
        }
        if(currentValue==6 && infoState==true){
            font.draw(batch,information[19],716,457,200,Align.left,true);
            font.draw(batch,information[20],716,397,200,Align.left,true);
            font.draw(batch,information[21],716,337,200,Align.left,true);
            font.draw(batch,information[22],716,297,200,Align.left,true);
        }
        if(currentValue==7 && infoState==true){
            font.draw(batch,information[23],716,457,200,Align.left,true);
            font.draw(batch,information[24],716,417,200,Align.left,true);
            font.draw(batch,information[25],716,357,200,Align.left,true);
            font.draw(batch,information[26],716,297,200,Align.left,true);
        }
        if(currentValue==8 && infoState==true){
            font.draw(batch,information[27],716,457,200,Align.left,true);
            font.draw(batch,information[28],716,397,200,Align.left,true);
            font.draw(batch,information[29],716,357,200,Align.left,true);
            font.draw(batch,information[30],716,317,200,Align.left,true);
            font.draw(batch,information[31],716,237,200,Align.left,true);
        }
        if(currentValue==9 && infoState==true){
            font.draw(batch,information[32],716,457,200,Align.left,true);
            font.draw(batch,information[33],716,397,200,Align.left,true);
        }


    }

    /**
     * Draws the filled bullets beside drawText's lines at x=700 with radius 5, each about 7 pixels
     * below its line's baseline (text at 457, bullet at 450). It must run between
     * shapeRenderer.begin and end. With currentValue 0 and infoState true, it draws the two
     * bullets of the first group even though drawText draws no text for 0.
     */
    private void drawTextBullet(){
        if((currentValue == 0 || currentValue==1) && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
        }
        if(currentValue==2 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
            shapeRenderer.circle(700,350,5);
            shapeRenderer.circle(700,280,5);
        }
        if(currentValue==3 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
            shapeRenderer.circle(700,370,5);
            shapeRenderer.circle(700,290,5);
            shapeRenderer.circle(700,250,5);
        }
        if(currentValue==4 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
            shapeRenderer.circle(700,320,5);
            shapeRenderer.circle(700,250,5);
            shapeRenderer.circle(700,190,5);
        }
        if(currentValue==5 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
            shapeRenderer.circle(700,315,5);
        }
        if(currentValue==6 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,390,5);
            shapeRenderer.circle(700,330,5);
            shapeRenderer.circle(700,290,5);
        }
        if(currentValue==7 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,410,5);
            shapeRenderer.circle(700,350,5);
            shapeRenderer.circle(700,290,5);
        }
        if(currentValue==8 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,390,5);
            shapeRenderer.circle(700,350,5);
            shapeRenderer.circle(700,310,5);
            shapeRenderer.circle(700,230,5);
        }
        if(currentValue==9 && infoState==true){
            shapeRenderer.circle(700,450,5);
            shapeRenderer.circle(700,390,5);
        }


    }

    @Override
    public void create() {

        // A 960×540 view centred on (480, 270), so world coordinates run from (0, 0) at the bottom
        // left to (960, 540); every hard-coded position in this class uses this space.
        camera = new OrthographicCamera(960, 540);
        camera.position.set(480,270, 0);
        batch = StyleHelper.updateCameraAndNewBatch(camera);
        stage = new Stage();
        // The stage shares the batch's camera so that button positions and touch coordinates match
        // the drawn icons and labels.
        stage.getViewport().setCamera(camera);
        // Without the stage as input processor, none of the InputListeners added below would
        // receive touches.
        Gdx.input.setInputProcessor(stage);
        shapeRenderer = new ShapeRenderer();
        // Loads each large image with linear filtering and places all of them at (320, 40), except
        // index 6 at (250, 86); the Saturn listener and the info tab later move index 6 to (260,
        // 86).
        for (int i = 0; i < 9; i++) {
            Texture t1 = new Texture(MediaHelper.getPngFile(images[i]));

            spritesArray[i] = SpriteHelper.createSpriteFiltered(
                    t1,
                    Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear,
                    t1);
            spritesArray[i].setPosition(320, 40);
                 if(i==6) {
                spritesArray[i].setPosition(250, 86);
            }

        }



        // The full-screen background, drawn first at (0, 0) in render so everything else appears
        // over it.
        texture = new Texture(MediaHelper.getJpgFile("t1_16a_10"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The nine small icons that render draws at x=10 beside the buttons, one 60-pixel row
        // apart.
        sun = new Texture(MediaHelper.getPngFile("t1_16a_01"));
        sun.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mercury = new Texture(MediaHelper.getPngFile("t1_16a_02"));
        mercury.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        venus = new Texture(MediaHelper.getPngFile("t1_16a_03"));
        venus.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        earth = new Texture(MediaHelper.getPngFile("t1_16a_04"));
        earth.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mars = new Texture(MediaHelper.getPngFile("t1_16a_05"));
        mars.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        jupiter = new Texture(MediaHelper.getPngFile("t1_16a_06"));
        jupiter.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        saturn = new Texture(MediaHelper.getPngFile("t1_16a_07"));
        saturn.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        uranus = new Texture(MediaHelper.getPngFile("t1_16a_08"));
        uranus.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        neptune = new Texture(MediaHelper.getPngFile("t1_16a_09"));
        neptune.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Accessors must be registered before any timeline is built: Sprite tweens go through
        // SpriteAccessor and Actor tweens (the Images and the Label) through LabelAccessor.
        tweenManager = new TweenManager();
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Actor.class, new LabelAccessor());


        // Three 147×61 translucent fills serve as the buttons' up, down and checked backgrounds;
        // only the last argument sets the alpha that is drawn.
        Texture pixmapTemp1= createPixmap(147,61,new Color(0.3019608f, 0.8156863f, 0.88235295f, 0.110f),0.110f);
        upBtnSprite = SpriteHelper.createSpriteFiltered(
                pixmapTemp1,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, pixmapTemp1);

        Texture pixmapTemp2= createPixmap(147,61,new Color(0.000f,1.000f,1.000f,0.350f),0.350f);
        downBtnSprite = SpriteHelper.createSpriteFiltered(
                pixmapTemp2,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, pixmapTemp2);

        Texture pixmapTemp3= createPixmap(147,61,new Color(241f / 255f, 242f / 255f, 200f / 255f, 0.400f),0.400f);
        selectedBtnSprite = SpriteHelper.createSpriteFiltered(pixmapTemp3,
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear, pixmapTemp3);

        // selectBackGround1 becomes the info tab's background, and the 1×62 selectColorSquare
        // becomes the panel strip infoBigBack, which shiftPlanet's tweens widen and hideInfo's
        // tweens shrink.
        Sprite selectBackGround1 = new Sprite(createPixmap(100, 62,  Color.valueOf("00cbcf"),0.400f));
        Sprite selectColorSquare = new Sprite(createPixmap(1, 62,  Color.valueOf("Ffdc39"),0.4f));
        Sprite selectBackGround2 = new Sprite(createPixmap(100, 62,  Color.valueOf("3BB9FF"),0.400f));

        // This one style is shared by all nine buttons; its checked drawable is what marks the
        // selected planet.
        buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(upBtnSprite);
        buttonStyle.down = new TextureRegionDrawable(downBtnSprite);
        buttonStyle.checked = new TextureRegionDrawable(selectedBtnSprite);

        Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle();
        buttonStyle2.up = new TextureRegionDrawable(selectBackGround1);
        buttonStyle2.down = new TextureRegionDrawable(selectBackGround2);

        // Colours the button captions and fact text; the INFO label below uses its own red font,
        // which dispose frees separately.
        font = new BitmapFont();
        font.setColor(0 / 255f, 209 / 255f, 226 / 255f, 1f);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        infosmallBack = new Image(selectBackGround1);
        infoBigBack = new Image(selectColorSquare);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        BitmapFont infoText = new BitmapFont();
        infoText.setColor(Color.RED);
        labelStyle.font = infoText;
        infoTextLabel = new Label("INFO", labelStyle);

        infoTextLabel.setPosition(900, 510);
        // Centre origins make any scaling of these Images grow and shrink about their middles.
        infoBigBack.setOrigin(infoBigBack.getWidth() / 2, infoBigBack.getHeight() / 2);
        infosmallBack.setOrigin(infosmallBack.getWidth() / 2, infosmallBack.getHeight() / 2);
        // Start positions; infoBigBack's x is later overwritten with 1300, off the 960-wide
        // screen, until shiftPlanet tweens it in.
        infoBigBack.setX(960);
        infoBigBack.setY(498);
        infosmallBack.setX(860);
        infosmallBack.setY(498);


        // The buttons are stacked at x=0 in 60-pixel steps from y=480 (sun) down to y=0; each one
        // starts checked only if currentValue already equals its own selection number.
        sunButton = new Button(buttonStyle);
        sunButton.setX(0);
        sunButton.setY(480);
        if (currentValue == 1 && transition==true)
            sunButton.setChecked(true);
        else
            sunButton.setChecked(false);

        mercuryButton = new Button(buttonStyle);
        mercuryButton.setX(0);
        mercuryButton.setY(420);
        mercuryButton.setChecked(false);
        if (currentValue == 2 && transition==true)
            mercuryButton.setChecked(true);
        else
            mercuryButton.setChecked(false);

         venusButton = new Button(buttonStyle);
        venusButton.setX(0);
        venusButton.setY(360);
        if (currentValue == 3 && transition==true)
            venusButton.setChecked(true);
        else
            venusButton.setChecked(false);

         earthButton = new Button(buttonStyle);
        earthButton.setX(0);
        earthButton.setY(300);
        if (currentValue == 4 && transition==true)
            earthButton.setChecked(true);
        else
            earthButton.setChecked(false);

        marsButton = new Button(buttonStyle);
        marsButton.setX(0);
        marsButton.setY(240);
        if (currentValue == 5 && transition==true)
            marsButton.setChecked(true);
        else
            marsButton.setChecked(false);


         jupiterButton = new Button(buttonStyle);
        jupiterButton.setX(0);
        jupiterButton.setY(180);
        if (currentValue == 6)
            jupiterButton.setChecked(true);
        else
            jupiterButton.setChecked(false);



         saturnButton = new Button(buttonStyle);
        saturnButton.setX(0);
        saturnButton.setY(120);
        if (currentValue == 7 && transition==true)
            saturnButton.setChecked(true);
        else
            saturnButton.setChecked(false);



         // This button sits at y=60 and selects value 8, which shows spritesArray[7]; the button
         // at y=0 selects value 9.
         neptuneButton = new Button(buttonStyle);
        neptuneButton.setX(0);
        neptuneButton.setY(60);
        if (currentValue == 8)
            neptuneButton.setChecked(true);
        else
            neptuneButton.setChecked(false);


         uranusButton = new Button(buttonStyle);
        uranusButton.setX(0);
        uranusButton.setY(0);
        if (currentValue ==9 && transition==true)
            uranusButton.setChecked(true);
        else
            uranusButton.setChecked(false);


        // Actors draw in the order they are added, so the buttons added later lie over the info
        // images.
        stage.addActor(infoBigBack);
        stage.addActor(infoTextLabel);
        stage.addActor(infosmallBack);
        stage.addActor(uranusButton);
        stage.addActor(mercuryButton);
        stage.addActor(sunButton);
        stage.addActor(venusButton);
        stage.addActor(earthButton);
        stage.addActor(marsButton);
        stage.addActor(jupiterButton);
        stage.addActor(saturnButton);
        stage.addActor(neptuneButton);
        stage.addActor(uranusButton);

        // All buttons start disabled; the music's completion listener enables them together with
        // the enable flag.
        mercuryButton.setDisabled(true);
        sunButton.setDisabled(true);
        venusButton.setDisabled(true);
        earthButton.setDisabled(true);
        marsButton.setDisabled(true);
        jupiterButton.setDisabled(true);
        saturnButton.setDisabled(true);
        neptuneButton.setDisabled(true);
        uranusButton.setDisabled(true);



        // Each planet listener follows this pattern. touchDown returns true so that scene2d
        // delivers the matching touchUp, and it clears every checked state. The Button's own click
        // handling then toggles the tapped button, so only that one ends up checked. touchUp
        // stores the selection and restores the sprite, which an open panel may have shrunk and
        // moved. It then closes the panel with hideInfo.
        sunButton.addListener(new InputListener(){

            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){

                if(enable) {
                    showInfo = true;
                    currentValue = 1;
                    // Uses the same closed coordinates that the info tab passes to shiftPlanet as
                    // x2 and y2, so the sprite looks the same whether it is reset here or by
                    // closing the panel.
                    setToOriginal(spritesArray[0], 320, 40);
                    hideInfo();
                    transition = false;
                }
            }
        });
        mercuryButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 2;
                    setToOriginal(spritesArray[1], 320, 40);
                    hideInfo();
                    transition = false;
                }
            }
        });
        venusButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 3;
                    setToOriginal(spritesArray[2], 320, 40);
                    hideInfo();
                    transition = false;
                }
            }
        });
        earthButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 4;
                    setToOriginal(spritesArray[3], 320, 40);
                    hideInfo();
                    transition=false;
                }
            }
        });
        marsButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 5;
                    setToOriginal(spritesArray[4], 320, 40);
                    hideInfo();
                    transition=false;
                }
            }
        });
        jupiterButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 6;
                    setToOriginal(spritesArray[5], 320, 40);
                    hideInfo();
                    transition=false;
                }
            }
        });
        saturnButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 7;
                    // Saturn's sprite uses its own closed position (260, 86), matching what the
                    // info tab passes for currentValue 7.
                    setToOriginal(spritesArray[6], 260, 86);
                    hideInfo();
                    transition=false;
                }
            }
        });
        uranusButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 9;
                    // render() draws spritesArray[8] for value 9
                    setToOriginal(spritesArray[8], 320, 40);
                    hideInfo();
                    transition=false;
                }
            }
        });
        neptuneButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                if(enable){
                    uncheckButton();
                    MediaHelper.playSfx();
                }
                return true;
            }
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                if(enable) {
                    showInfo = true;
                    currentValue = 8;
                    // render() draws spritesArray[7] for value 8
                    setToOriginal(spritesArray[7], 320, 40);
                    hideInfo();
                    transition=false;
                }
            }
        });

        // A 300×1 strip with its origin on its top edge, so a vertical scale grows it downward
        // from the top of the screen instead of about its middle.
        Texture pixmapStoryBox = createPixmap(300, 1, Color.valueOf("013e45"), 0.8f);
        informationBack = new Sprite(pixmapStoryBox);
        informationBack.setPosition(660, 540);
        informationBack.setOrigin(informationBack.getWidth() / 2, informationBack.getHeight());
        infoBigBack.setX(1300);
        // Toggles the panel for the current selection by passing the selected sprite with its open
        // position (x1, y1) and closed position (x2, y2) to shiftPlanet. For currentValue 4, the
        // first tap shrinks spritesArray[3] and moves it to (184, 50), and the next tap restores
        // it at (320, 40). Value 0 is handled like value 1.
        infosmallBack.addListener(new InputListener() {


            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if(enable==true && showInfo==true){
                    MediaHelper.playSfx();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(enable==true && showInfo==true) {
                    if(currentValue==0 || currentValue==1){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[0],184,50,320,40);
                    }
                    if(currentValue==2){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[1],184,50,320,40);
                    }
                    if(currentValue==3){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[2],184,50,320,40);
                    }
                    if(currentValue==4){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[3],184,50,320,40);
                    }
                    if(currentValue==5){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[4],184,50,320,40);
                    }
                    if(currentValue==6){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[5],184,50,320,40);
                    }
                    if(currentValue==7){
                        // Only Saturn's sprite uses different coordinates, (140, 86) open and
                        // (260, 86) closed, and only this branch sets shiftPosition to 1.
                        shiftPosition=1;
                        shiftPlanet(spritesArray[6],140,86,260,86);
                    }
                    if(currentValue==8){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[7],184,50,320,40);
                    }
                    if(currentValue==9){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[8],184,50,320,40);
                    }
                    if(currentValue==10){
                        shiftPosition=0;
                        shiftPlanet(spritesArray[9],184,50,320,40);
                    }
                }
            }
        });




        // The narration plays first; its completion callback is the only place in this class that
        // sets enable and re-enables the buttons, so the screen stays non-interactive until it
        // ends.
        music= Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g08_s02_l17_t01_f17"));
        MediaHelper.playBackgroundMusic(music,"cbse_g08_s02_l17_t01_f17");
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                enable=true;
                mercuryButton.setDisabled(false);
                sunButton.setDisabled(false);
                venusButton.setDisabled(false);
                earthButton.setDisabled(false);
                marsButton.setDisabled(false);
                jupiterButton.setDisabled(false);
                saturnButton.setDisabled(false);
                neptuneButton.setDisabled(false);
                uranusButton.setDisabled(false);

            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Frees the textures created in create. The pixmap textures are reached through their sprites
     * and the Images' drawables, because no fields hold them directly. The splash texture is freed
     * only when splash is non-null.
     */
    @Override
    public void dispose() {
        batch.dispose();
        if (splash != null) {
            splash.getTexture().dispose();
        }
        texture.dispose();
        sun.dispose();
        mercury.dispose();
        venus.dispose();
        earth.dispose();
        mars.dispose();
        jupiter.dispose();
        saturn.dispose();
        uranus.dispose();
        neptune.dispose();
        for (Sprite s : spritesArray) {
            s.getTexture().dispose();
        }
        upBtnSprite.getTexture().dispose();
        downBtnSprite.getTexture().dispose();
        selectedBtnSprite.getTexture().dispose();
        informationBack.getTexture().dispose();
        ((TextureRegionDrawable) infosmallBack.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) infoBigBack.getDrawable()).getRegion().getTexture().dispose();
        shapeRenderer.dispose();
        stage.dispose();
        font.dispose();
        infoTextLabel.getStyle().font.dispose();
        music.dispose();
    }

    public void hide() {

    }

    /**
     * Closes the panel only if it is open: it resets both flags and runs the closing tweens from
     * shiftPlanet's second branch, except for the planet tweens. Planet listeners call it after
     * setToOriginal has already put the sprite back.
     */
    public void hideInfo() {
        if (infoState) {
            infoState=false;
            // the next info tap has to open the panel again
            infoStateValue=1;
            Timeline timeline = Timeline.createParallel();
            UiHelper.pushTweenTo(infoBigBack, 3, .3f, 1, 1, timeline);
            UiHelper.pushTweenTo(infoBigBack, 1, .3f, 961, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 1, .3f, 860, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 3, .3f, 1, 1, timeline);
            SpriteHelper.tweenLabel(infoTextLabel, 1, .3f, 900, 510, timeline);
            ViewHelper.tweenSprite(informationBack, 3, .3f, 1, 1, timeline);
            ViewHelper.tweenSprite(informationBack, 1, .3f, 660, 0, timeline);
            timeline.start(tweenManager);
        }

    }

    @Override
    public void pause() {

    }


    /**
     * Draw order sets layering: white clear, background, icons, selected sprite, panel strip,
     * captions and facts in the batch, then the stage's buttons and INFO tab over them, and the
     * filled bullets last on top. Tweens advance before drawing, so each frame shows the latest
     * tween values.
     */
    @Override
    public void render()
    {
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        camera.update();
        tweenManager.update(Gdx.graphics.getDeltaTime());
        batch.begin();
        batch.draw(texture, 0, 0);
        batch.draw(sun,10,488);
        batch.draw(mercury,10,426);
        batch.draw(venus,10,368);
        batch.draw(earth,10,307);
        batch.draw(mars,10,248);
        batch.draw(jupiter,10,187);
        batch.draw(saturn,10,134);
        batch.draw(uranus,10,66);
        batch.draw(neptune,10,7);
        // At most one branch runs; any currentValue outside 1 to 9 draws no large sprite.
        if (currentValue == 1)
            spritesArray[0].draw(batch);
        if (currentValue == 2)
            spritesArray[1].draw(batch);
        if (currentValue == 3)
            spritesArray[2].draw(batch);
        if (currentValue == 4)
            spritesArray[3].draw(batch);
        if (currentValue == 5)
            spritesArray[4].draw(batch);
        if (currentValue == 6)
            spritesArray[5].draw(batch);
        if (currentValue == 7)
            spritesArray[6].draw(batch);
        if (currentValue == 8)
            spritesArray[7].draw(batch);
        if (currentValue == 9)
            spritesArray[8].draw(batch);
        informationBack.draw(batch);
        font.draw(batch,"SUN",65,515);
        font.draw(batch,"MERCURY",65,456);
        font.draw(batch,"VENUS",65,396);
        font.draw(batch,"EARTH",65,335);
        font.draw(batch,"MARS",65,276);
        font.draw(batch,"JUPITER",65,215);
        font.draw(batch,"SATURN",65,155);
        font.draw(batch,"URANUS",65,96);
        font.draw(batch,"NEPTUNE",65,35);
        drawText();
        batch.end();
        // The stage draws before it acts, so actor changes made during act show on the next frame.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("00cbcf"));
        drawTextBullet();
        shapeRenderer.end();
        // When MediaHelper.loadingFlag is set, it is cleared and a screen capture is posted to run
        // after this frame, so it is taken only once per request.
        if(MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag=false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    @Override
    public void resize(int i,int j)
    {

    }

    @Override
    public void resume()
    {

    }

    /**
     * Sets the selection directly and logs it, without touching button checked states, sprite
     * positions or the panel; render and the text methods pick up the new value on the next frame.
     */
    public void setSelectedPlanet(final int msg)
    {
        currentValue=msg;
        Gdx.app.log("index","messag"+msg);
    }

    /**
     * Snaps the sprite back to scale 1 at (x, y) at once, with no tween.
     */
    public void setToOriginal(Sprite planet,float x,float y){
        planet.setScale(1f);
        planet.setPosition(x, y);
    }

    /**
     * Toggles the panel according to infoStateValue. In state 1, one parallel timeline of
     * 0.3-second tweens brings the panel in, shrinks the planet toward 0.6 and moves it to (x1,
     * y1); the value then becomes 2. In state 2, the tweens reverse, taking the planet back to 1
     * at (x2, y2), and the value returns to 1. infoState flips as soon as the timeline starts, so
     * the facts and bullets appear or vanish before the 0.3-second animation ends.
     */
    public void shiftPlanet(Sprite planet,float x1,float y1,float x2,float y2){
        if(infoStateValue==1){
            Gdx.app.log("eva","info clicked1:  "+infoStateValue);
            Timeline timeline = Timeline.createParallel();
            UiHelper.pushTweenTo(infoBigBack, 3, .3f, 300, 1, timeline);
            UiHelper.pushTweenTo(infoBigBack, 1, .3f, 810, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 1, .3f, 760, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 3, .3f, 3, 1, timeline);
            SpriteHelper.tweenLabel(infoTextLabel, 1, .3f, 800, 510, timeline);
            ViewHelper.tweenSprite(informationBack, 3, .3f, 1, 540, timeline);
            ViewHelper.tweenSprite(informationBack, 1, .3f, 660, 540, timeline);
            ViewHelper.tweenSprite(planet, 3, .3f, 0.6f, 0.6f, timeline);
            ViewHelper.tweenSprite(planet, 1, .3f, x1, y1, timeline);
            timeline.start(tweenManager);
            infoStateValue=2;
            infoState=true;
            Gdx.app.log("eva","info clicked1:: "+infoStateValue);
        }else if(infoStateValue==2){
            Gdx.app.log("eva","info clicked2: "+infoStateValue);
            Timeline timeline = Timeline.createParallel();
            UiHelper.pushTweenTo(infoBigBack, 3, .3f, 1, 1, timeline);
            UiHelper.pushTweenTo(infoBigBack, 1, .3f, 961, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 1, .3f, 860, 498, timeline);
            UiHelper.pushTweenTo(infosmallBack, 3, .3f, 1, 1, timeline);
            SpriteHelper.tweenLabel(infoTextLabel, 1, .3f, 900, 510, timeline);
            ViewHelper.tweenSprite(informationBack, 3, .3f, 1, 1, timeline);
            ViewHelper.tweenSprite(informationBack, 1, .3f, 660, 0, timeline);
            ViewHelper.tweenSprite(planet, 3, .3f, 1f, 1f, timeline);
            ViewHelper.tweenSprite(planet, 1, .3f, x2, y2, timeline);
            timeline.start(tweenManager);
            infoStateValue=1;
            infoState=false;
            Gdx.app.log("eva","info clicked2:: "+infoStateValue);
        }
    }
    /**
     * Clears the checked flag on all nine buttons, so that after the built-in toggle on click only
     * the tapped button shows the checked style.
     */
    public void uncheckButton(){
        sunButton.setChecked(false);
        mercuryButton.setChecked(false);
        venusButton.setChecked(false);
        earthButton.setChecked(false);
        marsButton.setChecked(false);
        jupiterButton.setChecked(false);
        saturnButton.setChecked(false);
        uranusButton.setChecked(false);
        neptuneButton.setChecked(false);
    }
}
