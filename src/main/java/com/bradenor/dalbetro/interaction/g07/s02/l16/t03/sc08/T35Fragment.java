/*
 * Runs one page of a multi-screen questionnaire inside a Fragment. getInstance stores the screen
 * name as an argument and the shared CustomView in a static field. onCreateView then hides every
 * section of one inflated layout and calls the single setUpLayoutForScreenN method for that name.
 * That method reveals a section that several screens share, rewrites its question, answers and
 * picture, sets screenId and registers this fragment as the listener. Input comes back through
 * onCheckedChanged for radio groups, onClick for the screen 10 and 14 panels, and onTouch for the
 * screen 1 and 4 plus and minus buttons; each handler writes answers into mCustomView and switches
 * its Next button on or off. scaleInView and scaleOutView animate the screen 10 and 14 panels, and
 * a finished fade-out leaves a panel INVISIBLE, which is the state onClick tests before showing it
 * again.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l16.t03.sc08;

import app.helpers.SpriteHelper;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.MediaHelper;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.HashMap;

/**
 * One instance acts as touch, checked-change and click listener for every control on whichever
 * screen it shows. onCheckedChanged and onClick use screenId to tell apart screens that share the
 * same views, while onTouch goes by view id alone.
 */
public class T35Fragment extends Fragment implements View.OnTouchListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Layout and screen variable declaration start----
     */
    public RelativeLayout parentLayout,
            relativeLayout1, relativeLayout10, relativeLayout4, relativeLayout2579, relativeLayout36813, relativeLayout15, screen10BathLayout3, screen10BathLayout1, screen10BathLayout2, screen10BathLayout4;
    /**
     * Holds one ImageView per person added on screen 1, and its child count is the answer stored
     * under key 1. onTouch only adds a figure while there are fewer than 10 children and only
     * removes one while there are more than 1.
     */
    public LinearLayout humanLayout;
    /**
     * Plus and minus buttons for screens 1, 4, 10 and 14, plus the picture views of the two shared
     * question sections. Each screen10LayoutN field holds that panel's own copy of a button, found
     * by searching inside the panel.
     */
    public ImageView plusButtonScreen1, minusButtonScreen1,
            plusButton1Screen4, plusButton2Screen4,
            minusButton1Screen4, minusButton2Screen4,
            screen10Layout1MinusButton1, screen10Layout1MinusButton2, screen10Layout1PlusButton1,
            screen10Layout1PlusButton2, screen10Layout2MinusButton1, screen10Layout2MinusButton2,
            screen10Layout2PlusButton1, screen10Layout2PlusButton2, screen10Layout3MinusButton1, screen10Layout3MinusButton2,
            screen10Layout3PlusButton1, screen10Layout3PlusButton2, screen10Layout4MinusButton1, screen10Layout4MinusButton2,
            screen10Layout4PlusButton1, screen10Layout4PlusButton2,
            screen2579ImageView, screen36813ImageView;
    /**
     * screen2RadioButton4 and screen36813RadioButton3 are reused as scratch references in several
     * setup methods. After setup they point at whichever button was looked up last, not
     * necessarily the fourth or third answer.
     */
    public RadioButton screen2RadioButton4, screen10RadioButton1, screen10RadioButton2, screen10RadioButton3, screen10RadioButton4, screen36813RadioButton3;
    /**
     * tvNoOfBath and tvNoOfDay are the screen 4 counters. Each screen10LayoutN TextView1 shows a
     * whole number that onClick keeps between 0 and 10. Each TextView2 shows either the bare label
     * Day or a label like "4 Day". The handlers parse these texts back into numbers on every tap,
     * so the text is the working state.
     */
    public TextView tvNoOfBath, tvNoOfDay, screen10Layout1TextView1, screen10Layout1TextView2,
            screen10Layout2TextView1, screen10Layout2TextView2, screen10Layout3TextView1, screen10Layout3TextView2, screen10Layout4TextView1,
            screen10Layout4TextView2, textViewTotalWater;
    /**
     * Set by every setup method except those for screens 1 and 4, and read by onCheckedChanged and
     * onClick to pick a branch. On screens 1 and 4 it keeps the int default 0, which neither of
     * those handlers matches; onTouch does not read it.
     */
    public int screenId;
    /**
     * The screen 2 group serves screens 2, 5, 7 and 9, and the screen 3 group serves screens 3, 6,
     * 8, 11, 12 and 13. onCheckedChanged tells those screens apart by screenId.
     */
    public RadioGroup screen2579RadioGroup, screen36813RadioGroup;
    /**
     * Static, so every instance of this fragment reports to the CustomView passed to the most
     * recent getInstance call. The handlers use it without a null check, so getInstance must have
     * run before any input arrives.
     */
    public static CustomView mCustomView;
    /**
     * Layout and screen variable declaration end----
     */

    /**
     * Public fragment instance to be return
     *
     * @param screenType
     * @param customView
     * @return T35Fragment
     */
    public static T35Fragment getInstance(AppConstants.SCREEN_TYPE screenType, CustomView customView) {
        T35Fragment fragment = new T35Fragment();
        Bundle arguments = new Bundle();
        // Only the enum constant's toString() text is stored. onCreateView compares it with the
        // literals SCREEN1 to SCREEN15, so any other text shows no section at all.
        arguments.putString("screenName", screenType.toString());
        fragment.setArguments(arguments);
        // Kept in a static field rather than in the arguments Bundle, so it is shared by all
        // instances and is replaced by each later getInstance call.
        mCustomView = customView;
        return fragment;
    }


    /**
     * ----------------------------------------------------------------------ScreenWise setup-----------------------------------------------
     */

    private void setUpLayoutForScreen1(View view) {
        // Screen 1 counts people: onTouch adds or removes human figures in humanLayout and stores
        // the count under key 1.
        relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relative_layout1);
        relativeLayout1.setVisibility(View.VISIBLE);
        plusButtonScreen1 = (ImageView) view.findViewById(R.id.plus_button_screen1);
        minusButtonScreen1 = (ImageView) view.findViewById(R.id.minus_button_screen1);
        humanLayout = (LinearLayout) view.findViewById(R.id.human_layout);

        // Touch listeners are used instead of click listeners so that onTouch can show the pressed
        // image on ACTION_DOWN and act on ACTION_UP.
        plusButtonScreen1.setOnTouchListener(this);
        minusButtonScreen1.setOnTouchListener(this);

        // Both buttons start disabled. A disabled view does not pass touches to its
        // OnTouchListener, so the count cannot change until the audio clip has finished playing.
        plusButtonScreen1.setEnabled(false);
        minusButtonScreen1.setEnabled(false);
        // MediaHelper.playMusic receives the clip name and a completion listener. That listener is
        // the only place in this class that enables the screen 1 buttons.
        MediaHelper.playMusic("cbse_g07_s02_l16_t3_5",
                new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Runs from the MediaPlayer completion callback. Until it runs, both
                        // counter buttons ignore touches.
                        plusButtonScreen1.setEnabled(true);
                        minusButtonScreen1.setEnabled(true);
                    }
                });
    }

    /**
     * Set up screen 10
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen10(View view) {
        // screenId 10 sends clicks to case 10 of onClick, which writes the screen10 fields of
        // mCustomView rather than qAHashMap.
        screenId = 10;
        relativeLayout10 = (RelativeLayout) view
                .findViewById(R.id.relative_layout10);
        relativeLayout10.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen10);
        // Screen 10 keeps its section's picture as inflated and only replaces the heading text.
        questionText.setText("How do you wash your dishes? (Hands or Dishwasher)");

        // The four answers get click listeners, not a group listener. onClick keeps the choice
        // exclusive by unchecking the other buttons itself.
        screen10RadioButton1 = (RadioButton) view.findViewById(R.id.screen10_radio_button1);
        screen10RadioButton2 = (RadioButton) view.findViewById(R.id.screen10_radio_button2);
        screen10RadioButton3 = (RadioButton) view.findViewById(R.id.screen10_radio_button3);
        screen10RadioButton4 = (RadioButton) view.findViewById(R.id.screen10_radio_button4);


        // All four answer buttons share onClick, which picks the panel to show from the clicked
        // button's id.
        screen10RadioButton1.setOnClickListener(this);
        screen10RadioButton2.setOnClickListener(this);
        screen10RadioButton3.setOnClickListener(this);
        screen10RadioButton4.setOnClickListener(this);


        // Each answer has its own panel, bath layout 1 to 4, and every panel contains children
        // with the same ids.
        screen10BathLayout1 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout1);

        screen10BathLayout2 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout2);
        screen10BathLayout3 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout3);
        screen10BathLayout4 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout4);

        // The lookups search inside each panel rather than the root view, so each field gets that
        // panel's own copy of a repeated id. Searching from the root would find the same first
        // match four times.
        screen10Layout1MinusButton1 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout1MinusButton2 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout1PlusButton1 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout1PlusButton2 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout1TextView1 = (TextView) screen10BathLayout1
                .findViewById(R.id.screen10_text_view1);
        screen10Layout1TextView2 = (TextView) screen10BathLayout1
                .findViewById(R.id.screen10_text_view2);

        // Panel 2 is looked up the same way; only the container differs.
        screen10Layout2MinusButton1 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout2MinusButton2 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout2PlusButton1 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout2PlusButton2 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout2TextView1 = (TextView) screen10BathLayout2
                .findViewById(R.id.screen10_text_view1);
        screen10Layout2TextView2 = (TextView) screen10BathLayout2
                .findViewById(R.id.screen10_text_view2);

        // Panel 3 children, found inside panel 3.
        screen10Layout3MinusButton1 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout3MinusButton2 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout3PlusButton1 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout3PlusButton2 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout3TextView1 = (TextView) screen10BathLayout3
                .findViewById(R.id.screen10_text_view1);
        screen10Layout3TextView2 = (TextView) screen10BathLayout3
                .findViewById(R.id.screen10_text_view2);

        // Panel 4 children; only screen 10 looks these up, because screen 14 hides panel 4.
        screen10Layout4MinusButton1 = (ImageView) screen10BathLayout4
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout4MinusButton2 = (ImageView) screen10BathLayout4
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout4PlusButton1 = (ImageView) screen10BathLayout4
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout4PlusButton2 = (ImageView) screen10BathLayout4
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout4TextView1 = (TextView) screen10BathLayout4
                .findViewById(R.id.screen10_text_view1);
        screen10Layout4TextView2 = (TextView) screen10BathLayout4
                .findViewById(R.id.screen10_text_view2);

        // All sixteen counter buttons share onClick, which tells them apart only by id. So the
        // plus button of any panel reaches the same case and updates every panel that is VISIBLE
        // at that moment.
        screen10Layout1MinusButton1.setOnClickListener(this);
        screen10Layout1MinusButton2.setOnClickListener(this);
        screen10Layout1PlusButton1.setOnClickListener(this);
        screen10Layout1PlusButton2.setOnClickListener(this);

        screen10Layout2MinusButton1.setOnClickListener(this);
        screen10Layout2MinusButton2.setOnClickListener(this);
        screen10Layout2PlusButton1.setOnClickListener(this);
        screen10Layout2PlusButton2.setOnClickListener(this);

        screen10Layout3MinusButton1.setOnClickListener(this);
        screen10Layout3MinusButton2.setOnClickListener(this);
        screen10Layout3PlusButton1.setOnClickListener(this);
        screen10Layout3PlusButton2.setOnClickListener(this);

        screen10Layout4MinusButton1.setOnClickListener(this);
        screen10Layout4MinusButton2.setOnClickListener(this);
        screen10Layout4PlusButton1.setOnClickListener(this);
        screen10Layout4PlusButton2.setOnClickListener(this);

        /*** BackgroundImages Set Start****/

        viewSelectorWithBgImage(screen10Layout1MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        // Each call installs a selector as the button image. The first image name is shown while
        // the button is pressed and the second at all other times.
        viewSelectorWithBgImage(screen10Layout1MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout1PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout1PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        viewSelectorWithBgImage(screen10Layout2MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        viewSelectorWithBgImage(screen10Layout3MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        viewSelectorWithBgImage(screen10Layout4MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout4MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout4PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout4PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        /*** BackgroundImages Set End****/
    }

    /**
     * Set up screen 11
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen11(View view) {
        // Screens 11, 12 and 13 reuse the screen 3 section as a yes/no question. Their second
        // heading and third answer are hidden, and onCheckedChanged records only 1 or 2 for them.
        screenId = 11;
        relativeLayout36813 = (RelativeLayout) view.findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view.findViewById(R.id.tv_heading_screen3);
        questionText.setText("Do you water your plants?");
        TextView questionText1 = (TextView) view.findViewById(R.id.tv_heading1_screen3);
        // The second heading line is hidden on every screen except screen 3, which keeps the
        // inflated layout as it is.
        questionText1.setVisibility(View.GONE);
        screen36813ImageView = (ImageView) view.findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view.findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view.findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);
        // With the third answer GONE it cannot be checked, and the case 11 branch of
        // onCheckedChanged has no entry for it anyway.
        screen36813RadioButton3.setVisibility(View.GONE);

        // The picture view is resized for this image through MkWidgetUtil.getDpAsPerResolutionX,
        // from 440 by 330 before conversion.
        screen36813ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(440);
        screen36813ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(330);

        // The bitmap is set as the background, so it is stretched to the resized view bounds
        // rather than scaled inside them.
        screen36813ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_lawn_garden")));
    }

    /**
     * Set up screen 12
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen12(View view) {
        // Same arrangement as screen 11 with a different question and picture; the answer is
        // stored under key 12.
        screenId = 12;
        relativeLayout36813 = (RelativeLayout) view.findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view.findViewById(R.id.tv_heading_screen3);
        questionText.setText("Do you have a rain barrel?");
        TextView questionText1 = (TextView) view.findViewById(R.id.tv_heading1_screen3);
        questionText1.setVisibility(View.GONE);
        screen36813ImageView = (ImageView) view.findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view.findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view.findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);
        screen36813RadioButton3.setVisibility(View.GONE);

        // This screen's picture box is 450 by 327 before conversion.
        screen36813ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(450);
        screen36813ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(327);

        screen36813ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_rain_barrel")));
    }

    /**
     * Set up screen 13
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen13(View view) {
        // Same yes/no arrangement; the answer goes to key 13 through the screen 3 group branch of
        // onCheckedChanged.
        screenId = 13;
        relativeLayout36813 = (RelativeLayout) view.findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view.findViewById(R.id.tv_heading_screen3);
        questionText.setText("Do you have a car?");
        TextView questionText1 = (TextView) view.findViewById(R.id.tv_heading1_screen3);
        questionText1.setVisibility(View.GONE);
        screen36813ImageView = (ImageView) view.findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view.findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view.findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);
        screen36813RadioButton3.setVisibility(View.GONE);

        // This screen's picture box is 455 by 213 before conversion.
        screen36813ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(455);
        screen36813ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(213);

        screen36813ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_carwashing01")));
    }

    /**
     * Set up screen 14
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen14(View view) {
        // Screen 14 reuses the screen 10 section with two visible answers and panels 1 to 3. Case
        // 14 of onClick writes the screen14 fields of mCustomView instead of the screen10 ones.
        screenId = 14;
        relativeLayout10 = (RelativeLayout) view
                .findViewById(R.id.relative_layout10);
        relativeLayout10.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen10);
        questionText.setText("How do you wash your car?");
        // Unlike screen 10, this screen replaces the section's picture with its own image at 450
        // by 280.
        ImageView screen_10_image_view = (ImageView) view
                .findViewById(R.id.iv_screen10);
        screen_10_image_view.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(450);
        screen_10_image_view.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(280);
        screen_10_image_view.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_carwashing02")));

        screen10RadioButton1 = (RadioButton) view.findViewById(R.id.screen10_radio_button1);
        screen10RadioButton2 = (RadioButton) view.findViewById(R.id.screen10_radio_button2);
        screen10RadioButton3 = (RadioButton) view.findViewById(R.id.screen10_radio_button3);
        screen10RadioButton4 = (RadioButton) view.findViewById(R.id.screen10_radio_button4);


        // The third and fourth answers are hidden. Panel 3 is still looked up and wired below, and
        // the case 14 counters still test its visibility.
        screen10RadioButton3.setVisibility(View.GONE);
        screen10RadioButton4.setVisibility(View.GONE);

        // The embedded newline splits each answer label over two lines.
        screen10RadioButton1.setText("A garden hose \n at home");
        screen10RadioButton2.setText("A drive through  \n car wash");

        screen10RadioButton1.setOnClickListener(this);
        screen10RadioButton2.setOnClickListener(this);

        screen10BathLayout1 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout1);

        screen10BathLayout2 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout2);
        screen10BathLayout3 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout3);
        screen10BathLayout4 = (RelativeLayout) view
                .findViewById(R.id.screen10_bath_layout4);

        // Panel 4 is set GONE rather than INVISIBLE, so no VISIBLE or INVISIBLE test in onClick
        // matches it, and its buttons are not wired here.
        screen10BathLayout4.setVisibility(View.GONE);

        // Panel 1 to 3 lookups match screen 10, searched inside each panel for the same reason.
        screen10Layout1MinusButton1 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout1MinusButton2 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout1PlusButton1 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout1PlusButton2 = (ImageView) screen10BathLayout1
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout1TextView1 = (TextView) screen10BathLayout1
                .findViewById(R.id.screen10_text_view1);
        screen10Layout1TextView2 = (TextView) screen10BathLayout1
                .findViewById(R.id.screen10_text_view2);

        screen10Layout2MinusButton1 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout2MinusButton2 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout2PlusButton1 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout2PlusButton2 = (ImageView) screen10BathLayout2
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout2TextView1 = (TextView) screen10BathLayout2
                .findViewById(R.id.screen10_text_view1);
        screen10Layout2TextView2 = (TextView) screen10BathLayout2
                .findViewById(R.id.screen10_text_view2);

        screen10Layout3MinusButton1 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_minus_button1);
        screen10Layout3MinusButton2 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_minus_button2);
        screen10Layout3PlusButton1 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_plus_button1);
        screen10Layout3PlusButton2 = (ImageView) screen10BathLayout3
                .findViewById(R.id.screen10_plus_button2);
        screen10Layout3TextView1 = (TextView) screen10BathLayout3
                .findViewById(R.id.screen10_text_view1);
        screen10Layout3TextView2 = (TextView) screen10BathLayout3
                .findViewById(R.id.screen10_text_view2);


        // Twelve counter buttons, three panels with four each, are routed to onClick.
        screen10Layout1MinusButton1.setOnClickListener(this);
        screen10Layout1MinusButton2.setOnClickListener(this);
        screen10Layout1PlusButton1.setOnClickListener(this);
        screen10Layout1PlusButton2.setOnClickListener(this);

        screen10Layout2MinusButton1.setOnClickListener(this);
        screen10Layout2MinusButton2.setOnClickListener(this);
        screen10Layout2PlusButton1.setOnClickListener(this);
        screen10Layout2PlusButton2.setOnClickListener(this);

        screen10Layout3MinusButton1.setOnClickListener(this);
        screen10Layout3MinusButton2.setOnClickListener(this);
        screen10Layout3PlusButton1.setOnClickListener(this);
        screen10Layout3PlusButton2.setOnClickListener(this);


        /*** BackgroundImages Set Start****/

        viewSelectorWithBgImage(screen10Layout1MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout1MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout1PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout1PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        viewSelectorWithBgImage(screen10Layout2MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout2PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        viewSelectorWithBgImage(screen10Layout3MinusButton1, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3MinusButton2, "t3_5minusbtn_01b", "t3_5minusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3PlusButton1, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");
        viewSelectorWithBgImage(screen10Layout3PlusButton2, "t3_5_plusbtn_01b", "t3_5_plusbtn_01a");

        /*** BackgroundImages Set End****/

    }

    /**
     * Set up screen 15
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen15(ViewGroup view) {
        // Screen 15 shows a total as the fixed text 150. Nothing from qAHashMap or the screen10
        // and screen14 fields is read here.
        screenId = 15;
        relativeLayout15 = (RelativeLayout) view.findViewById(R.id.relative_layout15);
        textViewTotalWater = (TextView) view.findViewById(R.id.text_view_total_water);
        textViewTotalWater.setText("150");
        relativeLayout15.setVisibility(View.VISIBLE);
    }

    /**
     * Set up screen 2
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen2(View view) {
        // Screen 2 keeps the section's inflated heading, answers and picture. Only its answer
        // index is recorded, under key 2.
        screenId = 2;
        relativeLayout2579 = (RelativeLayout) view
                .findViewById(R.id.relative_layout2);
        screen2579ImageView = (ImageView) view
                .findViewById(R.id.screen_2_image_view);
        screen2579RadioGroup = (RadioGroup) view.findViewById(R.id.screen2_radio_group);
        // The group listener sends checks to onCheckedChanged, whose screen2_radio_group branch
        // uses screenId 2 to choose key 2.
        screen2579RadioGroup.setOnCheckedChangeListener(this);
        relativeLayout2579.setVisibility(View.VISIBLE);
    }

    /**
     * Set up screen 3
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen3(View view) {
        // Screen 3 keeps the inflated texts, picture and all three answers of its section; its
        // answer goes under key 3.
        screenId = 3;
        relativeLayout36813 = (RelativeLayout) view
                .findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        screen36813ImageView = (ImageView) view
                .findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view
                .findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Set up screen 4
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen4(View view) {
        // Screen 4 keeps two counters, tvNoOfBath and tvNoOfDay. onTouch finds its buttons by id
        // and stores both counters as the string "count,days" under key 4.
        relativeLayout4 = (RelativeLayout) view
                .findViewById(R.id.relative_layout4);
        relativeLayout4.setVisibility(View.VISIBLE);
        plusButton1Screen4 = (ImageView) view.findViewById(R.id.plus_button1_screen4);
        plusButton2Screen4 = (ImageView) view.findViewById(R.id.plus_button2_screen4);
        minusButton1Screen4 = (ImageView) view.findViewById(R.id.minus_button1_screen4);
        minusButton2Screen4 = (ImageView) view.findViewById(R.id.minus_button2_screen4);
        tvNoOfBath = (TextView) view.findViewById(R.id.tv_no_of_bath);
        tvNoOfDay = (TextView) view.findViewById(R.id.tv_no_of_day);

        // Touch listeners again let onTouch swap the pressed image on ACTION_DOWN. Unlike screen
        // 1, the buttons are usable at once.
        plusButton1Screen4.setOnTouchListener(this);
        plusButton2Screen4.setOnTouchListener(this);
        minusButton1Screen4.setOnTouchListener(this);
        minusButton2Screen4.setOnTouchListener(this);
    }

    /**
     * Set up screen 5
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen5(View view) {
        // Screen 5 reuses the screen 2 section with four time ranges. The labels change, but the
        // stored answer is still the option position 1 to 4, not minutes: "5 to 10 min" is stored
        // as "2".
        screenId = 5;
        relativeLayout2579 = (RelativeLayout) view
                .findViewById(R.id.relative_layout2);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen2);
        questionText.setText("For how long do you leave the bathroom taps running?");
        screen2579ImageView = (ImageView) view
                .findViewById(R.id.screen_2_image_view);
        ((RadioButton) view
                .findViewById(R.id.screen2_radio_button1)).setText("< 5 min");
        ((RadioButton) view
                .findViewById(R.id.screen2_radio_button2)).setText("5 to 10 min");
        ((RadioButton) view
                .findViewById(R.id.screen2_radio_button3)).setText("11 to 30 min");
        ((RadioButton) view
                .findViewById(R.id.screen2_radio_button4)).setText("> 30 min");
        screen2579RadioGroup = (RadioGroup) view.findViewById(R.id.screen2_radio_group);
        screen2579RadioGroup.setOnCheckedChangeListener(this);
        relativeLayout2579.setVisibility(View.VISIBLE);
        // This screen's picture box is 382 by 272 before conversion, the same size as screen 6.
        screen2579ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(382);
        screen2579ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(272);
        screen2579ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_bathroom_sink02")));
    }

    /**
     * Set up screen 6
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen6(View view) {
        // Screen 6 keeps all three screen 3 answers visible, so key 6 can hold 1, 2 or 3.
        screenId = 6;
        relativeLayout36813 = (RelativeLayout) view
                .findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen3);
        TextView headingText1 = (TextView) view
                .findViewById(R.id.tv_heading1_screen3);
        headingText1.setVisibility(View.GONE);
        questionText.setText("Do you have low-flow sinks in the bathroom?");
        screen36813ImageView = (ImageView) view
                .findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view
                .findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);

        screen36813ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(382);
        screen36813ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(272);
        screen36813ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_bathroom_sink01")));
    }

    /**
     * Set up screen 7
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen7(View view) {
        // Screen 7 shows three answers in the screen 2 section, and case 7 of onCheckedChanged has
        // no entry for the hidden fourth button.
        screenId = 7;
        relativeLayout2579 = (RelativeLayout) view
                .findViewById(R.id.relative_layout2);
        relativeLayout2579.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen2);
        questionText.setText("Do you skip a flush or do it every time?");
        screen2579ImageView = (ImageView) view
                .findViewById(R.id.screen_2_image_view);
        // screen2RadioButton4 is reused as a scratch reference for each button in turn and ends up
        // pointing at the fourth button, which is then hidden.
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button1);
        screen2RadioButton4.setText("Of course!");
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button2);
        screen2RadioButton4.setText("Gross no!");
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button3);
        screen2RadioButton4.setText("Sometimes");
        screen2579RadioGroup = (RadioGroup) view
                .findViewById(R.id.screen2_radio_group);
        // The listener is attached before the fourth button is hidden. The order does not matter,
        // because a GONE button cannot be checked.
        screen2579RadioGroup.setOnCheckedChangeListener(this);
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button4);
        screen2RadioButton4.setVisibility(View.GONE);
        screen2579ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(278);
        screen2579ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(300);

        screen2579ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_toilet01")));
    }

    /**
     * Set up screen 8
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen8(View view) {
        // Screen 8 relabels all three screen 3 answers, so key 8 receives 1 for Yes, 2 for No and
        // 3 for Some.
        screenId = 8;
        relativeLayout36813 = (RelativeLayout) view
                .findViewById(R.id.relative_layout3);
        relativeLayout36813.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen3);
        questionText.setText("Do you have low-flow toilets in your house?");
        TextView headingText1 = (TextView) view
                .findViewById(R.id.tv_heading1_screen3);
        headingText1.setVisibility(View.GONE);
        screen36813ImageView = (ImageView) view
                .findViewById(R.id.screen_3_shower_image);
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button3);
        screen36813RadioGroup = (RadioGroup) view
                .findViewById(R.id.screen3_radio_group);
        screen36813RadioGroup.setOnCheckedChangeListener(this);
        // screen36813RadioButton3 is reassigned to each button in turn for relabelling and finally
        // points at the third button again.
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button1);
        screen36813RadioButton3.setText("Yes");
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button2);
        screen36813RadioButton3.setText("No");
        screen36813RadioButton3 = (RadioButton) view
                .findViewById(R.id.screen3_radio_button3);
        screen36813RadioButton3.setText("Some");

        screen36813ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(278);
        screen36813ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(310);
        screen36813ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_toilet02")));
    }

    /**
     * Set up screen 9
     *
     * @param view master layout
     */
    private void setUpLayoutForScreen9(View view) {
        // Screen 9 maps its answers to 1 (< 5 min), 2 (5 to 20), 3 (21 to 45) and 4 (> 45), stored
        // under key 9.
        screenId = 9;
        relativeLayout2579 = (RelativeLayout) view
                .findViewById(R.id.relative_layout2);
        relativeLayout2579.setVisibility(View.VISIBLE);
        TextView questionText = (TextView) view
                .findViewById(R.id.tv_heading_screen2);
        questionText.setText("For how long do you leave the kitchen taps running?");
        screen2579ImageView = (ImageView) view
                .findViewById(R.id.screen_2_image_view);
        screen2579RadioGroup = (RadioGroup) view
                .findViewById(R.id.screen2_radio_group);
        screen2579RadioGroup.setOnCheckedChangeListener(this);
        // The fourth answer is made VISIBLE explicitly here, whatever the inflated layout sets,
        // because this screen needs all four options.
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button4);
        screen2RadioButton4.setVisibility(View.VISIBLE);
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button1);
        screen2RadioButton4.setText("< 5 min");
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button2);
        screen2RadioButton4.setText("5 to 20 min");
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button3);
        screen2RadioButton4.setText("21 to 45 min");
        screen2RadioButton4 = (RadioButton) view
                .findViewById(R.id.screen2_radio_button4);
        screen2RadioButton4.setText("> 45 min");

        screen2579ImageView.getLayoutParams().width = MkWidgetUtil
                .getDpAsPerResolutionX(416);
        screen2579ImageView.getLayoutParams().height = MkWidgetUtil
                .getDpAsPerResolutionX(271);

        screen2579ImageView.setBackground(new BitmapDrawable(getResources(),
                MediaHelper.loadImage("t3_5_kitchin_sink")));
    }

    /**
     * Hides only the direct children of the given layout; deeper descendants keep their own
     * visibility. onCreateView calls it on the parent so each setup method can reveal exactly one
     * section by setting it VISIBLE.
     */
    private void setVisibilityGoneOfAllChild(RelativeLayout relativeLayout) {
        int childCount = relativeLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = relativeLayout.getChildAt(i);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches first on the group id, then on screenId, then on the checked button id. It stores
     * the button's 1-based position as a string under the screen number in qAHashMap, and a later
     * check replaces the earlier answer for that key. The case labels use R.id values, so those
     * ids must be compile-time constants.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.screen2_radio_group:
                switch (screenId) {
                    case 2:
                        // Next is enabled before the button id is matched. So it turns on even
                        // when checkedId matches no case, such as -1 after the group is cleared.
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen2_radio_button1:
                                // Example: on screen 2, checking the first button stores key 2 as
                                // "1". The value is a String, not an int.
                                mCustomView.qAHashMap.put(2, String.valueOf(1));
                                break;
                            case R.id.screen2_radio_button2:
                                mCustomView.qAHashMap.put(2, String.valueOf(2));
                                break;
                            case R.id.screen2_radio_button3:
                                mCustomView.qAHashMap.put(2, String.valueOf(3));
                                break;
                            case R.id.screen2_radio_button4:
                                mCustomView.qAHashMap.put(2, String.valueOf(4));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 5:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen2_radio_button1:
                                // Example: on screen 5, checking "5 to 10 min" (the second button)
                                // stores key 5 as "2".
                                mCustomView.qAHashMap.put(5, String.valueOf(1));
                                break;
                            case R.id.screen2_radio_button2:
                                mCustomView.qAHashMap.put(5, String.valueOf(2));
                                break;
                            case R.id.screen2_radio_button3:
                                mCustomView.qAHashMap.put(5, String.valueOf(3));
                                break;
                            case R.id.screen2_radio_button4:
                                mCustomView.qAHashMap.put(5, String.valueOf(4));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 7:
                        mCustomView.setNextButtonEnable(true);
                        // Screen 7 has only three entries; its fourth button is GONE, so only 1 to
                        // 3 can be stored.
                        switch (checkedId) {
                            case R.id.screen2_radio_button1:
                                mCustomView.qAHashMap.put(7, String.valueOf(1));
                                break;
                            case R.id.screen2_radio_button2:
                                mCustomView.qAHashMap.put(7, String.valueOf(2));
                                break;
                            case R.id.screen2_radio_button3:
                                mCustomView.qAHashMap.put(7, String.valueOf(3));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 9:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen2_radio_button1:
                                // Screen 9 uses the same four-way mapping under key 9.
                                mCustomView.qAHashMap.put(9, String.valueOf(1));
                                break;
                            case R.id.screen2_radio_button2:
                                mCustomView.qAHashMap.put(9, String.valueOf(2));
                                break;
                            case R.id.screen2_radio_button3:
                                mCustomView.qAHashMap.put(9, String.valueOf(3));
                                break;
                            case R.id.screen2_radio_button4:
                                mCustomView.qAHashMap.put(9, String.valueOf(4));
                                break;
                            default:
                                break;

                        }
                        break;
                }
                break;
            // The screen 3 group serves six screens; which key receives the answer depends only on
            // screenId.
            case R.id.screen3_radio_group:
                switch (screenId) {
                    case 3:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                // Example: on screen 3, checking the third button stores key 3 as
                                // "3".
                                mCustomView.qAHashMap.put(3, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(3, String.valueOf(2));
                                break;
                            case R.id.screen3_radio_button3:
                                mCustomView.qAHashMap.put(3, String.valueOf(3));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 6:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                mCustomView.qAHashMap.put(6, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(6, String.valueOf(2));
                                break;
                            case R.id.screen3_radio_button3:
                                mCustomView.qAHashMap.put(6, String.valueOf(3));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 8:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                // Screen 8 labels these Yes, No and Some, so the stored values are
                                // "1", "2" and "3" in that order.
                                mCustomView.qAHashMap.put(8, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(8, String.valueOf(2));
                                break;
                            case R.id.screen3_radio_button3:
                                mCustomView.qAHashMap.put(8, String.valueOf(3));
                                break;
                            default:
                                break;
                        }
                        break;
                    // Screens 11 to 13 list only two answers, so a third button id falls through
                    // to default and stores nothing.
                    case 11:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                mCustomView.qAHashMap.put(11, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(11, String.valueOf(2));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 12:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                mCustomView.qAHashMap.put(12, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(12, String.valueOf(2));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 13:
                        mCustomView.setNextButtonEnable(true);
                        switch (checkedId) {
                            case R.id.screen3_radio_button1:
                                mCustomView.qAHashMap.put(13, String.valueOf(1));
                                break;
                            case R.id.screen3_radio_button2:
                                mCustomView.qAHashMap.put(13, String.valueOf(2));
                                break;
                            default:
                                break;
                        }
                        break;

                    // A screenId that uses neither shared group, such as 10 or 14, never reaches
                    // these branches; their answers come through onClick.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only screens 10 and 14 are handled here; for any other screenId the outer default ignores
     * the click. Answer cases choose which panel shows. Plus and minus cases change the counters
     * of every VISIBLE panel. Almost every path returns early, so the trailing
     * setNextButtonEnable(false) runs only when a minus_button1 tap takes the last non-zero
     * counter to 0.
     */
    @Override
    public void onClick(View view) {
        switch (screenId) {
            case 10:
                switch (view.getId()) {
                    case R.id.screen10_radio_button1:
                        // Panel 1 is made VISIBLE and animated in every time, even if it was
                        // already showing. The other answers animate their panel in only when it
                        // is INVISIBLE.
                        screen10BathLayout1.setVisibility(View.VISIBLE);
                        scaleInView(screen10BathLayout1, 0.25f, 1.0f);

                        // Any other panel still showing fades out. scaleOutView sets it INVISIBLE
                        // when its 600 ms animation ends, and until then it still reports VISIBLE.
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout2, 1.0f, 0.25f);
                        }

                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout3, 1.0f, 0.25f);
                        }
                        // The null guards on panel 4 and the fourth button keep these lines from
                        // dereferencing a field that was never assigned.
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        // The answers are not handled through one RadioGroup here, so the other
                        // buttons are unchecked by hand to keep a single selection.
                        screen10RadioButton2.setChecked(false);
                        screen10RadioButton3.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);

                        }
                        // Records which answer is chosen. The counts for it are kept separately in
                        // the screen10Load and screen10DayCount fields.
                        mCustomView.screen10SelectedRadioButton = 1;
                        return;
                    case R.id.screen10_radio_button2:
                        // Tests for INVISIBLE, the state scaleOutView leaves a panel in. A panel
                        // that is GONE is not shown by this branch.
                        if (screen10BathLayout2.getVisibility() == View.INVISIBLE) {
                            screen10BathLayout2.setVisibility(View.VISIBLE);
                            scaleInView(screen10BathLayout2, 0.25f, 1.0f);
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout3, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout1, 1.0f, 0.25f);
                        }
                        screen10RadioButton1.setChecked(false);
                        screen10RadioButton3.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);
                        }
                        // Answer 2 is stored as the number 2; each answer case writes only this
                        // field and leaves the counters unchanged.
                        mCustomView.screen10SelectedRadioButton = 2;
                        return;
                    case R.id.screen10_radio_button3:
                        if (screen10BathLayout3.getVisibility() == View.INVISIBLE) {
                            screen10BathLayout3.setVisibility(View.VISIBLE);
                            scaleInView(screen10BathLayout3, 0.25f, 1.0f);
                        }
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout1, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout2, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        screen10RadioButton1.setChecked(false);
                        screen10RadioButton2.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);
                        }
                        mCustomView.screen10SelectedRadioButton = 3;
                        return;
                    case R.id.screen10_radio_button4:
                        // Panel 4 exists only on screen 10, where setup looks it up, so this case
                        // has no null guard on it.
                        if (screen10BathLayout4.getVisibility() == View.INVISIBLE) {
                            screen10BathLayout4.setVisibility(View.VISIBLE);
                            scaleInView(screen10BathLayout4, 0.25f, 1.0f);
                        }
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout1, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout2, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout3, 1.0f, 0.25f);
                        }

                        screen10RadioButton1.setChecked(false);
                        screen10RadioButton2.setChecked(false);
                        screen10RadioButton3.setChecked(false);
                        // With answer 4 chosen, the plus and minus cases act on panel 4 once its
                        // fade-in has made it VISIBLE.
                        mCustomView.screen10SelectedRadioButton = 4;
                        return;


                    // Adds one to TextView1 of each VISIBLE panel, with 10 as the ceiling. From 10
                    // the next value 11 fails the test, and the method returns before Next is
                    // enabled.
                    case R.id.screen10_plus_button1:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout1TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout1TextView1.setText(String.valueOf(i));

                                // The new count is copied into mCustomView so the answer is kept
                                // outside the TextView.
                                mCustomView.screen10Load1 = i;
                            } else {
                                return;
                            }
                        }
                        // Each panel is tested on its own. While a fade-out is still running, two
                        // panels can be VISIBLE at once, and both are incremented.
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout2TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout2TextView1.setText(String.valueOf(i));
                                mCustomView.screen10Load2 = i;
                            } else {
                                return;
                            }
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout3TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout3TextView1.setText(String.valueOf(i));
                                mCustomView.screen10Load3 = i;
                            } else {
                                return;
                            }
                        }
                        if (screen10BathLayout4.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout4TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout4TextView1.setText(String.valueOf(i));
                                mCustomView.screen10Load4 = i;
                            } else {
                                return;
                            }
                        }
                        // Reached only when no visible counter hit the ceiling; any successful
                        // increment turns Next on.
                        mCustomView.setNextButtonEnable(true);


                        return;

                    // Steps the day label up. Day becomes "2 Day" (count 2), "n Day" becomes "n+1
                    // Day", and "9 Day" stays unchanged with count 9, so the label never passes 9.
                    // This case leaves Next as it is.
                    case R.id.screen10_plus_button2:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout1TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    // The bare Day label is treated as the step just before 2, so
                                    // one tap goes straight to "2 Day".
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    // Parses the digits before the first space. For "4 Day" that
                                    // gives 4, so the label becomes "5 Day" and the count is 5.
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout1TextView2.setText(string);
                            // mCustomView receives the same number the label now shows, except for
                            // Day, which never comes out of this case.
                            mCustomView.screen10DayCount1 = i;
                        }
                        // Panels 2 to 4 repeat the same stepping on their own labels and count
                        // fields.
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout2TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout2TextView2.setText(string);
                            mCustomView.screen10DayCount2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout3TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout3TextView2.setText(string);
                            mCustomView.screen10DayCount3 = i;
                        }
                        if (screen10BathLayout4.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout4TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout4TextView2.setText(string);
                            mCustomView.screen10DayCount4 = i;
                        }

                        return;

                    // Subtracts one from each VISIBLE panel's count. When the count is already 0,
                    // the result -1 makes the method return at once, leaving the text and
                    // mCustomView unchanged.
                    case R.id.screen10_minus_button1:

                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout1TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout1TextView1.setText(String.valueOf(i));
                            mCustomView.screen10Load1 = i;
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout2TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout2TextView1.setText(String.valueOf(i));
                            mCustomView.screen10Load2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout3TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout3TextView1.setText(String.valueOf(i));
                            mCustomView.screen10Load3 = i;
                        }
                        if (screen10BathLayout4.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout4TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout4TextView1.setText(String.valueOf(i));
                            mCustomView.screen10Load4 = i;
                        }

                        // Reads all four counters, including those of hidden panels. Only when
                        // every one is 0 does control break out to the line that disables Next;
                        // otherwise it returns with Next unchanged. Example: a tap taking 1,0,0,0
                        // to 0,0,0,0 disables Next, while 2,0,0,0 to 1,0,0,0 keeps it.
                        if ((Integer.parseInt(screen10Layout1TextView1.getText().toString()) == 0)
                                && (Integer.parseInt(screen10Layout2TextView1.getText().toString()) == 0)
                                && (Integer.parseInt(screen10Layout3TextView1.getText().toString()) == 0)
                                && (Integer.parseInt(screen10Layout4TextView1.getText().toString()) == 0)) {
                        } else {
                            return;
                        }
                        // This break leaves only the inner switch, so execution continues to the
                        // setNextButtonEnable(false) call after it.
                        break;

                    // Steps the day label down. "n Day" becomes "n-1 Day", "2 Day" becomes Day
                    // with count 0, and Day stays as it is with count 0. So this case records the
                    // bare Day label as 0, while the plus case treats it as the step before 2.
                    case R.id.screen10_minus_button2:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout1TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    // The label drops from "2 Day" straight to Day, matching the
                                    // plus case, which jumps from Day straight to "2 Day".
                                    screen10Layout1TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    // Example: "5 Day" parses to 5 and becomes "4 Day", and
                                    // screen10DayCount1 becomes 4.
                                    i = i - 1;

                                    screen10Layout1TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen10DayCount1 = i;
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout2TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout2TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout2TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen10DayCount2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout3TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout3TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout3TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen10DayCount3 = i;
                        }
                        if (screen10BathLayout4.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout4TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout4TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout4TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen10DayCount4 = i;
                        }
                        return;


                    default:
                        return;
                }
                // Only the minus_button1 path that leaves all counters at 0 reaches this line;
                // every other case returns first.
                mCustomView.setNextButtonEnable(false);
                break;
            // Mirrors case 10 for screen 14's answers but writes the screen14 fields. It has no
            // case for the fourth answer, and its counters cover panels 1 to 3 only.
            case 14:
                switch (view.getId()) {
                    case R.id.screen10_radio_button1:
                        screen10BathLayout1.setVisibility(View.VISIBLE);
                        scaleInView(screen10BathLayout1, 0.25f, 1.0f);

                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout2, 1.0f, 0.25f);
                        }

                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout3, 1.0f, 0.25f);
                        }
                        // On screen 14 panel 4 is GONE, so this VISIBLE test is always false here.
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        screen10RadioButton2.setChecked(false);
                        screen10RadioButton3.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);

                        }
                        // Stored in its own screen14 field, so the screen 10 and screen 14 choices
                        // do not overwrite each other.
                        mCustomView.screen14SelectedRadioButton = 1;
                        return;
                    case R.id.screen10_radio_button2:
                        if (screen10BathLayout2.getVisibility() == View.INVISIBLE) {
                            screen10BathLayout2.setVisibility(View.VISIBLE);
                            scaleInView(screen10BathLayout2, 0.25f, 1.0f);
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout3, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout1, 1.0f, 0.25f);
                        }
                        screen10RadioButton1.setChecked(false);
                        screen10RadioButton3.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);
                        }
                        mCustomView.screen14SelectedRadioButton = 2;
                        return;
                    case R.id.screen10_radio_button3:
                        if (screen10BathLayout3.getVisibility() == View.INVISIBLE) {
                            screen10BathLayout3.setVisibility(View.VISIBLE);
                            scaleInView(screen10BathLayout3, 0.25f, 1.0f);
                        }
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout1, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            scaleOutView(screen10BathLayout2, 1.0f, 0.25f);
                        }
                        if (screen10BathLayout4 != null) {
                            if (screen10BathLayout4.getVisibility() == View.VISIBLE)
                                scaleOutView(screen10BathLayout4, 1.0f, 0.25f);
                        }
                        screen10RadioButton1.setChecked(false);
                        screen10RadioButton2.setChecked(false);
                        if (screen10RadioButton4 != null) {
                            screen10RadioButton4.setChecked(false);
                        }
                        mCustomView.screen14SelectedRadioButton = 3;
                        return;


                    // Same ceiling of 10 as screen 10, writing screen14Load1 to screen14Load3.
                    case R.id.screen10_plus_button1:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout1TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout1TextView1.setText(String.valueOf(i));

                                mCustomView.screen14Load1 = i;
                            } else {
                                return;
                            }
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout2TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout2TextView1.setText(String.valueOf(i));
                                mCustomView.screen14Load2 = i;
                            } else {
                                return;
                            }
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout3TextView1.getText()
                                            .toString()) + 1;
                            if (i <= 10) {
                                screen10Layout3TextView1.setText(String.valueOf(i));
                                mCustomView.screen14Load3 = i;
                            } else {
                                return;
                            }
                        }
                        mCustomView.setNextButtonEnable(true);


                        return;

                    // Same day-label stepping as screen 10, capped at "9 Day", writing
                    // screen14DayCount1 to screen14DayCount3.
                    case R.id.screen10_plus_button2:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout1TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout1TextView2.setText(string);
                            mCustomView.screen14DayCount1 = i;
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout2TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout2TextView2.setText(string);
                            mCustomView.screen14DayCount2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout3TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 2;
                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                                case "9 Day":
                                    i = 9;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i + 1;

                                    string = String.valueOf(i) + " " + "Day";
                                    break;
                            }
                            screen10Layout3TextView2.setText(string);
                            mCustomView.screen14DayCount3 = i;
                        }

                        return;

                    // Same floor at 0 as screen 10; a count already at 0 returns at once.
                    case R.id.screen10_minus_button1:

                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout1TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout1TextView1.setText(String.valueOf(i));
                            mCustomView.screen14Load1 = i;
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout2TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout2TextView1.setText(String.valueOf(i));
                            mCustomView.screen14Load2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {
                            int i = Integer
                                    .parseInt(screen10Layout3TextView1.getText()
                                            .toString()) - 1;
                            if (i == -1) {
                                return;
                            }
                            screen10Layout3TextView1.setText(String.valueOf(i));
                            mCustomView.screen14Load3 = i;
                        }

                        // Only three counters take part in this check. When all three are 0,
                        // control falls to the line that disables Next.
                        if ((Integer.parseInt(screen10Layout1TextView1.getText().toString()) == 0)
                                && (Integer.parseInt(screen10Layout2TextView1.getText().toString()) == 0)
                                && (Integer.parseInt(screen10Layout3TextView1.getText().toString()) == 0)) {
                        } else {
                            return;
                        }
                        break;

                    // Same downward stepping as screen 10: "2 Day" becomes Day, and Day is
                    // recorded as 0.
                    case R.id.screen10_minus_button2:
                        if (screen10BathLayout1.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout1TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout1TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout1TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen14DayCount1 = i;
                        }
                        if (screen10BathLayout2.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout2TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout2TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout2TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen14DayCount2 = i;
                        }
                        if (screen10BathLayout3.getVisibility() == View.VISIBLE) {

                            int i;
                            String string = screen10Layout3TextView2.getText()
                                    .toString();

                            switch (string) {
                                case "Day":
                                    i = 0;
                                    break;
                                case "2 Day":
                                    screen10Layout3TextView2.setText("Day");
                                    i = 0;
                                    break;
                                default:
                                    i = Integer
                                            .parseInt(string.substring(0,
                                                    string.indexOf(" ")));

                                    i = i - 1;

                                    screen10Layout3TextView2.setText(String.valueOf(i) + " " + "Day");
                                    break;
                            }
                            mCustomView.screen14DayCount3 = i;
                        }
                        return;


                    default:
                        return;
                }
                // Reached only from the all-zero minus_button1 path of case 14.
                mCustomView.setNextButtonEnable(false);
                break;
            default:
                break;
        }

    }


    /**
     * Inflates one layout that holds every screen's section, hides them all, and lets one setup
     * method reveal the requested section. The screen name maps to an index from 0 to 14 and then
     * to a setup call. An unrecognised name gives -1, which leaves every section hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.cbse_g07_s02_l16_t3_5_fragment, container, false);

        parentLayout = (RelativeLayout) view
                .findViewById(R.id.parent_layout);
        int index = 0;
        // With no arguments, or an empty screen name, nothing is hidden and no setup runs, so the
        // layout is returned exactly as inflated.
        if (getArguments() != null) {
            if (getArguments().getString("screenName", "").length() > 0) {
                String screenType = getArguments().getString("screenName", "");
                // Hiding has to happen before setup, because each setup method only sets its own
                // section VISIBLE and relies on the others being GONE.
                setVisibilityGoneOfAllChild(parentLayout);
                switch (screenType) {
                    case "SCREEN1":
                        index = 0;
                        break;
                    case "SCREEN2":
                        index = 1;
                        break;
                    case "SCREEN3":
                        index = 2;
                        break;
                    case "SCREEN4":
                        index = 3;
                        break;
                    case "SCREEN5":
                        index = 4;
                        break;
                    case "SCREEN6":
                        index = 5;
                        break;
                    case "SCREEN7":
                        index = 6;
                        break;
                    case "SCREEN8":
                        index = 7;
                        break;
                    case "SCREEN9":
                        index = 8;
                        break;
                    case "SCREEN10":
                        index = 9;
                        break;
                    case "SCREEN11":
                        index = 10;
                        break;
                    case "SCREEN12":
                        index = 11;
                        break;
                    case "SCREEN13":
                        index = 12;
                        break;
                    case "SCREEN14":
                        index = 13;
                        break;
                    case "SCREEN15":
                        index = 14;
                        break;
                    default:
                        index = -1;
                        break;
                }
                // Example: SCREEN10 maps to index 9, which calls setUpLayoutForScreen10 and sets
                // screenId to 10.
                switch (index) {
                    case 0:
                        setUpLayoutForScreen1(view);
                        break;
                    case 1:
                        setUpLayoutForScreen2(view);
                        break;
                    case 2:
                        setUpLayoutForScreen3(view);
                        break;
                    case 3:
                        setUpLayoutForScreen4(view);
                        break;
                    case 4:
                        setUpLayoutForScreen5(view);
                        break;
                    case 5:
                        setUpLayoutForScreen6(view);
                        break;
                    case 6:
                        setUpLayoutForScreen7(view);
                        break;
                    case 7:
                        setUpLayoutForScreen8(view);
                        break;
                    case 8:
                        setUpLayoutForScreen9(view);
                        break;
                    case 9:
                        setUpLayoutForScreen10(view);
                        break;
                    case 10:
                        setUpLayoutForScreen11(view);
                        break;
                    case 11:
                        setUpLayoutForScreen12(view);
                        break;
                    case 12:
                        setUpLayoutForScreen13(view);
                        break;
                    case 13:
                        setUpLayoutForScreen14(view);
                        break;
                    case 14:
                        // Screen 15's setup takes the ViewGroup type directly; the others accept
                        // it as a View.
                        setUpLayoutForScreen15(view);
                        break;

                    default:
                        break;
                }

            }
        }


        return view;
    }


    /**
     * Handles the screen 1 and screen 4 counters by view id. ACTION_DOWN shows the pressed image
     * and consumes the event, ACTION_UP restores the normal image and applies the change, and any
     * other action is consumed with no change. setBackground needs API 16, which the annotation
     * declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action;
        switch (view.getId()) {
            case R.id.plus_button1_screen4:
                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // Restores the normal image first, because ACTION_DOWN swapped in the pressed
                    // one.
                    plusButton1Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01a")));
                    // Any increase enables Next, whatever the previous count was.
                    mCustomView.setNextButtonEnable(true);
                    // This counter has no upper limit; each release adds one.
                    int i = Integer.parseInt(tvNoOfBath.getText().toString()) + 1;
                    tvNoOfBath.setText(String.valueOf(i));
                    // k is the day count read back from tvNoOfDay: 0 when the label is the bare
                    // Day, otherwise the number before the space. Example: a count of 3 and "4
                    // Day" store key 4 as "3,4".
                    int k = 0;

                    String string = tvNoOfDay.getText().toString();
                    if (!string.equals("Day")) {
                        k = Integer.parseInt(tvNoOfDay.getText().toString()
                                .substring(0, tvNoOfDay.getText().toString()
                                        .indexOf(" ")));

                    }

                    mCustomView.qAHashMap
                            .put(4, i + "," + k);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    plusButton1Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01b")));
                    return true;
                } else {
                    return true;
                }
                break;

            case R.id.minus_button1_screen4:
                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    minusButton1Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01a")));
                    // Going below zero is refused: from 0 the result -1 leaves the text at 0. A
                    // result of exactly 0 disables Next.
                    int j = Integer.parseInt(tvNoOfBath.getText().toString()) - 1;
                    if (j >= 0) {
                        if (j == 0) {
                            mCustomView.setNextButtonEnable(false);

                        }
                        tvNoOfBath.setText(String.valueOf(j));
                    }
                    int k = 0;
                    String string = tvNoOfDay.getText().toString();
                    if (!string.equals("Day"))
                        k = Integer.parseInt(tvNoOfDay.getText().toString()
                                .substring(0, tvNoOfDay.getText().toString()
                                        .indexOf(" ")));

                    // Stores the TextView's text rather than j, so a refused step still records 0,
                    // not -1.
                    mCustomView.qAHashMap
                            .put(4, tvNoOfBath.getText().toString() + "," + k);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    minusButton1Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01b")));
                    return true;
                } else {
                    return true;
                }
                break;

            case R.id.plus_button2_screen4:
                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    plusButton2Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01a")));

                    // When SpriteHelper.isTextEqual accepts the label against Day, the count jumps
                    // to 2. Otherwise it is the leading number plus one, with no upper cap: "7
                    // Day" becomes "8 Day".
                    String tester = "Day";
                    int daysTaken = 0;
                    if (SpriteHelper.isTextEqual(tvNoOfDay, tester)) {
                        daysTaken = 2;
                    } else {
                        daysTaken = Integer.parseInt(tvNoOfDay.getText().toString().
                                substring(0, tvNoOfDay.getText().toString().indexOf(" "))) + 1;
                    }
                    tvNoOfDay.setText(daysTaken + " " + "Day");
                    // The pair is rebuilt from the current count text and the new day count,
                    // keeping key 4 in the "count,days" form.
                    mCustomView.qAHashMap
                            .put(4, tvNoOfBath.getText().toString() + "," + daysTaken);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    plusButton2Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01b")));
                    return true;
                } else {
                    return true;
                }
                break;

            case R.id.minus_button2_screen4:
                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    minusButton2Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01a")));
                    int j;
                    String string = tvNoOfDay.getText().toString();

                    // At the bare Day label the tap is consumed with no change and nothing is
                    // stored. "2 Day" drops to Day and is recorded as 0.
                    if (string.equals("Day")) {
                        return true;
                    } else if (string.equals("2 Day")) {
                        tvNoOfDay.setText("Day");
                        j = 0;
                    } else {
                        // Example: "6 Day" parses to 6 and becomes "5 Day", and key 4 gets the
                        // current count followed by ",5".
                        j = Integer.parseInt(tvNoOfDay.getText().toString()
                                .substring(0, tvNoOfDay.getText().toString().indexOf(" "))) - 1;

                        tvNoOfDay.setText(j + " " + "Day");
                    }

                    mCustomView.qAHashMap
                            .put(4, tvNoOfBath.getText().toString() + "," + j);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    minusButton2Screen4.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01b")));
                    return true;
                } else {
                    return true;
                }
                break;


            case R.id.plus_button_screen1:

                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    plusButtonScreen1.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01a")));
                    // At most 10 figures: one is added only while fewer than 10 are present, and
                    // key 1 then receives the new child count as a string.
                    if (humanLayout.getChildCount() < 10) {
                        // Each figure gets a fixed 60 by 122 box before conversion by
                        // MkWidgetUtil.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MkWidgetUtil
                                .getDpAsPerResolutionX(60),
                                MkWidgetUtil.getDpAsPerResolutionX(122));
                        ImageView humanView = new ImageView(getActivity());
                        humanView.setBackground(new BitmapDrawable(getResources(),
                                MediaHelper.loadImage("t3_5human")));
                        humanLayout.addView(humanView, layoutParams);
                        mCustomView.qAHashMap
                                .put(1, String.valueOf(humanLayout.getChildCount()));
                        // Next is enabled only at the moment the count becomes exactly 2; growing
                        // past 2 leaves it as it is.
                        if (humanLayout.getChildCount() == 2) {
                            mCustomView.setNextButtonEnable(true);

                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    plusButtonScreen1.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5_plusbtn_01b")));
                    return true;
                } else {
                    return true;
                }

                break;

            case R.id.minus_button_screen1:
                action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    minusButtonScreen1.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01a")));
                    // The last figure is removed only while more than one remains, so this path
                    // never takes the count below 1. Reaching 1 disables Next and updates key 1.
                    if (humanLayout.getChildCount() > 1) {
                        if (humanLayout.getChildCount() != 1) {
                            humanLayout.removeViewAt(humanLayout.getChildCount() - 1);
                            mCustomView.qAHashMap
                                    .put(1, String.valueOf(humanLayout.getChildCount()));
                            if (humanLayout.getChildCount() == 1) {
                                mCustomView.setNextButtonEnable(false);
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    minusButtonScreen1.setBackground(new BitmapDrawable(getResources(),
                            MediaHelper.loadImage("t3_5minusbtn_01b")));
                    return true;
                } else {
                    return true;
                }
            // The minus_button_screen1 case has no break and falls into default, which only
            // breaks.
            default:
                break;
        }
        // Every event on these views ends here as consumed, so they get no click handling.
        return true;
    }


    /**
     * scaleX is the starting and scaleY the ending horizontal scale; the vertical scale stays at
     * 1. The pivot is the view's right and bottom edge (1.0 relative to itself), so a panel grows
     * leftward from 25% width while fading in from transparent over 600 ms.
     */
    public void scaleInView(View view, float scaleX, float scaleY) {
        ScaleAnimation scale = new ScaleAnimation(scaleX, scaleY, 1.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        // Keeps the final transform after the animation ends instead of snapping back to the
        // view's untransformed state.
        animationSet.setFillAfter(true);
        animationSet.setDuration(600);
        animationSet.setInterpolator(new LinearInterpolator());
        view.startAnimation(animationSet);
    }

    /**
     * Reverse of scaleInView: shrinks toward the right edge while fading to transparent. The end
     * callback sets the view INVISIBLE, the state onClick tests before animating a panel back in.
     */
    public void scaleOutView(final View view, float scaleX, float scaleY) {
        ScaleAnimation scale = new ScaleAnimation(scaleX, scaleY, 1.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);
        animationSet.setDuration(600);
        animationSet.setInterpolator(new LinearInterpolator());
        view.startAnimation(animationSet);

        // Until onAnimationEnd runs, the view still reports VISIBLE, so onClick's VISIBLE tests
        // include a panel that is still fading out.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds a two-state drawable: the image named by focused is shown while pressed, and the one
     * named by enabled otherwise.
     */
    public void viewSelectorWithBgImage(ImageView imageView, String focused, String enabled) {
        StateListDrawable selector = new StateListDrawable();
        BitmapDrawable focusedDrawable = new BitmapDrawable(getResources(),
                MediaHelper.loadImage(focused));
        BitmapDrawable enabledDrawable = new BitmapDrawable(getResources(),
                MediaHelper.loadImage(enabled));
        // StateListDrawable uses the first entry whose states match. The empty state set matches
        // every state, so it has to be added after the pressed entry, or the pressed image would
        // never show.
        selector.addState(new int[]{android.R.attr.state_pressed}, focusedDrawable);
        selector.addState(new int[]{}, enabledDrawable);
        imageView.setImageDrawable(selector);
    }


}
