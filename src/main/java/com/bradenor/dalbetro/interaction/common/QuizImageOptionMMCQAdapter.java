/*
 * Supplies option rows for a multi-select image quiz, where the QuizOptionStateUpdate handler
 * builds every row and receives null for both the answer text and the indicator list. The
 * constructor keeps the background-state list it is given and starts a per-option selection list
 * with -1 in each slot. Selections go to the current attempt held by MediaHelper through
 * saveSelected.
 */
package com.bradenor.dalbetro.interaction.common;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.util2.MediaHelper;

public class QuizImageOptionMMCQAdapter extends BaseAdapter {

	public ArrayList<String> optionsList;
	public LayoutInflater inflater;
	public int mode;
	public QuizOptionStateUpdate dnd;

	public ArrayList<Integer> prevAttemptAnswersResultsBg=null;
	public ArrayList<Integer> currSelectedItemList;

	public QuizImageOptionMMCQAdapter(ArrayList<String> optionsList,
			LayoutInflater inflater, int mode,QuizOptionStateUpdate dnd,ArrayList<Integer> attemptAnswersResultsBg) {
		this.optionsList = optionsList;
		this.inflater = inflater;
		this.mode = mode;
		this.dnd=dnd;
		
		
		int count = optionsList.size();
		this.prevAttemptAnswersResultsBg=attemptAnswersResultsBg;
		int countBg=0;
		if(prevAttemptAnswersResultsBg!=null){
			countBg=prevAttemptAnswersResultsBg.size();
		}
		
		// -1 marks a row with no selection; there is one slot per option, so an empty option list
		// leaves this list empty.
		currSelectedItemList=new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
		
			currSelectedItemList.add(-1);
			
		}
		
		
	}

	@Override
	public int getCount() {
		int count=optionsList.size();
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
	 * The option view is built by the state update handler for each requested position
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position,  View convertView, ViewGroup parent){
		
		// The handler builds the row for this position. A recycled view may belong to another
		// option, so it is not returned as it is.
		if(convertView==null){
			return dnd.getView(this, inflater, position, optionsList,prevAttemptAnswersResultsBg,null,null);
		}else{
			return dnd.getView(this, inflater, position, optionsList,prevAttemptAnswersResultsBg,null,null);
		}
		
	}

	/**
	 * Records the position once in the current attempt's selection, creating that list on first
	 * use.
	 */
	public void saveSelected(int position) {
		if (MediaHelper.currentAttempt.selected == null)
			MediaHelper.currentAttempt.selected = new ArrayList<Integer>();
		if (MediaHelper.currentAttempt.selected.indexOf(position) < 0)
			MediaHelper.currentAttempt.selected.add(position);
		
	}
	/**
	 * Answer text is not tracked by this adapter, so this call changes nothing.
	 */
	public void setAnswerItem(int posStart,String item) {
	}

	/**
	 * Writes into the list given to the constructor; a null list there or an out-of-range posStart
	 * makes this throw.
	 */
	public void setAttemptAnswersResultsBg(int posStart, int i) {
		this.prevAttemptAnswersResultsBg.set(posStart, i);
	}

}
