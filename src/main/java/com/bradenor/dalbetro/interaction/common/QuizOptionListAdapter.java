/*
 * Backs a text-option quiz list whose rows the QuizOptionStateUpdate handler draws from the
 * options, stored answers, background states and answer indicator. The constructor pairs each
 * option with an HTML-formatted answer and a score of 0. setAnswerItem sends a new answer for the
 * row in currSelectedItem through the handler's saveSelected and resetScoreForMMCQ before storing
 * it. saveSelected records chosen positions in the current attempt kept by MediaHelper.
 */
package com.bradenor.dalbetro.interaction.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import html.HtmlFormatter;

import app.util2.MediaHelper;

public class QuizOptionListAdapter extends BaseAdapter {

	public ArrayList<String> optionsList;
	public LayoutInflater inflater;
	private int tmpOptionTextSize;
	private int tmpOptionTop_BottomPadding;
	private int tmpOptionLeftPadding;
	public ArrayList<String> ansItems=new ArrayList<String>();
	public Integer currSelectedItem;
	public int mode;
	public QuizOptionStateUpdate dnd;
	public ArrayList<Integer> quizAnwerIndicator;

	private int fbleftMargin;
	private int fbtopMargin;
	private int fbBottomMargin;
	public ArrayList<Integer> prevAttemptAnswersResults=new ArrayList<Integer>();
	public ArrayList<Integer> prevAttemptAnswersResultsBg=null;

	public QuizOptionListAdapter(ArrayList<String> optionsList,
			LayoutInflater inflater, int mode,QuizOptionStateUpdate dnd,ArrayList<Integer> attemptAnswersResultsBg, List<String> ansItems,ArrayList<Integer> quizAnwerIndicator) {
		this.optionsList = optionsList;
		this.inflater = inflater;
		this.mode = mode;
		this.dnd=dnd;
		this.quizAnwerIndicator=quizAnwerIndicator;
		convertMeasurementIntoPixels();
		int count = optionsList.size();
		this.prevAttemptAnswersResultsBg=attemptAnswersResultsBg;
int i=0;
		
		// The supplied answers may be shorter than optionsList, and missing rows get "". The
		// URL-encoded colon "%3A" becomes the HTML reference "&#58;" before formatting.
		for (i = 0; i < count; i++) {
					
			// Answers stay as formatted HTML here, whereas the image adapter reduces them to plain
			// text. With three options and two answers, rows 0 and 1 get formatted text and row 2
			// gets "".
			if(ansItems.size()>=(i+1)){
				this.ansItems.add(HtmlFormatter.format(ansItems.get(i).replace("%3A", "&#58;")));
			}else{
				this.ansItems.add("");
			}
			// Every row starts with a score of 0, which setAnswerItem later updates.
			prevAttemptAnswersResults.add(0);
			
		}
		
		
	}

	// sets corresponding pixel values for the margins of options,
	// which are measured in dp
	public void convertMeasurementIntoPixels() {

		fbleftMargin = MkWidgetUtil.getDpAsPerResolutionX(47);
		fbtopMargin = MkWidgetUtil.getDpAsPerResolutionX(3);
		fbBottomMargin = MkWidgetUtil.getDpAsPerResolutionX(15);

	}

	@Override
	public int getCount() {
		return optionsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/*
	 * The option view itself is built by the state update handler
	 */
	@Override
	public View getView(int position,  View convertView, ViewGroup parent){
		
		
		// This overload takes no adapter argument, unlike the calls made by the image adapters.
		return 	dnd.getView(inflater, optionsList, position,prevAttemptAnswersResultsBg,ansItems, quizAnwerIndicator);
	}

	/**
	 * Adds the position to the current attempt's selection once, creating the list if it is still
	 * null.
	 */
	public void saveSelected(int position) {
		if (MediaHelper.currentAttempt.selected == null)
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
		if (MediaHelper.currentAttempt.selected.indexOf(position) < 0)
			MediaHelper.currentAttempt.selected.add(position);
	
	}
	public void setAnswerItem(int posStart,String item) {
	
	
// currSelectedItem is an Integer that must be set before this call; if it is left null, unboxing
// it throws.
dnd.saveSelected(currSelectedItem, posStart);
		
		// The handler receives the row's current score and its return value is stored back; then
		// the new answer text replaces the row's entry.
		int value=prevAttemptAnswersResults.get(currSelectedItem);
		value=dnd.resetScoreForMMCQ(currSelectedItem,posStart,value);
		prevAttemptAnswersResults.set(currSelectedItem, value);
		ansItems.set(currSelectedItem, item);
		
		
	}

	/**
	 * The background list passed to the constructor must be non-null and posStart must lie inside
	 * it.
	 */
	public void setAttemptAnswersResultsBg(int posStart, int i) {
		this.prevAttemptAnswersResultsBg.set(posStart, i);
	}

}
