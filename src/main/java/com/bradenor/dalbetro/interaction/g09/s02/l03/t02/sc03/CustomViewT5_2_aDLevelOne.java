/*
 * Builds a memory-match board of fourteen face-down cards, seven element names and their seven
 * symbols, placed at shuffled slots, and lets the player turn up two cards at a time. A tap runs
 * flipCard. When the flip ends, its callback counts the turn and compares the two cards' content
 * descriptions against the name and symbol tables. A matching pair is shrunk away through
 * ZoomtoSmallAnimation, and a mismatched pair is flipped back. Turn state lives in tapcounter,
 * tappedView and the samebool, nextset and resetbool flags, which reSetAllVal clears before the
 * next turn, and after all fourteen cards are removed the well-done panel is scaled in.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc03;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.g09.s02.l03.t02.sc13.FlipAnimation;
import com.bradenor.dalbetro.interaction.common.ViewHelper;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.MediaHelper;

public class CustomViewT5_2_aDLevelOne extends MSView{
	public Context ctx;
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
    public RelativeLayout level1Rel;
    public RelativeLayout welldoneRelT5_2_b1;
    public int mydragPosition=0;

    public MediaPlayer mp;

    public RelativeLayout CuMainRel,AuMainRel,goldMainRel,copperMainRel;
    public RelativeLayout CuTopRel,AuTopRel,goldTopRel,copperTopRel;
    public RelativeLayout CuTxtRel,AuTxtRel,goldTxtRel,copperTxtRel;
    public ImageView welldoneImgVw;
    public ListView mylistview,mylistview2;
    /**
     * Static, so every instance shares these lists; each construction replaces them with fresh
     * ones.
     */
    public static ArrayList<Integer> list,listX,listX1,listY,listY1,listXY;
    public static ArrayList<String> list3Element,list2Element,list3Symbol,list2Symbol;
    public ArrayList<String> listcolor;
    public FlipAnimation flipCard;
    /**
     * Shuffled into listcolor in the constructor, where only the first seven entries are used, one
     * per pair, so a name card and its symbol card share a background colour.
     */
    public String colorCards[]={"#d97b01","#a77c52","#c26361","#5c6bc0","#536d7a","#014f42","#9e9e26","#372f2d"};
    public ArrayList<View> tappedView;

    public RelativeLayout[] cardsleve1,cardsleve2,cardsleve3,cardsAll;
    public int counterWellDone;
    /**
     * Parallel to strListSymbol: index k of one table pairs with index k of the other. Only
     * indices 0 to 6 are dealt, because list holds 0 to 6.
     */
    public String strListElement[]={"Iodine","Chlorine","Neon","Potassium","Calcium","Sulphur","Magnesium","Silicon"};
    public String strListSymbol[]={"I","Cl","Ne","K","Ca","S","Mg","Si"};
    /**
     * Only resetbool is initialised to true; samebool and nextset start false.
     */
    public boolean samebool,nextset,resetbool=true;

      // Level 1
    public int[] posCardsX = new int[]{7,7,163,230,163,322,322,795,795,480,480,570,637,637};
    public int[] posCardsY = new int[]{130,260,40,195,350,10,385,130,260,385,10,200,40,350};

	public CustomViewT5_2_aDLevelOne(Context context) {
		super(context);
		
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g09_s02_l03_t01_t5_2_addlevel2, null);
        level1Rel = (RelativeLayout) rootContainer.findViewById(R.id.rellevel1T5_2addlevel2);
        welldoneRelT5_2_b1 = (RelativeLayout) rootContainer.findViewById(R.id.rell1welldoneT5_2_a1level2);

        addView(rootContainer);

        listX=new ArrayList<>();
        listX1=new ArrayList<>();

        listY=new ArrayList<>();
        listY1=new ArrayList<>();

        list=new ArrayList<>();
        listXY=new ArrayList<>();
        listcolor=new ArrayList<>();

        list3Element = new ArrayList<>();
        list2Element = new ArrayList<>();

        list3Symbol = new ArrayList<>();
        list2Symbol = new ArrayList<>();

        welldoneImgVw = (ImageView) rootContainer.findViewById(R.id.ivwelldoneT5_2alevel2);

        // Copies the colours into a list so they can be shuffled, giving each pair a random colour
        // per run.
        for (int i = 0; i < colorCards.length; i++) {
            listcolor.add(colorCards[i]);
        }
        Collections.shuffle(listcolor);

        for (int i = 0; i < 14; i++) {
            listXY.add(i);
        }
        // listXY is a permutation of 0 to 13. The first seven entries become the slots of the name
        // cards and the last seven the slots of the symbol cards, so no two cards share a slot.
        // Each slot's X and Y come from the same index.
        Collections.shuffle(listXY);

        for (int i = 0; i < listXY.size(); i++) {
            if (i<7) {
                listX.add(i, listXY.get(i));
                listY.add(i, listXY.get(i));
            }

            if (i<14 && i>6) {
                listX1.add(i-7, listXY.get(i));
                listY1.add(i-7, listXY.get(i));
            }
        }

        // list is the shuffled deal order of pairs. Card i in each loop below shows pair
        // list.get(i) and uses colour listcolor.get(i).
        for (int i = 0; i < 7; i++) {
            list.add(i);
        }
        Collections.shuffle(list);

        tappedView = new ArrayList<View>();

        for( int i=0; i< list.size(); i++){

            // Each card has two children: index 0 is the coloured face with the text, and index 1
            // is the cover image. The cover is added last so it draws on top and hides the face.
            // onClick and flipCard rely on these child indices.
            RelativeLayout mainCard=new RelativeLayout(context);
            RelativeLayout relBackCard=new RelativeLayout(context);
            ImageView imgvwBackCard=new ImageView(context);
            TextView txtBackCard=new TextView(context);

            RelativeLayout relBackCard2=new RelativeLayout(context);
            ImageView imgvwBackCard2=new ImageView(context);

            relBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
           relBackCard.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i),listcolor.get(i),5));
           relBackCard.addView(imgvwBackCard);

            imgvwBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard.setImageBitmap(MediaHelper.loadImage("t5_2a3"));


            txtBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            txtBackCard.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
            txtBackCard.setGravity(Gravity.CENTER);
            txtBackCard.setText(strListElement[list.get(i)]);
            relBackCard.addView(txtBackCard);
            mainCard.addView(relBackCard);


            relBackCard2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard2.setImageBitmap(MediaHelper.loadImage("t5_2a7"));
            relBackCard2.addView(imgvwBackCard2);


            RelativeLayout.LayoutParams mainCardParams= new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117));
            // Example: if listXY starts with 5, the first name card gets a left margin of
            // posCardsX[5]=322 and a top margin of posCardsY[5]=10, both scaled.
            mainCardParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
            mainCard.setLayoutParams(mainCardParams);
            // flipCard's match test reads this description back and compares it with the
            // strListElement and strListSymbol entries.
            mainCard.setContentDescription(strListElement[list.get(i)]);
            mainCard.addView(relBackCard2);
            level1Rel.addView(mainCard);

        }

        // Builds the symbol cards in the same deal order and with the same colour index, so the
        // symbol card for list.get(i) matches the colour of its name card.
        for( int i=0; i< list.size(); i++){

            RelativeLayout mainCard=new RelativeLayout(context);
            RelativeLayout relBackCard=new RelativeLayout(context);
            ImageView imgvwBackCard=new ImageView(context);
            TextView txtBackCard=new TextView(context);

            RelativeLayout relBackCard2=new RelativeLayout(context);
            ImageView imgvwBackCard2=new ImageView(context);

            relBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            relBackCard.setBackground(MediaHelper.createColoredRoundButtonDrawable(listcolor.get(i),listcolor.get(i),5));
            relBackCard.addView(imgvwBackCard);

            imgvwBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard.setImageBitmap(MediaHelper.loadImage("t5_2a3"));


            txtBackCard.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            txtBackCard.setTextSize(MkWidgetUtil.calculateTextDpAsPerResolutionRatio(22));
            txtBackCard.setGravity(Gravity.CENTER);
            txtBackCard.setText(strListSymbol[list.get(i)]);
            relBackCard.addView(txtBackCard);
            mainCard.addView(relBackCard);


            relBackCard2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard2.setLayoutParams(new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117)));
            imgvwBackCard2.setImageBitmap(MediaHelper.loadImage("t5_2a7"));
            relBackCard2.addView(imgvwBackCard2);


            RelativeLayout.LayoutParams mainCardParams= new RelativeLayout.LayoutParams(MkWidgetUtil.getDpAsPerResolutionX(152), MkWidgetUtil.getDpAsPerResolutionX(117));
            mainCardParams.setMargins(MkWidgetUtil.getDpAsPerResolutionX(posCardsX[listX1.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(posCardsY[listY1.get(i)]), MkWidgetUtil.getDpAsPerResolutionX(0), MkWidgetUtil.getDpAsPerResolutionX(0));
            mainCard.setLayoutParams(mainCardParams);
            mainCard.setContentDescription(strListSymbol[list.get(i)]);
            mainCard.addView(relBackCard2);
            level1Rel.addView(mainCard);

        }


        // At this point level1Rel holds exactly the fourteen cards, so every card gets a tap
        // handler.
        for (int i=0; i<level1Rel.getChildCount();i++){
            level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
        }


        MediaHelper.playAudio("cbse_g09_s02_l03_5_2_a_24");

        for( int i=0; i< list.size(); i++) {
            String element= strListElement[list.get(i)];
            String symbol=strListSymbol[list.get(i)];
        }

        MediaHelper.triggerRedraw();

	}

    /**
     * Flips the tapped card from its cover (child 1) to its face (child 0). All cards lose their
     * handlers while the flip runs, and flipCard's animation-end callback restores them. The
     * tapped card is disabled so it cannot be chosen again while face up.
     */
    public class MyClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {

            if(tapcounter<3){

                flipCard(((ViewGroup) v).getChildAt(1),((ViewGroup)v).getChildAt(0), v, 500, false, 0);
                v.setOnClickListener(null);
                tappedView.add(v);

                for (int i=0; i<level1Rel.getChildCount();i++){
                    level1Rel.getChildAt(i).setOnClickListener(null);
                }
            }

            if (tapcounter==2) {
                for (int i=0; i<level1Rel.getChildCount();i++){
                    level1Rel.getChildAt(i).setOnClickListener(null);
                }
                v.setOnClickListener(null);
            }
            if (tapcounter==2){

            }
            v.setOnClickListener(null);
            v.setEnabled(false);

        }
        
    }

    /**
     * nextboolVal false marks a forward flip that turns a card face up and takes part in turn
     * counting. true marks the flip-back of a mismatched pair. offset delays the 700 ms flip by
     * that many milliseconds.
     */
    private void flipCard (final View fromView, final View toView, final View toFlip, int offset, final boolean nextboolVal, final int counterVal){

        // With two cards already counted, both tapped cards are kept from taking further taps.
        if(tapcounter==2){
            tappedView.get(0).setOnClickListener(null);
            tappedView.get(1).setOnClickListener(null);
        }

        flipCard = new FlipAnimation(fromView, toView);

        flipCard.setStartOffset(offset);
        flipCard.setDuration(700);

        toFlip.startAnimation(flipCard);
        flipCard.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flipping card stays disabled, so the handler restored at animation end does
                // not make it tappable again.
                toFlip.setOnClickListener(null);
                toFlip.setEnabled(false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Handlers go back on every card, but disabled cards (face-up or matched) still
                // ignore taps.
                for (int i=0; i<level1Rel.getChildCount();i++){
                    level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
                }


                toFlip.setOnClickListener(null);

                if(nextboolVal!=true) {

                    // Counts a face-up card only when no mismatch is pending and no flip-back is
                    // running. Trace: the first card's flip end takes tapcounter from 0 to 1, and
                    // the second card's from 1 to 2.
                    if(tapcounter<2 && nextset!=true && samebool!=true && resetbool==true) {
                        tapcounter++;
                    }

                    if(nextset){
                        reSetAllVal();
                    }

                // Two cards are face up, so all cards are blocked while the pair is judged.
                if(tapcounter==2 ) {

                for (int i=0; i<level1Rel.getChildCount();i++){
                    level1Rel.getChildAt(i).setOnClickListener(null);
                }
                // Looks for the pair whose name or symbol equals the first card's description.
                // Because a tapped card is disabled, the second card is a different view, so a hit
                // on the same pair means one name and one symbol.
                for(int i=0;i<7;i++){

                if(tappedView.get(0).getContentDescription()==strListElement[i] || tappedView.get(0).getContentDescription()==strListSymbol[i]) {

                    if (tappedView.get(1).getContentDescription() == strListElement[i] || tappedView.get(1).getContentDescription() == strListSymbol[i]) {
                        tappedView.get(0).setOnClickListener(null);
                        tappedView.get(1).setOnClickListener(null);

                        tappedView.get(0).setEnabled(false);
                        tappedView.get(1).setEnabled(false);

                        ZoominView(tappedView);

                        samebool = true;

                    } else {
                        samebool = false;
                        nextset=true;
                    }
                    if(tapcounter==2){

                    }
                }
                }
                }

                // On a mismatch, both cards flip back with nextboolVal true. resetbool false stops
                // those flips from being counted, and their end callbacks run the reset.
                if(tapcounter==2 && samebool!=true) {
                    samebool = false;

                    for (int i = 0; i < level1Rel.getChildCount(); i++) {
                        level1Rel.getChildAt(i).setOnClickListener(null);
                    }

                    View a = tappedView.get(0);
                    View b = tappedView.get(1);

                    if (samebool != true) {
                        // Reverses the earlier flip, going from the face (child 0) back to the
                        // cover (child 1).
                        flipCard(((ViewGroup) a).getChildAt(0), ((ViewGroup) a).getChildAt(1), a, 500, true, 10);

                        flipCard(((ViewGroup) b).getChildAt(0), ((ViewGroup) b).getChildAt(1), b, 500, true, 10);

                        tappedView.get(0).setOnClickListener(new MyClickListener());
                        tappedView.get(1).setOnClickListener(new MyClickListener());

                        resetbool=false;
                    }
                    nextset=true;
                    }

            } else {


                // Both flip-backs reach this line. The first one's reSetAllVal sets tapcounter to
                // 0, so the second one finds tapcounter at 0 and skips the reset.
                if (tapcounter == 2) {
                    reSetAllVal();
                }
            }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks both matched cards at once. Each card's shrink end removes it from the board.
     */
    private void ZoominView(ArrayList<View> tappedView) {
        ZoomtoSmallAnimation(tappedView.get(0),2000);
        ZoomtoSmallAnimation(tappedView.get(1), 2000);

    }

    /**
     * Ends a turn by clearing the tapped pair and the flags, then re-enabling every card still on
     * the board.
     */
    private void reSetAllVal() {

        if(tapcounter==2){
            // Removes index 1 before index 0 so the second removal still finds a valid index. This
            // only runs when the list holds the two tapped cards.
            tappedView.remove(1);
            tappedView.remove(0);
        }

        tapcounter=0;
        samebool=false;
        nextset=false;
        resetbool=true;

        for (int i=0; i<level1Rel.getChildCount();i++){
            level1Rel.getChildAt(i).setOnClickListener(new MyClickListener());
            level1Rel.getChildAt(i).setEnabled(true);
        }

    }

    /**
     * Scales obj from 0 to full size around the absolute pivot (prvx, prvy) in pixels. When i is
     * 1, obj is first made visible.
     */
    public void ZoomOut(final View obj, int duration, int prvx, int prvy, int i) {

        if(i==1){
            obj.setVisibility(View.VISIBLE);

        }

        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, prvx, prvy);
        ViewHelper.configureScaleAnimation(animation, 500, true);

        obj.startAnimation(animation);

    }

    /**
     * tapcounter is the number of face-up cards counted in the current turn, from 0 to 2.
     */
    public int tapcounter=0,tapcounterClick=0;

    /**
     * Shrinks obj to nothing about its own centre over 500 ms. setFillAfter keeps it at zero scale
     * until onAnimationEnd removes it.
     */
    public void ZoomtoSmallAnimation(final View obj, int i) {

        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        obj.startAnimation(animation);
        obj.setEnabled(false);
        obj.setClickable(false);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                obj.setEnabled(false);
                obj.setClickable(false);

                // Both cards of the matched pair stay locked for the whole shrink, whichever one
                // this animation belongs to.
                tappedView.get(0).setOnClickListener(null);
                tappedView.get(0).setEnabled(false);

                tappedView.get(1).setOnClickListener(null);
                tappedView.get(1).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each removed card adds one to counterWellDone, so seven pairs make 14. For each
                // pair, the first shrink end resets the turn and the second finds tapcounter at 0.
                // At 14 no reset runs, and the well-done panel is zoomed in instead.
                obj.setVisibility(View.GONE);
                level1Rel.removeView(obj);
                obj.setEnabled(false);
                        counterWellDone++;

                if(counterWellDone!=14){
                reSetAllVal();
                }

                if(counterWellDone==14){
                    ZoomOut(welldoneRelT5_2_b1, 500, 210, 80,1);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}
