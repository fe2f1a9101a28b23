/*
 * Builds an interactive screen in which three topic buttons each open a content panel with its own
 * row of link buttons, and each link button fills a left or right description panel and slides it
 * into view. Control runs from the constructor through narration: playAudio starts a clip, and its
 * completion callback enables exactly the buttons the next step needs. A main or bottom-navigation
 * button plays its clip and calls a dataSwitcher method and colorhandler, while a link button
 * calls one of the three linkSetDataHandler methods and then re-highlights itself. The shared
 * field animation_status records which side panel has slid in, so the handlers and
 * reverseAnimation can decide whether to move translate_view and the navigation bar again or leave
 * them where they are.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l07.t01.sc09;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import app.util2.MediaHelper;

public class CustomViewFourthScreen extends MSView {

    /**
     * Holds the whole inflated layout. Every other view field is looked up inside it, so it must
     * be inflated before any of them is assigned.
     */
    public RelativeLayout
            rootcontainer;
    private static String TAG = "CustomViewFourthScreen";
    public LayoutInflater
            inflator;
    /**
     * Container views whose visibility the dataSwitcher methods toggle. content_panel_n and
     * link_set_n are always shown or hidden as a pair.
     */
    public LinearLayout
    main_button_panel,
    content_panel_1,
    content_panel_2,
    content_panel_3,
    link_set_1,
    link_set_2,
    link_set_3;
    /**
     * Clickable and text views. Most link buttons follow a set_n_buttonm pattern, but set_3 has
     * button1, button2 and button4, and button4 is wired to case 3 of linkSetDataHandler_3. The
     * desc fields hold up to five lines per side panel, and each handler hides the lines it leaves
     * unused.
     */
    public TextView
    main_center_button_1,
    main_center_button_2,
    main_center_button_3,
    set_1_button1,
    set_1_button2,
    set_1_button3,
    set_1_button4,
    set_2_button1,
    set_2_button2,
    set_3_button1,
    set_3_button2,
    set_3_button4,
    left_panel_heading_txt,
    right_panel_heading_txt,
    left_panel_desc_txt_1,
    left_panel_desc_txt_2,
    left_panel_desc_txt_3,
    left_panel_desc_txt_4,
    left_panel_desc_txt_5,
    right_panel_desc_txt_1,
    right_panel_desc_txt_2,
    right_panel_desc_txt_3,
    right_panel_desc_txt_4,
    right_panel_desc_txt_5;
    public LinearLayout
    left_panel,
    right_panel,
    bottom_navigation_panel;
    /**
     * Buttons that jump between the three topics from the bottom bar. They start disabled, and the
     * completion callback in playAudio enables only the two that do not match the topic just
     * narrated.
     */
    public TextView
            bottom_navigation_panel_btn1,
            bottom_navigation_panel_btn2,
            bottom_navigation_panel_btn3;
    /**
     * Moves horizontally together with bottom_navigation_panel whenever a side panel slides in or
     * out. The resting x position uses the scaled value 155, while the navigation bar rests at
     * 325.
     */
    public RelativeLayout
            translate_view;

    public CustomViewFourthScreen(Context context) {
        super(context);

        // Gets the inflater from the constructor's Context. The layout is then inflated with a
        // null parent and attached by addView, so it becomes this view's single direct child.
        inflator=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootcontainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l12_fourth_screen, null);
        addView(rootcontainer);

        // Each cast must match the element type declared for that id in the layout. A mismatch
        // throws ClassCastException here, and an id missing from the layout leaves the field null,
        // failing later at its first use.
        main_button_panel=(LinearLayout)rootcontainer.findViewById(R.id.main_button_panel);
        content_panel_1=(LinearLayout)rootcontainer.findViewById(R.id.content_panel_1);
        content_panel_2=(LinearLayout)rootcontainer.findViewById(R.id.content_panel_2);
        content_panel_3=(LinearLayout)rootcontainer.findViewById(R.id.content_panel_3);

        link_set_1=(LinearLayout)rootcontainer.findViewById(R.id.link_set_1);
        link_set_2=(LinearLayout)rootcontainer.findViewById(R.id.link_set_2);
        link_set_3=(LinearLayout)rootcontainer.findViewById(R.id.link_set_3);

        main_center_button_1=(TextView)rootcontainer.findViewById(R.id.main_center_button_1);
        main_center_button_2=(TextView)rootcontainer.findViewById(R.id.main_center_button_2);
        main_center_button_3=(TextView)rootcontainer.findViewById(R.id.main_center_button_3);

        set_1_button1=(TextView)rootcontainer.findViewById(R.id.set_1_button1);
        set_1_button2=(TextView)rootcontainer.findViewById(R.id.set_1_button2);
        set_1_button3=(TextView)rootcontainer.findViewById(R.id.set_1_button3);
        set_1_button4=(TextView)rootcontainer.findViewById(R.id.set_1_button4);

        set_2_button1=(TextView)rootcontainer.findViewById(R.id.set_2_button1);
        set_2_button2=(TextView)rootcontainer.findViewById(R.id.set_2_button2);

        set_3_button1=(TextView)rootcontainer.findViewById(R.id.set_3_button1);
        set_3_button2=(TextView)rootcontainer.findViewById(R.id.set_3_button2);
        set_3_button4=(TextView)rootcontainer.findViewById(R.id.set_3_button4);

        left_panel=(LinearLayout)rootcontainer.findViewById(R.id.left_panel);
        right_panel=(LinearLayout)rootcontainer.findViewById(R.id.right_panel);

        left_panel_heading_txt=(TextView)rootcontainer.findViewById(R.id.left_panel_heading_txt);
        right_panel_heading_txt=(TextView)rootcontainer.findViewById(R.id.right_panel_heading_txt);

        left_panel_desc_txt_1=(TextView)rootcontainer.findViewById(R.id.left_panel_desc_txt_1);
        left_panel_desc_txt_2=(TextView)rootcontainer.findViewById(R.id.left_panel_desc_txt_2);
        left_panel_desc_txt_3=(TextView)rootcontainer.findViewById(R.id.left_panel_desc_txt_3);
        left_panel_desc_txt_4=(TextView)rootcontainer.findViewById(R.id.left_panel_desc_txt_4);
        left_panel_desc_txt_5=(TextView)rootcontainer.findViewById(R.id.left_panel_desc_txt_5);

        right_panel_desc_txt_1=(TextView)rootcontainer.findViewById(R.id.right_panel_desc_txt_1);
        right_panel_desc_txt_2=(TextView)rootcontainer.findViewById(R.id.right_panel_desc_txt_2);
        right_panel_desc_txt_3=(TextView)rootcontainer.findViewById(R.id.right_panel_desc_txt_3);
        right_panel_desc_txt_4=(TextView)rootcontainer.findViewById(R.id.right_panel_desc_txt_4);
        right_panel_desc_txt_5=(TextView)rootcontainer.findViewById(R.id.right_panel_desc_txt_5);

        bottom_navigation_panel=(LinearLayout)rootcontainer.findViewById(R.id.bottom_navigation_panel);
        bottom_navigation_panel_btn1=(TextView)rootcontainer.findViewById(R.id.bottom_navigation_panel_btn1);
        bottom_navigation_panel_btn2=(TextView)rootcontainer.findViewById(R.id.bottom_navigation_panel_btn2);
        bottom_navigation_panel_btn3=(TextView)rootcontainer.findViewById(R.id.bottom_navigation_panel_btn3);
        translate_view=(RelativeLayout)rootcontainer.findViewById(R.id.translate_view);

        // Gives every link button its unselected look. The selected look used in the click
        // handlers changes only the second colour argument to "#f6207b", and ColorStructure
        // restores this exact call.
        set_1_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_2_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_2_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));

        // Starts the opening narration. Its completion callback (varAudio 1) is the only place
        // that enables the three main buttons, which are disabled just below.
        playAudio(1, "cbse_g10_s02_l07_t01_1_3_1a");
        
        // All interactive buttons start disabled, so nothing can be tapped until the matching
        // narration finishes and playAudio's callback enables the next group.
        main_center_button_1.setEnabled(false);
        main_center_button_2.setEnabled(false);
        main_center_button_3.setEnabled(false);
        
        set_1_button1.setEnabled(false);
        set_1_button2.setEnabled(false);
        set_1_button3.setEnabled(false);
        set_1_button4.setEnabled(false);
        
        set_2_button1.setEnabled(false);
        set_2_button2.setEnabled(false);
        
        set_3_button1.setEnabled(false);
        set_3_button2.setEnabled(false);
        set_3_button4.setEnabled(false);
        
        bottom_navigation_panel_btn1.setEnabled(false);
        bottom_navigation_panel_btn2.setEnabled(false);
        bottom_navigation_panel_btn3.setEnabled(false);

        // Each main button follows the same four steps: play clip k+1, show content panel k and
        // link set k, reveal the bottom bar, and highlight nav button k. For example, button 2
        // plays clip "1c" with varAudio 3, and when that clip completes set_2 and nav buttons 1
        // and 3 are enabled.
        main_center_button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(2, "cbse_g10_s02_l07_t01_1_3_1b");
                dataSwitcher_MainButtons(1);
                // The bottom bar appears only once a topic has been chosen.
                // dataSwitcher_MainButtons has already hidden main_button_panel, so from here on
                // the main buttons cannot be reached and topics change only through the bottom
                // bar.
                bottom_navigation_panel.setVisibility(View.VISIBLE);
                colorhandler(1);
            }
        });

        main_center_button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(3, "cbse_g10_s02_l07_t01_1_3_1c");
                dataSwitcher_MainButtons(2);
                bottom_navigation_panel.setVisibility(View.VISIBLE);
                colorhandler(2);
            }
        });

        main_center_button_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(4, "cbse_g10_s02_l07_t01_1_3_1d");
                dataSwitcher_MainButtons(3);
                bottom_navigation_panel.setVisibility(View.VISIBLE);
                colorhandler(3);
            }
        });

        // Each link button fills and shows its side panel first and then resets all link buttons
        // to unselected. Only after that does it mark itself selected, so exactly one link button
        // stays highlighted; reversing the last two calls would leave none highlighted.
        set_1_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_1(1);
                ColorStructure();
                set_1_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_1_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_1(2);
                ColorStructure();
                set_1_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_1_button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_1(3);
                ColorStructure();
                set_1_button3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_1_button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_1(4);
                ColorStructure();
                set_1_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_2_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_2(1);
                ColorStructure();
                set_2_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_2_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_2(2);
                ColorStructure();
                set_2_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_3_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_3(1);
                ColorStructure();
                set_3_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_3_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_3(2);
                ColorStructure();
                set_3_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        set_3_button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkSetDataHandler_3(3);
                ColorStructure();
                set_3_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            }
        });

        // The three navigation listeners differ only in topic number. They first disable every
        // link and navigation button so nothing can be tapped during the new clip, then the clip's
        // completion callback re-enables that topic's link set and the other two navigation
        // buttons. ColorStructure clears any link highlight left from the previous topic.
        bottom_navigation_panel_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_1_button1.setEnabled(false);
                set_1_button2.setEnabled(false);
                set_1_button3.setEnabled(false);
                set_1_button4.setEnabled(false);

                set_2_button1.setEnabled(false);
                set_2_button2.setEnabled(false);

                set_3_button1.setEnabled(false);
                set_3_button2.setEnabled(false);
                set_3_button4.setEnabled(false);

                bottom_navigation_panel_btn1.setEnabled(false);
                bottom_navigation_panel_btn2.setEnabled(false);
                bottom_navigation_panel_btn3.setEnabled(false);
                playAudio(2, "cbse_g10_s02_l07_t01_1_3_1b");
                // Unlike dataSwitcher_MainButtons, this resets animation_status and snaps
                // translate_view and the bar back to their resting x positions. This matters
                // because a side panel from the previous topic may have shifted them.
                dataSwitcher_NavigationButtons(1);
                colorhandler(1);
                ColorStructure();
            }
        });

        bottom_navigation_panel_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_1_button1.setEnabled(false);
                set_1_button2.setEnabled(false);
                set_1_button3.setEnabled(false);
                set_1_button4.setEnabled(false);

                set_2_button1.setEnabled(false);
                set_2_button2.setEnabled(false);

                set_3_button1.setEnabled(false);
                set_3_button2.setEnabled(false);
                set_3_button4.setEnabled(false);

                bottom_navigation_panel_btn1.setEnabled(false);
                bottom_navigation_panel_btn2.setEnabled(false);
                bottom_navigation_panel_btn3.setEnabled(false);
                playAudio(3, "cbse_g10_s02_l07_t01_1_3_1c");
                dataSwitcher_NavigationButtons(2);
                colorhandler(2);
                ColorStructure();
            }
        });

        bottom_navigation_panel_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_1_button1.setEnabled(false);
                set_1_button2.setEnabled(false);
                set_1_button3.setEnabled(false);
                set_1_button4.setEnabled(false);

                set_2_button1.setEnabled(false);
                set_2_button2.setEnabled(false);

                set_3_button1.setEnabled(false);
                set_3_button2.setEnabled(false);
                set_3_button4.setEnabled(false);

                bottom_navigation_panel_btn1.setEnabled(false);
                bottom_navigation_panel_btn2.setEnabled(false);
                bottom_navigation_panel_btn3.setEnabled(false);
                playAudio(4, "cbse_g10_s02_l07_t01_1_3_1d");
                dataSwitcher_NavigationButtons(3);
                colorhandler(3);
                ColorStructure();
            }
        });
        // When the screen is destroyed, the shared player is released before disposeAll runs, so
        // no narration callback can re-enable buttons on a screen being torn down.
        MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
            @Override
            public void onScreenDestroy() {
                MediaHelper.releaseMainPlayer();
                disposeAll();
            }
        });
        // Called last, after every view has been looked up, styled and given its listener.
        MediaHelper.triggerRedraw();
    }

    /**
     * Resets all nine link buttons to the unselected drawable. Callers then apply the selected
     * drawable to at most one button, so this must run before that call and never after it.
     */
    public void ColorStructure()
    {
        set_1_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_1_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_2_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_2_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
        set_3_button4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#00695c", 0));
    }

    /**
     * Side-panel state shared by the linkSetDataHandler methods, reverseAnimation and
     * dataSwitcher_NavigationButtons. 0 means nothing has slid in (translate_view at 155, bar at
     * 325), 1 means the left panel is in (260 and 430), and 2 means the right panel is in (60 and
     * 220).
     */
    public int animation_status=0;

    public void buttonColorSet1Handler(View b)
    {

    }

    public void buttonColorSet2Handler(View b)
    {

    }

    public void buttonColorSet3Handler(View b)
    {

    }

    /**
     * Styles the bottom bar in two passes: first every button gets the shadow_white image and text
     * colour #52566f, then button k gets shadow_blue and white text. A k outside 1 to 3 leaves all
     * three in the plain style. The images are reloaded through MediaHelper.loadImage on every
     * call.
     */
    public void colorhandler(int k)
    {
        bottom_navigation_panel_btn1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_white")));
        bottom_navigation_panel_btn2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_white")));
        bottom_navigation_panel_btn3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_white")));

        bottom_navigation_panel_btn1.setTextColor(Color.parseColor("#52566f"));
        bottom_navigation_panel_btn2.setTextColor(Color.parseColor("#52566f"));
        bottom_navigation_panel_btn3.setTextColor(Color.parseColor("#52566f"));

        if(k==1)
        {
            bottom_navigation_panel_btn1.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_blue")));
            bottom_navigation_panel_btn1.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else if(k==2)
        {
            bottom_navigation_panel_btn2.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_blue")));
            bottom_navigation_panel_btn2.setTextColor(Color.parseColor("#FFFFFF"));
        }
        else if(k==3)
        {
            bottom_navigation_panel_btn3.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("shadow_blue")));
            bottom_navigation_panel_btn3.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Hides every content panel, link set and side panel, including main_button_panel, and then
     * shows content_panel_k together with link_set_k. With k outside 1 to 3, everything stays
     * hidden. It does not touch animation_status or view positions, since on first use nothing has
     * slid yet.
     */
    public void dataSwitcher_MainButtons(int k)
    {
        main_button_panel.setVisibility(View.GONE);
        content_panel_1.setVisibility(View.GONE);
        content_panel_2.setVisibility(View.GONE);
        content_panel_3.setVisibility(View.GONE);

        left_panel.setVisibility(View.GONE);
        right_panel.setVisibility(View.GONE);

        link_set_1.setVisibility(View.GONE);
        link_set_2.setVisibility(View.GONE);
        link_set_3.setVisibility(View.GONE);
        if(k==1)
        {
            content_panel_1.setVisibility(View.VISIBLE);
            link_set_1.setVisibility(View.VISIBLE);
        }
        else if(k==2)
        {
            content_panel_2.setVisibility(View.VISIBLE);
            link_set_2.setVisibility(View.VISIBLE);
        }
        else if(k==3)
        {
            content_panel_3.setVisibility(View.VISIBLE);
            link_set_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility switch as dataSwitcher_MainButtons, but it first puts the slide state back
     * at rest. animation_status becomes 0, and translate_view and the bar are set directly to x
     * 155 and 325, so the next link tap replays its slide from the resting positions.
     */
    public void dataSwitcher_NavigationButtons(int k)
    {
        animation_status=0;
        translate_view.setX(MkWidgetUtil.getDpAsPerResolutionX(155));
        bottom_navigation_panel.setX(MkWidgetUtil.getDpAsPerResolutionX(325));

        main_button_panel.setVisibility(View.GONE);
        content_panel_1.setVisibility(View.GONE);
        content_panel_2.setVisibility(View.GONE);
        content_panel_3.setVisibility(View.GONE);

        left_panel.setVisibility(View.GONE);
        right_panel.setVisibility(View.GONE);

        link_set_1.setVisibility(View.GONE);
        link_set_2.setVisibility(View.GONE);
        link_set_3.setVisibility(View.GONE);
        if(k==1)
        {
            content_panel_1.setVisibility(View.VISIBLE);
            link_set_1.setVisibility(View.VISIBLE);
        }
        else if(k==2)
        {
            content_panel_2.setVisibility(View.VISIBLE);
            link_set_2.setVisibility(View.VISIBLE);
        }
        else if(k==3)
        {
            content_panel_3.setVisibility(View.VISIBLE);
            link_set_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cases 1 and 2 fill the left panel and cases 3 and 4 fill the right one. Both panels are
     * hidden first, so only the chosen side ends up visible. The slide runs only when the panel's
     * side is not already in: case 1 or 2 returns early when animation_status is 1, and case 3 or
     * 4 returns early when it is 2.
     */
    public void linkSetDataHandler_1(int k)
    {
        left_panel.setVisibility(View.GONE);
        right_panel.setVisibility(View.GONE);
        if(k==1)
        {
            left_panel_heading_txt.setText("Basic Functions:");
            left_panel_desc_txt_1.setText("Speech");
            left_panel_desc_txt_2.setText("Planning");
            left_panel_desc_txt_3.setText("Movement");
            left_panel_desc_txt_4.setText("Emotions");
            left_panel_desc_txt_5.setText("Problem Solving");
            left_panel_desc_txt_1.setVisibility(View.VISIBLE);
            left_panel_desc_txt_2.setVisibility(View.VISIBLE);
            left_panel_desc_txt_3.setVisibility(View.VISIBLE);
            left_panel_desc_txt_4.setVisibility(View.VISIBLE);
            left_panel_desc_txt_5.setVisibility(View.VISIBLE);
            // This case re-highlights set_1_button1 itself; its click listener then repeats the
            // same reset and highlight.
            ColorStructure();
            set_1_button1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00695c", "#f6207b", 0));
            // The panel is made visible before the early return, so its text still updates when it
            // is already slid in and no animation is needed.
            left_panel.setVisibility(View.VISIBLE);
            if(animation_status==1)
            {
                return;
            }
            // Slides the left panel in along "x" from the scaled -214 to 0. translate_view and the
            // bar move right by the same amount: 155 to 260 and 325 to 430 are both +105 in
            // unscaled values.
            Animations.runAnimationTrans_overloaded(left_panel, "x", 900, 0, MkWidgetUtil.getDpAsPerResolutionX(-214), 0);
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(260));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(430));
            animation_status=1;
        }
        else if(k==2)
        {
            left_panel.setVisibility(View.VISIBLE);
            left_panel_heading_txt.setText("Basic Functions:");
            left_panel_desc_txt_1.setText("Speech");
            left_panel_desc_txt_2.setText("Hearing");
            left_panel_desc_txt_3.setText("Memory");
            left_panel_desc_txt_1.setVisibility(View.VISIBLE);
            left_panel_desc_txt_2.setVisibility(View.VISIBLE);
            left_panel_desc_txt_3.setVisibility(View.VISIBLE);
            left_panel_desc_txt_4.setVisibility(View.GONE);
            left_panel_desc_txt_5.setVisibility(View.GONE);

            if(animation_status==1)
            {
                return;
            }
            Animations.runAnimationTrans_overloaded(left_panel, "x", 900, 0, MkWidgetUtil.getDpAsPerResolutionX(-214), 0);
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(260));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(430));
            animation_status=1;
        }
        else if(k==3)
        {
            right_panel.setVisibility(View.VISIBLE);
            right_panel_heading_txt.setText("Basic Functions:");
            right_panel_desc_txt_1.setText("Orientation");
            right_panel_desc_txt_2.setText("Recognition");
            right_panel_desc_txt_3.setText("Movement");
            right_panel_desc_txt_4.setText("Taste & touch");
            right_panel_desc_txt_1.setVisibility(View.VISIBLE);
            right_panel_desc_txt_2.setVisibility(View.VISIBLE);
            right_panel_desc_txt_3.setVisibility(View.VISIBLE);
            right_panel_desc_txt_4.setVisibility(View.VISIBLE);
            right_panel_desc_txt_5.setVisibility(View.GONE);


            if(animation_status==2)
            {
                return;
            }
            // Moves translate_view and the bar back to rest first if the left panel is in. Each
            // new slide below starts from the resting 155 and 325, so skipping this step would
            // make the views jump from 260/430 back to the start.
            reverseAnimation();
            // The right panel slides in from the scaled 960 to 746. translate_view moves left from
            // 155 to 60 (-95), and the bar moves from 325 to 220 (-105).
            Animations.runAnimationTrans_overloaded(right_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(746));
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(60));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(220));
            animation_status=2;
        }
        else if(k==4)
        {
            right_panel.setVisibility(View.VISIBLE);
            right_panel_heading_txt.setText("Basic Functions:");
            right_panel_desc_txt_1.setText("Visual processing");
            right_panel_desc_txt_1.setVisibility(View.VISIBLE);
            right_panel_desc_txt_2.setVisibility(View.GONE);
            right_panel_desc_txt_3.setVisibility(View.GONE);
            right_panel_desc_txt_4.setVisibility(View.GONE);
            right_panel_desc_txt_5.setVisibility(View.GONE);

            if(animation_status==2)
            {
                return;
            }
            reverseAnimation();
            Animations.runAnimationTrans_overloaded(right_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(746));
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(60));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(220));
            animation_status=2;
        }
    }

    /**
     * Case 1 uses the left panel and case 2 the right. Here the left slide is guarded by an
     * inverted if rather than an early return, with the same effect: it runs only when
     * animation_status is not 1.
     */
    public void linkSetDataHandler_2(int k)
    {
        left_panel.setVisibility(View.GONE);
        right_panel.setVisibility(View.GONE);
        if(k==1)
        {
            left_panel_heading_txt.setText("Basic Functions:");
            left_panel_desc_txt_1.setText("Consists of four colliculi located on the tectum. It is associated with vision and hearing");
            left_panel_desc_txt_2.setVisibility(View.GONE);
            left_panel_desc_txt_3.setVisibility(View.GONE);
            left_panel_desc_txt_4.setVisibility(View.GONE);
            left_panel_desc_txt_5.setVisibility(View.GONE);
            left_panel.setVisibility(View.VISIBLE);
            if(animation_status!=1)
            {
                Animations.runAnimationTrans_overloaded(left_panel, "x", 900, 0, MkWidgetUtil.getDpAsPerResolutionX(-214), 0);
                Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(260));
                Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(430));
                animation_status=1;
            }
        }
        else if(k==2)
        {
            // This right-hand case has no animation_status check. It always calls reverseAnimation
            // and replays the slide from the resting positions 155 and 325. It also never sets the
            // state to 2, so animation_status stays at 0 after a reverse, or at whatever value it
            // held before.
            right_panel.setVisibility(View.VISIBLE);
            right_panel_heading_txt.setText("Basic Functions:");
            right_panel_desc_txt_1.setText("Transfer motor signals from brain down to the  brain-stem");
            right_panel_desc_txt_2.setVisibility(View.GONE);
            right_panel_desc_txt_3.setVisibility(View.GONE);
            right_panel_desc_txt_4.setVisibility(View.GONE);
            right_panel_desc_txt_5.setVisibility(View.GONE);

            reverseAnimation();
            Animations.runAnimationTrans_overloaded(right_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(746));
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(60));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(220));
        }
    }

    /**
     * Cases 1 and 2 use the left panel with a guarded slide, as in linkSetDataHandler_1. Case 3,
     * reached from set_3_button4, uses the right panel with an unconditional slide, like case 2 of
     * linkSetDataHandler_2.
     */
    public void linkSetDataHandler_3(int k)
    {
        left_panel.setVisibility(View.GONE);
        right_panel.setVisibility(View.GONE);
        if(k==1)
        {
            left_panel_heading_txt.setText("Basic Functions:");
            left_panel_desc_txt_1.setText("Monitor sleep");
            left_panel_desc_txt_2.setText("Motor control");
            left_panel_desc_txt_3.setText("Sensory analysis");
            left_panel_desc_txt_4.setVisibility(View.GONE);
            left_panel_desc_txt_5.setVisibility(View.GONE);
            left_panel_desc_txt_1.setVisibility(View.VISIBLE);
            left_panel_desc_txt_2.setVisibility(View.VISIBLE);
            left_panel_desc_txt_3.setVisibility(View.VISIBLE);
            left_panel.setVisibility(View.VISIBLE);
            if(animation_status==1)
            {
                return;
            }
            Animations.runAnimationTrans_overloaded(left_panel, "x", 900, 0, MkWidgetUtil.getDpAsPerResolutionX(-214), 0);
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(260));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(430));
            animation_status=1;
        }
        else if(k==2)
        {
            left_panel.setVisibility(View.VISIBLE);
            left_panel_heading_txt.setText("Basic Functions:");
            left_panel_desc_txt_1.setText("Breathing");
            left_panel_desc_txt_2.setText("Regular reflexes");
            left_panel_desc_txt_3.setText("Maintaining posture");
            left_panel_desc_txt_4.setVisibility(View.GONE);
            left_panel_desc_txt_5.setVisibility(View.GONE);
            left_panel_desc_txt_1.setVisibility(View.VISIBLE);
            left_panel_desc_txt_2.setVisibility(View.VISIBLE);
            left_panel_desc_txt_3.setVisibility(View.VISIBLE);
            if(animation_status==1)
            {
                return;
            }
            Animations.runAnimationTrans_overloaded(left_panel, "x", 900, 0, MkWidgetUtil.getDpAsPerResolutionX(-214), 0);
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(260));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(430));
            animation_status=1;
        }
        else if(k==3)
        {
            right_panel.setVisibility(View.VISIBLE);
            right_panel_heading_txt.setText("Basic Functions:");
            right_panel_desc_txt_1.setText("Regulates movement");
            right_panel_desc_txt_2.setText("Regulates posture");
            right_panel_desc_txt_3.setText("Regulates balance");
            right_panel_desc_txt_4.setVisibility(View.GONE);

            right_panel_desc_txt_5.setVisibility(View.GONE);
            right_panel_desc_txt_1.setVisibility(View.VISIBLE);
            right_panel_desc_txt_2.setVisibility(View.VISIBLE);
            right_panel_desc_txt_3.setVisibility(View.VISIBLE);

            reverseAnimation();
            Animations.runAnimationTrans_overloaded(right_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(960), MkWidgetUtil.getDpAsPerResolutionX(746));
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(155), MkWidgetUtil.getDpAsPerResolutionX(60));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(325), MkWidgetUtil.getDpAsPerResolutionX(220));
        }
    }

    /**
     * Plays the named clip through MediaHelper and, on completion, releases the MediaPlayer passed
     * to the callback before enabling the buttons for stage varAudio. varAudio is final because
     * the anonymous listener captures it. The stages are 1 for the main buttons and 2, 3 or 4 for
     * topics 1, 2 and 3.
     */
    public void playAudio(final int varAudio, String file)
    {
        MediaHelper.playMusic(file, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                if(varAudio==1)
                {
                    main_center_button_1.setEnabled(true);
                    main_center_button_2.setEnabled(true);
                    main_center_button_3.setEnabled(true);
                }
                // After a topic clip, that topic's link buttons are enabled, along with the two
                // navigation buttons for the other topics. The current topic's button stays
                // disabled; for example, topic 1 (varAudio 2) leaves only nav buttons 2 and 3
                // usable.
                if(varAudio==2)
                {
                    set_1_button1.setEnabled(true);
                    set_1_button2.setEnabled(true);
                    set_1_button3.setEnabled(true);
                    set_1_button4.setEnabled(true);

                    bottom_navigation_panel_btn1.setEnabled(false);
                    bottom_navigation_panel_btn2.setEnabled(true);
                    bottom_navigation_panel_btn3.setEnabled(true);
                }
                if(varAudio==3)
                {
                    set_2_button1.setEnabled(true);
                    set_2_button2.setEnabled(true);

                    bottom_navigation_panel_btn1.setEnabled(true);
                    bottom_navigation_panel_btn2.setEnabled(false);
                    bottom_navigation_panel_btn3.setEnabled(true);
                }
                if(varAudio==4)
                {
                    set_3_button1.setEnabled(true);
                    set_3_button2.setEnabled(true);
                    set_3_button4.setEnabled(true);

                    bottom_navigation_panel_btn1.setEnabled(true);
                    bottom_navigation_panel_btn2.setEnabled(true);
                    bottom_navigation_panel_btn3.setEnabled(false);
                }
            }

        });
    }

    /**
     * Undoes only the left-panel slide: it hides left_panel, moves translate_view from 260 to 155
     * and the bar from 430 to 325, then sets the state to 0. When animation_status is 0 or 2, it
     * does nothing, so a right panel already in stays where it is.
     */
    public void reverseAnimation()
    {
        if(animation_status==1)
        {
            left_panel.setVisibility(View.GONE);
            Animations.runAnimationTrans_overloaded(translate_view, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(260), MkWidgetUtil.getDpAsPerResolutionX(155));
            Animations.runAnimationTrans_overloaded(bottom_navigation_panel, "x", 600, 0, MkWidgetUtil.getDpAsPerResolutionX(430), MkWidgetUtil.getDpAsPerResolutionX(325));
            animation_status=0;
        }
    }
}
