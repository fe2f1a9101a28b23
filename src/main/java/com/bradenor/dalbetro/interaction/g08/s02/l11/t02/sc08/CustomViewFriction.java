/*
 * Builds a form that takes one number typed into an edit box and, when the tick image or the
 * submit view is tapped, multiplies it by eight fixed factors and writes each product, to one
 * decimal, into its own text view. The constructor inflates the layout, loads every image through
 * MediaHelper, prepares a MediaPlayer and attaches input filters and click listeners. Both
 * listeners run calculateMassofObject and then close the soft keyboard, so the two taps behave the
 * same. DecimalDigitsInputFilter caps how many digits fit before and after the decimal point. The
 * player is released when the view leaves its window.
 */
package com.bradenor.dalbetro.interaction.g08.s02.l11.t02.sc08;

import app.helpers.ViewHelper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.MediaHelper;

public class CustomViewFriction extends RelativeLayout {
	public Context context;
	private RelativeLayout rootContainer;
	private LayoutInflater mInflater;
	private ImageView topBaseImageView;
	private ImageView righttick;
	private ImageView verticalBarImageView;
	private ImageView mercuryIV;
	private ImageView venusIV;
	private ImageView marsIV;
	private ImageView jupiterIV;
	private ImageView saturnIV;
	private ImageView uranusIV;
	private ImageView neptuneIV;
	private ImageView moonIV;
	public int casePlanet;
	private MediaPlayer mediaPlayer;
	public TextView Mercurytxt;
	public TextView Venustxt;
	public TextView Marstxt;
	public TextView Jupitertxt;
	public TextView Saturntxt;
	public TextView Uranustxt;
	public TextView Neptunetxt;
	public TextView Moontxt;
	public TextView submit;
	public EditText submitEtxt;
	public String varStr;

	public CustomViewFriction(final Context context) {
		super(context);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer = (RelativeLayout) mInflater.inflate(R.layout.cbse_g08_s02_l11_t02_sc08_main, null);
		// The root must be focusable so that the later requestFocusFromTouch calls can take focus
		// away from the edit box.
		rootContainer.setFocusable(true);
		rootContainer.setFocusableInTouchMode(true);
		addView(rootContainer);

		mediaPlayer = new MediaPlayer();
		try {
			// A failed source load or prepare is only printed, so the constructor still finishes
			// and the form works without sound.
			MediaHelper.setPlayerSource(mediaPlayer, "cbse_g08_s02_l11_t02_sc08");
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				// The player is released as soon as playback ends. Any later use of it would have
				// to make a new player.
				mediaPlayer.release();
			}
		});

		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mediaPlayer.start();
			}
		});

		submitEtxt = (EditText) rootContainer.findViewById(R.id.etxtsubmit);
		// With limits of 4 and 1, the box accepts at most four digits before the point and one
		// after it.
		submitEtxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 1)});

		Mercurytxt = (TextView) rootContainer.findViewById(R.id.tmercury);
		Venustxt = (TextView) rootContainer.findViewById(R.id.tvenus);
		Marstxt = (TextView) rootContainer.findViewById(R.id.tmars);
		Jupitertxt = (TextView) rootContainer.findViewById(R.id.tjupiter);
		Saturntxt = (TextView) rootContainer.findViewById(R.id.tsaturn);
		Uranustxt = (TextView) rootContainer.findViewById(R.id.turanus);
		Neptunetxt = (TextView) rootContainer.findViewById(R.id.tneptune);
		Moontxt = (TextView) rootContainer.findViewById(R.id.tmoon);
		submit = (TextView) rootContainer.findViewById(R.id.bSubmit);

		righttick = (ImageView) rootContainer.findViewById((R.id.itick));
		topBaseImageView = (ImageView) rootContainer.findViewById(R.id.topBar);
		verticalBarImageView = (ImageView) rootContainer.findViewById(R.id.verticalBar);
		mercuryIV = (ImageView) rootContainer.findViewById(R.id.mercuryIV);
		venusIV = (ImageView) rootContainer.findViewById(R.id.venusIV);
		marsIV = (ImageView) rootContainer.findViewById(R.id.marsIV);
		jupiterIV = (ImageView) rootContainer.findViewById(R.id.jupiterIV);
		saturnIV = (ImageView) rootContainer.findViewById(R.id.saturnIV);
		uranusIV = (ImageView) rootContainer.findViewById(R.id.uranusIV);
		neptuneIV = (ImageView) rootContainer.findViewById(R.id.neptuneIV);
		moonIV = (ImageView) rootContainer.findViewById(R.id.moonIV);

		mercuryIV.setImageBitmap(MediaHelper.loadImage("t2_07a_05"));
		venusIV.setImageBitmap(MediaHelper.loadImage("t2_07a_06"));
		marsIV.setImageBitmap(MediaHelper.loadImage("t2_07a_07"));
		jupiterIV.setImageBitmap(MediaHelper.loadImage("t2_07a_08"));
		saturnIV.setImageBitmap(MediaHelper.loadImage("t2_07a_09"));
		uranusIV.setImageBitmap(MediaHelper.loadImage("t2_07a_10"));
		neptuneIV.setImageBitmap(MediaHelper.loadImage("t2_07a_11"));
		moonIV.setImageBitmap(MediaHelper.loadImage("t2_07a_12"));

		topBaseImageView.setImageBitmap(MediaHelper.loadImage("t2_07a_01"));
		verticalBarImageView.setImageBitmap(MediaHelper.loadImage("t2_07a_04"));
		righttick.setImageBitmap(MediaHelper.loadImage("t2_07a_03"));
		submitEtxt.setBackground(new BitmapDrawable(getResources(), MediaHelper.loadImage("t2_07a_02")));

		varStr = (submitEtxt.getText()).toString();
		// The result views get wider integer limits than the input box: 5 or 6 digits, with one
		// decimal place.
		Venustxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
		Marstxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
		Jupitertxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 1)});
		Saturntxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 1)});
		Uranustxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
		Neptunetxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 1)});
		Moontxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 1)});
		// This input type allows digits, a sign and a decimal point on the soft keyboard.
		submitEtxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		righttick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calculateMassofObject();

				// The input type is set again and the keyboard is hidden. Focus then moves to the
				// root so the edit box no longer holds it once the results show.
				submitEtxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(submitEtxt.getWindowToken(), 0);
				rootContainer.requestFocusFromTouch();
			}
		});

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				calculateMassofObject();

				submitEtxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(submitEtxt.getWindowToken(), 0);
				rootContainer.requestFocusFromTouch();
			}
		});

		rootContainer.requestFocusFromTouch();
		MediaHelper.triggerRedraw();

	}

	/**
	 * Reads the edit box as a double, falling back to 0 when it is empty or cannot be parsed, and
	 * formats each product with one decimal. For example, 100 gives 38.0 for Mercurytxt, 234.0 for
	 * Jupitertxt and 16.5 for Moontxt. An empty box shows 0.0 everywhere.
	 */
	public void calculateMassofObject() {
		double i =0;
		// An empty box leaves i at its starting value of 0.
		if(ViewHelper.textLength(submitEtxt)==0) {
			
		}
		else {
			try {
				// Double.valueOf accepts a leading minus sign, so signed input gives negative
				// products.
				i = Double.valueOf((submitEtxt.getText()).toString());
			} catch (NumberFormatException e) {
				// Partial input such as "." or "-" counts as zero
				i = 0;
			}
		}

		Mercurytxt.setText(String.format("%.1f", i * .38));
		Venustxt.setText(String.format("%.1f", i * .91));
		Marstxt.setText(String.format("%.1f", i * .38));
		Jupitertxt.setText(String.format("%.1f", i * 2.34));
		Saturntxt.setText(String.format("%.1f", i * 1.06));
		Uranustxt.setText(String.format("%.1f", i * .92));
		Neptunetxt.setText(String.format("%.1f", i * 1.19));
		Moontxt.setText(String.format("%.1f", i * .165));
	}

	/**
	 * Rejects an edit when the text already in the field does not match a pattern built from the
	 * two limits. Because only the text before the edit is tested, each limit lets one more
	 * character in than its pattern holds.
	 */
	public class DecimalDigitsInputFilter implements InputFilter {

		public Pattern mPattern;
		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
			// For the limits (4, 1), the pattern allows up to three digits with an optional point
			// and no digits after it, an empty string, or a lone point. Take the input "123": it
			// matches, so a fourth digit is accepted. "1234" does not match, so the next edit is
			// refused. Likewise "12." matches and accepts "12.5", but nothing more is accepted
			// after that.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");

		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			// The text before this edit is checked, so the limits above are one less than allowed
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches()) {
				// Returning an empty string discards the incoming characters.
				return "";
			}
			// Returning null keeps the edit exactly as typed.
			return null;

		}

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The field is set to null after release so that a second detach does not release the
		// player again.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
	}

}
