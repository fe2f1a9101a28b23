/*
 * Runs a tally-counting exercise with four rows: tapping a row's icon adds a tally mark and raises
 * that row's count, and tapping the row's mark area removes the last mark. Check compares each
 * row's child count with ansArr, tints the rows and the bottom panel, and shows a result message.
 * Reset clears every row, and show answer fills a separate panel with the expected tallies. The
 * constructor inflates the layout, binds views in declareParams, runs the intro animations and
 * registers a destroy listener. sumArr, txtVwSum and the row layouts are parallel by index, and
 * insertLine and contentLayoutRemoval keep them in step.
 */
package com.bradenor.dalbetro.interaction.g08.s01.l05.t01.sc14;

import app.helpers.DrawHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.AnimResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.CanvasResourceUtil;
import com.bradenor.dalbetro.interaction.g08.s01.MathsUtilClasses.MathsResourceUtil;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomView extends MSView {

  private RelativeLayout rootContainer;
  public MathsResourceUtil mathUtilObj;
  public CanvasResourceUtil canvasObj;

  public ImageView[] imgVwIcon;
  public TextView[] txtVwSum;
  public RelativeLayout[] contentLayouts;
  /**
   * Running mark count per row, shown in txtVwSum; it changes only together with an added or
   * removed marker.
   */
  public int[] sumArr;

  public LinearLayout bottomPanel, instLayout;
  public RelativeLayout showAnsLayout, hintLayout;
  public ImageView imgVwCheck, imgVwCloseInst, imgVwHintImg, imgVwCloseAns;
  public TextView txtVwInst, txtVwReset, txtVwShowAns;

  /**
   * Expected count for rows 0 to 3, checked against each row's child count in evaluateResponse and
   * drawn in the answer panel.
   */
  public int[] ansArr;

  public Context ctx;

  public int lineColor, highltColor, correctColor, incorrectColor;
  /**
   * Set once the answer panel has been filled, so reopening the panel does not draw the markers a
   * second time.
   */
  public boolean isShowAns;

  public CustomView(Context context) {
    super(context);

    // Inflates with a null parent and then adds the result here, so findViewById on this view
    // reaches the layout's views.
    rootContainer = (RelativeLayout) ((LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.cbse_g08_s01_l05_t01_sc14, null);
    addView(rootContainer);
    MediaHelper.triggerRedraw();

    // ctx must be set before declareParams, which uses it for singletons, colors and strings.
    // declareParams must run before animateScreen, which animates the imgVwCheck and hintLayout
    // fields that declareParams assigns.
    ctx = context;

    declareParams();

    animateScreen();
    disposeMediaPlayer();
  }

  private void animateScreen() {
    AnimResourceUtil.transFadeView(findViewById(com.bradenor.dalbetro.cbse.g09.s02.R.id.topPanel),
        0f, 1f, 0, -90, 0, 0, 450, 500, false);
    AnimResourceUtil.fadeView(findViewById(R.id.graphLayout), 0f, 1f, 500, 1000);
    AnimResourceUtil.fadeView(imgVwCheck, 0f, 1f, 500, 1000);
    AnimResourceUtil.fadeView(hintLayout, 0f, 1f, 500, 1500);
  }

  /**
   * Removes the newest marker only when the row has one, so sumArr never drops below zero; with 3
   * marks the third is removed and the count shows 2.
   */
  private void contentLayoutRemoval(int index) {
    if (contentLayouts[index].getChildCount() > 0) {
      contentLayouts[index].removeViewAt(contentLayouts[index].getChildCount() - 1);
      sumArr[index]--;
      txtVwSum[index].setText(String.valueOf(sumArr[index]));
    }
    ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
  }

  private void declareParams() {
    canvasObj = CanvasResourceUtil.getInstance(ctx);
    mathUtilObj = MathsResourceUtil.getInstance();

    // Parallel id arrays: index i names the count text, icon and mark area of the same row, so
    // each loop pass binds one row.
    int[] txtVwSumIds = {R.id.textViewSum1, R.id.textViewSum2, R.id.textViewSum3,
        R.id.textViewSum4};
    int[] imgVwIconIds = {R.id.imageViewIcon1, R.id.imageViewIcon2, R.id.imageViewIcon3,
        R.id.imageViewIcon4};
    int[] contentLayoutIds = {R.id.contentLayout1, R.id.contentLayout2,
        R.id.contentLayout3, R.id.contentLayout4};

    bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
    instLayout = (LinearLayout) findViewById(R.id.instLayout);
    showAnsLayout = (RelativeLayout) findViewById(R.id.showAnsLayout);
    hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);

    sumArr = new int[4];
    txtVwSum = new TextView[4];
    imgVwIcon = new ImageView[4];
    contentLayouts = new RelativeLayout[4];

    for (int i = 0; i < sumArr.length; i++) {
      txtVwSum[i] = (TextView) findViewById(txtVwSumIds[i]);
      imgVwIcon[i] = (ImageView) findViewById(imgVwIconIds[i]);
      contentLayouts[i] = (RelativeLayout) findViewById(contentLayoutIds[i]);
      sumArr[i] = 0;

      // Icons and row areas share IconsTouchListener, which tells them apart by view id.
      imgVwIcon[i].setOnTouchListener(new IconsTouchListener());
      contentLayouts[i].setOnTouchListener(new IconsTouchListener());

      txtVwSum[i].setText("0");
    }

    imgVwCheck = (ImageView) findViewById(R.id.imageViewCheck);
    imgVwCloseInst = (ImageView) findViewById(R.id.imageViewCloseInst);
    imgVwCloseAns = (ImageView) findViewById(R.id.imageViewCloseAns);
    imgVwHintImg = (ImageView) findViewById(R.id.imageViewHintImg);
    txtVwReset = (TextView) findViewById(R.id.textViewReset);
    txtVwShowAns = (TextView) findViewById(R.id.textViewShowAns);

    txtVwInst = (TextView) findViewById(R.id.textViewInst);
    TextView txtVwQuesTxt = (TextView) findViewById(R.id.textViewQuesTxt);

    txtVwQuesTxt.setText(
        "Alu paratha, Sandwich, Idli, Samosa, Alu paratha, Sandwich, Sandwich, Sandwich, Idli"
            + "\nSamosa, Samosa, Idli, Idli, Alu paratha, Alu paratha, Sandwich, Idli, Samosa, Alu paratha"
            + "\nSandwich, Sandwich, Sandwich, Idli, Samosa, Samosa, Idli, Idli, Alu paratha, Idli, Samosa");

    lineColor = ctx.getResources().getColor(R.color.l05_textcolor);
    highltColor = ctx.getResources().getColor(R.color.l05_hlcolor);
    correctColor = ctx.getResources().getColor(R.color.l05_correct);
    incorrectColor = ctx.getResources().getColor(R.color.l05_incorrect);

    // Order matches rows 1 to 4; a row passes only when its child count equals this value exactly.
    ansArr = new int[] {6, 8, 7, 9};
    isShowAns = false;

    hintLayout.setOnTouchListener(new ToolsTouchListener());
    imgVwCheck.setOnTouchListener(new ToolsTouchListener());
    txtVwReset.setOnTouchListener(new ToolsTouchListener());
    txtVwShowAns.setOnTouchListener(new ToolsTouchListener());
    imgVwCloseInst.setOnTouchListener(new ToolsTouchListener());
    imgVwCloseAns.setOnTouchListener(new ToolsTouchListener());

    // Drawn with the argument 1 here; ToolsTouchListener redraws with 2 on ACTION_DOWN and back to
    // 1 on ACTION_UP.
    mathUtilObj.fillRoundRectStroked(txtVwReset, 0, highltColor, 1, 16.0F);
    mathUtilObj.fillRoundRectStroked(txtVwShowAns, 0, highltColor, 1, 16.0F);

    MediaHelper.playAudio("cbse_g08_s01_l05_t01_sc14");
  }

  private void disposeMediaPlayer() {
    // On screen destroy, disposeAll runs before the main player is released.
    MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

      @Override
      public void onScreenDestroy() {
        disposeAll();
        MediaHelper.releaseMainPlayer();
      }
    });
  }

  /**
   * Sets every icon's enabled state from flag. Every row area gets a fresh IconsTouchListener
   * whatever the flag, which restores rows that enableDisableRowIcons had cleared.
   */
  private void enableDisableIcons(boolean flag) {
    for (int i = 0; i < imgVwIcon.length; i++) {
      imgVwIcon[i].setEnabled(flag);
      contentLayouts[i].setOnTouchListener(new IconsTouchListener());
    }
  }

  /**
   * Locks or unlocks one row. Android skips the touch listener of a disabled view, and a null
   * listener stops taps on the mark area from removing markers.
   */
  private void enableDisableRowIcons(boolean flag, int index) {
    imgVwIcon[index].setEnabled(flag);
    contentLayouts[index].setOnTouchListener(flag ? new IconsTouchListener() : null);
  }

  /**
   * A matching row is locked and filled with the correct color, so later taps cannot change it.
   * Any mismatch sets isFailed: counts {6,8,5,9} lock rows 0, 1 and 3 and fail the check.
   */
  private void evaluateResponse() {
    boolean isFailed = false;
    for (int i = 0; i < contentLayouts.length; i++) {
      if (contentLayouts[i].getChildCount() == ansArr[i]) {
        enableDisableRowIcons(false, i);
        DrawHelper.setBackgroundColorRes(ctx, R.color.l05_correctfill,
            ((View) contentLayouts[i].getParent()));
      } else {
        isFailed = true;
        DrawHelper.setBackgroundColorRes(ctx, R.color.l05_incorrectfill,
            ((View) contentLayouts[i].getParent()));
      }
    }

    int colr = isFailed ? incorrectColor : correctColor;
    bottomPanel.setBackgroundColor(colr);

    int strId = isFailed ? R.string.l05_incorrect_text : R.string.l05_correct_text;
    txtVwInst.setText(ctx.getString(strId));
    // The close button shows only after a failed check; after a full pass it stays hidden and the
    // message remains.
    imgVwCloseInst.setVisibility(isFailed ? View.VISIBLE : View.GONE);

    // Hiding the hint image sends a later tap on hintLayout to the early-return branch in
    // ToolsTouchListener.
    imgVwHintImg.setVisibility(View.INVISIBLE);

    AnimResourceUtil.fadeView(hintLayout, 0f, 1f, 300, 0);
    AnimResourceUtil.transFadeView(instLayout, 0f, 1f, 0, 50, 0, 0, 300, 0, false);
  }

  /**
   * Draws the expected tallies into the four answer rows; the local array shadows the field, so
   * the exercise rows are untouched. Markers are numbered from 1, so the fifth and tenth become
   * slanted strokes.
   */
  private void generateShowAns() {
    int[] contentShowAns = {R.id.contentShowAns1, R.id.contentShowAns2,
        R.id.contentShowAns3, R.id.contentShowAns4};
    RelativeLayout[] contentLayouts = new RelativeLayout[4];
    for (int i = 0; i < ansArr.length; i++) {
      contentLayouts[i] = (RelativeLayout) findViewById(contentShowAns[i]);
      for (int j = 0; j < ansArr[i]; j++) {
        insertMarker(contentLayouts[i], j + 1);
      }
    }
  }

  /**
   * Moves the highlight to this row at (index + 1) times the scaled 50, plus 1; the second row
   * (index 1) sits at twice that step plus 1.
   */
  private void insertLine(int index) {
    ImageView imgVwIconHl = (ImageView) findViewById(R.id.imageViewIconHl);
    imgVwIconHl.setY(((index + 1) * MkWidgetUtil.getDpAsPerResolutionX(50)) + 1);
    // The sound and icon image change happen even when the row is already full.
    MediaHelper.playAudio("cbse_g08_s01_l05_sfx_01");
    imgVwIcon[index].setImageBitmap(MediaHelper.loadImage("t1_15_01"));

    // Caps a row at 10 children. Because sumArr is raised first, the new marker is numbered 1 to
    // 10, so the fifth tap draws marker 5, the slanted stroke.
    if (contentLayouts[index].getChildCount() < 10) {
      sumArr[index]++;
      txtVwSum[index].setText(String.valueOf(sumArr[index]));
      insertMarker(contentLayouts[index], sumArr[index]);
    }

    AnimResourceUtil.fadeView(imgVwIconHl, 1f, 0f, 300, 0);
    ((View) contentLayouts[index].getParent()).setBackgroundColor(Color.WHITE);
  }

  // Tally marks: every fifth mark is a slanted stroke across the previous four.
  private void insertMarker(RelativeLayout contentLayout, int i) {
    // Ordinary marks are vertical at x = i*8. Mark 5 runs from x 8 to 32 and mark 10 from 48 to
    // 72, so each slant crosses the four marks before it: marks 6 to 9 sit at 48, 56, 64 and 72.
    int valXS = i != 5 && i != 10 ? i * 8 : (i == 5 ? 8 : 48);
    int valYS = 0;

    int valXE = i != 5 && i != 10 ? i * 8 : (i == 5 ? 32 : 72);
    int valYE = 32;

    // The +2 shifts every line right by the same amount; each line spans y from 0 to 32.
    canvasObj.createLine(ctx, contentLayout, new int[][] {{valXS + 2, valYS}, {valXE + 2, valYE}},
        lineColor, 2);
  }

  /**
   * Empties every row, zeroes its count, hides the result message if it is shown, and unlocks all
   * icons, rows and the check button. isShowAns stays set, so the answer panel keeps its markers.
   */
  private void resetScreen() {
    for (int i = 0; i < contentLayouts.length; i++) {
      ((View) contentLayouts[i].getParent()).setBackgroundColor(Color.WHITE);
      contentLayouts[i].removeAllViews();
      sumArr[i] = 0;
      txtVwSum[i].setText("0");
    }
    imgVwCloseInst.setVisibility(View.VISIBLE);
    if (instLayout.getVisibility() == View.VISIBLE) {
      AnimResourceUtil.transFadeView(instLayout, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
    }
    enableDisableIcons(true);
    imgVwCheck.setEnabled(true);
  }

  public class IconsTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View vw, MotionEvent ev) {
      // ACTION_DOWN only swaps an icon to its pressed image; row areas react only on ACTION_UP.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        switch (vw.getId()) {
          case R.id.imageViewIcon1:
          case R.id.imageViewIcon2:
          case R.id.imageViewIcon3:
          case R.id.imageViewIcon4:
            ((ImageView) vw).setImageBitmap(MediaHelper.loadImage("t1_15_02"));
            break;
        }
      } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        switch (vw.getId()) {
          case R.id.imageViewIcon1:
            insertLine(0);
            break;
          case R.id.imageViewIcon2:
            insertLine(1);
            break;
          case R.id.imageViewIcon3:
            insertLine(2);
            break;
          case R.id.imageViewIcon4:
            insertLine(3);
            break;

          case R.id.contentLayout1:
            contentLayoutRemoval(0);
            break;
          case R.id.contentLayout2:
            contentLayoutRemoval(1);
            break;
          case R.id.contentLayout3:
            contentLayoutRemoval(2);
            break;
          case R.id.contentLayout4:
            contentLayoutRemoval(3);
            break;
        }
      }
      // Returning true consumes ACTION_DOWN, which Android requires before this listener receives
      // the matching ACTION_UP.
      return true;
    }

  }

  public class ToolsTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View vw, MotionEvent ev) {
      // Press feedback is given on ACTION_DOWN; the actions themselves run on ACTION_UP.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        switch (vw.getId()) {
          case R.id.imageViewCheck:
            imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_19"));
            break;
          case R.id.imageViewCloseInst:
            imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_29"));
            break;
          case R.id.imageViewCloseAns:
            imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_31"));
            break;
          case R.id.textViewReset:
          case R.id.textViewShowAns:
            mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 2, 16.0F);
            break;
        }
      } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        switch (vw.getId()) {
          case R.id.imageViewCheck:
            imgVwCheck.setImageBitmap(MediaHelper.loadImage("t1_03_18"));
            // Check disables itself and enables the close button, so the result must be dismissed
            // before checking again.
            imgVwCheck.setEnabled(false);
            imgVwCloseInst.setEnabled(true);

            evaluateResponse();
            break;
          case R.id.imageViewCloseInst:
            imgVwCloseInst.setImageBitmap(MediaHelper.loadImage("t1_03_28"));
            // Closing the result hides the message and the hint and re-enables check; rows locked
            // as correct stay locked.
            AnimResourceUtil.transFadeView(instLayout, 1f, 0f, 0, 0, 0, 50, 300, 0, false);
            AnimResourceUtil.fadeView(hintLayout, 1f, 0f, 300, 0);
            imgVwCloseInst.setEnabled(false);
            imgVwCheck.setEnabled(true);
            break;
          case R.id.hintLayout:
            // The tap counts only while the hint image is visible; otherwise the event is consumed
            // with no action.
            if (imgVwHintImg.getVisibility() == View.VISIBLE) {
              AnimResourceUtil.fadeView(hintLayout, 1f, 0f, 300, 0);
              break;
            } else
              return true;
          case R.id.imageViewCloseAns:
            imgVwCloseAns.setImageBitmap(MediaHelper.loadImage("t1_03_30"));
            AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 1, 0, 500);
            txtVwShowAns.setEnabled(true);
            imgVwCloseAns.setEnabled(false);
            // While a check result is still shown, icons and check stay disabled and the method
            // returns early; otherwise input is restored.
            if (instLayout.getVisibility() == View.VISIBLE) {
              return true;
            } else {
              enableDisableIcons(true);
              imgVwCheck.setEnabled(true);
            }
            break;

          case R.id.textViewReset:
            mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 1, 16.0F);
            resetScreen();
            break;
          case R.id.textViewShowAns:
            mathUtilObj.fillRoundRectStroked(vw, 0, highltColor, 1, 16.0F);
            AnimResourceUtil.scaleFadeView(showAnsLayout, 480, 270, 0, 1, 500);
            txtVwShowAns.setEnabled(false);
            imgVwCloseAns.setEnabled(true);
            // Markers are generated only the first time the panel opens; the panel keeps them
            // afterwards, even across reset.
            if (!isShowAns) {
              generateShowAns();
            }
            // Icons and the check button stay disabled while the answer panel is open; closing it
            // restores them.
            enableDisableIcons(false);
            imgVwCheck.setEnabled(false);
            isShowAns = true;
            break;
        }
      }
      return true;
    }

  }

}
