/*
 * Runs a five-question quiz screen in a 960×540 world. Each question has a picture and caption on
 * the right panel, a four-option group for the first answer and a two-option group for the second.
 * Answering the first part records the choice, locks the group, moves the headers and fades in the
 * second group's options. Answering the second part records it and shows the done button, which
 * colours the chosen and expected buttons green or red. Next and prev step currentQues through
 * 1..5, cross-fade pictures and captions, and call setQuestionVisibility so only the current
 * question's groups show; the stage takes input only after the opening music completes.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l13.t02.sc02;

import androidx.appcompat.widget.UiHelper;
import androidx.recyclerview.widget.StyleHelper;

import app.helpers.DrawHelper;
import app.helpers.EditTextUtil;
import app.helpers.SpriteHelper;
import app.helpers.ViewHelper;

import app.platform.ScreenshotHelper;

import app.util2.MediaHelper;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.equations.Quad;

import aurelienribon.tweenengine.TweenManager;

import graphics.ActorAccessor;
import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class CardGame extends ApplicationAdapter {

    /**
     * Batch from StyleHelper, tied to the stage viewport and this camera; render begins and ends
     * it twice per frame without drawing anything in between.
     */
    private SpriteBatch batch;
    /**
     * Holds every on-screen actor; it becomes the input processor only in the music completion
     * callback.
     */
    private Stage stage;
    private ShapeRenderer shapeRenderer;
    /**
     * World of 960×540 units, shared by shapeRenderer and batch.
     */
    private OrthographicCamera orthoCamera;
    /**
     * bgColorColor is the clear colour render uses every frame.
     */
    private Color bgColorColor, greenColor, redColor;
    private BitmapFont bitmapFontRegular16;
    private BitmapFont bitmapFontRegular18;
    private BitmapFont bitmapFontRegular24;
    private BitmapFont bitmapFont18Bold;
    /**
     * Every timeline is started on this manager, and render advances it once per frame, so tweens
     * only move while render runs.
     */
    private TweenManager tweenManager;
    private Image frontImage1, backImage1, verticalBar;
    /**
     * One picture per question, indexed by question number minus one; only index 0 starts visible.
     */
    private Array<Image> imageArray = new Array<Image>();
    /**
     * Captions, indexed the same way as imageArray.
     */
    private Array<Label> imageTextArray = new Array<Label>();
    /**
     * Second-part groups; the number suffix is the question each one belongs to, matching the
     * branches on currentQues.
     */
    private ButtonGrp2 buttonGrp2_1, buttonGrp2_2, buttonGrp2_3, buttonGrp2_4, buttonGrp2_5;
    private TextButton duration11, duration12;
    private Music startMusic;
    private ImageButton doneButton, prevButton;
    /**
     * 1-based question index, kept within 1..5 by the next and prev listeners. It is the prefix of
     * every option button name and, minus one, the index into every array.
     */
    private int currentQues = 1;
    /**
     * Option numbers picked in the first part, appended in answer order; the done listener reads
     * the entry at currentQues - 1.
     */
    private Array<Integer> quest1OptSeleArray = new Array<Integer>();
    private Array<Integer> quest2OptSeleArray = new Array<Integer>();
    /**
     * Expected first-part option for each question, indexed by question minus one;
     * correctAns2Array does the same for the second part.
     */
    private Array<Integer> correctAns1Array = new Array<Integer>();
    private Array<Integer> correctAns2Array = new Array<Integer>();
    private Label firstHeader, secondHeader;
    /**
     * Textures created through loadTexture, disposed together in dispose.
     */
    private final Array<Texture> textures = new Array<Texture>();

    /**
     * Plays, one after another, the steps that move the headers into their answered layout. First
     * verticalBar gets tween type 5 toward 1 and is sent to (278, 430). Then both header labels go
     * to y 450 at x 80 and 360, and secondHeader gets type 5 toward 1. These end values are the
     * same ones the prev and next listeners set directly when they show an already answered
     * question.
     */
    private void startHeaderTween() {
        Timeline timeLine = Timeline.createSequence();
        timeLine.push(Tween.to(verticalBar, 5, 0.3f).target(1f));
        UiHelper.pushTweenTo(verticalBar, 1, 0.3f, 278f, 430f, timeLine);
        SpriteHelper.tweenLabel(firstHeader, 1, 0.3f, 80f, 450f, timeLine);
        SpriteHelper.tweenLabel(secondHeader, 1, 0.3f, 360f, 450f, timeLine);
        timeLine.push(Tween.to(secondHeader, 5, 0.3f).target(1f));
        timeLine.start(tweenManager);
    }

    /**
     * After a 4 s delay, tweens headerGroup through the helper toward 0 and 600 over 0.5 s. create
     * places the title bar at y 490, and the 540-high camera shows nothing above y 540.
     */
    private void startHeaderTween(Group headerGroup) {
        Timeline timeline = Timeline.createSequence();
        timeline.delay(4f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerGroup, 1, 0.5f, 0f, 600f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Attaches the first-part handler to a four-option group. setQuestionVisibility shows only the
     * group for currentQues, and hidden actors get no touches, so currentQues equals the group's
     * own question whenever this runs.
     */
    private void addListener(final Group grp) {
        grp.addListener(new InputListener() {

            // Returning true claims the touch, so the group also receives the matching touchUp.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release that leaves no option checked, such as a press between buttons,
                // records nothing and keeps the group open for another try.
                if (!hasCheckedButton(grp)) {
                    return;
                }
                // Options are found by name: the question number followed by the option number, so
                // question 2 option 3 is "23". The loop runs from 1 to the child count, so it
                // expects every child of the group to be reachable under such a name.
                for (int i = 1; i < grp.getChildren().size + 1; i++) {
                    TextButton btn = grp.findActor(ViewHelper.newBuilder("").append(currentQues).append(i).toString());
                    // Each option is resized to 138×200 and its x halved, so a button at x 280
                    // moves to 140. This happens once per group, because the group is locked right
                    // after.
                    btn.setSize(138f, 200f);
                    btn.setX(btn.getX() / 2f);
                    if (btn.isChecked()) {
                        quest1OptSeleArray.add(i);
                    }
                }
                // The header timeline starts as soon as the first part is recorded, while the
                // second-part options fade in.
                startHeaderTween();
                // The group stops taking input after the first release that records an answer, so each question is
                // recorded once and the answer cannot be changed afterwards.
                grp.setTouchable(Touchable.disabled);

                // Fades in options 1 and 2 of this question's second-part group, for example "31"
                // and "32" for question 3. A currentQues outside 1..5 starts nothing.
                if (currentQues == 1) {
                    startTween(buttonGrp2_1.findActor(ViewHelper.newBuilder("").append(currentQues).append(1).toString()), buttonGrp2_1.findActor(new StringBuilder().append("").append(currentQues).append(2).toString()));
                } else if (currentQues == 2) {
                    startTween(buttonGrp2_2.findActor(ViewHelper.newBuilder("").append(currentQues).append(1).toString()), buttonGrp2_2.findActor(new StringBuilder().append("").append(currentQues).append(2).toString()));
                } else if (currentQues == 3) {
                    startTween(buttonGrp2_3.findActor(ViewHelper.newBuilder("").append(currentQues).append(1).toString()), buttonGrp2_3.findActor(new StringBuilder().append("").append(currentQues).append(2).toString()));
                } else if (currentQues == 4) {
                    startTween(buttonGrp2_4.findActor(ViewHelper.newBuilder("").append(currentQues).append(1).toString()), buttonGrp2_4.findActor(new StringBuilder().append("").append(currentQues).append(2).toString()));
                } else if (currentQues == 5) {
                    startTween(buttonGrp2_5.findActor(ViewHelper.newBuilder("").append(currentQues).append(1).toString()), buttonGrp2_5.findActor(new StringBuilder().append("").append(currentQues).append(2).toString()));
                }
            }
        });
    }

    /** Whether any option button in the group is checked. */
    private static boolean hasCheckedButton(Group grp) {
        // Children that are not TextButtons are skipped, so an empty group, or one with nothing
        // checked, gives false and the release is ignored.
        for (Actor child : grp.getChildren()) {
            if (child instanceof TextButton && ((TextButton) child).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Second-part handler for a two-option group. It follows the same pattern as addListener but
     * records into quest2OptSeleArray and starts no tweens.
     */
    private void addSecondQuesListener(final Group grp) {
        grp.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }


            // Runs only after touchDown on this group returned true.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!hasCheckedButton(grp)) {
                    return;
                }
                // Same naming rule as the first part, for example "51" and "52" for question 5.
                for (int i = 1; i < grp.getChildren().size + 1; i++) {
                    TextButton btn = grp.findActor(ViewHelper.newBuilder("").append(currentQues).append(i).toString());
                    if (btn.isChecked()) {
                        quest2OptSeleArray.add(i);
                    }
                }
                // Locking after the first recorded answer keeps quest2OptSeleArray at one entry
                // per answered question; the done listener and the next listener's size check both
                // rely on that.
                grp.setTouchable(Touchable.disabled);
                // Done grades the current question. prev stays hidden until done is pressed, so
                // the player cannot step away before grading.
                doneButton.setVisible(true);
                prevButton.setVisible(false);
            }
        });
    }



    /**
     * Returns a region covering a new width×height Texture filled with the colour's RGB and the
     * given alpha. For example, (138, 200, red, 1) gives an opaque 138×200 tile.
     */
    public static TextureRegion createPixmap(int width, int height, Color color, float alpha) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color.r, color.g, color.b, alpha);
        pixmap.fillRectangle(0, 0, width, height);
        Texture pixmaptexture = new Texture(pixmap);
        TextureRegion pixmapregion = new TextureRegion(pixmaptexture);
        // The Pixmap can be freed here because its pixels were already uploaded to the Texture;
        // the Texture itself stays with the returned region.
        pixmap.dispose();
        return pixmapregion;
    }

    /**
     * Draws two filled rectangles in world units. A blue band covers x 0–558, y 403–540 behind the
     * headers, and a brown panel covers x 560–960 at full height behind the pictures and captions.
     */
    private void drawBg() {
        // Blending is enabled before drawing so shape colours with alpha mix with what is already
        // on screen.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.valueOf("2196f3"));
        shapeRenderer.rect(0, 403f, 558f, 137f);
        shapeRenderer.setColor(Color.valueOf("8d594f"));
        shapeRenderer.rect(560f, 0f, 400f, 540f);
        shapeRenderer.end();
    }

    /**
     * Builds a 960×50 group holding a solid bar raised 2 units, a label filling the group, and the
     * actor DrawHelper makes from the label and texture t.
     */
    private Group getHeaderBar(Color color, Texture t, Label.LabelStyle lStyle, String data) {
        final Group headerGrp = UiHelper.newGroup(960f, 50f);
        Actor headerBg = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        headerGrp.addActor(headerBg);
        headerBg.setPosition(0f, 2f);
        final Label headerLbl = new Label(data, lStyle);
        headerLbl.setBounds(0f, 0f, 960f, 50f);
        Actor respectIcon = DrawHelper.createImageWithLabel(headerLbl, 1, headerGrp, headerLbl, t);
        // That actor is resized to 960×16 and placed at y -14, so it extends below the bar's
        // bottom edge.
        respectIcon.setSize(960f, 16f);
        respectIcon.setPosition(0f, -14f);
        headerGrp.addActor(respectIcon);
        return headerGrp;
    }

    /**
     * Generates four fonts from two TTF files, reusing one parameter object: regular at sizes 16,
     * 18 and 24, and bold at 18. Each generateFont call uses whatever size was set just before it,
     * so the bold size must be set back to 18 after the regular 24. All four get linear filtering;
     * the 16 font is black and the others white.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 16;
        bitmapFontRegular16 = generator.generateFont(parameter);
        bitmapFontRegular16.setColor(Color.BLACK);
        bitmapFontRegular16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);
        SpriteHelper.setFontFilter(bitmapFontRegular18, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        parameter.size = 24;
        bitmapFontRegular24 = generator.generateFont(parameter);
        bitmapFontRegular24.setColor(Color.WHITE);
        bitmapFontRegular24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        parameter.size = 18;
        bitmapFont18Bold = boldGenerator.generateFont(parameter);
        SpriteHelper.setFontColor(1f, 1f, 1f, 1f, bitmapFont18Bold);
        // The bold font's filter call also receives both generators, through ViewHelper.
        ViewHelper.setFontFilters(bitmapFont18Bold, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, generator, boldGenerator);
    }

    /**
     * Loads a PNG through MediaHelper and gives it linear filtering, so the scaled and tweened
     * images stay smooth. Adding it to textures lets dispose free it, so this class keeps
     * ownership.
     */
    private Texture loadTexture(String file) {
        Texture texture = new Texture(MediaHelper.getPngFile(file));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textures.add(texture);
        return texture;
    }

    /**
     * Shows only the two groups for currentQues: the second-part group from the fields and the
     * first-part group passed in, hiding the other eight. The first-part groups are locals of
     * create, which is why the listeners pass them in. A currentQues outside 1..5 changes nothing.
     */
    private void setQuestionVisibility(Group buttonGrp1, Group buttonGrp2, Group buttonGrp3, Group buttonGrp4, Group buttonGrp5) {
        if (currentQues == 1) {
            buttonGrp2_1.setVisible(true);
            buttonGrp2_2.setVisible(false);
            buttonGrp2_3.setVisible(false);
            buttonGrp2_4.setVisible(false);
            buttonGrp2_5.setVisible(false);

            buttonGrp1.setVisible(true);
            buttonGrp2.setVisible(false);
            buttonGrp3.setVisible(false);
            buttonGrp4.setVisible(false);
            buttonGrp5.setVisible(false);
        } else if (currentQues == 2) {
            buttonGrp2_1.setVisible(false);
            buttonGrp2_2.setVisible(true);
            buttonGrp2_3.setVisible(false);
            buttonGrp2_4.setVisible(false);
            buttonGrp2_5.setVisible(false);

            buttonGrp1.setVisible(false);
            buttonGrp2.setVisible(true);
            buttonGrp3.setVisible(false);
            buttonGrp4.setVisible(false);
            buttonGrp5.setVisible(false);
        } else if (currentQues == 3) {
            buttonGrp2_1.setVisible(false);
            buttonGrp2_2.setVisible(false);
            buttonGrp2_3.setVisible(true);
            buttonGrp2_4.setVisible(false);
            buttonGrp2_5.setVisible(false);

            buttonGrp1.setVisible(false);
            buttonGrp2.setVisible(false);
            buttonGrp3.setVisible(true);
            buttonGrp4.setVisible(false);
            buttonGrp5.setVisible(false);
        } else if (currentQues == 4) {
            buttonGrp2_1.setVisible(false);
            buttonGrp2_2.setVisible(false);
            buttonGrp2_3.setVisible(false);
            buttonGrp2_4.setVisible(true);
            buttonGrp2_5.setVisible(false);

            buttonGrp1.setVisible(false);
            buttonGrp2.setVisible(false);
            buttonGrp3.setVisible(false);
            buttonGrp4.setVisible(true);
            buttonGrp5.setVisible(false);
        } else if (currentQues == 5) {
            buttonGrp2_1.setVisible(false);
            buttonGrp2_2.setVisible(false);
            buttonGrp2_3.setVisible(false);
            buttonGrp2_4.setVisible(false);
            buttonGrp2_5.setVisible(true);

            buttonGrp1.setVisible(false);
            buttonGrp2.setVisible(false);
            buttonGrp3.setVisible(false);
            buttonGrp4.setVisible(false);
            buttonGrp5.setVisible(true);
        }
    }

    /**
     * Cross-fades from one question's picture and caption to the next. All eight tweens sit in one
     * parallel block, so they run together over 0.3 s.
     */
    private void startBtnTweenOther(Image current, Image temp, Label currentLbl, Label tempLbl) {
        Timeline timeline = Timeline.createParallel();
        timeline.beginParallel();
        // The outgoing picture gets type 3 toward (0, 0) and type 5 toward 0. The incoming one,
        // which create leaves at alpha 0 and scale 1.4, gets type 3 toward (1, 1) eased with
        // Quad.IN and type 5 toward 1.
        timeline.push(Tween.to(current, 3, 0.3f).target(0f, 0f));
        timeline.push(Tween.to(current, 5, 0.3f).target(0f));
        timeline.push(Tween.to(temp, 3, 0.3f).target(1f, 1f).ease(Quad.IN));
        timeline.push(Tween.to(temp, 5, 0.3f).target(1f));
        // The outgoing caption gets type 1 toward (560, 50) and type 5 toward 0. The incoming
        // caption, laid out at y -40 in create, gets target (560, 10), the spot where the first
        // caption is laid out.
        timeline.push(Tween.to(currentLbl, 1, 0.3f).target(560f, 50f));
        timeline.push(Tween.to(currentLbl, 5, 0.3f).target(0f));
        timeline.push(Tween.to(tempLbl, 1, 0.3f).target(560f, 10f));
        timeline.push(Tween.to(tempLbl, 5, 0.3f).target(1f));
        timeline.end();
        timeline.start(tweenManager);
    }

    /**
     * Fades check and then cross, each tween type 5 toward 1 over 0.3 s. The second starts when
     * the first ends, for 0.6 s in total.
     */
    private void startTween(Actor check, Actor cross) {
        Timeline timeline = Timeline.createSequence();
        timeline.push(Tween.to(check, 5, 0.3f).target(1f));
        timeline.push(Tween.to(cross, 5, 0.3f).target(1f));
        timeline.start(tweenManager);
    }

    @Override
    public void create() {
        // A 960×540 view centred at (480, 270), so world x runs 0–960 and y 0–540 from the
        // bottom-left. Every position below uses these units.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(480f, 270f, 0);
        orthoCamera.update();
        shapeRenderer = new ShapeRenderer();
        tweenManager = new TweenManager();
        loadFont();
        stage = new Stage();
        // StyleHelper builds the batch from the stage's viewport and this camera.
        batch = StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);
        bgColorColor = Color.WHITE;
        redColor = Color.valueOf("f44336");
        greenColor = Color.valueOf("39b54a");
        // Feedback tiles the done listener swaps into option styles: red for a wrong choice, green
        // for the expected option.
        Drawable spriteDrawableRed = new TextureRegionDrawable(createPixmap(138, 200, Color.valueOf("f44336"), 1));
        Drawable spriteDrawableGreen = new TextureRegionDrawable(createPixmap(138, 200, Color.valueOf("39b54a"), 1));
        // Accessors have to be registered before any timeline starts; the first one starts at the
        // end of create, with a 4 s delay.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());

        // Question 1 expects option 3, so its correct first-part button is "13". Question 5
        // expects option 2, so its button is "52".
        correctAns1Array.add(3);
        correctAns1Array.add(2);
        correctAns1Array.add(4);
        correctAns1Array.add(4);
        correctAns1Array.add(2);

        // Second-part answers are 1 or 2. Question 1 expects 2, which is button "12" in
        // buttonGrp2_1.
        correctAns2Array.add(2);
        correctAns2Array.add(1);
        correctAns2Array.add(1);
        correctAns2Array.add(2);
        correctAns2Array.add(1);

        // Second-part tiles are 138×401: pale yellow when up, light cyan when pressed or checked.
        ImageButton.ImageButtonStyle grp2BtnStyle = new ImageButton.ImageButtonStyle();
        grp2BtnStyle.imageUp = new TextureRegionDrawable(createPixmap(138, 401, Color.valueOf("ffde80"), 1));
        grp2BtnStyle.imageDown = new TextureRegionDrawable(createPixmap(138, 401, Color.valueOf("80deea"), 1));
        grp2BtnStyle.imageChecked = new TextureRegionDrawable(createPixmap(138, 401, Color.valueOf("80deea"), 1));
        TextButton.TextButtonStyle grp2TextBtnStyle = new TextButton.TextButtonStyle(grp2BtnStyle.imageUp, grp2BtnStyle.imageDown, grp2BtnStyle.imageChecked, bitmapFontRegular18);
        duration11 = new TextButton("Acute", grp2TextBtnStyle);
        duration11.setPosition(280f, 0f);
        duration11.getLabel().getColor().set(Color.BLACK);
        duration11.setDisabled(false);
        duration11.setColor(Color.RED);
        duration11.setTouchable(Touchable.disabled);
        duration12 = new TextButton("Chronic", grp2TextBtnStyle);
        duration12.setPosition(420f, 0f);
        duration12.getLabel().getColor().set(Color.BLACK);
        duration12.getColor().a = 0f;
        // One second-part group per question, labelled Acute and Chronic and given its question
        // number as a string. Each gets the second-part listener.
        buttonGrp2_1 = new ButtonGrp2("Acute", "Chronic", "1", grp2TextBtnStyle, 138, 401);
        addSecondQuesListener(buttonGrp2_1);
        buttonGrp2_2 = new ButtonGrp2("Acute", "Chronic", "2", grp2TextBtnStyle, 138, 401);
        addSecondQuesListener(buttonGrp2_2);
        buttonGrp2_3 = new ButtonGrp2("Acute", "Chronic", "3", grp2TextBtnStyle, 138, 401);
        addSecondQuesListener(buttonGrp2_3);
        buttonGrp2_4 = new ButtonGrp2("Acute", "Chronic", "4", grp2TextBtnStyle, 138, 401);
        addSecondQuesListener(buttonGrp2_4);
        buttonGrp2_5 = new ButtonGrp2("Acute", "Chronic", "5", grp2TextBtnStyle, 138, 401);
        addSecondQuesListener(buttonGrp2_5);

        // First-part option tiles are 138×200, with an orange up tile and the same cyan for
        // pressed and checked.
        ImageButton.ImageButtonStyle optBtnStyle = new ImageButton.ImageButtonStyle();
        optBtnStyle.imageUp = new TextureRegionDrawable(createPixmap(138, 200, Color.valueOf("ffc774"), 1));
        optBtnStyle.imageDown = new TextureRegionDrawable(createPixmap(138, 200, Color.valueOf("80deea"), 1));
        optBtnStyle.imageChecked = new TextureRegionDrawable(createPixmap(138, 200, Color.valueOf("80deea"), 1));
        TextButton.TextButtonStyle textBtnStyle = new TextButton.TextButtonStyle(optBtnStyle.imageUp, optBtnStyle.imageDown, optBtnStyle.imageChecked, bitmapFontRegular18);

        // Five four-option first-part groups, one per question, each given its question number and
        // the first-part listener. They are final so the next, prev and done listeners below can
        // capture them.
        final ButtonGrp buttonGrp1 = new ButtonGrp("Jaundice", "Yellow nail \nsyndrome", "Anemia", "Dizziness", "1", textBtnStyle, 278, 200);
        addListener(buttonGrp1);
        final ButtonGrp buttonGrp2 = new ButtonGrp("Malaria", "Influenza", "Dengue", "Pneumonia", "2", textBtnStyle, 278, 200);
        addListener(buttonGrp2);
        final ButtonGrp buttonGrp3 = new ButtonGrp("Dengue", "Malaria", "Pneumonia", "Typhoid", "3", textBtnStyle, 278, 200);
        addListener(buttonGrp3);
        final ButtonGrp buttonGrp4 = new ButtonGrp("Athlete foot", "Ankle injury", "Foot injury", "Elephantiasis", "4", textBtnStyle, 278, 200);
        addListener(buttonGrp4);
        final ButtonGrp buttonGrp5 = new ButtonGrp("Gum infection", "Mumps", "Scurvy", "Goitre", "5", textBtnStyle, 278, 200);
        addListener(buttonGrp5);

        // Two textures shared by the next and prev buttons: t1_01_h for the up state and t1_01_i
        // for the down state.
        Texture prevTex1 = loadTexture("t1_01_h");
        Texture nextTex1 = loadTexture("t1_01_i");

        Sprite nextUp = new Sprite(prevTex1);
        Sprite nextDown = new Sprite(nextTex1);

        // the previous button reuses the next button's sprites, flipped
        Sprite prevUp = new Sprite(prevTex1);
        // Flipping on both axes turns the image half a turn, and the origin is centred so it turns
        // in place.
        prevUp.flip(true, true);
        prevUp.setOrigin(prevUp.getWidth() / 2f, prevUp.getHeight() / 2f);
        Sprite prevDown = new Sprite(nextTex1);
        prevDown.flip(true, true);
        prevDown.setOrigin(prevDown.getWidth() / 2f, prevDown.getHeight() / 2f);

        prevButton = new ImageButton(new SpriteDrawable(prevUp), new SpriteDrawable(prevDown));
        prevButton.setPosition(568f, 8f);
        prevButton.setOrigin(prevButton.getWidth() / 2f, prevButton.getHeight() / 2f);

        final ImageButton nextButton = new ImageButton(new SpriteDrawable(nextUp), new SpriteDrawable(nextDown));
        nextButton.setPosition(910f, 8f);

        // Done button at x 700, between prev at 568 and next at 910; it stays hidden until a
        // second-part answer is recorded.
        Sprite donePrev = new Sprite(loadTexture("t1_01_f"));
        Sprite doneNext = new Sprite(loadTexture("t1_01_g"));
        doneButton = new ImageButton(new SpriteDrawable(donePrev), new SpriteDrawable(doneNext));
        doneButton.setPosition(700f, 8f);
        doneButton.setVisible(false);

        Label.LabelStyle lStyle = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);

        firstHeader = new Label("The indicated \n   disease is", lStyle);
        // secondHeader starts at (504, 450) with alpha 0. This is the unanswered layout the next
        // listener restores; the answered layout puts the headers at x 80 and 360.
        secondHeader = EditTextUtil.labelAt(firstHeader, 224f, 450f, "Duration of the \n   condition is", lStyle);
        secondHeader.setPosition(504f, 450f);
        secondHeader.getColor().a = 0f;
        // A 2×80 divider starting at (422, 430) with alpha 0. The answered layout puts it at (278,
        // 430) with alpha 1.
        verticalBar = new Image(createPixmap(2, 80, Color.valueOf("1f6fa7"), 1f));
        verticalBar.setPosition(422f, 430f);
        verticalBar.getColor().a = 0f;

        TextButton temp = new TextButton("robin", grp2TextBtnStyle);
        temp.setPosition(300f, 38f);
        Group duration11Grp = new Group();
        duration11Grp.addActor(temp);
        duration11Grp.setScale(1.5f);
        TextButton temp1 = new TextButton("", grp2TextBtnStyle);
        temp1.setPosition(810f, 0f);

        // The question 1 caption starts at its shown position, y 10 inside the right panel,
        // centred. The captions for questions 2–5 are laid out in the loop below.
        imageTextArray.add(new Label("A girl's face has turned pale; her nails and skin\n have turned yellow. One day she faints on her \nway to school.", lStyle));
        imageTextArray.get(0).setBounds(560f, 10f, 400f, 200f);
        imageTextArray.get(0).setAlignment(Align.center);
        stage.addActor(imageTextArray.get(0));

        imageTextArray.add(new Label("A patient suffers from cough, cold, headache \nand fever for 3 days.", lStyle));
        imageTextArray.add(new Label("A patient has high fever along with vomiting, \ndiarrhoea, fatigue, loss of appetite and headache \nfor several days.", lStyle));
        imageTextArray.add(new Label("A patient has swollen feet for a long period of \ntime.", lStyle));
        imageTextArray.add(new Label("A boy has fever,  headache and muscle ache. \nHe also has a swelling on one side of the neck \nand cheeks.", lStyle));

        // The question 1 picture starts fully shown at (610, 170). Pictures 2–5 get their hidden
        // starting state in the loop.
        imageArray.add(new Image(loadTexture("t1_01_a")));
        imageArray.get(0).setPosition(610f, 170f);
        imageArray.get(0).setOrigin(imageArray.get(0).getWidth() / 2f, imageArray.get(0).getHeight() / 2f);
        stage.addActor(imageArray.get(0));
        imageArray.add(new Image(loadTexture("t1_01_b")));
        imageArray.add(new Image(loadTexture("t1_01_c")));
        imageArray.add(new Image(loadTexture("t1_01_d")));
        imageArray.add(new Image(loadTexture("t1_01_e")));
        // From index 1 on, each picture starts at alpha 0 and scale 1.4 with a centred origin, and
        // each caption at y -40 with alpha 0. startBtnTweenOther animates from this state. Index 0
        // is skipped because it is already on stage in its shown state.
        for (int i = 1; i < imageArray.size; i++) {
            Image image = imageArray.get(i);
            image.setPosition(610f, 170f);
            image.getColor().a = 0f;
            image.setScale(1.4f);
            image.setOrigin(image.getWidth() / 2f, image.getHeight() / 2f);
            Label lbl = imageTextArray.get(i);
            lbl.setBounds(560f, -40f, 400f, 200f);
            lbl.setAlignment(Align.center);
            lbl.getColor().a = 0f;
            stage.addActor(image);
            stage.addActor(lbl);
        }
        frontImage1 = new Image(loadTexture("t1_01_c"));
        frontImage1.setPosition(610f, 170f);
        frontImage1.setOrigin(frontImage1.getWidth() / 2f, frontImage1.getHeight() / 2f);

        backImage1 = new Image(loadTexture("t1_01_d"));
        backImage1.setPosition(610f, 170f);
        backImage1.getColor().a = 0f;
        backImage1.setScale(1.4f);
        backImage1.setOrigin(backImage1.getWidth() / 2f, backImage1.getHeight() / 2f);

        // Steps back one question and restores the earlier picture, caption and answered header
        // layout directly, without tweens. At question 3, for example, currentQues becomes 2,
        // index 2 is hidden (alpha 0, scale 0) and index 1 shown.
        prevButton.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int keycode) {
                // The floor of 1 keeps currentQues - 1 from dropping below index 0. next shows
                // again because the question just left lies ahead.
                if (currentQues >= 2) {
                    currentQues -= 1;
                    nextButton.setVisible(true);
                }
                // At question 1 there is no earlier question to return to.
                if (currentQues == 1) {
                    prevButton.setVisible(false);
                }
                setQuestionVisibility(buttonGrp1, buttonGrp2, buttonGrp3, buttonGrp4, buttonGrp5);
                imageArray.get(currentQues).getColor().a = 0f;
                imageArray.get(currentQues).setScale(0f);
                imageArray.get(currentQues - 1).getColor().a = 1f;
                imageArray.get(currentQues - 1).setScale(1f);
                imageTextArray.get(currentQues).getColor().a = 0f;
                imageTextArray.get(currentQues).setY(-40f);
                imageTextArray.get(currentQues - 1).getColor().a = 1f;
                imageTextArray.get(currentQues - 1).setY(10f);
                // Going back always shows the answered layout. next is only visible once a
                // question has been graded, so any question reached by going back was answered.
                firstHeader.setPosition(80f, 450f);
                secondHeader.setPosition(360f, 450f);
                secondHeader.getColor().a = 1f;
                verticalBar.setPosition(278f, 430f);
                verticalBar.getColor().a = 1f;
            }
        });

        // Moves forward one question. At question 1, for example, index 0 animates out and index 1
        // in, currentQues becomes 2, next hides until question 2 is answered, and prev appears.
        nextButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int keycode) {
                if (currentQues < 5) {
                    startBtnTweenOther(imageArray.get(currentQues - 1), imageArray.get(currentQues), imageTextArray.get(currentQues - 1), imageTextArray.get(currentQues));
                    currentQues += 1;
                    nextButton.setVisible(false);
                    prevButton.setVisible(true);
                }
                // The headers are reset to the unanswered layout first, then switched back below
                // if the question now shown was already answered.
                firstHeader.setPosition(224f, 450f);
                secondHeader.setPosition(504f, 450f);
                secondHeader.getColor().a = 0f;
                verticalBar.setPosition(422f, 430f);
                verticalBar.getColor().a = 0f;
                // quest2OptSeleArray gains one entry per answered question. If its size is at
                // least currentQues, this question was answered on an earlier visit. For example,
                // after answering 1–3 and going back to 2, moving to 3 finds 3 ≥ 3 and shows next
                // and the answered headers at once. Question 5 is excluded because no sixth
                // question follows.
                if (quest2OptSeleArray.size >= currentQues && currentQues != 5) {
                    nextButton.setVisible(true);
                    firstHeader.setPosition(80f, 450f);
                    secondHeader.setPosition(360f, 450f);
                    secondHeader.getColor().a = 1f;
                    verticalBar.setPosition(278f, 430f);
                    verticalBar.getColor().a = 1f;
                }
                // The groups are swapped last, once currentQues has its new value.
                setQuestionVisibility(buttonGrp1, buttonGrp2, buttonGrp3, buttonGrp4, buttonGrp5);
            }
        });
        // Grades both parts of the current question by putting drawables into the option buttons'
        // styles. A right answer gets the green checked drawable. A wrong one gets the red checked
        // drawable on the chosen button and the green up drawable on the expected one.
        doneButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int keycode) {
                doneButton.setVisible(false);
                // prev comes back after being hidden while done was shown, except at question 1.
                if (currentQues != 1) {
                    prevButton.setVisible(true);
                }
                // Both answer lists are read at index currentQues - 1. This relies on exactly one
                // entry per question, added in question order. The option listeners lock each
                // group after the first release that records an answer to keep that true. The done button only appears
                // after the second part is answered, so both entries exist here.
                if (quest1OptSeleArray.get(currentQues - 1) == correctAns1Array.get(currentQues - 1)) {
                    // Questions 1–4 show next; at question 5 it stays hidden. For example,
                    // question 1 expects 3, so choosing 3 turns button "13" green.
                    if (currentQues == 1) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp1.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 2) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp2.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 3) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp3.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 4) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp4.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 5) {
                        ((TextButton) buttonGrp5.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    }
                } else {
                    // For a wrong first-part answer, such as option 1 on question 1, button "11"
                    // gets red and "13", the expected option, gets the green up drawable.
                    if (currentQues == 1) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp1.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest1OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp1.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 2) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp2.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest1OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 3) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp3.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest1OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp3.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 4) {
                        nextButton.setVisible(true);
                        ((TextButton) buttonGrp4.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest1OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp4.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 5) {
                        ((TextButton) buttonGrp5.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest1OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp5.findActor(new StringBuilder().append("").append(currentQues).append(correctAns1Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    }
                }
                // The second part is graded the same way in the two-option group. The branch above
                // already decided whether next shows, so this one leaves it alone.
                if (quest2OptSeleArray.get(currentQues - 1) == correctAns2Array.get(currentQues - 1)) {
                    if (currentQues == 1) {
                        ((TextButton) buttonGrp2_1.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 2) {
                        ((TextButton) buttonGrp2_2.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 3) {
                        ((TextButton) buttonGrp2_3.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 4) {
                        ((TextButton) buttonGrp2_4.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    } else if (currentQues == 5) {
                        ((TextButton) buttonGrp2_5.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableGreen;
                    }
                } else {
                    if (currentQues == 1) {
                        ((TextButton) buttonGrp2_1.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest2OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2_1.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 2) {
                        ((TextButton) buttonGrp2_2.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest2OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2_2.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 3) {
                        ((TextButton) buttonGrp2_3.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest2OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2_3.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 4) {
                        ((TextButton) buttonGrp2_4.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest2OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2_4.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    } else if (currentQues == 5) {
                        ((TextButton) buttonGrp2_5.findActor(ViewHelper.newBuilder("").append(currentQues).append(quest2OptSeleArray.get(currentQues - 1)).toString())).getStyle().checked = spriteDrawableRed;
                        ((TextButton) buttonGrp2_5.findActor(new StringBuilder().append("").append(currentQues).append(correctAns2Array.get(currentQues - 1)).toString())).getStyle().up = spriteDrawableGreen;
                    }
                }
            }
        });

        // Narration for the screen, loaded and started through MediaHelper.
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l13_T1_01"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l13_T1_01");
        // Nothing in this class sets an input processor before this callback runs, so the stage
        // takes touches only once the music ends.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {

            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // The order of addition sets the draw order. Pictures and captions come first, then the
        // headers, the second-part groups, the first-part groups and the navigation buttons. The
        // title bar is added last, so it draws over all of them.
        stage.addActor(verticalBar);
        stage.addActor(firstHeader);
        stage.addActor(secondHeader);
        stage.addActor(buttonGrp2_1);
        stage.addActor(buttonGrp2_2);
        stage.addActor(buttonGrp2_3);
        stage.addActor(buttonGrp2_4);
        stage.addActor(buttonGrp2_5);
        // Only question 1's two groups start visible. The navigation buttons stay hidden until a
        // listener shows them.
        nextButton.setVisible(false);
        prevButton.setVisible(false);
        buttonGrp2_2.setVisible(false);
        buttonGrp2_3.setVisible(false);
        buttonGrp2_4.setVisible(false);
        buttonGrp2_5.setVisible(false);
        buttonGrp2.setVisible(false);
        buttonGrp3.setVisible(false);
        buttonGrp4.setVisible(false);
        buttonGrp5.setVisible(false);
        stage.addActor(buttonGrp1);
        stage.addActor(buttonGrp2);
        stage.addActor(buttonGrp3);
        stage.addActor(buttonGrp4);
        stage.addActor(buttonGrp5);
        stage.addActor(prevButton);
        stage.addActor(nextButton);
        stage.addActor(doneButton);
        Label.LabelStyle style = new Label.LabelStyle(bitmapFontRegular18, Color.WHITE);
        // Title bar at y 490, covering the top 50 units of the world; startHeaderTween(headerBar1)
        // moves it after 4 s.
        Group headerBar1 = getHeaderBar(Color.valueOf("f57c00"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), style, "Identifying Acute and Chronic Diseases");
        headerBar1.setPosition(0f, 490f);
        stage.addActor(headerBar1);
        startHeaderTween(headerBar1);
        // When the screen is torn down, the music stops and MediaHelper releases its main player.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            public void onScreenDestroy() {
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });
        MediaHelper.triggerRedraw();
    }

    @Override
    public void render() {
        // Tweens advance by the frame time before anything is drawn, so this frame shows their
        // current values.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        Gdx.gl.glClearColor(bgColorColor.r, bgColorColor.g, bgColorColor.b, bgColorColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(orthoCamera.combined);
        batch.begin();
        batch.end();

        // The background shapes go first and the stage over them. stage.act runs after drawing, so
        // action changes show on the next frame.
        drawBg();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        batch.begin();
        batch.end();

        Gdx.input.isTouched();

        // take a requested screenshot on the rendering thread
        if (MediaHelper.loadingFlag) {
            // The flag is cleared before posting, so each time it is seen set, exactly one capture
            // is scheduled.
            MediaHelper.loadingFlag = false;
            // postRunnable defers the capture to the rendering thread's next loop, after this
            // frame finishes.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    @Override
    public void dispose() {
        // Frees the stage, batch, shape renderer, the four fonts, the music and every texture made
        // through loadTexture.
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular16.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontRegular24.dispose();
        bitmapFont18Bold.dispose();
        startMusic.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        // Emptying the list leaves no entries pointing at textures that have already been freed.
        textures.clear();
    }
}
