/*
 * Builds list rows for a set of answer strings. Each row is a fixed-height RelativeLayout holding
 * one white TextView, whose content is the item run through HtmlFormatter and rendered as HTML.
 * Row height, left indent and text size are computed once in the constructor through MkWidgetUtil
 * and reused for every row.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import html.HtmlFormatter;

import java.util.ArrayList;

public final class AnswerItemAdapter extends BaseAdapter {
   public Context context;
   public ArrayList<String> items;
   public int leftMargin;
   public int rowHeight;
   public int textSize;

   /**
    * The sizes start from 50 for the left margin, 60 for the row height and 18 for the text, each
    * passed through MkWidgetUtil. The list is kept by reference, so later changes to it show after
    * a refresh.
    */
   public AnswerItemAdapter(FragmentActivity activity, ArrayList list) {
      rowHeight = 0;
      textSize = 0;
      this.items = list;
      leftMargin = MkWidgetUtil.getDpAsPerResolutionX(50);
      rowHeight = MkWidgetUtil.getDpAsPerResolutionX(60);
      textSize = MkWidgetUtil.calculateTextDpAsPerResolutionRatio(18);
      this.context = activity;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   /**
    * A new row is built on every call and convertView is ignored, so no views are recycled.
    */
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      RelativeLayout answerTextContainer = new RelativeLayout(this.context);
      // AbsListView.LayoutParams is used because the row sits directly in a list; full width with
      // the fixed rowHeight keeps every row the same height.
      answerTextContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.rowHeight));
      TextView answerText = new TextView(this.context);
      RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.leftMargin = this.leftMargin;
      // Centres the text within the fixed row height.
      textParams.addRule(RelativeLayout.CENTER_VERTICAL);
      answerText.setLayoutParams(textParams);
      HtmlFormatter.format(this.items.get(position));
      answerText.setText(Html.fromHtml(HtmlFormatter.format(this.items.get(position))));
      // The tag holds the formatted markup string rather than the rendered text, so code reading
      // the tag gets the HTML source.
      answerText.setTag(HtmlFormatter.format(this.items.get(position)));
      answerText.setGravity(Gravity.CENTER_VERTICAL);
      // setTextSize with a float is in scaled pixels, so textSize also follows the user's font
      // scale.
      answerText.setTextSize((float)this.textSize);
      answerText.setTextColor(Color.WHITE);
      // The background drawable supplies the row's look, including any pressed state it defines.
      answerTextContainer.setBackgroundResource(R.drawable.quiz_floating_answeritem_state);
      answerTextContainer.addView(answerText);
      return answerTextContainer;
   }
}
