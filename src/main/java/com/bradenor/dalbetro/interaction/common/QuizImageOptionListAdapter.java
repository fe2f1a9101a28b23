/*
 * Adapts a list of option strings to a list view, while each row's view and the scoring rules come
 * from a QuizOptionStateUpdate handler. The constructor builds plain-text answer items, zeroed
 * per-row scores and zeroed refresh flags, one of each per option. A caller sets currSelectedItem
 * and then calls setAnswerItem. That call records the choice through the handler, rescores the
 * row, stores the answer text, flags the row and refreshes the list. saveSelected writes to the
 * current attempt held by MediaHelper, which the other quiz adapters also write to.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.util.ArrayList;
import java.util.Objects;

import html.HtmlFormatter;

import app.util2.MediaHelper;

public class QuizImageOptionListAdapter extends BaseAdapter {

	public ArrayList<String> optionsList;
	public LayoutInflater inflater;
	private int tmpOptionTextSize;
	private int tmpOptionTop_BottomPadding;
	private int tmpOptionLeftPadding;
	public ArrayList<String> ansItems=new ArrayList<String>();
	public int currSelectedItem;
	public int mode;
	public QuizOptionStateUpdate dnd;
	public ArrayList<Integer> quizAnwerIndicator;

	private int fbleftMargin;
	private int fbtopMargin;
	private int fbBottomMargin;
	public ArrayList<Integer> prevAttemptAnswersResults=new ArrayList<Integer>();
	public ArrayList<Integer> prevAttemptAnswersResultsBg=null;
	public ArrayList<Integer> currSelectedItemList;
	public ArrayList<Integer> updateNotifySpecificIndex=new ArrayList<Integer>();
	

	public QuizImageOptionListAdapter(ArrayList<String> optionsList,
			LayoutInflater inflater, int mode,QuizOptionStateUpdate dnd,ArrayList<Integer> attemptAnswersResultsBg, ArrayList<String> quizAnswers,ArrayList<Integer> quizAnwerIndicator) {
		this.optionsList = optionsList;
		this.inflater = inflater;
		this.mode = mode;
		this.dnd=dnd;
		this.quizAnwerIndicator=quizAnwerIndicator;
		
		// Margins are scaled from dp to pixels once per adapter, before any row is drawn.
		convertMeasurementIntoPixels();
		int count = optionsList.size();
		this.prevAttemptAnswersResultsBg=attemptAnswersResultsBg;
		int countBg=0;
		if(prevAttemptAnswersResultsBg!=null){
			countBg=prevAttemptAnswersResultsBg.size();
		}
		
		// When quizAnswers is non-empty it must hold at least one entry per option. Each entry is
		// formatted as HTML and then reduced to plain text, so tags never reach the row. An empty
		// quizAnswers gives "" for every row.
		for (int i = 0; i < count; i++) {
			if(quizAnswers.size()>0){
				ansItems.add(Html.fromHtml(HtmlFormatter.format(quizAnswers.get(i))).toString());	
			}else{
				ansItems.add("");
			}
			
			prevAttemptAnswersResults.add(0);
			updateNotifySpecificIndex.add(0);
			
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
	@SuppressLint("NewApi")
	@Override
	public View getView(int position,  View convertView, ViewGroup parent){
		
		if(position==0 || position==1){
			ArrayList<Integer> index=updateNotifySpecificIndex;
			Objects.toString(index.get(position));
			
		}
		return dnd.getView(this, inflater, position, optionsList,prevAttemptAnswersResultsBg,ansItems,quizAnwerIndicator);
	}

	/**
	 * Adds the position to the current attempt's selection, creating that list on first use; a
	 * position already present is not added again, so each choice appears once.
	 */
	public void saveSelected(int position) {
		if (MediaHelper.currentAttempt.selected == null)
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
		if (MediaHelper.currentAttempt.selected.indexOf(position) < 0)
			MediaHelper.currentAttempt.selected.add(position);
	
	}
	public void setAnswerItem(int posStart,String item) {
	
	
// currSelectedItem must already name the row being answered; the handler is told which row
// received which position.
dnd.saveSelected(currSelectedItem, posStart);
		
		// The row's stored score is handed to the handler, and whatever it returns replaces that
		// score.
		int value=prevAttemptAnswersResults.get(currSelectedItem);
		value=dnd.resetScoreForMMCQ(currSelectedItem,posStart,value);
		prevAttemptAnswersResults.set(currSelectedItem, value);
				
		ansItems.set(currSelectedItem, item);
		
			// The row is flagged with 1 before notifyDataSetChanged redraws the list.
			updateNotifySpecificIndex.set(currSelectedItem, 1);
		notifyDataSetChanged();
	}

	/**
	 * Needs a non-null background list from the constructor and a posStart within its size;
	 * otherwise this throws.
	 */
	public void setAttemptAnswersResultsBg(int posStart, int i) {
		this.prevAttemptAnswersResultsBg.set(posStart, i);
	}

}
