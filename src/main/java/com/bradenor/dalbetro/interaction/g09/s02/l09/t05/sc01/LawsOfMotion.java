/*
 * Runs a seven-question quiz screen on libGDX with the Universal Tween Engine. create() builds the
 * sprites, buttons, popup groups and the parallel question and answer lists, and render() then
 * draws the background bands, the stage and a set of sprites chosen for the current question on
 * every frame. currentQuesIndex (1 to 7) is the shared state that the listeners, the tween helpers
 * and render() switch on. The Submit/Next button drives the flow: Submit grades the checked option
 * against rightOptionArray and tweens in that question's explanation popup, and Next clears the
 * marks, advances the index and relabels the options. Close and reopen buttons send the current
 * popup away and bring it back, and on questions 3 to 5 play and replay buttons restart frame
 * animations whose clocks render() advances.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l09.t05.sc01;

import app.helpers.DrawHelper;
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
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import graphics.GroupAccessor;
import graphics.LabelAccessor;
import graphics.SpriteAccessor;
import textures.TextureFactory;

public class LawsOfMotion extends ApplicationAdapter {
    /**
     * Textures created through loadTexture(); dispose() frees each one held in this list.
     */
    private final Array<Texture> loadedTextures = new Array<Texture>();
    public Stage stage;

    private SpriteBatch batch;

    /**
     * 960x540 world camera set up in create(); shapeRenderer and the sprite batch both use its
     * combined matrix, so all positions in this class share one coordinate space.
     */
    private OrthographicCamera orthoCamera;

    private ShapeRenderer shapeRenderer;

    private Color bgColor;

    /**
     * bitmapFontRegular18 is used by the question label and the header title; bitmapFontBold16 is
     * used by the button styles and the popup text.
     */
    private BitmapFont bitmapFontRegular18, bitmapFontBold16;

    /**
     * Half-transparent overlay over the lower panel. It is shown while a popup opens and hidden
     * when one closes, and because it is added to the stage after the option buttons and Submit,
     * it draws over them and catches touches in its area while visible.
     */
    private Image transparentImage;

    /**
     * Shows the questionArray entry at currentQuesIndex - 1; the Next branch replaces its text.
     */
    private Label questionLabel;

    /**
     * Question artwork; render() picks what to draw from currentQuesIndex. question64Sprite,
     * question71Sprite and question72Sprite start at alpha 0 until startPopUpTween sets them to 1.
     */
    private Sprite boyWheelSprite, question11Sprite, question12Sprite, pushSpriteLeft, pushSpriteRight, question21Sprite,
            question31Sprite, question41Sprite, question42Sprite, question43Sprite, question61Sprite, question62Sprite,
            question63Sprite, question64Sprite, backBgSprite, question71Sprite, question72Sprite;

    /**
     * boySprite is frame 1 of the push animation and is drawn as the still pose until the left
     * play button is pressed; the two arrows are drawn only while the wheel animation runs.
     */
    private Sprite rightArrowSprite, leftArrowSprite, boySprite;

    /**
     * Background image shared by all seven popup groups.
     */
    private Sprite boxSprite;

    /**
     * playButton is the Submit/Next button; the four option buttons share one ButtonGroup and are
     * relabelled for each question.
     */
    private TextButton playButton, option1Button, option2Button, option3Button, option4Button;

    /**
     * Play buttons start the two push animations and hide themselves; render() makes the replay
     * buttons visible once an animation has ended; reOpenButton brings back a closed popup.
     */
    private Button playLeftButton, playRightButton, refLeftButton, refRightButton, reOpenButton;

    private TweenManager tweenManager;

    /**
     * Non-looping frame animations: pushAnimation has 33 frames at 0.05 s (1.65 s) and
     * pushWheelAnimation has 17 frames at 0.2 s (3.4 s).
     */
    private Animation<TextureRegion> pushAnimation, pushWheelAnimation;

    private Music startMusic;

    /**
     * One explanation popup per question, chosen by currentQuesIndex 1 to 7.
     */
    private Group popUpGrp1, popUpGrp2, popUpGrp3, popUpGrp4, popUpGrp5, popUpGrp6, popUpGrp7;

    /**
     * up and down are the normal option looks, rightDrawable and wrongDrawable mark graded
     * answers, and closeUp and closeDown skin each popup's close button.
     */
    private SpriteDrawable upDrawable, downDrawable, closeUpDrawable, closeDownDrawable, rightDrawable, wrongDrawable;

    /**
     * Parallel lists filled in create(): entry i holds question i + 1 and the 1-based number of
     * its right option.
     */
    private Array<String> questionArray = new Array<>();
    private Array<Integer> rightOptionArray = new Array<>();

    /**
     * currentQuesIndex is 1-based and stays between 1 and 7; currentOptionSelected holds the
     * option number (1 to 4) last checked, and is 0 before any choice.
     */
    private int currentQuesIndex = 1, currentOptionSelected = 0;

    /**
     * Animation clocks in seconds. render() advances them on every frame and the play and replay
     * buttons reset them to 0. translateX is one horizontal offset that questions 4 and 5 read and
     * that every play or replay press resets.
     */
    private float pushAnimationTime = 0, pushWhhelAnimationTime = 0, translateX;

    /**
     * showExplanation switches questions 3 to 5 from the still sprite to the animated explanation;
     * the other two flags record that a play button has been pressed.
     */
    private boolean showExplanation, showBoyAnimation, showBoyWheelAnimation;

    /**
     * Builds a close button for a popup. On release it closes the popup for the current
     * currentQuesIndex, chosen at that moment rather than stored in the button, and does nothing
     * for an index outside 1 to 7. touchDown returns true so that the listener keeps the touch,
     * which libGDX requires before it delivers touchUp.
     */
    private Button closeButton() {
        Button closeButton = new Button(closeUpDrawable, closeDownDrawable);
        closeButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (currentQuesIndex == 1)
                    closeStartTween(popUpGrp1);
                else if (currentQuesIndex == 2)
                    closeStartTween(popUpGrp2);
                else if (currentQuesIndex == 3)
                    closeStartTween(popUpGrp3);
                else if (currentQuesIndex == 4)
                    closeStartTween(popUpGrp4);
                else if (currentQuesIndex == 5)
                    closeStartTween(popUpGrp5);
                else if (currentQuesIndex == 6)
                    closeStartTween(popUpGrp6);
                else if (currentQuesIndex == 7)
                    closeStartTween(popUpGrp7);
            }

        });
        return closeButton;
    }

    /**
     * Sends a popup away with a parallel timeline of two CommonHelper group tweens, type 3 toward
     * 0, 0 and type 1 toward 915, 50. The callback runs when the timeline completes, so
     * reOpenButton is enabled only after the animation has ended.
     */
    private void closeStartTween(Group popUpGrp) {
        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                reOpenButton.setDisabled(false);
                reOpenButton.setTouchable(Touchable.enabled);
                // Hiding the overlay here lets touches reach the option buttons and Submit again.
                transparentImage.setVisible(false);
            }
        };

        Timeline scaleTimeline = Timeline.createParallel();

        android.support.v4.media.CommonHelper.pushGroupTweenTo(popUpGrp, 3, 0.4f, 0f, 0f, scaleTimeline);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(popUpGrp, 1, 0.4f, 915f, 50f, scaleTimeline);

        scaleTimeline.setCallback(tweenCallback);
        scaleTimeline.start(tweenManager);
    }


    /**
     * Builds text with a smaller trailing part: child 0 is s1, and child 1 is s2 at 0.7 scale,
     * placed at the right edge of s1 and 4 units lower. For example, if s1 measures 12 wide at (0,
     * 0), s2 goes to (12, -4). The caller positions the whole group, and leading spaces in s1 push
     * the pair to the right.
     */
    private Group createSubScript(String s1, String s2, Label.LabelStyle labelStyle) {
        Group grp = new Group();
        Label label = new Label(s1, labelStyle);
        grp.addActor(label);

        label = new Label(s2, labelStyle);
        label.setFontScale(0.7f);

        // Child 0 is read back right after it is added, so the offset comes from the base label's
        // own position and width.
        label.setPosition(grp.getChild(0).getX() + grp.getChild(0).getWidth(), grp.getChild(0).getY() - 4);

        grp.addActor(label);

        return grp;
    }

    /**
     * Same layout as createSubScript, but s2 sits 4 units higher, at (12, 4) for a 12-wide base
     * label.
     */
    private Group createSuperScript(String s1, String s2, Label.LabelStyle labelStyle) {
        Group grp = new Group();
        Label label = new Label(s1, labelStyle);
        grp.addActor(label);

        label = new Label(s2, labelStyle);
        label.setFontScale(0.7f);

        label.setPosition(grp.getChild(0).getX() + grp.getChild(0).getWidth(), grp.getChild(0).getY() + 4);

        grp.addActor(label);

        return grp;
    }

    /**
     * Paints the fixed lower panel before the stage draws. It draws a 256-high band from y 0, two
     * 1-unit lines at y 254 and 255 over the top of that band, a 21-high strip from y 256 to 277,
     * and a 1-unit line at y 277. Blending is turned on so that colours with alpha mix with what
     * lies beneath.
     */
    private void drawBg() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Uses the same camera matrix as the batch, so these rectangles line up with the sprites.
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor(Color.valueOf("4d2759"));
        shapeRenderer.rect(0, 0, 960, 256);

        shapeRenderer.setColor(Color.valueOf("34193C"));
        // 255 - 1 puts this line at y 254, the row just below the line drawn next at 256 - 1 =
        // 255.
        shapeRenderer.rect(0, 255 - 1, 960, 1);

        shapeRenderer.setColor(Color.valueOf("1E142C"));
        shapeRenderer.rect(0, 256 - 1, 960, 1);

        shapeRenderer.setColor(Color.valueOf("546e7a"));
        shapeRenderer.rect(0, 256, 960, 21);

        shapeRenderer.setColor(Color.valueOf("CBC3DA"));
        shapeRenderer.rect(0, 277, 960, 1);

        shapeRenderer.end();
    }

    /**
     * Builds the 960x50 header from a colour-filled image raised 2 units, a full-width title
     * label, and the actor returned by DrawHelper.createImageWithLabel. That actor is resized to
     * 960x16 and placed 14 units below the group's origin.
     */
    private Group getHeaderBar(Color color, Texture topic, Label.LabelStyle style, String chapterName) {
        Group grp = androidx.appcompat.widget.UiHelper.newGroup(960f, 50f);
        Image bgImg = new Image(TextureFactory.createColorTexture(960, 50, color, 1));
        grp.addActor(bgImg);
        bgImg.setPosition(0, 2);

        Label chapNameLabel = new Label(chapterName, style);
        chapNameLabel.setBounds(0, 0, 960, 50);

        Actor img = DrawHelper.createImageWithLabel(chapNameLabel, 1, grp, chapNameLabel, topic);
        img.setSize(960, 16);
        img.setPosition(0, -14);
        grp.addActor(img);

        return grp;
    }

    /**
     * Generates two fonts from bundled TTF files. The regular font is 18 px, white, with a linear
     * filter on its page texture; the bold font is 16 px in a fixed hex colour. One parameter
     * object serves both requests, so only the size differs, and both generators are then passed
     * to ViewHelper.setFontFilters along with the bold font.
     */
    private void loadFont() {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/ROBOTO-REGULAR.TTF"));
        parameter.size = 18;
        bitmapFontRegular18 = generator.generateFont(parameter);
        bitmapFontRegular18.setColor(Color.WHITE);

        Texture texture = bitmapFontRegular18.getRegion().getTexture();
        Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
        texture.setFilter(textureFilter, textureFilter);

        FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font/Roboto-Bold.ttf"));
        // The regular font has already been generated, so changing the shared parameter here
        // affects only the bold request.
        parameter.size = 16;
        bitmapFontBold16 = boldGenerator.generateFont(parameter);
        bitmapFontBold16.setColor(Color.valueOf("37474f"));

        ViewHelper.setFontFilters(bitmapFontBold16, textureFilter, textureFilter, generator, boldGenerator);
    }

    /**
     * Loads a PNG resolved by MediaHelper.getPngFile, sets linear min and mag filtering so scaled
     * drawing is smoothed, and records the texture in loadedTextures so that dispose() frees it.
     */
    private Texture loadTexture(String file) {
        Texture t = new Texture(MediaHelper.getPngFile(file));
        Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
        t.setFilter(textureFilter, textureFilter);
        loadedTextures.add(t);

        return t;
    }

    /**
     * Creates the seven explanation popups. Each is a Group holding the shared box image, a text
     * label and its own close button at (590, 190), and each is parked at (165, -229) until
     * startPopUpTween takes over. Runs of spaces in some texts leave room for the subscript and
     * superscript groups laid over them, so changing a text means moving those groups as well.
     */
    private void popUpBox(Label.LabelStyle labelStyle) {
        // pop pu 1 start
        popUpGrp1 = new Group();
        Image img = new Image(boxSprite);
        popUpGrp1.addActor(img);
        // The spaces after "forces" and after "and" are where the F-subscript-n and F-subscript-g
        // groups below are drawn.
        Label label = new Label("If two equal forces are acting on an object in opposite directions, the object \ncould either be stationary or in linear uniform motion as per the first law of \nmotion. Here, the forces      and      are balancing each other. The stationary \nposition or linear uniform motion continues till any unbalanced force like \nfriction acts on it.", labelStyle);
        label.setPosition(20, 80);
        popUpGrp1.addActor(label);
        // Placed at (210, 118) and (261, 118) inside the popup to fill the two gaps on the third
        // line of text.
        Group scriptGroup = createSubScript("F", "n", labelStyle);
        scriptGroup.setPosition(210, 118);
        popUpGrp1.addActor(scriptGroup);
        scriptGroup = createSubScript("F", "g", labelStyle);
        scriptGroup.setPosition(261, 118);
        popUpGrp1.addActor(scriptGroup);
        popUpGrp1.setPosition(165, -229);
        popUpGrp1.getColor().a = 0;

        // Each popup gets its own close button, because an Actor can belong to only one parent at
        // a time.
        Button closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp1.addActor(closeButton);
        // pop pu 1 end

        // pop pu 2 start
        popUpGrp2 = new Group();
        img = new Image(boxSprite);
        popUpGrp2.addActor(img);
        label = new Label("If the force that the table applies on the book was higher than the force the \nbook applies on the table, the resultant force will not be zero. It would lead to \nupward motion. \n\nHowever, the book and the table are in stationary state. Hence they apply \nequal amount of force on each other. ", labelStyle);
        label.setPosition(20, 60);
        popUpGrp2.addActor(label);
        popUpGrp2.setPosition(165, -229);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp2.addActor(closeButton);
        // pop pu 2 end

        // pop pu 3 start
        popUpGrp3 = new Group();
        img = new Image(boxSprite);
        popUpGrp3.addActor(img);
        // The gap after "In the" is filled by the superscript group added below at (65, 182).
        label = new Label("In the       law of motion, the action force and the reaction force act on \ndifferent objects. The push by the boy on the left is the action force, which is \napplied on the boy on the right. The reaction force is applied on the boy on the \nleft.\nYou can see this reaction force clearly if the boy stands on a skateboard. \nWhen the boy on the left pushes his opponent, his skateboard moves \nbackwards.\nThe difference in their push force is reflected by the difference \nin their backward movement.", labelStyle);
        label.setPosition(20, 30);
        popUpGrp3.addActor(label);
        popUpGrp3.setPosition(165, -229);

        scriptGroup = createSuperScript("3", "rd", labelStyle);
        scriptGroup.setPosition(65, 182);
        popUpGrp3.addActor(scriptGroup);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp3.addActor(closeButton);
        // pop pu 3 end

        // pop pu 4 start
        popUpGrp4 = new Group();
        img = new Image(boxSprite);
        popUpGrp4.addActor(img);
        label = new Label("They will not start moving at a constant velocity. Their velocity will depend \nupon the acceleration due to the force applied (F = ma).", labelStyle);
        label.setPosition(20, 100);
        popUpGrp4.addActor(label);
        popUpGrp4.setPosition(165, -229);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp4.addActor(closeButton);
        // pop pu 4 end

        // pop pu 5 start
        popUpGrp5 = new Group();
        img = new Image(boxSprite);
        popUpGrp5.addActor(img);
        label = new Label("Even after the boy on the left overcomes his opponent, the force will not \nbecome balanced or equal. The difference in forces will provide the \nacceleration and they move towards the right till the difference in forces \nexist.", labelStyle);
        label.setPosition(20, 80);
        popUpGrp5.addActor(label);
        popUpGrp5.setPosition(165, -229);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp5.addActor(closeButton);
        // pop pu 5 end

        // pop pu 6 start
        popUpGrp6 = new Group();
        img = new Image(boxSprite);
        popUpGrp6.addActor(img);
        label = new Label("If friction between A and B is very low, box B will move to the right while \nbox A will fall down.With increasing friction, A will move along with B.", labelStyle);
        label.setPosition(20, 90);
        popUpGrp6.addActor(label);
        popUpGrp6.setPosition(165, -229);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp6.addActor(closeButton);
        // pop pu 6 end

        // pop pu 7 start
        popUpGrp7 = new Group();
        img = new Image(boxSprite);
        popUpGrp7.addActor(img);
        // The blank line after each "If" line leaves a row for the matching i.e. line, which is
        // built from subscript groups below.
        label = new Label("Box A is placed over another box B and force is applied on A. \n" +
                "If Frictional force between A and B < Frictional force between B and ground, \n\n" +
                "Then, only A will move. \n" +
                "If Frictional force between A and B > Frictional force between B and ground, \n\n" +
                "Then, both will move. ", labelStyle);
        label.setPosition(20, 50);

        // Leading spaces shift the F and its fAB subscript right inside the group at y 127; the
        // group at x 120 adds the comparison with fBG.
        scriptGroup = createSubScript("                       i.e. . F","fAB" , labelStyle);
        scriptGroup.setPosition(20, 127);
        popUpGrp7.addActor(scriptGroup);
        scriptGroup = createSubScript("               < F", "fBG", labelStyle);
        scriptGroup.setPosition(120, 127);
        popUpGrp7.addActor(scriptGroup);

        // Same pair repeated at y 68 for the second case, with ">" in place of "<".
        scriptGroup = createSubScript("                       i.e. . F","fAB" , labelStyle);
        scriptGroup.setPosition(20, 68);
        popUpGrp7.addActor(scriptGroup);
        scriptGroup = createSubScript("               > F", "fBG", labelStyle);
        scriptGroup.setPosition(120, 68);
        popUpGrp7.addActor(scriptGroup);

        // The label is added after the subscript groups, so it is drawn above them in child order.
        popUpGrp7.addActor(label);
        popUpGrp7.setPosition(165, -229);

        closeButton = closeButton();
        closeButton.setPosition(590, 190);
        popUpGrp7.addActor(closeButton);
        // pop pu 7 end
    }

    /**
     * Brings a closed popup back. The overlay appears at once, then a parallel timeline tweens
     * type 3 toward 1, 1 and type 1 toward 165, 24, the same type-1 values that startPopUpTween
     * uses. When the timeline completes, reOpenButton is disabled again.
     */
    private void reOpenStartTween(Group popUpGrp) {
        transparentImage.setVisible(true);

        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                reOpenButton.setDisabled(true);
                reOpenButton.setTouchable(Touchable.disabled);
            }
        };

        Timeline scaleTimeline = Timeline.createParallel();

        android.support.v4.media.CommonHelper.pushGroupTweenTo(popUpGrp, 3, 0.4f, 1f, 1f, scaleTimeline);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(popUpGrp, 1, 0.4f, 165f, 24f, scaleTimeline);

        scaleTimeline.setCallback(tweenCallback);
        scaleTimeline.start(tweenManager);
    }

    /**
     * Holds the header for 4 seconds, then tweens it with type 1 toward (0, 600), with 0.5 as the
     * time argument. The header starts at y 490 (600 - 110), as set in create().
     */
    private void startHeaderTween(Group headerBar) {
        Timeline timeline = Timeline.createParallel();
        // delay before the header moves
        timeline.delay(4.0f);
        android.support.v4.media.CommonHelper.pushGroupTweenTo(headerBar, 1, 0.5f, 0f, 600f, timeline);
        timeline.start(tweenManager);
    }

    /**
     * Shows the explanation popup for the question just graded. Each branch builds a parallel
     * timeline with a 0.4 s delay and a type 5 tween to 1.0 on that popup, and some branches add
     * extras. Question 3 turns on the explanation and both play buttons, questions 4 and 5 only
     * the left play button, question 6 reveals question64Sprite, and question 7 reveals
     * question71Sprite and question72Sprite.
     */
    private void startPopUpTween() {
        transparentImage.setVisible(true);

        TweenCallback tweenCallback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // After question 7 the button, which now reads Next, stays disabled, and this ends
                // the quiz. On earlier questions Next becomes usable only once the popup timeline
                // has completed.
                if (currentQuesIndex == 7) {
                    playButton.setTouchable(Touchable.disabled);
                    playButton.setDisabled(true);
                } else {
                    playButton.setTouchable(Touchable.enabled);
                    playButton.setDisabled(false);
                }
            }
        };

        Group popUpGrp = null;
        Timeline timeline = null;
        if (currentQuesIndex == 1) {
            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp1, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp1;
        } else if (currentQuesIndex == 2) {

            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp2, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp2;
        } else if (currentQuesIndex == 3) {

            showExplanation = true;
            playLeftButton.setVisible(true);
            playRightButton.setVisible(true);

            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp3, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp3;
        } else if (currentQuesIndex == 4) {
            playLeftButton.setVisible(true);
            showExplanation = true;

            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp4, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp4;
        } else if (currentQuesIndex == 5) {
            playLeftButton.setVisible(true);
            showExplanation = true;

            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp5, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp5;
        } else if (currentQuesIndex == 6) {
            question64Sprite.setAlpha(1f);
            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp6, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp6;
        } else if (currentQuesIndex == 7) {
            question71Sprite.setAlpha(1f);
            question72Sprite.setAlpha(1f);
            timeline = Timeline.createParallel();
            timeline.delay(0.4f);
            Tween fadeTween = Tween.to(popUpGrp7, 5, 0.4f);
            fadeTween.target(1.0f);
            timeline.push(fadeTween);

            popUpGrp = popUpGrp7;
        } else {
            // An index outside 1 to 7 starts no timeline.
            return;
        }

        // Pushed after the branches so that one call serves all seven popups; every branch that
        // reaches this line has set both popUpGrp and timeline.
        android.support.v4.media.CommonHelper.pushGroupTweenTo(popUpGrp, 1, 0.4f, 165f, 24f, timeline);

        timeline.setCallback(tweenCallback);
        timeline.start(tweenManager);
    }

    /**
     * Builds everything once: camera, tween accessors, shape renderer, stage and batch, question
     * data, fonts, atlas sprites and animations, buttons with their listeners, popups, music and
     * header. loadFont must run before anything that reads the two fonts, and popUpBox runs after
     * boxSprite and the close drawables exist, because it reads them.
     */
    @Override
    public void create() {
        // The 960x540 view is centred at (480, 270), so world (0, 0) is the bottom-left corner.
        orthoCamera = new OrthographicCamera(960f, 540f);
        orthoCamera.position.set(960f/2, 540f/2, 0f);
        orthoCamera.update();

        tweenManager = new TweenManager();
        // Accessors must be registered before any Tween targets a Group, Sprite or Label;
        // otherwise the engine cannot resolve the tween types used in this class.
        Tween.registerAccessor(Group.class, new GroupAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Label.class, new LabelAccessor());

        shapeRenderer = new ShapeRenderer();

        bgColor = Color.valueOf("f5e4fd");

        stage = new Stage();
        // StyleHelper.setCameraAndNewBatch supplies the batch that render() uses for its sprite
        // pass.
        batch = androidx.recyclerview.widget.StyleHelper.setCameraAndNewBatch(stage.getViewport(), orthoCamera);

        // Each add pairs a question with its right option number, and the order must match
        // popUpGrp1 to popUpGrp7 and the relabelling done in the Next handler. For example,
        // question 1's answer 4 is option4Button, "at rest or in uniform motion", and question 3's
        // answer 2 is "False".
        questionArray.add("If two equal forces are acting on an object in opposite directions as shown in the image, the object is __________. ");
        rightOptionArray.add(4);
        questionArray.add("When a book is lying on a table, the force applied by the table on the book will be _________ the force applied \nby the book on the table.");
        rightOptionArray.add(3);
        questionArray.add("If two boys are pushing each other, the two forces are always equal and cancel each other. This is because the \nforce applied by the first boy is the action which is balanced by the reaction push force by the second boy.");
        rightOptionArray.add(2);
        questionArray.add("While pushing each other, once the boy on the left overcomes his opponent, the two will move together towards \nthe right at a constant velocity.");
        rightOptionArray.add(2);
        questionArray.add("Once they move together towards the right, the forces ____________become equal.");
        rightOptionArray.add(2);
        questionArray.add("Box A is placed over another box B and force is applied on B. Frictional force between A and B is negligible. \nWhich of the following holds true?");
        rightOptionArray.add(2);
        questionArray.add("Box A is placed over another box B. Frictional force between A and B is less than frictional  force between B and \nthe ground. The force, this time, is applied on A. Which of the following holds true?");
        rightOptionArray.add(1);

        // Must run before popUpBox, the label styles and the TextButton styles, which all take
        // these fonts.
        loadFont();

        // Covers x 0 to 960 and y 0 to 256, the lower panel that holds the question and the
        // options.
        transparentImage = new Image(TextureFactory.createColorTexture(960, 256, Color.BLACK, 0.5f));
        transparentImage.setVisible(false);
        TextureAtlas textureAtlas = new TextureAtlas(MediaHelper.getAssetFile(6, "cbse_g09_s02_l09_secondLawsOfMotionT2"));

        // Frames 1 to 33 of the indexed region t2-10, using index i + 1 because the loop counter
        // starts at 0.
        TextureRegion[] animationArr = new TextureRegion[33];
        for (int i = 0; i < animationArr.length; i++) {
            animationArr[i] = textureAtlas.createSprite("t2-10", i + 1);
        }

        // Frame 1 again as a standalone sprite, drawn as the still pose at (120, 272), the same
        // spot where the question 3 animation frames are drawn.
        boySprite = textureAtlas.createSprite("t2-10", 1);
        boySprite.setPosition(120, 272);
        // 33 frames x 0.05 s = 1.65 s pass before isAnimationFinished reports true.
        pushAnimation =  new Animation<TextureRegion>(0.05f, animationArr);

        animationArr = new TextureRegion[17];
        for (int i = 0; i < animationArr.length; i++) {
            animationArr[i] = textureAtlas.createSprite("t2-11", i + 1);
        }
        boyWheelSprite = textureAtlas.createSprite("t2-11", 1);
        // 960 - 120 - 300 = 540, the x at which render() draws the wheel animation frames.
        boyWheelSprite.setPosition(960 - 120 - 300, 272);
        // 17 frames x 0.2 s = 3.4 s.
        pushWheelAnimation =  new Animation<TextureRegion>(0.2f, animationArr);

        pushSpriteLeft = textureAtlas.createSprite("t2-12a", -1);
        pushSpriteLeft.setPosition(630, 474);

        pushSpriteRight = textureAtlas.createSprite("t2-12b", -1);
        pushSpriteRight.setPosition(722, 474);

        leftArrowSprite = textureAtlas.createSprite("t2-15b", -1);
        // Both arrows are flipped horizontally; they sit at x 566 (393 + 173) and x 794 (393 +
        // 401).
        leftArrowSprite.flip(true, false);
        leftArrowSprite.setPosition(393 + 173, 340);

        rightArrowSprite = textureAtlas.createSprite("t2-15", -1);
        rightArrowSprite.flip(true, false);
        rightArrowSprite.setPosition(393 + 401, 340);

        // Loaded through loadTexture so that it is disposed with the other tracked textures.
        boxSprite = new Sprite(loadTexture("t2-30"));

        closeUpDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-08", -1));
        closeDownDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-09", -1));

        rightDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-21", -1));
        wrongDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-22", -1));

        question11Sprite = textureAtlas.createSprite("t2-17", -1);
        question11Sprite.setPosition(334, 245);

        question12Sprite = textureAtlas.createSprite("t2-18", -1);
        question12Sprite.setPosition(534, 445);

        question21Sprite = textureAtlas.createSprite("t2-32", -1);
        question21Sprite.setPosition(0, 275);

        question31Sprite = textureAtlas.createSprite("t2-10", 1);
        question31Sprite.setPosition(340, 272);

        question41Sprite = textureAtlas.createSprite("t2-33", -1);
        question41Sprite.setPosition(340, 432);

        question42Sprite = textureAtlas.createSprite("t2-34", -1);
        question42Sprite.setPosition(580, 432);

        question43Sprite = textureAtlas.createSprite("t2-26", -1);
        question43Sprite.setPosition(340, 232);

        question61Sprite = textureAtlas.createSprite("t2-02", -1);
        question61Sprite.setPosition(424, 275);

        question62Sprite = textureAtlas.createSprite("t2-01", -1);
        question62Sprite.setPosition(424, 376);

        question63Sprite = textureAtlas.createSprite("t2-26", -1);
        question63Sprite.setPosition(359, 295);

        question64Sprite = textureAtlas.createSprite("t2-27", -1);
        question64Sprite.setPosition(472, 351);
        // Kept at alpha 0 until startPopUpTween reveals it for question 6.
        question64Sprite.setAlpha(0f);

        backBgSprite = textureAtlas.createSprite("t2-35", -1);
        backBgSprite.setPosition(507, 276);

        question71Sprite = textureAtlas.createSprite("t2-28", -1);
        question71Sprite.setPosition(472, 351);
        // Both question 7 sprites start at alpha 0 and are revealed by startPopUpTween for
        // question 7.
        question71Sprite.setAlpha(0f);

        question72Sprite = textureAtlas.createSprite("t2-29", -1);
        question72Sprite.setPosition(472, 250);
        question72Sprite.setAlpha(0f);

        // The play buttons use refUpDrawable (t2-13) and the replay buttons use playDrawable
        // (t2-14); each pair shares one drawable.
        SpriteDrawable playDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-14", -1));
        SpriteDrawable refUpDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-13", -1));
        playLeftButton = new Button(refUpDrawable);
        playLeftButton.setVisible(false);
        // The left controls start at x 250 for question 3; the Next handler moves them to x 470
        // (360 + 110) for questions 4 and 5.
        playLeftButton.setPosition(250, 340);

        playRightButton = new Button(refUpDrawable);
        playRightButton.setVisible(false);
        playRightButton.setPosition(698, 340);

        refLeftButton = new Button(playDrawable);
        refLeftButton.setVisible(false);
        refLeftButton.setPosition(250, 340);

        refRightButton = new Button(playDrawable);
        refRightButton.setPosition(698, 340);
        refRightButton.setVisible(false);

        // Starts the left push animation. The clock and offset go to 0, and showBoyAnimation makes
        // render() play the frames. Hiding the button is what later lets render() show the replay
        // button once the clock passes the animation's length.
        playLeftButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                translateX = 0;
                pushAnimationTime = 0;
                showBoyAnimation = true;
                playLeftButton.setVisible(false);
            }

        });

        // Same steps for the wheel animation on the right. It also resets translateX, which the
        // left side shares.
        playRightButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pushWhhelAnimationTime = 0;
                translateX = 0;
                showBoyWheelAnimation = true;
                playRightButton.setVisible(false);
            }

        });

        // Replay only resets the clock and offset and hides itself. showBoyAnimation is still true
        // from the first play, so render() plays the animation again and shows this button once it
        // ends.
        refLeftButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                translateX = 0;
                pushAnimationTime = 0;
                refLeftButton.setVisible(false);
            }

        });

        refRightButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                translateX = 0;
                pushWhhelAnimationTime = 0;
                refRightButton.setVisible(false);
            }

        });

        // Submit/Next style: t2-23 for up, t2-24 for down and checked, and t2-25 for disabled,
        // with half-transparent white text.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
                new SpriteDrawable(textureAtlas.createSprite("t2-23", -1)),
                new SpriteDrawable(textureAtlas.createSprite("t2-24", -1)),
                new SpriteDrawable(textureAtlas.createSprite("t2-24", -1)),
                bitmapFontBold16);

        style.disabled = new SpriteDrawable(textureAtlas.createSprite("t2-25", -1));
        style.disabledFontColor = new Color(1,1,1,0.5f);
        style.fontColor = Color.WHITE;

        playButton = new TextButton("Submit", style);
        // Centred: x is 480 minus half the button's preferred width.
        playButton.setPosition(960f / 2 - playButton.getWidth()/ 2, 30);
        // Starts disabled and untouchable, so nothing can be submitted before an option is
        // checked.
        playButton.setDisabled(true);
        playButton.setTouchable(Touchable.disabled);

        upDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-19", -1));
        downDrawable = new SpriteDrawable(textureAtlas.createSprite("t2-20", -1));

        // Template style. Each option gets its own copy because grading writes into one button's
        // style, and a shared instance would change all four buttons at once.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(upDrawable, downDrawable, downDrawable, bitmapFontBold16);
        buttonStyle.checkedFontColor = Color.WHITE;
        buttonStyle.downFontColor = Color.WHITE;
        buttonStyle.fontColor = Color.valueOf("37474f");

        option1Button = new TextButton("at rest", new TextButton.TextButtonStyle(buttonStyle));
        option1Button.setPosition(70, 114);
        option1Button.setName("1");

        option2Button = new TextButton("in uniform motion", new TextButton.TextButtonStyle(buttonStyle));
        option2Button.setPosition(277, 114);
        option2Button.setName("2");

        option3Button = new TextButton("in non-uniform \nmotion", new TextButton.TextButtonStyle(buttonStyle));
        option3Button.setPosition(483, 114);
        option3Button.setName("3");

        option4Button = new TextButton("at rest or in \nuniform motion", new TextButton.TextButtonStyle(buttonStyle));
        option4Button.setPosition(690, 114);
        option4Button.setName("4");

        // A ButtonGroup with the libGDX defaults of at most and at least one checked button, so
        // checking one option unchecks the others. Adding the first button checks it, and
        // uncheckAll() clears that so no option starts selected.
        final ButtonGroup btnGrp = new ButtonGroup();
        btnGrp.add(option1Button);
        btnGrp.add(option2Button);
        btnGrp.add(option3Button);
        btnGrp.add(option4Button);
        btnGrp.uncheckAll();

        Button.ButtonStyle buttonStyle1 = new Button.ButtonStyle();
        buttonStyle1.up = new SpriteDrawable(textureAtlas.createSprite("t2-31a", -1));
        buttonStyle1.down = new SpriteDrawable(textureAtlas.createSprite("t2-31b", -1));
        buttonStyle1.disabled = new SpriteDrawable(textureAtlas.createSprite("t2-31c", -1));

        // Sits at x 876 (960 - 84), y 20, and stays disabled until closeStartTween's callback
        // enables it.
        reOpenButton = new Button(buttonStyle1);
        reOpenButton.setPosition(960 - 84, 20);
        reOpenButton.setDisabled(true);
        reOpenButton.setTouchable(Touchable.disabled);

        // Reopens the popup for the current question; an index outside 1 to 7 does nothing.
        reOpenButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (currentQuesIndex == 1)
                    reOpenStartTween(popUpGrp1);
                else if (currentQuesIndex == 2)
                    reOpenStartTween(popUpGrp2);
                else if (currentQuesIndex == 3)
                    reOpenStartTween(popUpGrp3);
                else if (currentQuesIndex == 4)
                    reOpenStartTween(popUpGrp4);
                else if (currentQuesIndex == 5)
                    reOpenStartTween(popUpGrp5);
                else if (currentQuesIndex == 6)
                    reOpenStartTween(popUpGrp6);
                else if (currentQuesIndex == 7)
                    reOpenStartTween(popUpGrp7);
            }

        });

        // The button's own click handling was registered when it was built and runs first, so by
        // touchUp the ButtonGroup has already updated the checked state. A release that leaves the
        // button unchecked, such as a drag off it, is ignored. A checked option enables Submit and
        // records its number; the other three listeners do the same.
        option1Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!option1Button.isChecked()) return;
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled);

                currentOptionSelected = 1;
            }

        });

        option2Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!option2Button.isChecked()) return;
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled);

                currentOptionSelected = 2;
            }

        });

        option3Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!option3Button.isChecked()) return;
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled);

                currentOptionSelected = 3;
            }

        });

        option4Button.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!option4Button.isChecked()) return;
                playButton.setDisabled(false);
                playButton.setTouchable(Touchable.enabled);

                currentOptionSelected = 4;
            }

        });

        // Submit/Next handler; the button's text decides the branch. Every press disables
        // reOpenButton, and only closeStartTween's callback enables it again.
        playButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                reOpenButton.setDisabled(true);
                reOpenButton.setTouchable(Touchable.disabled);

                if ("Submit".equals(playButton.getText().toString())) {
                    if (currentQuesIndex <= 7){
                        // Compares the stored right option with currentOptionSelected. On question
                        // 2 the answer is 3 ("equal to"), so picking 2 gives option2Button's
                        // checked look wrongDrawable and gives option3Button rightDrawable as its
                        // up look with white text. This relies on an option being checked, because
                        // getChecked() returns null when none is.
                        if (rightOptionArray.get(currentQuesIndex - 1) == currentOptionSelected) {
                            btnGrp.getChecked().getStyle().checked = rightDrawable;
                        } else {
                            btnGrp.getChecked().getStyle().checked = wrongDrawable;
                            if (rightOptionArray.get(currentQuesIndex - 1) == 1) {
                                option1Button.getStyle().up = rightDrawable;
                                option1Button.getStyle().fontColor = Color.WHITE;
                            } else if (rightOptionArray.get(currentQuesIndex - 1) == 2) {
                                option2Button.getStyle().up = rightDrawable;
                                option2Button.getStyle().fontColor = Color.WHITE;
                            } else if (rightOptionArray.get(currentQuesIndex - 1) == 3) {
                                option3Button.getStyle().up = rightDrawable;
                                option3Button.getStyle().fontColor = Color.WHITE;
                            } else if (rightOptionArray.get(currentQuesIndex - 1) == 4) {
                                option4Button.getStyle().up = rightDrawable;
                                option4Button.getStyle().fontColor = Color.WHITE;
                            }
                        }
                    }
                    // Submit is locked while the popup animates, and startPopUpTween's callback
                    // re-enables it as Next except on question 7. The options are locked too, so
                    // the graded choice cannot change.
                    playButton.setTouchable(Touchable.disabled);
                    playButton.setDisabled(true);

                    playButton.setText("Next");
                    option1Button.setTouchable(Touchable.disabled);
                    option2Button.setTouchable(Touchable.disabled);
                    option3Button.setTouchable(Touchable.disabled);
                    option4Button.setTouchable(Touchable.disabled);

                    startPopUpTween();
                } else {
                    // Next first undoes the grading. Every option's font colour and up, down and
                    // checked drawables are restored, because Submit may have replaced the checked
                    // drawable on the chosen button and the up drawable on the right one.
                    option1Button.setTouchable(Touchable.enabled);
                    option2Button.setTouchable(Touchable.enabled);
                    option3Button.setTouchable(Touchable.enabled);
                    option4Button.setTouchable(Touchable.enabled);

                    option1Button.getStyle().fontColor = Color.valueOf("37474f");
                    option2Button.getStyle().fontColor = Color.valueOf("37474f");
                    option3Button.getStyle().fontColor = Color.valueOf("37474f");
                    option4Button.getStyle().fontColor = Color.valueOf("37474f");

                    btnGrp.uncheckAll();
                    option1Button.getStyle().up = upDrawable;
                    option1Button.getStyle().down = downDrawable;
                    option1Button.getStyle().checked = downDrawable;
                    option2Button.getStyle().up = upDrawable;
                    option2Button.getStyle().down = downDrawable;
                    option2Button.getStyle().checked = downDrawable;
                    option3Button.getStyle().up = upDrawable;
                    option3Button.getStyle().down = downDrawable;
                    option3Button.getStyle().checked = downDrawable;
                    option4Button.getStyle().up = upDrawable;
                    option4Button.getStyle().down = downDrawable;
                    option4Button.getStyle().checked = downDrawable;

                    playButton.setDisabled(true);
                    playButton.setTouchable(Touchable.disabled);
                    playButton.setText("Submit");

                    // At question 7 nothing advances, and the button stays disabled and
                    // untouchable.
                    if (currentQuesIndex >= 7) {
                        playButton.setTouchable(Touchable.disabled);
                    } else {
                        // Advance, then show the new question's text from the 0-based list.
                        currentQuesIndex = currentQuesIndex + 1;
                        questionLabel.setText(questionArray.get(currentQuesIndex - 1));

                        // Question 2 uses three options spread across x 70, 385 and 692.
                        if (currentQuesIndex == 2) {
                            option1Button.setPosition(70, 114);
                            option1Button.setVisible(true);
                            option1Button.setText("lower than");
                            option2Button.setPosition(385, 114);
                            option2Button.setVisible(true);
                            option2Button.setText("higher than");
                            option3Button.setPosition(692, 114);
                            option3Button.setVisible(true);
                            option3Button.setText("equal to");
                        } else if (currentQuesIndex == 3 || currentQuesIndex == 4) {
                            // Clears the explanation state that question 3 turned on, and moves
                            // the left play and replay buttons to x 470 (360 + 110) and both boy
                            // sprites to (340, 272), where render() draws them for question 4.
                            if (currentQuesIndex == 4) {
                                showExplanation = false;
                                refLeftButton.setVisible(false);
                                playLeftButton.setPosition(360 + 110, 340);
                                refLeftButton.setPosition(360 + 110, 340);
                                question31Sprite.setPosition(340, 272);
                                boySprite.setPosition(340, 272);
                                refRightButton.setVisible(false);
                                playLeftButton.setVisible(false);
                                playRightButton.setVisible(false);
                            }

                            // Two-option layout for True and False; option3Button is moved and
                            // hidden.
                            option1Button.setPosition(230, 114);
                            option1Button.setVisible(true);
                            option1Button.setText("True");
                            option2Button.setPosition(540, 114);
                            option2Button.setVisible(true);
                            option2Button.setText("False");
                            option3Button.setPosition(483, 114);
                            option3Button.setVisible(false);
                        } else if (currentQuesIndex == 5) {
                            // Same reset as for question 4, because question 4's popup turns the
                            // explanation and the left play button on again.
                            showExplanation = false;
                            refLeftButton.setVisible(false);
                            playLeftButton.setPosition(360 + 110, 340);
                            refLeftButton.setPosition(360 + 110, 340);
                            question31Sprite.setPosition(340, 272);
                            boySprite.setPosition(340, 272);
                            refRightButton.setVisible(false);
                            playLeftButton.setVisible(false);
                            playRightButton.setVisible(false);

                            option1Button.setPosition(230, 114);
                            option1Button.setVisible(true);
                            option1Button.setText("will");
                            option2Button.setPosition(540, 114);
                            option2Button.setVisible(true);
                            option2Button.setText("will not");
                            option3Button.setPosition(483, 114);
                            option3Button.setVisible(false);
                        } else if (currentQuesIndex == 6 || currentQuesIndex == 7) {
                            // Question 6 clears the left controls left over from question 5;
                            // question 7 raises question63Sprite to y 398 while the other box
                            // sprites keep their question 6 positions.
                            if (currentQuesIndex == 6) {
                                refLeftButton.setVisible(false);
                                playLeftButton.setVisible(false);
                            } else if (currentQuesIndex == 7) {
                                question63Sprite.setPosition(359, 398);
                            }

                            option1Button.setPosition(70, 114);
                            option1Button.setVisible(true);
                            option1Button.setText("Only A will move");
                            option2Button.setPosition(385, 114);
                            option2Button.setVisible(true);
                            option2Button.setText("Only B will move");
                            option3Button.setPosition(692, 114);
                            option3Button.setVisible(true);
                            option3Button.setText("Both A and B will move");
                        }
                        // Every question reached through Next hides option4Button, so only
                        // question 1 shows four options.
                        option4Button.setPosition(690, 114);
                        option4Button.setVisible(false);
                    }
                }
            }

        });

        // Popups use the bold 16 px font in its set colour, while the question label below uses
        // the regular 18 px font, set to white.
        popUpBox(new Label.LabelStyle(bitmapFontBold16, bitmapFontBold16.getColor()));

        Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontRegular18, bitmapFontRegular18.getColor());
        questionLabel = new Label(questionArray.get(currentQuesIndex - 1), labelStyle);
        questionLabel.setPosition(30, 190);
        questionLabel.getColor().set(Color.WHITE);

        // BG Music
        startMusic = Gdx.audio.newMusic(MediaHelper.getAssetFile(2, "cbse_g09_s02_l09_t2"));
        MediaHelper.playBackgroundMusic(startMusic, "cbse_g09_s02_l09_t2");
        // This class hands input to the stage only when the background track completes.
        startMusic.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                Gdx.input.setInputProcessor(stage);
            }
        });

        // Add order is draw order. The options, Submit and the question label lie under the
        // overlay, while the play buttons, popups, reOpenButton and finally the header are drawn
        // above it.
        stage.addActor(option1Button);
        stage.addActor(option2Button);
        stage.addActor(option3Button);
        stage.addActor(option4Button);
        stage.addActor(playButton);
        stage.addActor(questionLabel);
        stage.addActor(transparentImage);
        stage.addActor(playLeftButton);
        stage.addActor(playRightButton);
        stage.addActor(refLeftButton);
        stage.addActor(refRightButton);
        stage.addActor(popUpGrp1);
        stage.addActor(popUpGrp2);
        stage.addActor(popUpGrp3);
        stage.addActor(popUpGrp4);
        stage.addActor(popUpGrp5);
        stage.addActor(popUpGrp6);
        stage.addActor(popUpGrp7);
        stage.addActor(reOpenButton);

        Group headerBar = getHeaderBar(Color.valueOf("c2185b"), new Texture(Gdx.files.internal("libgdx-editor/t_01_06.png")), new Label.LabelStyle(bitmapFontRegular18, Color.WHITE), "Misconceptions debunked");
        // The header starts at y 490 (600 - 110) and is moved by startHeaderTween after its
        // 4-second delay.
        headerBar.setPosition(0f, 600 - 110);
        stage.addActor(headerBar);
        startHeaderTween(headerBar);

        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                // When MediaHelper reports the screen destroyed, the music is stopped and
                // MediaHelper.releaseMainPlayer is called.
                startMusic.stop();
                MediaHelper.releaseMainPlayer();
            }
        });

        MediaHelper.triggerRedraw();
    }

    /**
     * Each frame, both animation clocks and the tweens advance by the frame delta, the screen is
     * cleared to bgColor, the panel bands are painted, and the stage is drawn and updated. The
     * current question's sprites are then drawn in one batch pass, which puts them over the stage
     * actors. The clocks grow on every frame, so a play or replay press must zero them to start
     * from frame 1.
     */
    @Override
    public void render() {
        pushAnimationTime = pushAnimationTime + Gdx.graphics.getDeltaTime();
        pushWhhelAnimationTime = pushWhhelAnimationTime + Gdx.graphics.getDeltaTime();

        // Tweens update before drawing, so popup and header changes show in this same frame.
        tweenManager.update(Gdx.graphics.getDeltaTime());

        Gdx.gl.glClearColor(bgColor.r, bgColor.g, bgColor.b, bgColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(orthoCamera.combined);

        // drawBg runs before stage.draw so that the bands lie under the actors.
        drawBg();
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
        batch.begin();

        if (currentQuesIndex == 1) {
            question11Sprite.draw(batch);
            question12Sprite.draw(batch);
        } else if (currentQuesIndex == 2) {
            question21Sprite.draw(batch);
        } else if (currentQuesIndex == 3) {
            if (showExplanation) {
                backBgSprite.draw(batch);

                // While the left animation has been started and is still running, frames are drawn
                // at (120, 272). After that, the still boySprite shows while the play button is
                // visible. Once the button has been pressed, the last frame stays on screen,
                // because getKeyFrame with looping off clamps to it, and the replay button is made
                // visible.
                if (!pushAnimation.isAnimationFinished(pushAnimationTime) && showBoyAnimation)
                    batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 120, 272);
                else {
                    if (playLeftButton.isVisible()) {
                        boySprite.draw(batch);
                    } else {
                        batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 120, 272);
                        refLeftButton.setVisible(true);
                    }
                }

                // The wheel side follows the same rule with its own clock, and draws the push and
                // arrow sprites only while its frames play at x 540.
                if (!pushWheelAnimation.isAnimationFinished(pushWhhelAnimationTime) && showBoyWheelAnimation) {
                    batch.draw(pushWheelAnimation.getKeyFrame(pushWhhelAnimationTime, false), 540, 272);
                    pushSpriteLeft.draw(batch);
                    pushSpriteRight.draw(batch);

                    leftArrowSprite.draw(batch);
                    rightArrowSprite.draw(batch);
                } else {
                    if (playRightButton.isVisible()) {
                        boyWheelSprite.draw(batch);
                    } else {
                        batch.draw(pushWheelAnimation.getKeyFrame(pushWhhelAnimationTime, false), 540, 272);
                        refRightButton.setVisible(true);
                    }
                }
            } else {
                // Until startPopUpTween turns on the explanation, question 3 shows only the still
                // frame at (340, 272).
                question31Sprite.draw(batch);
            }
        } else if (currentQuesIndex == 4) {
            if (showExplanation) {
                if (!pushAnimation.isAnimationFinished(pushAnimationTime) && showBoyAnimation) {
                    // translateX grows by 0.2 per frame up to 20, so the boy slides about 20 units
                    // over roughly 100 frames. The step is counted per frame and is not scaled by
                    // the delta time.
                    if (translateX < 20)
                        translateX = translateX + 0.2f;
                    batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 340 + translateX, 272);

                    question41Sprite.draw(batch);
                    question42Sprite.draw(batch);
                    question43Sprite.draw(batch);
                } else {
                    if (playLeftButton.isVisible()) {
                        boySprite.draw(batch);
                    } else {
                        // After the run, the last frame stays at the shifted x and the replay
                        // button appears.
                        batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 340 + translateX, 272);
                        refLeftButton.setVisible(true);
                    }
                }
            } else {
                question31Sprite.draw(batch);
            }

        } else if (currentQuesIndex == 5) {
            if (showExplanation) {
                // Question 5 repeats question 4's animation and sprites.
                if (!pushAnimation.isAnimationFinished(pushAnimationTime) && showBoyAnimation) {
                    if (translateX < 20)
                        translateX = translateX + 0.2f;
                    batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 340 + translateX, 272);

                    question41Sprite.draw(batch);
                    question42Sprite.draw(batch);
                    question43Sprite.draw(batch);
                } else {
                    if (playLeftButton.isVisible()) {
                        boySprite.draw(batch);
                    } else {
                        batch.draw(pushAnimation.getKeyFrame(pushAnimationTime, false), 340 + translateX, 272);
                        refLeftButton.setVisible(true);
                    }
                }
            } else {
                question31Sprite.draw(batch);
            }
        } else if (currentQuesIndex == 6) {
            // Question 6 draws question61Sprite, question62Sprite and question63Sprite, plus
            // question64Sprite, which stays at alpha 0 until its popup opens.
            question61Sprite.draw(batch);
            question62Sprite.draw(batch);
            question63Sprite.draw(batch);
            question64Sprite.draw(batch);
        } else if (currentQuesIndex == 7) {
            // Question 7 reuses three question 6 sprites, with question63Sprite moved up by the
            // Next handler, and adds the two question 7 sprites that its popup reveals.
            question61Sprite.draw(batch);
            question62Sprite.draw(batch);
            question63Sprite.draw(batch);

            question71Sprite.draw(batch);
            question72Sprite.draw(batch);
        }

        batch.end();

        // When MediaHelper.loadingFlag is raised, it is cleared at once so that each raise
        // requests one capture. The screen grab is posted to run on the render thread after this
        // frame, and its result is stored in MediaHelper.cachedBitmap.
        if (MediaHelper.loadingFlag) {
            MediaHelper.loadingFlag = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
                }
            });
        }
    }

    /**
     * Frees the music, stage, batch, shape renderer, both fonts and every texture recorded by
     * loadTexture.
     */
    @Override
    public void dispose() {
        startMusic.dispose();
        stage.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        bitmapFontRegular18.dispose();
        bitmapFontBold16.dispose();
        for (Texture texture : loadedTextures) {
            texture.dispose();
        }
    }
}
