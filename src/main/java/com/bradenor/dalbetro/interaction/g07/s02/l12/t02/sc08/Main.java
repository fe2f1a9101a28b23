/*
 * Runs a word-search puzzle: create builds a 12 x 24 grid of letter tiles from the rows in data,
 * and a stage listener turns touches into a selection of tiles. touchDown starts a selection only
 * when none is pending, touchDragged adds each new tile the finger crosses, and touchUp joins the
 * selected letters in order and compares them with the answer list. A correct word marks its tiles
 * and counts toward the total, while a wrong one flashes and is cleared after half a second by
 * clearData. The selection list and counter are shared state between these callbacks and the timer
 * task.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08;

import app.helpers.ViewHelper;
import app.helpers.QuizUtils;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

import app.platform.ScreenshotHelper;

import app.scene2.StartupTask;

import app.transport.store.StorageResetListener;
import app.transport.store.BookmarkJumpListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.MediaHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Main extends ApplicationAdapter {
   public Assets assets;
   private Stage stage;
   private int counter;
   /**
    * Each string is one grid row of exactly 24 characters, and the rows are laid out from the
    * bottom of the screen upward.
    */
   private final ArrayList<String> data = QuizUtils.newArrayListOf(new String[]{"TATIVETMATIONKJSGMKTON X", "Y MHMREKNQDTWQSDXKOHSAMB", "OZHMSAWHE FRAGMENTATIONZ", "MRAX KTONQWTZHMSOMS KOHS", "SVEGETATIVE PROPAGATIONK", "GKXDFFRQMHMATNQXKHQGXTBS", "KQAYESPORE FORMATIONNKJW", "HSASEXUAL REPRODUCTION B", "K ELHAYNQBTWSYNQDTWDSWHO", "XEBSDXKJWGMQJTMAGHODMHZN", "MANSA NDSY HMTONQ TUREKQ", "FDKJASYNBWNAREKNQDTBHMKT"});
   /**
    * Words accepted by checkResult; counter reaching this list's size triggers the final sound.
    */
   private final ArrayList<String> result;
   /**
    * Tiles of the current drag in the order they were touched; the order decides the word that
    * checkResult builds.
    */
   private List<Letter> selectedList;

   public Main() {
      this.result = QuizUtils.newArrayListOf(new String[]{"VEGETATIVE PROPAGATION", "SPORE FORMATION", "ASEXUAL REPRODUCTION", "BUDDING", "FRAGMENTATION"});
      this.selectedList = (List)(new ArrayList());
   }

   /**
    * Throws if create has not run yet, since assets is only set there.
    */
   public final Assets getAssets() {
      Assets assets = this.assets;
      if (assets == null) {
         Intrinsics.throwUninitializedPropertyAccessException("assets");
         throw null;
      }
      return assets;
   }

   public final int getCounter() {
      return this.counter;
   }

   public final List<Letter> getSelectedList() {
      return this.selectedList;
   }

   /**
    * Assets must be built here, not in the constructor, because textures need the GL context that
    * exists once create is called.
    */
   public void create() {
      this.setAssets(new Assets());
      this.stage = new Stage(MainKt.getViewPort());
      this.counter = 0;
      Texture pixel = this.getAssets().getPixel();
      Actor actor = (Actor)(new Image(pixel));
      // Full-world rectangle in the content color; it is drawn first and covers the red that
      // render clears to.
      actor.setSize(MainKt.getViewPort().getWorldWidth(), MainKt.getViewPort().getWorldHeight());
      actor.setColor(this.getAssets().getContentBG());
      // Decorative actors are made untouchable so stage.hit passes through them to the letter
      // tiles.
      actor.setTouchable(Touchable.disabled);
      Stage stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.addActor(actor);
      pixel = this.getAssets().getPixel();
      actor = (Actor)(new Image(pixel));
      // Frame inset 12 on each side and kept below the 50-high header: for the 960 x 540 world it
      // spans 936 x 466 from (12, 12), ending at y 478.
      actor.setSize(MainKt.getViewPort().getWorldWidth() - (float)24, MainKt.getViewPort().getWorldHeight() - (float)24 - (float)50);
      actor.setColor(this.getAssets().getLineColor());
      actor.setTouchable(Touchable.disabled);
      actor.setPosition((float)12, (float)12);
      stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.addActor(actor);
      Color white = Color.WHITE;
      Intrinsics.checkNotNullExpressionValue(white, "WHITE");
      Actor header = (Actor)(new Header("Asexual Reproduction Puzzle", this.getAssets().getTopHeaderBG(), this.getAssets().getBitmapFont(), (float)960, 50.0F, white, false));
      // Pinning the header to the top edge puts it at y 540 - 50 = 490.
      header.setPosition(0.0F, MainKt.getViewPort().getWorldHeight() - header.getHeight());
      stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.addActor(header);
      BitmapFont font = this.getAssets().getBitmapFont();
      Label.LabelStyle style = new Label.LabelStyle(font, white);

      // Build the 12 x 24 grid of letter tiles, each with its character on top.
      for (int row = 0; row < 12; ++row) {
         for (int column = 0; column < 24; ++column) {
            // Reads one character per tile, so a row shorter than 24 characters would throw here.
            String character = String.valueOf(this.data.get(row).charAt(column));
            stage = this.stage;
            if (stage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("stage");
               throw null;
            }

            Texture letterTexture = this.getAssets().getPixel();
            Letter letter = new Letter(character, letterTexture);
            Color tileColor;
            // Space characters become black tiles, which still take part in selection so
            // multi-word answers can include their gap.
            if (Intrinsics.areEqual(character, " ")) {
               tileColor = Color.BLACK;
            } else {
               tileColor = this.getAssets().getBoxColor();
            }

            letter.setColor(tileColor);
            // Tiles sit on a 39-unit pitch but are 37 units wide, leaving a 2-unit gap where the
            // frame color shows as grid lines.
            letter.setSize((float)39 - (float)2, (float)39 - (float)2);
            // Example: column 23, row 11 gives x = 23 * 39 + 13 = 910 and y = 11 * 39 + 12 = 441,
            // so the last tile ends at 947 and 478 inside the frame.
            float x = (float)column * (float)39 + (float)13;
            float y = (float)row * (float)39 + (float)12;
            letter.setPosition(x, y);
            stage.addActor((Actor)letter);
            stage = this.stage;
            if (stage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("stage");
               throw null;
            }

            Actor label = (Actor)(new Label(character, style));
            // Labels are untouchable so a hit on the text resolves to the Letter underneath.
            label.setTouchable(Touchable.disabled);
            // Alignment 1 positions the label by its center, placing the character near the middle
            // of its tile.
            label.setPosition(x + (float)18, y + 18.5F, 1);
            stage.addActor(label);
         }
      }

      stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.addListener(new ClickListener() {
         // Adds each Letter the drag passes over once; the contains check stops a tile that is
         // crossed twice from repeating a letter in the word.
         public void touchDragged(InputEvent event, float x, float y, int pointer) {
            Stage stage = Main.this.stage;
            if (stage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("stage");
               throw null;
            }

            Actor hit = stage.hit(x, y, true);
            // Only Letter actors count; a hit on the header or on empty space is ignored.
            if (hit instanceof Letter && !Main.this.getSelectedList().contains(hit)) {
               Main.this.getSelectedList().add((Letter)hit);
               String string = ((Letter)hit).getString();
               System.out.println(string);
               hit.setColor(Main.this.getAssets().getSelectedColor());
            }

            super.touchDragged(event, x, y, pointer);
         }

         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // While a selection is still pending, such as during the half-second before clearData
            // empties it, the touch is refused and this listener gets no drag or release for it.
            if (Main.this.getSelectedList().size() > 0) {
               return false;
            } else {
               Stage stage = Main.this.stage;
               if (stage == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("stage");
                  throw null;
               }

               // The first tile under the finger starts the new selection.
               Actor hit = stage.hit(x, y, true);
               if (hit instanceof Letter && !Main.this.getSelectedList().contains(hit)) {
                  Main.this.getSelectedList().add((Letter)hit);
                  String string = ((Letter)hit).getString();
                  System.out.println(string);
                  hit.setColor(Main.this.getAssets().getSelectedColor());
               }

               return super.touchDown(event, x, y, pointer, button);
            }
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Sound sound;
            String speech;
            // checkResult uses the selection as it stands when the finger lifts; an empty
            // selection builds the empty word, which is not an answer, so it falls into the else
            // branch.
            if (Main.this.checkResult()) {
               // Stays true only if every selected tile was already marked by an earlier find, so
               // repeating a found word does not raise the counter.
               boolean alreadyFound = true;
               Iterator<Letter> iterator = Main.this.getSelectedList().iterator();

               while(iterator.hasNext()) {
                  Letter letter = iterator.next();
                  if (!letter.isSelected()) {
                     alreadyFound = false;
                  }
                  letter.setSelected(true);
                  letter.setColor(Main.this.getAssets().getCorrectColor());
               }

               // The list is emptied at once on success, so the next touchDown can start a new
               // word straight away.
               Main.this.getSelectedList().clear();
               sound = Main.this.getAssets().getPositiveResult();
               speech = "cbse_g07_s02_l12_positive_sfx1";
               float delay = 0.0F;
               MediaHelper.playSoundWithSpeech(sound, speech, delay);
               Main main = Main.this;
               if (!alreadyFound) {
                  main.setCounter(main.getCounter() + 1);
               }
               // Example: with five answers, the fifth newly found word makes counter 5 equal
               // result.size(), so this second sound plays once.
               if (!alreadyFound && Main.this.getCounter() == Main.this.result.size()) {
                  sound = Main.this.getAssets().getPositiveResult();
                  speech = "cbse_g07_s02_l12_welldone";
                  delay = 0.0F;
                  MediaHelper.playSoundWithSpeech(sound, speech, delay);
               }
            } else {
               boolean hadSelection = false;
               Iterator<Letter> iterator = Main.this.getSelectedList().iterator();

               while(iterator.hasNext()) {
                  Letter letter = iterator.next();
                  letter.setColor(Main.this.getAssets().getWrongColor());
                  hadSelection = true;
               }

               // Tiles are reset only when something was selected; clearData also empties the list
               // after its delay.
               if (hadSelection) {
                  Main.this.clearData();
               }

               sound = Main.this.getAssets().getNegativeResult();
               speech = "cbse_g07_s02_l12_negative_sfx";
               float delay = 0.0F;
               MediaHelper.playSoundWithSpeech(sound, speech, delay);
            }

            super.touchUp(event, x, y, pointer, button);
         }
      });
      // When the intro music finishes, the listener built from code 4 and this instance runs.
      this.getAssets().getIntroMusic().setOnCompletionListener(new StorageResetListener(4, this));
      MediaHelper.playBackgroundMusic(this.getAssets().getIntroMusic(), "cbse_g07_s02_l12_t2_6");
      MediaHelper.setScreenListener(new BookmarkJumpListener(3, this));
      MediaHelper.triggerRedraw();
   }

   /**
    * Clears to red and then draws the stage, whose full-screen background covers the clear color.
    */
   public void render() {
      Gdx.gl.glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
      // 16384 is the standard GL color buffer bit, so only the color buffer is cleared.
      Gdx.gl.glClear(16384);
      Stage stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.act();
      stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      stage.draw();
      // The flag is reset before posting, so the startup task is queued only once however many
      // frames follow.
      if (MediaHelper.loadingFlag) {
         MediaHelper.loadingFlag = false;
         Gdx.app.postRunnable(new StartupTask(1));
      }

   }

   public void resize(int width, int height) {
      Stage stage = this.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      // Passing true centers the camera on the 960 x 540 world after the stretch viewport
      // recomputes its size.
      stage.getViewport().update(width, height, true);
   }

   /**
    * Reads stage directly, so it needs create to have run, and disposes each disposable asset
    * itself because Assets has no dispose of its own.
    */
   public void dispose() {
      this.stage.dispose();
      this.getAssets().getIntroMusic().dispose();
      this.getAssets().getNegativeResult().dispose();
      this.getAssets().getPositiveResult().dispose();
      this.getAssets().getWellDone().dispose();
      this.getAssets().getBorder().dispose();
      this.getAssets().getPixel().dispose();
      this.getAssets().getBitmapFont().dispose();
   }

   public final void setAssets(Assets assets) {
      Intrinsics.checkNotNullParameter(assets, "<set-?>");
      this.assets = assets;
   }

   public final void setCounter(int counter) {
      this.counter = counter;
   }

   public final void setSelectedList(List<Letter> selectedList) {
      Intrinsics.checkNotNullParameter(selectedList, "<set-?>");
      this.selectedList = selectedList;
   }

   /**
    * Joins the selected letters in touch order. Example: S, P, O, R, E, space, F, O, R, M, A, T,
    * I, O, N gives "SPORE FORMATION", which is an answer, while the same tiles dragged backwards
    * give a reversed string that is not.
    */
   public final boolean checkResult() {
      String word = "";

      for (Letter letter : this.selectedList) {
         word = ViewHelper.newBuilder(word).append(letter.getString()).toString();
      }

      return this.result.contains(word);
   }

   /**
    * After 0.5 seconds, tiles that belong to a found word return to the correct color, spaces to
    * black and the rest to the box color, then the selection is emptied. Until then touchDown
    * keeps refusing new touches because the list is not empty.
    */
   public final void clearData() {
      Timer.instance().scheduleTask(new Timer.Task() {
         public void run() {
            Iterator<Letter> iterator = Main.this.getSelectedList().iterator();

            while(iterator.hasNext()) {
               Letter letter = iterator.next();
               Color color;
               if (letter.isSelected()) {
                  color = Main.this.getAssets().getCorrectColor();
               } else if (Intrinsics.areEqual(letter.getString(), " ")) {
                  color = Color.BLACK;
               } else {
                  color = Main.this.getAssets().getBoxColor();
               }

               letter.setColor(color);
            }

            Main.this.getSelectedList().clear();
         }
      }, 0.5F);
   }

   // Hands touch input to the stage.
   public static void bindInputProcessor(Main main, Music music) {
      // Requires create to have run, since the stage is only built there; create itself never sets
      // the stage as input processor.
      Intrinsics.checkNotNullParameter(main, "this$0");
      Input input = Gdx.input;
      Stage stage = main.stage;
      if (stage == null) {
         Intrinsics.throwUninitializedPropertyAccessException("stage");
         throw null;
      }

      input.setInputProcessor(stage);
   }

   public static void stopIntroMusic(Main main) {
      Intrinsics.checkNotNullParameter(main, "this$0");
      // Stops the intro track and then asks MediaHelper to release its main player.
      main.getAssets().getIntroMusic().stop();
      MediaHelper.releaseMainPlayer();
   }

   public static void initRenderer() {
      // Captures the current screen into MediaHelper.cachedBitmap.
      MediaHelper.cachedBitmap = ScreenshotHelper.captureScreen();
   }

}
