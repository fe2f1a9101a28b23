/*
 * Runs a three-question multiple-choice screen with three option panels and Submit, Know More,
 * Next and Previous controls. The constructor inflates the layout and loads the question, option
 * and explanation maps. It attaches click handlers only after the narration clip finishes. The
 * position on screen is never kept as a number: every handler compares the text of txt_Question
 * with the Question map to decide what to do. Tapping an option saves its text in that question's
 * myAnswer list, and Submit paints a fixed panel green, paints a different pick pink and sets the
 * fill flag, which Next and Previous read to redraw those marks.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l07.t03.sc10;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.MediaHelper;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.interaction.common.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomView extends MSView implements View.OnClickListener
{
	public Context ctx;
	/**
	 * Three options per question, shown in order in panels a, b and c; the grading and redraw code
	 * picks answers by index into these lists, so reordering them changes which text lands on the
	 * green panel.
	 */
	public ArrayList<String> option_Question1;
	public ArrayList<String> option_Question2;
	public ArrayList<String> option_Question3;
	public ArrayList<String> option_Question4;
	/**
	 * Added as the only child in the constructor, so the findViewById calls in loadContainer reach
	 * the inflated views through it.
	 */
	public RelativeLayout rootContainer;

	public RelativeLayout touch = null;

	/**
	 * Keyed 1 to 3 like Question, so the explanation shown always belongs to the question loaded
	 * with it.
	 */
	public HashMap<Integer, String> AnswerExplanation;
	public HashMap<Integer, ArrayList<String>> Option;
	public HashMap<Integer, ArrayList<String>> MyAnswer;
	public HashMap<Integer, ArrayList<String>> CorrectAnswer;
	/**
	 * Its values double as the screen state: handlers match txt_Question's text against them, so
	 * each question string must differ from the others or the first match wins.
	 */
	public HashMap<Integer, String> Question;

	/**
	 * myAnswer1 to myAnswer3 each hold exactly one element, the text of the last option tapped for
	 * that question; they start as a single space so get(0) and remove(0) work before any tap, and
	 * that space equals no option.
	 */
	public ArrayList<String> myAnswer1, myAnswer2, myAnswer3, myAnswer4;
	public ArrayList<String> correctAnswer1, correctAnswer2, correctAnswer3, correctAnswer4;

	// fillN becomes 1 once question N has been submitted
	public int click = 0, fill1 = 0, fill2 = 0, fill3 = 0, fill4 = 0;
	/**
	 * Text colour #37474f marks a usable button and #7037474f a dimmed one; Color.parseColor reads
	 * eight hex digits as AARRGGBB, so the second is the same colour with 0x70 alpha.
	 */
	public TextView Next, Previous;

	public TextView txt_Question,option_a,option_b,option_c;
	public TextView txt_option_a, txt_option_b, txt_option_c;
	public TextView KnowMore, KnowMore_Explanation;
	public TextView submit_txt;
	public RelativeLayout view;
	public RelativeLayout relLay_option_a,relLay_option_b,relLay_option_c;

	public CustomView(Context context)
	{
		super(context);

		ctx = context;
		LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and attached by addView on the next line.
		rootContainer = (RelativeLayout) vi.inflate(R.layout.cbse_g07_s02_l07_t3_5a, null);
		addView(rootContainer);

		// Must run before makeClickable, since it assigns every view that method registers.
		loadContainer();

		// Release resources when the screen is destroyed
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener()
		{
			@Override
			public void onScreenDestroy()
			{
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});

		// The options stay untouchable while this clip plays, because listeners are attached only
		// from onCompletion.
		MediaHelper.playMusic("cbse_g07_s02_l07_3_37", new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				makeClickable();
			}
		});

		MediaHelper.triggerRedraw();
	}

	/**
	 * Registers this view as the one click handler for every interactive child; onClick tells them
	 * apart by id.
	 */
	private void makeClickable()
	{
		view.setOnClickListener(this);
		relLay_option_a.setOnClickListener(this);
		relLay_option_b.setOnClickListener(this);
		relLay_option_c.setOnClickListener(this);
		submit_txt.setOnClickListener(this);
		KnowMore.setOnClickListener(this);
		view.setOnClickListener(this);
		Next.setOnClickListener(this);
		Previous.setOnClickListener(this);
	}

	private void loadContainer()
	{

		Question = new HashMap<>();
		Question.put(1, "How are penguins adapted so they can swim fast?");
		Question.put(2, "How do penguins keep warm?");
		Question.put(3, "What is the importance of penguins feathers?");

		AnswerExplanation = new HashMap<Integer, String>();
		AnswerExplanation.put(1, "Penguins have webbed feet for powerful swimming. Their bodies are " + "\n" +"streamlined to reduce drag in the water. Their wings, shaped like flippers, " + "\n" + "also help them fly underwater at speeds up to 25 km/hour.");
		AnswerExplanation.put(2, "Penguins have to keep high body temperatures to remain active. They have " + "\n" + "thick skin and lots of fat (blubber) under the skin to keep "+ "\n" +"warm in cold weather.");
		AnswerExplanation.put(3, "A Penguin's tightly packed feathers overlap to provide waterproofing " + "\n"  + "and warmth. They coat their feathers with oil from a gland near " + "\n" + "the tail to increase impermeability.");

		MyAnswer = new HashMap<Integer, ArrayList<String>>();
		myAnswer1 = new ArrayList<String>();
		// A one-space placeholder, so each list has index 0 before the first tap and never matches
		// an option text when graded.
		myAnswer1.add( " " );
		MyAnswer.put(1,  myAnswer1 ); 
		myAnswer2 = new ArrayList<String>();
		myAnswer2.add( " " );
		MyAnswer.put(2,  myAnswer2 ); 
		myAnswer3 = new ArrayList<String>();
		myAnswer3.add( " " );
		MyAnswer.put(3,  myAnswer3 ); 
	
		CorrectAnswer = new HashMap<Integer, ArrayList<String>>();
		correctAnswer1 = new ArrayList<String>();
		correctAnswer1.add( "White fur helps them blend in with the snow and ice." );
		CorrectAnswer.put(1,  correctAnswer1 ); 
		correctAnswer2 = new ArrayList<String>();
		correctAnswer2.add( "Through skin and white fur" );
		CorrectAnswer.put(2,  correctAnswer2 ); 
		correctAnswer3 = new ArrayList<String>();
		correctAnswer3.add( "To walk in the snow" );
		CorrectAnswer.put(3,  correctAnswer3 ); 
	
		Option = new HashMap<Integer, ArrayList<String>>();
		option_Question1 = new ArrayList<String>();
		option_Question1.add("Webbed feet");
		option_Question1.add("Long front limbs");
		option_Question1.add("Feathers");
		Option.put( 1, option_Question1 );

		option_Question2 = new ArrayList<String>();
		option_Question2.add("Large feather");
		option_Question2.add("Thick skin");
		option_Question2.add("Thick fur coat");
		Option.put( 2, option_Question2 );

		option_Question3 = new ArrayList<String>();
		option_Question3.add("To provide warmth and fly");
		option_Question3.add("To swim effectively");
		option_Question3.add("To catch prey");
		Option.put( 3, option_Question3 );



		relLay_option_a = (RelativeLayout)findViewById(R.id.relLay_option_a);
		relLay_option_b = (RelativeLayout)findViewById(R.id.relLay_option_b);
		relLay_option_c = (RelativeLayout)findViewById(R.id.relLay_option_c);
		view = (RelativeLayout)findViewById(R.id.view);
		txt_Question = (TextView)findViewById(R.id.txt_Question);
		option_a = (TextView)findViewById(R.id.option_a);
		option_b = (TextView)findViewById(R.id.option_b);
		option_c = (TextView)findViewById(R.id.option_c);

		txt_option_a = (TextView)findViewById(R.id.txt_option_a);
		txt_option_b = (TextView)findViewById(R.id.txt_option_b);
		txt_option_c = (TextView)findViewById(R.id.txt_option_c);

		KnowMore = (TextView)findViewById(R.id.KnowMore);
		submit_txt = (TextView)findViewById(R.id.submit_txt);
		KnowMore_Explanation = (TextView)findViewById(R.id.KnowMore_Explanation);
		Next = (TextView)findViewById(R.id.Next); 
		Previous = (TextView)findViewById(R.id.Previous); 

		// Option panels start as default blue rounded boxes with white round letter markers;
		// Submit and the Know More controls get purple styling.
		drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
		option_a.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",50)); 
		drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f"); 
		option_b.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",50)); 
		drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f"); 
		option_c.setBackground(MediaHelper.createColoredRoundButtonDrawable("#ffffff","#ffffff",50)); 
 		drawRectangle(submit_txt, "#ab47bc", 6, 1, "#ab47bc"); 
 		
 		drawRectangle(KnowMore, "#ffffff", 6, 2, "#ab47bc"); 
		drawRectangle(KnowMore_Explanation, "#ffffff", 10, 4, "#ab47bc");
		
		
		// view closes the explanation overlay and stays off until Know More opens it; Submit stays
		// off until a tap goes through structure.
		view.setEnabled(false);
		submit_txt.setEnabled(false);
		
	}

	/**
	 * Loads question i and its explanation and writes list entries 0, 1 and 2 into panels a, b and
	 * c, so list needs at least three entries. Because every handler reads txt_Question, this call
	 * is what moves the screen to question i.
	 */
	public void OptionAndQuestionChangeStr(int i, ArrayList<String> list)
	{
		KnowMore_Explanation.setText(AnswerExplanation.get(i));
		txt_Question.setText(Question.get(i));

		txt_option_a.setText(list.get(0));
		txt_option_b.setText(list.get(1));
		txt_option_c.setText(list.get(2));
	}

	/**
	 * Redraws a question on return: when fill is 1 it locks the options, paints OptionA green and
	 * paints panel b or c pink if myAnswer matches option_x or option_y; when fill is 0 it unlocks
	 * and resets all three. The pink marks always land on b or c, so callers pass the index of the
	 * option each of those panels shows.
	 */
	public void PreviousStr(int fill , View OptionA , ArrayList<String> myAnswer,
			ArrayList<String> optionQuestion ,int option_x , int option_y )
	{

		if(fill == 1)
		{
			relLay_option_a.setEnabled(false);
			relLay_option_b.setEnabled(false);
			relLay_option_c.setEnabled(false);
			drawRectangle(OptionA, "#558b2f", 30, 1, "#558b2f");

			if(myAnswer.get(0).equals(optionQuestion.get(option_x)))
			{	
				drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
			}
			else if(myAnswer.get(0).equals(optionQuestion.get(option_y)))
			{	
				drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a");
			}
		}
		else if(fill == 0)
		{
			relLay_option_a.setEnabled(true);
			relLay_option_b.setEnabled(true);
			relLay_option_c.setEnabled(true);
			drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
			drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
			drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f"); 

		}
	}

	/**
	 * Runs alpha, translationX/Y and scaleX/Y animations on v together, each lasting MoveAnimTime
	 * ms after MoveAnimDelay ms. Every call here passes zero translation and a scale of 1 to 1, so
	 * only the fade changes.
	 */
	public void animSet(View v, int imageJump, int image_x_initial, int image_x_terminate,int image_y_initial, int image_y_terminate,
			float alpha_initial ,float alpha_terminate , float scaleX_initial ,float scaleX_terminate , float scaleY_initial ,float scaleY_terminate, int MoveAnimTime , int MoveAnimDelay)
	{
		ObjectAnimator alphaObjImageText = ObjectAnimator.ofFloat(v, "alpha", alpha_initial,alpha_terminate );   
		alphaObjImageText.setDuration(MoveAnimTime); 
		alphaObjImageText.setStartDelay(MoveAnimDelay);
		alphaObjImageText.start();

		ObjectAnimator yAnim_ImageText = ViewHelper.animateFloatProperty(v,"translationY",new float[]{image_y_initial,image_y_terminate},  MoveAnimTime, MoveAnimDelay);
		ObjectAnimator xAnim_ImageText = ViewHelper.animateFloatProperty(v,"translationX",new float[]{image_x_initial,image_x_terminate},  MoveAnimTime, MoveAnimDelay);
		Animator scaleX_Anim_ImageText = ViewHelper.animateFloatProperty(v, "scaleX",new float[]{scaleX_initial,scaleX_terminate}, MoveAnimTime, MoveAnimDelay ); 
		scaleX_Anim_ImageText.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(final Animator animation){}
			@Override
			public void onAnimationRepeat(final Animator animation){}
			@Override
			public void onAnimationEnd(final Animator animation){}
			@Override
			public void onAnimationCancel(final Animator animation){}
		});
		ObjectAnimator scaleY_Anim_ImageText = ViewHelper.animateFloatProperty(v, "scaleY",new float[]{scaleY_initial,scaleY_terminate}, MoveAnimTime, MoveAnimDelay );
		AnimatorSet set_ImageText =  new AnimatorSet();
		set_ImageText.playTogether(alphaObjImageText,yAnim_ImageText,xAnim_ImageText,scaleX_Anim_ImageText,scaleY_Anim_ImageText);
		set_ImageText.start(); 
		v.setVisibility( View.VISIBLE );
	}

	/**
	 * Replaces v's background with a new rectangle: fill color, corners rounded by corner pixels,
	 * and a borderWidth-pixel outline in borderColor. Both colours go through Color.parseColor, so
	 * each must be #RRGGBB or #AARRGGBB. Palette used: #303f9f default, #3bb9ff tapped, #558b2f
	 * right, #ec407a wrong pick.
	 */
	public void drawRectangle(View OptionA,String color, int corner, int borderWidth, String borderColor )
	{
		GradientDrawable gD = new GradientDrawable();
		gD.setShape( GradientDrawable.RECTANGLE );
		gD.setColor(Color.parseColor(color));
	    gD.setCornerRadius( corner );
		gD.setStroke( borderWidth, Color.parseColor( borderColor ));

		OptionA.setBackgroundDrawable(gD);
	}

	/**
	 * Clears any green, pink or highlighted marks and any unsubmitted pick before the next
	 * question's options are shown.
	 */
	public void nextStructure()
	{
		// Only the flag is reset; the myAnswer lists keep the last tapped text, which grading and
		// redraws still compare against.
		click = 0;
		submit_txt.setEnabled(false);
		drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
		drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
		drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");	 			
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.relLay_option_a:
			// structure highlights the tapped panel and arms Submit, then storeAnswerStr saves
			// option 0's text for whichever question is shown.
			structure( relLay_option_a,relLay_option_b,relLay_option_c  );
			storeAnswerStr( 0 );							
			String a = myAnswer1.get( 0 );
			break;

		case R.id.relLay_option_b:
			structure( relLay_option_b,relLay_option_a,relLay_option_c  );	
			storeAnswerStr( 1 );							
			String b = myAnswer1.get( 0 );
			break;

		case R.id.relLay_option_c:
			// Option c maps to index 2; the order of the two untouched panels passed to structure
			// does not matter, both get the default colour.
			structure( relLay_option_c,relLay_option_b,relLay_option_a  );
			storeAnswerStr( 2 );							
			String c = myAnswer1.get( 0 );
			break;

		case R.id.submit_txt:

			// Options lock before grading so another tap can't recolour the marks; click returns
			// to 0 so Next and Previous leave Submit off.
			relLay_option_a.setEnabled(false);
			relLay_option_b.setEnabled(false);
			relLay_option_c.setEnabled(false);

			submitStr();

			submit_txt.setEnabled(false);
			click = 0;
			break;

		case R.id.KnowMore:
// Fades Know More out and the explanation in, 300 ms each after a 300 ms delay, and enables view
// so the next tap on it closes the panel.
animSet(KnowMore, 2,0,0,0,0, 1.0f, 0.0f,1.0f, 1.0f, 1.0f,1.0f , 300, 300);	 
animSet(KnowMore_Explanation, 2,0,0,0,0, 0.0f, 1.0f,1.0f, 1.0f, 1.0f,1.0f , 300, 300);
			drawRectangle(KnowMore_Explanation, "#ffffff", 10, 4, "#ab47bc" );

			view.setEnabled(true);
			KnowMore.setVisibility(View.GONE);
			KnowMore.setEnabled(false);
			break;

		case R.id.view:

			// Reverses the Know More step; animSet also sets the label VISIBLE again, undoing the
			// GONE set when the panel opened.
			animSet(KnowMore_Explanation, 2,0,0,0,0, 1.0f, 0.0f,1.0f, 1.0f, 1.0f,1.0f , 300, 300); 
			animSet(KnowMore, 2,0,0,0,0, 0.0f, 1.0f,1.0f, 1.0f, 1.0f,1.0f , 300, 300);	 

			view.setEnabled(false);
			KnowMore.setEnabled(true);
			break;

		case R.id.Next:
			// Leaving a question always closes its explanation and shows a fresh Know More label
			// first.
			Previous.setEnabled(true);
			KnowMore.setEnabled(true);
			KnowMore_Explanation.setVisibility(View.INVISIBLE);
			KnowMore_Explanation.setAlpha(0.0f);
			KnowMore.setVisibility(view.VISIBLE);
			KnowMore.setAlpha(1.0f);
			drawRectangle(KnowMore, "#ffffff", 6, 2, "#ab47bc"); 
 			// Re-arms Submit for a pending tap; the question 1 and 2 branches below call
 			// nextStructure, which turns it off again, so it only lasts when the screen stays put.
 			if(click == 0)
			{
				submit_txt.setEnabled( false );		
			}
			else
			{
				submit_txt.setEnabled( true );
			}

			// Options unlock here; each branch locks them again when the question it shows was
			// already submitted.
			relLay_option_a.setEnabled(true);
			relLay_option_b.setEnabled(true);
			relLay_option_c.setEnabled(true);
			
			Next.setTextColor(Color.parseColor( "#37474f"));

			if (txt_Question.getText().toString().equals( Question.get( 1 ) ))
			{
				
				nextStructure();
				OptionAndQuestionChangeStr( 2,  option_Question2  );

				// Question 2 was already graded, so its result is redrawn: b green, and a or c
				// pink when the saved pick equals option 0 or 2. This mirrors submitStr's question
				// 2 branch and must change with it.
				if(fill2 == 1)
				{
					relLay_option_a.setEnabled(false);
					relLay_option_b.setEnabled(false);
					relLay_option_c.setEnabled(false);
					submit_txt.setEnabled( false );
					drawRectangle(relLay_option_b, "#558b2f", 30, 1, "#558b2f");

					String str1 = option_Question2.get(0);
					String str2 = myAnswer2.get(0);
					if(myAnswer2.get(0).equals(option_Question2.get(0)))
					{
						drawRectangle(relLay_option_a, "#ec407a", 30, 1, "#ec407a");
					}
					else if(myAnswer2.get(0).equals(option_Question2.get(2)))
					{
						drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a"); 
					}					
				}
				else if(fill2 == 0)
				{
					relLay_option_a.setEnabled(true);
					relLay_option_b.setEnabled(true);
					relLay_option_c.setEnabled(true);
					drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
					drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
					drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
				}
				Previous.setTextColor(Color.parseColor( "#37474f"));
			}
			else if (txt_Question.getText().toString().equals( Question.get( 2 ) ))
			{
				// Moving to the last question, so Next is dimmed at once.
				Next.setTextColor(Color.parseColor( "#7037474f"));
				Previous.setTextColor(Color.parseColor( "#37474f"));
				nextStructure();
				OptionAndQuestionChangeStr( 3,  option_Question3  );

				if(fill3 == 1)
				{
					relLay_option_a.setEnabled(false);
					relLay_option_b.setEnabled(false);
					relLay_option_c.setEnabled(false);
					submit_txt.setEnabled( false );
					drawRectangle(relLay_option_a, "#558b2f", 30, 1, "#558b2f"); 
					if(myAnswer3.get(0).equals(option_Question3.get( 1 )))
						drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
					
					else if( myAnswer3.get(0).equals(option_Question3.get( 2 )))
						drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a"); 
					
				}
				else if(fill3 == 0)
				{
					relLay_option_a.setEnabled(true);
					relLay_option_b.setEnabled(true);
					relLay_option_c.setEnabled(true);
					drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
					drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f"); 
					drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
				}
				
			}
			else if (txt_Question.getText().toString().equals( Question.get( 3 ) ))
			{
				// On the last question the screen does not change: Next is disabled, and the
				// options reopen only if question 3 is still unanswered.
				Next.setTextColor(Color.parseColor( "#7037474f"));
				Previous.setTextColor(Color.parseColor( "#37474f"));
				Next.setEnabled(false);
				relLay_option_a.setEnabled(fill3 == 0);
				relLay_option_b.setEnabled(fill3 == 0);
				relLay_option_c.setEnabled(fill3 == 0);
			}
			break;

		case R.id.Previous:
			Next.setEnabled(true);
			KnowMore.setEnabled(true);
			KnowMore_Explanation.setVisibility(View.INVISIBLE);
			KnowMore_Explanation.setAlpha(0.0f);
			KnowMore.setVisibility(view.VISIBLE);
			KnowMore.setAlpha(1.0f);

			drawRectangle(KnowMore, "#ffffff", 6, 2, "#ab47bc"); 
			
			if(click == 0)
			{
				submit_txt.setEnabled( false );		
			}
			else
			{
				submit_txt.setEnabled( true );
			}
			// Already on question 1, so nothing loads and Previous is dimmed and disabled.
			if (txt_Question.getText().toString().equals( Question.get( 1 ) ))
			{
				Previous.setTextColor(Color.parseColor( "#7037474f"));
				Next.setTextColor(Color.parseColor( "#37474f"));
				Previous.setEnabled(false);
			}
			else if (txt_Question.getText().toString().equals( Question.get( 2 ) ))
			{
				Previous.setTextColor(Color.parseColor( "#37474f"));
				nextStructure();
				OptionAndQuestionChangeStr( 1,  option_Question1  );

				// Indexes 1 and 2 match submitStr's question 1 check, so a graded question 1 comes
				// back with the same green and pink marks.
				PreviousStr( fill1 , relLay_option_a, myAnswer1, option_Question1,1,2 );
				// Now on question 1, so this overrides the normal colour set at the start of the
				// branch.
				Previous.setTextColor(Color.parseColor( "#7037474f"));
				Next.setTextColor(Color.parseColor( "#37474f"));
			}
			else if (txt_Question.getText().toString().equals( Question.get( 3 ) ))
			{
				Previous.setTextColor(Color.parseColor( "#37474f"));
				nextStructure();
				OptionAndQuestionChangeStr( 2,  option_Question2  );

				// Same question 2 redraw as in the Next handler; both copies must stay in step
				// with submitStr.
				if(fill2 == 1)
				{
					relLay_option_a.setEnabled(false);
					relLay_option_b.setEnabled(false);
					relLay_option_c.setEnabled(false);
					submit_txt.setEnabled( false );
					drawRectangle(relLay_option_b, "#558b2f", 30, 1, "#558b2f");

					if(myAnswer2.get(0).equals(option_Question2.get(0)))
					{
						drawRectangle(relLay_option_a, "#ec407a", 30, 1, "#ec407a");
					}
					else if(myAnswer2.get(0).equals(option_Question2.get(2)))
					{
						drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a"); 
					}					
				}
				else if(fill2 == 0)
				{
					relLay_option_a.setEnabled(true);
					relLay_option_b.setEnabled(true);
					relLay_option_c.setEnabled(true);
					drawRectangle(relLay_option_a, "#303f9f", 30, 1, "#303f9f"); 
					drawRectangle(relLay_option_b, "#303f9f", 30, 1, "#303f9f");
					drawRectangle(relLay_option_c, "#303f9f", 30, 1, "#303f9f");
				}
				Next.setTextColor(Color.parseColor( "#37474f"));
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Saves option i's text (0 = a, 1 = b, 2 = c) as the pick for the shown question; remove(0)
	 * then add(0, ...) keeps the list at one element. Example: on question 2, storeAnswerStr(2)
	 * leaves myAnswer2 as ["Thick fur coat"]. If the text matches none of the three questions,
	 * nothing is saved.
	 */
	public void storeAnswerStr( int i )
	{
		if (txt_Question.getText().toString().equals( Question.get( 1 ) ))
		{		
			myAnswer1.remove(0);
			myAnswer1.add( 0, option_Question1.get( i ));
		}
		else if (txt_Question.getText().toString().equals( Question.get( 2 ) ))
		{
			myAnswer2.remove(0);
			myAnswer2.add( 0, option_Question2.get( i ));
		}
		else if (txt_Question.getText().toString().equals( Question.get( 3 ) ))
		{
			myAnswer3.remove(0);
			myAnswer3.add( 0, option_Question3.get( i ));
		}	
	}

	/**
	 * Paints the tapped panel light blue, resets the other two to default blue and arms Submit;
	 * click = 1 tells Next and Previous that a tap is waiting to be submitted.
	 */
	public void structure( View OptionClicked, View OptionX, View OptionY )
	{
		drawRectangle(OptionClicked, "#3bb9ff", 30, 1, "#3bb9ff");
		drawRectangle(OptionX, "#303f9f", 30, 1, "#303f9f"); 
		drawRectangle(OptionY, "#303f9f", 30, 1, "#303f9f");
		submit_txt.setEnabled(true);

		click = 1;
	}

	/**
	 * Grades the shown question: a fixed panel turns green (a for questions 1 and 3, b for
	 * question 2), and if the saved pick equals another option's text that panel turns pink; then
	 * the fill flag is set. Example: on question 2 with myAnswer2 = ["Thick fur coat"], b turns
	 * green, the pick equals option_Question2.get(2), so c turns pink and fill2 becomes 1. A right
	 * pick matches neither test, leaving only green.
	 */
	public void submitStr()
	{
		if( txt_Question.getText().toString().equals( Question.get( 1 ) ) )
		{
			drawRectangle(relLay_option_a, "#558b2f", 30, 1, "#558b2f");

			if(myAnswer1.get( 0 ).equals(option_Question1.get( 1 )))
			{
				drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
			}
			else if(myAnswer1.get( 0 ).equals(option_Question1.get( 2 )))
			{
				drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a"); 
			}
			
			fill1 = 1;
		}

		else if (txt_Question.getText().toString().equals( Question.get( 2 ) ))
		{
			drawRectangle(relLay_option_b, "#558b2f", 30, 1, "#558b2f");

			if(myAnswer2.get( 0 ).equals(option_Question2.get( 0 )))
			{
				drawRectangle(relLay_option_a, "#ec407a", 30, 1, "#ec407a");
			}
			else if(myAnswer2.get( 0 ).equals(option_Question2.get( 2 )))
			{
				drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a");
			}
			fill2 = 1;
		}
		else if (txt_Question.getText().toString().equals( Question.get( 3 ) ))
		{
			drawRectangle(relLay_option_a, "#558b2f", 30, 1, "#558b2f");

			if(myAnswer3.get( 0 ).equals(option_Question3.get( 1 )))
			{
				drawRectangle(relLay_option_b, "#ec407a", 30, 1, "#ec407a");
			}
			else if(myAnswer3.get( 0 ).equals(option_Question3.get( 2 )))
			{
				drawRectangle(relLay_option_c, "#ec407a", 30, 1, "#ec407a");
			}
			fill3 = 1;
		}


		// Next is restored to normal, then dimmed again on question 3; Previous is dimmed on
		// question 1, where there is no earlier question.
		Next.setTextColor(Color.parseColor( "#37474f"));

		if( txt_Question.getText().toString().equals( Question.get( 3 ) ) )
			Next.setTextColor(Color.parseColor( "#7037474f"));
		if( txt_Question.getText().toString().equals( Question.get( 1 ) ) )
			Previous.setTextColor(Color.parseColor( "#7037474f"));	
	}

}
