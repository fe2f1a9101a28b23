/*
 * Runs a nine-question multiple-choice quiz screen: the constructor inflates the layout, looks up
 * every panel and button, and wires all listeners. Choosing a question from the center panel or
 * the right panel loads its text and option labels through dataSetter. The submit button grades
 * the chosen option, records it in statemanager and answerStateManager, and slides in an
 * explanation panel. Later visits to an answered question replay the stored grading through
 * dataSetterRetainedState and maintainState. current_question, current_answer and animation_status
 * are shared by every handler, and each handler reads them as the previous one left them.
 */
package com.bradenor.dalbetro.interaction.g10.s02.l04.t03.sc15;

import app.helpers.SpriteHelper;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.HashMap;

import app.util2.MediaHelper;

/**
 * Every view reference and all quiz content live in public fields, and the handlers below all read
 * and write the same shared state.
 */
public class CustomViewT1_a extends MSView{

	private static String TAG = "CustomViewFirstScreen" ;
	public RelativeLayout rootcontainer;
	public LinearLayout centerOptionPanel,rightOptionPanel,contentPanel,leftAnswerPanel;
	public TextView content_panel_question,answer_panel_text;
	public Button content_panel_button1,content_panel_button2,content_panel_button3,content_panel_button4;
	public Button centreBtnProperty1,centreBtnProperty2,centreBtnProperty3,centreBtnProperty4,centreBtnProperty5,centreBtnProperty6,centreBtnProperty7,centreBtnProperty8,centreBtnProperty9;
	public Button rightPanel_btn_1,rightPanel_btn_2,rightPanel_btn_3,rightPanel_btn_4,rightPanel_btn_5,rightPanel_btn_6,rightPanel_btn_7,rightPanel_btn_8,rightPanel_btn_9;
	public LayoutInflater inflator;
	public Button content_panel_btnshow_answer ;
	/**
	 * Question number 1 to 9 currently loaded into the content panel. It stays 0 until dataSetter
	 * or dataSetterRetainedState first runs, and answerhandler and maintainState have no branch
	 * for 0.
	 */
	public int current_question = 0;
	/**
	 * Option button number 1 to 4 last tapped in the content panel. It is not cleared when the
	 * question changes, but dataSetter hides the submit button until a new option is tapped.
	 */
	public int current_answer = 0;
	/**
	 * Set to 1 by leftAnswerPanelAnimator once the explanation panel is shown, and back to 0 by
	 * reverse_animation. The submit listener and both data setters branch on it.
	 */
	public int animation_status = 0;
	/**
	 * Number of the content button that counts as correct for each question. Two-option questions
	 * only show buttons 1 and 3, so their values are 1 or 3, and question 8 hides only button 4.
	 */
	public int correctButton_Number_ques1 = 3;
	public int correctButton_Number_ques2 = 4;
	public int correctButton_Number_ques3 = 3;
	public int correctButton_Number_ques4 = 1;
	public int correctButton_Number_ques5 = 3;
	public int correctButton_Number_ques6 = 3;
	public int correctButton_Number_ques7 = 1;
	public int correctButton_Number_ques8 = 2;
	public int correctButton_Number_ques9 = 3;
	/**
	 * Question texts, matched by number to the branches in dataSetter and dataSetterRetainedState.
	 * Embedded newlines force line breaks in the question TextView.
	 */
	public String question1 = "A carbon atom has ________ electrons in its outermost shell.";
	public String question2 = "Both carbon and silicon atoms have four valence electrons. The size of a carbon atom is ________ that of silicon. Thus, a carbon nucleus holds the valence electrons more ________ than a silicon atom does." ;
	public String question3 = "Due to its small size, a carbon atom ________ accommodate 4 more electrons in its outermost orbit to complete its octet."; 
	public String question4 = "Carbon can form single, double or triple bonds with other atoms by sharing electrons."; 
	public String question5 = "Carbon cannot form strong bonds with other carbon atoms as it only forms covalent bonds by sharing electrons.";
	public String question6 = "The properties of a carbon compound remain\nthe same if one atom is replaced in the long\nchain by an atom of a different element or an ion.";
	public String question7 = "The purest form of carbon are diamond\nand graphite." ;
	public String question8 = "Compounds of carbon have ________."; 
	public String question9 = "Compounds of carbon are ________\nconductors of electricity.";
	/**
	 * Explanation texts shown in answer_panel_text after submission. Answers 5 to 7 pass through
	 * Html.fromHtml, so their bold tags and entities render as markup, while the others are set as
	 * plain text.
	 */
	public String answer1 = "A carbon atom has 6 electrons in total, 2 in the inner shell and 4 in the outermost shell which can form bonds with 4 different elements." ;
	public String answer2 = "Due to its smaller size, a carbon atom holds its valence electrons more tightly than other tetravalent elements like silicon and germanium. Removal of any of the valence electrons needs very high amount of energy.";
	public String answer3 = "Due to its smaller size, it is difficult for a carbon atom to accommodate 4 extra electrons to complete its octet. Thus it is only left with the option of sharing electrons with other elements by forming covalent bond.";
	public String answer4 = "As carbon has the valency 4, it either forms single, double or triple bond with other atoms by sharing electrons." ;
	public String answer5 = "Carbon forms strong covalent bond with other carbon atoms. It can form long chain with other carbon atoms. This process is called  <b>&ldquo;catenation&ldquo;</b> and it leads to millions of carbon compound." ;
	public String answer6 = "A new compound is formed every time an atom is replaced in the long chain by an atom of a different element or an ion. This also adds to a number of carbon compounds.";
	public String answer7 = "Carbon, in its purest form, may form various different structures such as\ndiamond, graphite and buckminsterfullerene. These are called \n<b>&ldquo;allotropes&ldquo;</b> of carbon.";
	public String answer8 = "In carbon compounds, the force of attraction between molecules is not very strong. The molecules, therefore, do not stay together. This leads to low melting and boiling points of carbon compounds.";
	public String answer9 = "Unlike ionic bonds, there is no transfer of electron and formation of ions in covalent bonds. This is why carbon compounds do not conduct electricity either in molten state, or when dissolved in water.";
	
	/**
	 * Eight explanation sub-panels. leftAnswerPanelAnimator hides all of them and then makes one
	 * visible for the submitted question.
	 */
	public LinearLayout 
	answer_panel_number1,
	answer_panel_number2,
	answer_panel_number3,
	answer_panel_number4,
	answer_panel_number5,
	answer_panel_number6,
	answer_panel_number7,
	answer_panel_number8;
	/**
	 * Maps question number to whether it has been submitted. It is pre-filled with false for keys
	 * 1 to 9 so the right-panel listeners can unbox get(n) directly without hitting null.
	 */
	public HashMap<Integer,Boolean> statemanager ;
	/**
	 * Maps question number to the option submitted for it. It is written together with the true
	 * flag in statemanager, so a question flagged true always has an entry here.
	 */
	public HashMap<Integer,Integer> answerStateManager ;
	
	/**
	 * Builds the whole screen eagerly. Listeners on the right panel and content panel are live
	 * immediately, but the center buttons only respond after the intro audio finishes.
	 */
	public CustomViewT1_a(Context context) 
	{
		super(context);
		 
		// The layout is inflated with a null parent and then added with addView, so this view
		// becomes the container of the inflated root.
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootcontainer = (RelativeLayout) inflator.inflate(R.layout.cbse_g10_s02_l04_t1_a,null);
		addView(rootcontainer);
		
		centerOptionPanel = (LinearLayout) rootcontainer.findViewById(R.id.center_option_panel);
		rightOptionPanel = (LinearLayout) rootcontainer.findViewById(R.id.right_option_panel);
		contentPanel = (LinearLayout) rootcontainer.findViewById(R.id.content_panel);
		leftAnswerPanel = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel);
		// Both state maps must exist before any listener fires, because the right-panel and submit
		// handlers read and write them.
		answerStateManager = new HashMap<Integer,Integer>();
		statemanager = new HashMap<Integer,Boolean>();
		// Seeds keys 1 to 9 so a right-panel tap on an unanswered question reads false instead of
		// failing to unbox a null Boolean.
		statemanager.put(1, false);
		statemanager.put(2, false);
		statemanager.put(3, false);
		statemanager.put(4, false);
		statemanager.put(5, false);
		statemanager.put(6, false);
		statemanager.put(7, false);
		statemanager.put(8, false);
		statemanager.put(9, false);
		
		answer_panel_number1 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number1);
		answer_panel_number2 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number2);
		answer_panel_number3 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number3);
		answer_panel_number4 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number4);
		answer_panel_number5 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number5);
		answer_panel_number6 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number6);
		answer_panel_number7 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number7);
		answer_panel_number8 = (LinearLayout) rootcontainer.findViewById(R.id.answer_panel_number8);
		answer_panel_text = (TextView) rootcontainer.findViewById(R.id.answer_panel_text);
		
		content_panel_question = (TextView) rootcontainer.findViewById(R.id.content_panel_question);
		content_panel_button1 = (Button) rootcontainer.findViewById(R.id.content_panel_button1);
		content_panel_button2 = (Button) rootcontainer.findViewById(R.id.content_panel_button2);
		content_panel_button3 = (Button) rootcontainer.findViewById(R.id.content_panel_button3);
		content_panel_button4 = (Button) rootcontainer.findViewById(R.id.content_panel_button4);
		content_panel_btnshow_answer = (Button) rootcontainer.findViewById(R.id.content_panel_btnshow_answer);
		
		centreBtnProperty1 = (Button) rootcontainer.findViewById(R.id.option_center1);
		centreBtnProperty2 = (Button) rootcontainer.findViewById(R.id.option_center2);
		centreBtnProperty3 = (Button) rootcontainer.findViewById(R.id.option_center3);
		centreBtnProperty4 = (Button) rootcontainer.findViewById(R.id.option_center4);
		centreBtnProperty5 = (Button) rootcontainer.findViewById(R.id.option_center5);
		centreBtnProperty6 = (Button) rootcontainer.findViewById(R.id.option_center6);
		centreBtnProperty7 = (Button) rootcontainer.findViewById(R.id.option_center7);
		centreBtnProperty8 = (Button) rootcontainer.findViewById(R.id.option_center8);
		centreBtnProperty9 = (Button) rootcontainer.findViewById(R.id.option_center9);
		
		rightPanel_btn_1 = (Button) rootcontainer.findViewById(R.id.option_property_right1);
		rightPanel_btn_2 = (Button) rootcontainer.findViewById(R.id.option_property_right2);
		rightPanel_btn_3 = (Button) rootcontainer.findViewById(R.id.option_property_right3);
		rightPanel_btn_4 = (Button) rootcontainer.findViewById(R.id.option_property_right4);
		rightPanel_btn_5 = (Button) rootcontainer.findViewById(R.id.option_property_right5);
		rightPanel_btn_6 = (Button) rootcontainer.findViewById(R.id.option_property_right6);
		rightPanel_btn_7 = (Button) rootcontainer.findViewById(R.id.option_property_right7);
		rightPanel_btn_8 = (Button) rootcontainer.findViewById(R.id.option_property_right8);
		rightPanel_btn_9 = (Button) rootcontainer.findViewById(R.id.option_property_right9);
		
		
		
		// Gives the right-panel buttons a rounded drawable at start. backgroundSetter later
		// replaces it with flat colors on the first tap.
		rightPanel_btn_1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		rightPanel_btn_9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		
		
		
		// Plays the intro narration, and only in its completion callback attaches the
		// center-button click handlers and backgrounds. Until the audio ends, tapping a center
		// button does nothing.
		MediaHelper.playMusic("cbse_g10_s02_l04_t1_a", new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releases the player handed to the callback before wiring the buttons, so this
				// player is not reused afterwards.
				mp.release();
				
		// Each center button forwards its own number and itself to centrePanelHandler, which swaps
		// the center panel for the right and content panels.
		centreBtnProperty1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(1,centreBtnProperty1);
					}
				});
				
				centreBtnProperty2.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(2,centreBtnProperty2);
					}
				});
				
				centreBtnProperty3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(3,centreBtnProperty3);
					}
				});
				
				centreBtnProperty4.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(4,centreBtnProperty4);
					}
				});
				
				centreBtnProperty5.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(5,centreBtnProperty5);
					}
				});
				
				centreBtnProperty6.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {						
						centrePanelHandler(6,centreBtnProperty6);
					}
				});
	
				centreBtnProperty7.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(7,centreBtnProperty7);
					}
				});
	
				centreBtnProperty8.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(8,centreBtnProperty8);
					}
				});
	
				centreBtnProperty9.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						centrePanelHandler(9,centreBtnProperty9);
					}
				});
		
		// Center-button backgrounds are also set only after the audio completes, so until then
		// they keep whatever the layout defines.
		centreBtnProperty1.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty2.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty3.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty4.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty5.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty6.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty7.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty8.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
		centreBtnProperty9.setBackground(MediaHelper.createColoredRoundButtonDrawable("#00B0FF","#209B8F",0f));
			}
		});		
		
		
		// Right-panel button for question 1. The same pattern repeats for buttons 2 to 9, each
		// passing its own number.
		rightPanel_btn_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// An unanswered question is highlighted first and then loaded fresh with options
				// enabled.
				if(!statemanager.get(1))
				{
					backgroundSetter(rightPanel_btn_1);
					dataSetter(1);
				}
				else
				{
					// An answered question is loaded read-only first, then highlighted, then
					// maintainState re-shows the explanation and re-applies the grading colors.
					// maintainState must run after dataSetterRetainedState, because the setter's
					// colorResetter call would otherwise wipe the grading colors.
					dataSetterRetainedState(1);
					backgroundSetter(rightPanel_btn_1);
					maintainState(1,answerStateManager.get(1).intValue());
					
				}
				
			}
		});
		rightPanel_btn_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(2))
				{
					backgroundSetter(rightPanel_btn_2);
					dataSetter(2);
				}
				else
				{
					dataSetterRetainedState(2);
					backgroundSetter(rightPanel_btn_2);
					maintainState(2,answerStateManager.get(2).intValue());
				}
			}
		});
		rightPanel_btn_3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(3))
				{
					backgroundSetter(rightPanel_btn_3);
					dataSetter(3);
				}
				else
				{
					dataSetterRetainedState(3);
					backgroundSetter(rightPanel_btn_3);
					maintainState(3,answerStateManager.get(3).intValue());
				}
			}
		});
		rightPanel_btn_4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(4))
				{
					backgroundSetter(rightPanel_btn_4);
					dataSetter(4);
				}
				else
				{
					dataSetterRetainedState(4);
					backgroundSetter(rightPanel_btn_4);
					maintainState(4,answerStateManager.get(4).intValue());
				}
			}
		});
		rightPanel_btn_5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(5))
				{
					backgroundSetter(rightPanel_btn_5);
					dataSetter(5);
				}
				else
				{
					dataSetterRetainedState(5);
					backgroundSetter(rightPanel_btn_5);
					maintainState(5,answerStateManager.get(5).intValue());
				}
			}
		});
		rightPanel_btn_6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(6))
				{
					backgroundSetter(rightPanel_btn_6);
					dataSetter(6);
				}
				else
				{
					dataSetterRetainedState(6);
					backgroundSetter(rightPanel_btn_6);
					maintainState(6,answerStateManager.get(6).intValue());
				}
			}
		});
		rightPanel_btn_7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(7))
				{
					backgroundSetter(rightPanel_btn_7);
					dataSetter(7);
				}
				else
				{
					dataSetterRetainedState(7);
					backgroundSetter(rightPanel_btn_7);
					maintainState(7,answerStateManager.get(7).intValue());
				}
			}
		});
		rightPanel_btn_8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(8))
				{
					backgroundSetter(rightPanel_btn_8);
					dataSetter(8);
				}
				else
				{
					dataSetterRetainedState(8);
					backgroundSetter(rightPanel_btn_8);
					maintainState(8,answerStateManager.get(8).intValue());
				}
			}
		});
		rightPanel_btn_9.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				if(!statemanager.get(9))
				{
					backgroundSetter(rightPanel_btn_9);
					dataSetter(9);
				}
				else
				{
					dataSetterRetainedState(9);
					backgroundSetter(rightPanel_btn_9);
					maintainState(9,answerStateManager.get(9).intValue());
				}
			}
		});
		
		// Each content option records its number in current_answer, highlights itself, and reveals
		// the submit button, which stays hidden until an option is picked.
		content_panel_button1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				backgroundSetterContent(content_panel_button1);
				current_answer = 1;
				content_panel_btnshow_answer.setVisibility(View.VISIBLE);
			}
		});
		content_panel_button2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				backgroundSetterContent(content_panel_button2);
				current_answer = 2;
				content_panel_btnshow_answer.setVisibility(View.VISIBLE);
			}
		});
		content_panel_button3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				backgroundSetterContent(content_panel_button3);
				current_answer = 3;
				content_panel_btnshow_answer.setVisibility(View.VISIBLE);
			}
		});
		content_panel_button4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				backgroundSetterContent(content_panel_button4);
				current_answer = 4;
				content_panel_btnshow_answer.setVisibility(View.VISIBLE);
			}
		});
		// Submit handler. It grades the current answer, stores the submission, shows the
		// explanation, and locks the four options.
		content_panel_btnshow_answer.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) 
			{				
				// After a submission animation_status is 1, so further submits are ignored until a
				// data setter calls reverse_animation and resets it.
				if(animation_status != 1)
				{
					content_panel_btnshow_answer.setVisibility(View.GONE);
					answerhandler(current_question,current_answer);
					// Both maps are written here and only here, which keeps the rule that a true
					// flag always has a stored answer.
					statemanager.put(current_question, true);
					answerStateManager.put(current_question, current_answer);
					
					// Runs after answerhandler, so the grading colors are already applied when the
					// explanation slides in.
					leftAnswerPanelAnimator(current_question);
					
					content_panel_button1.setClickable(false);
					content_panel_button2.setClickable(false);
					content_panel_button3.setClickable(false);
					content_panel_button4.setClickable(false);
				}
			

			}
		});
		
		
		// Labels each button as "Property " plus its number. setTextDiff enlarges the tail of that
		// label.
		setTextDiff(centreBtnProperty1, "Property "  , "1");
		setTextDiff(centreBtnProperty2, "Property "  , "2");
		setTextDiff(centreBtnProperty3, "Property "  , "3");
		setTextDiff(centreBtnProperty4, "Property "  , "4");
		setTextDiff(centreBtnProperty5, "Property "  , "5");
		setTextDiff(centreBtnProperty6, "Property "  , "6");
		setTextDiff(centreBtnProperty7, "Property "  , "7");
		setTextDiff(centreBtnProperty8, "Property "  , "8");
		setTextDiff(centreBtnProperty9, "Property "  , "9");
		
		setTextDiff(rightPanel_btn_1, "Property "  , "1");
		setTextDiff(rightPanel_btn_2, "Property "  , "2");
		setTextDiff(rightPanel_btn_3, "Property "  , "3");
		setTextDiff(rightPanel_btn_4, "Property "  , "4");
		setTextDiff(rightPanel_btn_5, "Property "  , "5");
		setTextDiff(rightPanel_btn_6, "Property "  , "6");
		setTextDiff(rightPanel_btn_7, "Property "  , "7");
		setTextDiff(rightPanel_btn_8, "Property "  , "8");
		setTextDiff(rightPanel_btn_9, "Property "  , "9");
		
		// Delegates a redraw to MediaHelper after all views have been configured.
		MediaHelper.triggerRedraw();
		
		// On screen teardown, disposeAll runs first and then the main media player is released
		// through MediaHelper.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				
				MediaHelper.releaseMainPlayer();	
			}
		});
	}

					
	/**
	 * Compares the submitted option with the correct-button field for the question. For example,
	 * question 2 with answer 4 matches correctButton_Number_ques2 and goes to
	 * correctAnswerHandler. Any other answer goes to wrongAnswerHandler with the question number.
	 * A question outside 1 to 9 changes nothing.
	 */
	public void answerhandler(int current_question2, int current_answer2)
	{
		if(current_question2 == 1)
		{
			if(current_answer2 == correctButton_Number_ques1)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(1,current_answer2);
			}
		}
		else if(current_question2 == 2)
		{
			if(current_answer2 == correctButton_Number_ques2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(2,current_answer2);
			}
		}
		else if(current_question2 == 3)
		{
			if(current_answer2 == correctButton_Number_ques3)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(3,current_answer2);
			}
		}
		else if(current_question2 == 4)
		{
			if(current_answer2 == correctButton_Number_ques4)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(4,current_answer2);
			}
		}
		else if(current_question2 == 5)
		{
			if(current_answer2 == correctButton_Number_ques5)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(5,current_answer2);
			}
		}
		else if(current_question2 == 6)
		{
			if(current_answer2 == correctButton_Number_ques6)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(6,current_answer2);
			}
		}
		else if(current_question2 == 7)
		{
			if(current_answer2 == correctButton_Number_ques7)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(7,current_answer2);
			}
		}
		else if(current_question2 == 8)
		{
			if(current_answer2 == correctButton_Number_ques8)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(8,current_answer2);
			}
		}
		else if(current_question2 == 9)
		{
			if(current_answer2 == correctButton_Number_ques9)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(9,current_answer2);
			}
		}
	}

	/**
	 * Resets all nine right-panel buttons to the base color and then highlights only the passed
	 * view, so exactly one question appears selected.
	 */
	public void backgroundSetter(View b) 
	{
		rightPanel_btn_1.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_2.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_3.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_4.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_5.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_6.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_7.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_8.setBackgroundColor(Color.parseColor("#209B8F"));
		rightPanel_btn_9.setBackgroundColor(Color.parseColor("#209B8F"));
		b.setBackgroundColor(Color.parseColor("#00B0FF"));
	}

/**
 * Same single-selection highlight for the four content options, used when the user taps an option
 * before submitting.
 */
public void backgroundSetterContent(View b) 
{
	content_panel_button1.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button2.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button3.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button4.setBackgroundColor(Color.parseColor("#BA68C8"));
	b.setBackgroundColor(Color.parseColor("#00B0FF"));
}
/**
 * Returns all four content options to the base color without highlighting any. The graders and
 * data setters call it before painting new colors.
 */
public void colorResetter() 
{
	content_panel_button1.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button2.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button3.setBackgroundColor(Color.parseColor("#BA68C8"));
	content_panel_button4.setBackgroundColor(Color.parseColor("#BA68C8"));
}
	
	
	/**
	 * Entry point from the center grid. It hides the center panel, shows the right and content
	 * panels, marks the matching right button, and loads that question through dataSetter.
	 */
	public void centrePanelHandler(int i,View b) 
	{
		rightOptionPanel.setVisibility(View.VISIBLE);
		centerOptionPanel.setVisibility(View.GONE);
		contentPanel.setVisibility(View.VISIBLE);
		b.setBackgroundColor(Color.parseColor("#00B0FF"));
		
		// This path does not reset the other right-panel buttons, so it relies on none of them
		// being highlighted yet.
		if(i==1)
		{
			rightPanel_btn_1.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(1);
		}
		else if(i==2)
		{			
			rightPanel_btn_2.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(2);
		}
		else if(i==3)
		{
			rightPanel_btn_3.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(3);
		}
		else if(i==4)
		{
			rightPanel_btn_4.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(4);
		}
		else if(i==5)
		{
			rightPanel_btn_5.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(5);
		}
		else if(i==6)
		{
			rightPanel_btn_6.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(6);
		}
		else if(i==7)
		{
			rightPanel_btn_7.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(7);
		}
		else if(i==8)
		{
			rightPanel_btn_8.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(8);
		}
		else if(i==9)
		{
			rightPanel_btn_9.setBackgroundColor(Color.parseColor("#00B0FF"));;
			dataSetter(9);
		}
		
	}

	/**
	 * Marks the chosen option with the correct color after clearing the others. Values outside 1
	 * to 4 leave every option unchanged.
	 */
	public void correctAnswerHandler(int answerButton) 
	{
		if(answerButton ==1)
		{
			colorResetter();
			content_panel_button1.setBackgroundColor(Color.parseColor("#1D6A00"));
		}
		else if(answerButton ==2)
		{
			colorResetter();
			content_panel_button2.setBackgroundColor(Color.parseColor("#1D6A00"));
		}
		else if(answerButton ==3)
		{
			colorResetter();
			content_panel_button3.setBackgroundColor(Color.parseColor("#1D6A00"));
		}
		else if(answerButton ==4)
		{
			colorResetter();
			content_panel_button4.setBackgroundColor(Color.parseColor("#1D6A00"));
		}
	}
	
	/**
	 * The first parameter is the question number, not a button. The chosen option is painted with
	 * the wrong color, and then the second block paints that question's correct option.
	 */
	public void wrongAnswerHandler(int correct_ans_Button, int inAnswerButton) {
		
		
		if(inAnswerButton ==1)
		{
			colorResetter();
			content_panel_button1.setBackgroundColor(Color.parseColor("#ED145B"));
		}
		else if(inAnswerButton ==2)
		{
			colorResetter();
			content_panel_button2.setBackgroundColor(Color.parseColor("#ED145B"));
		}
		else if(inAnswerButton ==3)
		{
			colorResetter();
			content_panel_button3.setBackgroundColor(Color.parseColor("#ED145B"));
		}
		else if(inAnswerButton ==4)
		{
			colorResetter();
			content_panel_button4.setBackgroundColor(Color.parseColor("#ED145B"));
		}
		
		
		// Each branch paints the button named by that question's correctButton_Number field. For
		// example, question 2 paints button 4, and questions 5 and 6 share button 3. Because this
		// runs after the red highlight, the correct option shows both colors only if it differs
		// from the chosen one.
		if(correct_ans_Button == 1)
		{
				content_panel_button3.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 2)
		{
			content_panel_button4.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 3)
		{
			content_panel_button3.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 4)
		{
			content_panel_button1.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 5 || correct_ans_Button ==6)
		{
			content_panel_button3.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 7)
		{
			content_panel_button1.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 8)
		{
			content_panel_button2.setBackgroundColor(Color.parseColor("#227B00"));
		}
		else if(correct_ans_Button == 9)
		{
			content_panel_button3.setBackgroundColor(Color.parseColor("#227B00"));
		}
	}

	//this is reset data 
	public void dataSetter(int i)
	{
		// Prepares a question for a fresh attempt. The submit button is reset to clickable,
		// labelled "Submit", and hidden, and all four options are made clickable again.
		content_panel_btnshow_answer.setClickable(true);
		content_panel_btnshow_answer.setText("Submit");
		content_panel_btnshow_answer.setVisibility(View.GONE);
		content_panel_button1.setClickable(true);
		content_panel_button2.setClickable(true);
		content_panel_button3.setClickable(true);
		content_panel_button4.setClickable(true);
		
		// Each branch sets current_question, clears option colors, chooses which buttons are
		// visible, and sets the labels. Labels are assigned by button number, and that number is
		// what gets graded. For question 1, correctButton_Number_ques1 is 3, so the button
		// labelled "4" counts as correct.
		if(i==1)
		{
			current_question = 1;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.VISIBLE);
			
			content_panel_question.setText(question1);
			content_panel_button1.setText("2");            //ans = 3
			content_panel_button3.setText("4");
			content_panel_button2.setText("6");
			content_panel_button4.setText("8");
		}
		
		
		else if(i==2)
		{
			current_question = 2;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.VISIBLE);
			
			content_panel_question.setText(question2);
			content_panel_button1.setText("smaller than, \nloosely");           //ans = 4
			content_panel_button3.setText("bigger than, \nloosely");
			content_panel_button2.setText("bigger than, \ntightly");
			content_panel_button4.setText("smaller than, \ntightly");
		}
		
		else if(i==3)
		{
			current_question = 3;
			colorResetter();
			
			// Two-option questions use only buttons 1 and 3 and hide 2 and 4, so a correct value
			// of 2 or 4 could never be chosen for them.
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question3);
			content_panel_button1.setText("can easily");             // ans = 3
			content_panel_button3.setText("cannot");
		}
		
		else if(i==4)
		{
			current_question = 4;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question4);
			content_panel_button1.setText("True");             // ans = 1
			content_panel_button3.setText("False");
		}
		
		else if(i==5)
		{
			current_question = 5;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question5);
			content_panel_button1.setText("True");                //ans = 3
			content_panel_button3.setText("False");
		}
		
		else if(i==6)
		{
			current_question = 6;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question6);
			content_panel_button1.setText("True");                //ans = 3
			content_panel_button3.setText("False");
		}
		
		else if(i==7)
		{
			current_question = 7;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question7);
			content_panel_button1.setText("True");                //ans = 1
			content_panel_button3.setText("False");
		}
		
		else if(i==8)
		{
			current_question = 8;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.GONE);
			
			content_panel_question.setText(question8);
			content_panel_button1.setText("high melting and boiling points");        // ans = 2
			content_panel_button3.setText("low melting point but high boiling point");
			content_panel_button2.setText("low melting and boiling point");
		}
		else if(i==9)
		{
			current_question = 9;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);
			
			content_panel_question.setText(question9);
			content_panel_button1.setText("good");   				// ans = 3 
			content_panel_button3.setText("poor");
		}
		
		// If an explanation is still showing from a previous submission, it is slid away so the
		// fresh question appears without it.
		if(animation_status == 1)
		{
			reverse_animation(current_question);			
		}
	}
	//this is retained data
	public void dataSetterRetainedState(int i)
	{
		// Read-only version of dataSetter for questions already submitted. The submit button and
		// all options are disabled, and the same text and visibility branches are applied so
		// maintainState can recolor them afterwards.
		content_panel_btnshow_answer.setVisibility(View.GONE);
		content_panel_btnshow_answer.setClickable(false);
		content_panel_button1.setClickable(false);
		content_panel_button2.setClickable(false);
		content_panel_button3.setClickable(false);
		content_panel_button4.setClickable(false);
		
		if(i==1)
		{
			current_question = 1;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.VISIBLE);
			
			content_panel_question.setText(question1);
			content_panel_button1.setText("2");
			content_panel_button3.setText("4");
			content_panel_button2.setText("6");
			content_panel_button4.setText("8");
		}
		
		else if(i==2)
		{
			current_question = 2;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.VISIBLE);
			
			content_panel_question.setText(question2);
			content_panel_button1.setText("smaller than, \nloosely");           //ans = 4
			content_panel_button3.setText("bigger than, \nloosely");
			content_panel_button2.setText("bigger than, \ntightly");
			content_panel_button4.setText("smaller than, \ntightly");
		}
		
		else if(i==3)
		{
			current_question = 3;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question3);
			content_panel_button1.setText("can easily");             // ans = 3
			content_panel_button3.setText("cannot");
		}
		
		else if(i==4)
		{
			current_question = 4;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question4);
			content_panel_button1.setText("True");             // ans = 1
			content_panel_button3.setText("False");
		}
		
		else if(i==5)
		{
			current_question = 5;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question5);
			content_panel_button1.setText("True");                //ans = 3
			content_panel_button3.setText("False");
		}
		
		else if(i==6)
		{
			current_question = 6;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question6);
			content_panel_button1.setText("True");                //ans = 3
			content_panel_button3.setText("False");
		}
		
		else if(i==7)
		{
			current_question = 7;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);;
			
			content_panel_question.setText(question7);
			content_panel_button1.setText("True");                //ans = 1
			content_panel_button3.setText("False");
		}
		
		else if(i==8)
		{
			current_question = 8;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button4.setVisibility(View.GONE);
			
			content_panel_question.setText(question8);
			content_panel_button1.setText("high melting and boiling points");        // ans = 2
			content_panel_button3.setText("low melting point but high boiling point");
			content_panel_button2.setText("low melting and boiling point");
		}
		
		else if(i==9)
		{
			current_question = 9;
			colorResetter();
			
			content_panel_button1.setVisibility(View.VISIBLE);;
			content_panel_button3.setVisibility(View.VISIBLE);;
			content_panel_button2.setVisibility(View.GONE);;
			content_panel_button4.setVisibility(View.GONE);
			
			content_panel_question.setText(question9);
			content_panel_button1.setText("good");   				// ans = 3 
			content_panel_button3.setText("poor");
		}
		
		// Hides any showing explanation here as well. maintainState then calls
		// leftAnswerPanelAnimator again to show the explanation for this question.
		if(animation_status == 1)
		{
			reverse_animation(current_question);			
		}
	}
	 /**
	  * Shows the explanation panel and starts translations on leftAnswerPanel and contentPanel
	  * along "x", using positions converted by MkWidgetUtil.getDpAsPerResolutionX. It then fills
	  * in the text for the given question.
	  */
	 public void leftAnswerPanelAnimator(int current_question2) 
	{
		leftAnswerPanel.setVisibility(View.VISIBLE);
		
		Animations.runAnimationTrans_overloaded(leftAnswerPanel, "x", 600,0, MkWidgetUtil.getDpAsPerResolutionX(-350), 0f);
		Animations.runAnimationTrans_overloaded(contentPanel,"x", 600,0, MkWidgetUtil.getDpAsPerResolutionX(310), MkWidgetUtil.getDpAsPerResolutionX(400));
		// Setting this flag makes the data setters call reverse_animation and makes further
		// submits no-ops.
		animation_status = 1;
		
		
		// All numbered sub-panels are hidden first, so only the one chosen below is visible.
		answer_panel_number1.setVisibility(View.GONE);
		answer_panel_number2.setVisibility(View.GONE);
		answer_panel_number3.setVisibility(View.GONE);
		answer_panel_number4.setVisibility(View.GONE);
		answer_panel_number5.setVisibility(View.GONE);
		answer_panel_number6.setVisibility(View.GONE);
		answer_panel_number7.setVisibility(View.GONE);
		answer_panel_number8.setVisibility(View.GONE);
		
		
		if(current_question2 == 1)
		{
			answer_panel_text.setText(answer1);
			answer_panel_number1.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 2)
		{
			answer_panel_text.setText(answer2);
			answer_panel_number2.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 3)
		{
			answer_panel_text.setText(answer3);
			answer_panel_number1.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 4)
		{
			answer_panel_text.setText(answer4);
			answer_panel_number3.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 5)
		{
			// Answers 5 to 7 contain HTML markup, so they are converted to styled text rather than
			// shown with raw tags.
			answer_panel_text.setText(Html.fromHtml(answer5));
			answer_panel_number4.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 6)
		{
			answer_panel_text.setText(Html.fromHtml(answer6));
			answer_panel_number5.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 7)
		{
			answer_panel_text.setText(Html.fromHtml(answer7));
			answer_panel_number6.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 8)
		{
			answer_panel_text.setText(answer8);
			answer_panel_number7.setVisibility(View.VISIBLE);
		}
		else if(current_question2 == 9)
		{
			answer_panel_text.setText(answer9);
			answer_panel_number8.setVisibility(View.VISIBLE);
		}
	
	}
	
	/**
	 * Replays a stored submission: it shows that question's explanation and then re-applies the
	 * correct or wrong colors using the saved answer. It must run after dataSetterRetainedState,
	 * whose colorResetter call would otherwise erase these colors.
	 */
	public void maintainState(int current_question2, int current_answer2) {
		
		if(current_question2 == 1)
		{
			// The explanation is shown before grading, just as the submit handler orders these two
			// steps.
			leftAnswerPanelAnimator(1);
			if(correctButton_Number_ques1 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(1,current_answer2);
			}
		}
		else if(current_question2 == 2)
		{
			leftAnswerPanelAnimator(2);
			if(correctButton_Number_ques2 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}else
			{
				wrongAnswerHandler(2,current_answer2);
			}
		}
		else if(current_question2 == 3)
		{
			leftAnswerPanelAnimator(3);
			if(correctButton_Number_ques3 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}else
			{
				wrongAnswerHandler(3,current_answer2);
			}
		}
		else if(current_question2 == 4)
		{
			leftAnswerPanelAnimator(4);
			if(correctButton_Number_ques4 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}else
			{
				wrongAnswerHandler(4,current_answer2);
			}
		}
		else if(current_question2 == 5)
		{
			leftAnswerPanelAnimator(5);
			if(correctButton_Number_ques5 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}else
			{
				wrongAnswerHandler(5,current_answer2);
			}
		}
		else if(current_question2 == 6)
		{
			leftAnswerPanelAnimator(6);
			if(correctButton_Number_ques6 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(6,current_answer2);
			}
		}
		else if(current_question2 == 7)
		{
			leftAnswerPanelAnimator(7);
			if(correctButton_Number_ques7 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(7,current_answer2);
			}
		}
		else if(current_question2 == 8)
		{
			leftAnswerPanelAnimator(8);
			if(correctButton_Number_ques8 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(8,current_answer2);
			}
		}
		else if(current_question2 == 9)
		{
			leftAnswerPanelAnimator(9);
			if(correctButton_Number_ques9 == current_answer2)
			{
				correctAnswerHandler(current_answer2);
			}
			else
			{
				wrongAnswerHandler(9,current_answer2);
			}
		}
		
		
	}
	/**
	 * Starts the reverse translations and resets animation_status to 0, so the next submit is
	 * accepted and the data setters stop reversing.
	 */
	public void reverse_animation(int current_question2) 
	{
		Animations.runAnimationTrans_overloaded(leftAnswerPanel, "x", 600,0, MkWidgetUtil.getDpAsPerResolutionX(10), 0f);
		Animations.runAnimationTrans_overloaded(contentPanel,"x", 600,0, MkWidgetUtil.getDpAsPerResolutionX(500), MkWidgetUtil.getDpAsPerResolutionX(310));
		
		// The panel is set to GONE right after its translation starts, so it disappears at once
		// rather than after the slide.
		leftAnswerPanel.setVisibility(View.GONE);
		animation_status = 0;
		
		answer_panel_number1.setVisibility(View.GONE);
		answer_panel_number2.setVisibility(View.GONE);
		answer_panel_number3.setVisibility(View.GONE);
		answer_panel_number4.setVisibility(View.GONE);
		answer_panel_number5.setVisibility(View.GONE);
		answer_panel_number6.setVisibility(View.GONE);
		answer_panel_number7.setVisibility(View.GONE);
		answer_panel_number8.setVisibility(View.GONE);
	}
	/**
	 * Builds the label from regular plus numeric and applies a 20-pixel AbsoluteSizeSpan to
	 * characters 8 up to 10. For "Property " plus "1" the string is 10 characters long, so the
	 * span covers the trailing space and the digit. A combined string shorter than 10 characters
	 * would make setSpan throw IndexOutOfBoundsException.
	 */
	public void	setTextDiff(Button button, String regular, String numeric){
		SpannableString larger = new SpannableString(
                SpriteHelper.concat(regular, numeric));
		AbsoluteSizeSpan als = new AbsoluteSizeSpan(20);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing to cover text inserted at either
		// end of the range.
		larger.setSpan(als, 8,
				10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
		button.setText(larger);
	}

}
