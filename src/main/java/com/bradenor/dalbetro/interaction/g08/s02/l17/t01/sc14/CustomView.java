/*
 * A date-picking screen. It shows today's day, month and year and plays a narration; once that
 * finishes, tapping the click view slides a picker panel in and hides the date. The panel has week
 * (1–4), month and year wheels. Done reads the week and month indexes and asks DisplayImage to
 * swap the shared background picture. Reset hides the panel and shows the date again. Two flags
 * order the taps: ready gates click until the narration ends, and active gates done until click or
 * reset has been pressed.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l17.t01.sc14;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;
import com.bradenor.dalbetro.widget.MkWidgetUtil;

import java.lang.reflect.Field;
import java.util.Calendar;

import app.util2.MediaHelper;

public class CustomView extends MSView {

	private RelativeLayout rootContainer;
	private Context context;
	public TextView text[] = new TextView[3];

	/**
	 * Order is day, month, year, matching how text[0] to text[2] are filled below.
	 */
	public int textId[] = { R.id.curDay, R.id.curMonth, R.id.curYear };

	public String drawable[] = { "t1_09_01" };
	public ViewAnimation viewAnimation = new ViewAnimation();
	private RelativeLayout pickerLayout;
	public Button done, reset;
	public int weekNumber, monthNumber;
	public ImageView back;
	public TextView click;
	public DisplayImage displayImage;
	public ListView listViewWeek,listViewMonth,listView3;
	public ImageView universeImage1,universeImage2;
	/**
	 * active is set by click and reset and checked by done. ready is set when the narration
	 * completes and checked by click.
	 */
	public boolean active,ready;

	public CustomView(Context context) {
		super(context);
		this.context = context;

		rootContainer = (RelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cbse_g08_s02_l17_t01_sc14, null);
		this.addView(rootContainer);
		playAudio("cbse_g08_s02_l17_t01_f14");

		pickerLayout = (RelativeLayout) findViewById(R.id.pickerLayout);
		
		back = (ImageView) findViewById(R.id.backgroundImage);
		back.setBackground(new BitmapDrawable(getResources(), MediaHelper
				.loadJpgBitmap(drawable[0])));

		for (int i = 0; i < text.length; i++) {
			text[i] = (TextView) findViewById(textId[i]);

		}

		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
		int month = cal.get(Calendar.MONTH) + 1;
		text[1].setText("" + month);
		text[0].setText("" + day);
		text[2].setText("" + year);

		String weekVal[] = { "1", "2", "3", "4" };

		// y is incremented before each store, so aNumbers[0] is "1881" and aNumbers[199] is
		// "2080".
		int y = 1880;
		String[] aNumbers = new String[200];

		for (int i = 0; i < aNumbers.length; i++) {
			y++;
			aNumbers[i] = Integer.toString(y);
		}

		String monthVal[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
				"Aug", "Sep", "Oct", "Nov", "Dec" };
		NumberPicker myNumberPickerWeek, myNumberPickerMonthPicker, myNumberPickerYearPicker;

		myNumberPickerWeek = (NumberPicker) findViewById(R.id.numberPickerWeek);
		myNumberPickerMonthPicker = (NumberPicker) findViewById(R.id.numberPickerMonth);
		myNumberPickerYearPicker = (NumberPicker) findViewById(R.id.numberPickerYear);

		setNumberPickerTextColor(myNumberPickerWeek, Color.parseColor("#00fcfe"));
		setNumberPickerTextColor(myNumberPickerMonthPicker,Color.parseColor("#00fcfe"));
		setNumberPickerTextColor(myNumberPickerYearPicker,Color.parseColor("#00fcfe"));
		// Wheel values 0 to 3 are indexes into weekVal, shown as "1" to "4". NumberPicker needs at
		// least max − min + 1 displayed values for the range set first.
		myNumberPickerWeek.setMaxValue(3);
		myNumberPickerWeek.setMinValue(0);
		myNumberPickerWeek.setWrapSelectorWheel(true);
		myNumberPickerWeek.setDisplayedValues(weekVal);
		// Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
		// value changes only by scrolling.
		myNumberPickerWeek.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		myNumberPickerMonthPicker.setMaxValue(11);
		myNumberPickerMonthPicker.setMinValue(0);
		myNumberPickerMonthPicker.setWrapSelectorWheel(true);
		myNumberPickerMonthPicker.setDisplayedValues(monthVal);
		myNumberPickerMonthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// The 200 positions 0 to 199 line up with the 200 entries of aNumbers.
		myNumberPickerYearPicker.setMaxValue(199);
		myNumberPickerYearPicker.setMinValue(0);
		myNumberPickerYearPicker.setWrapSelectorWheel(true);
		myNumberPickerYearPicker.setDisplayedValues(aNumbers);

		done = (Button) findViewById(R.id.done);
		reset = (Button) findViewById(R.id.reset);
		click = (TextView) findViewById(R.id.click);

		// DisplayImage gets the same back view, so each done replaces the background loaded above.
		displayImage = new DisplayImage(context, weekVal, monthVal, back);
		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MediaHelper.playSfx();
				
				click.setEnabled(true);
				// Starts a 500 ms slide from the panel's place up by 100 scaled dp. The
				// clearAnimation right after cancels it, so the panel is hidden at once.
				viewAnimation.transanimation(pickerLayout, 0.0f, 0.0f, 0.0f,
						MkWidgetUtil.getDpAsPerResolutionX(-100), 500, 0);
				pickerLayout.clearAnimation();
				pickerLayout.setVisibility(View.INVISIBLE);
				text[0].setVisibility(View.VISIBLE);
				text[1].setVisibility(View.VISIBLE);
				text[2].setVisibility(View.VISIBLE);
				active = true;

			}
		});

		click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// the picker opens only after the narration has finished
				if(ready)
				{
					// Disabled so repeated taps don't restart the slide while the panel is open.
					// Reset enables it again.
					click.setEnabled(false);
					MediaHelper.playSfx();
					// The panel starts 100 scaled dp above its layout position and drops into
					// place over 500 ms. transanimation also makes it visible.
					viewAnimation.transanimation(pickerLayout, 0.0f, 0.0f,
							MkWidgetUtil.getDpAsPerResolutionX(-100), 0.0f, 500, 0);
	
					text[0].setVisibility(View.INVISIBLE);
					text[1].setVisibility(View.INVISIBLE);
					text[2].setVisibility(View.INVISIBLE);
					active = true;
				}
			}
		});

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(active)
				{
					MediaHelper.playSfx();
					// getValue returns the index, not the shown text. Week "2" with "Mar" gives 1
					// and 2, which DisplayImage turns into drawableSecond[2].
					weekNumber = myNumberPickerWeek.getValue();
					monthNumber = myNumberPickerMonthPicker.getValue();
	
					displayImage.displayImage(weekNumber, monthNumber);
				}
			}
		});

		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {

			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();

			}
		});
		MediaHelper.triggerRedraw();
	}

	public void playAudio(String str)
	{
		MediaHelper.playMusic(str, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// Set once, after the only narration clip ends, so click then stays usable.
				ready = true;

			}
		});

	}
	/**
	 * Scans the picker's children for its EditText. It then colours both the wheel paint, used for
	 * the rows drawn around the selection, and the text field itself. It returns true on the first
	 * success, and false if there is no EditText or the field can't be read.
	 */
	public static boolean setNumberPickerTextColor(NumberPicker numberPicker,
			int color) {
		final int count = numberPicker.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = numberPicker.getChildAt(i);
			if (child instanceof EditText) {
				try {
					// the wheel paint is private in NumberPicker, so it is reached by reflection
					Field selectorWheelPaintField = numberPicker.getClass()
							.getDeclaredField("mSelectorWheelPaint");
					selectorWheelPaintField.setAccessible(true);
					((Paint) selectorWheelPaintField.get(numberPicker))
							.setColor(color);
					((EditText) child).setTextColor(color);
					numberPicker.invalidate();
					return true;
				} catch (NoSuchFieldException e) {
					// After any of these failures the loop moves to the next child. With no
					// further EditText, the method returns false and the colours stay as they
					// were.
					e.toString();
				} catch (IllegalAccessException e) {
					e.toString();
				} catch (IllegalArgumentException e) {
					e.toString();
				}
			}
		}
		return false;
	}
	

}
