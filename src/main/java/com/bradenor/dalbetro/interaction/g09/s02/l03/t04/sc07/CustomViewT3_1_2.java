/*
 * Builds a one-question multiple-choice screen from an inflated layout, with three answers shown
 * as chemical formulas and one listener class handling every tap. Tapping an answer highlights it,
 * records in correctbool whether it was the second option, and only then wires submit. Submitting
 * removes the answer listeners and fades in a correct or incorrect message plus continue. Continue
 * then fades the first frame out and the second in, all through runAnimationFade.
 */
package com.bradenor.dalbetro.interaction.g09.s02.l03.t04.sc07;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomViewT3_1_2 extends MSView{
	private LayoutInflater mInflater;
	public RelativeLayout rootContainer,frame1Rel,frame2Rel;
	public TextView submitTxtVwT3_1_2,continueTxtVwT3_1_2,q1TxtVwT3_1_2,thatscorrectTxtVwT3_1_2;
	public TextView q1ans1TxtVwT3_1_2,q1ans2TxtVwT3_1_2,q1ans3TxtVwT3_1_2;
	public ImageView bottleImgVw,powder1T3_1_2;
	/**
	 * Nothing in this class resets clickedbool once a tap sets it; correctbool is true only when
	 * the latest pick was the second option.
	 */
	public boolean clickedbool,correctbool;
	public Context context;

	public CustomViewT3_1_2(Context context) {
		super(context);
		this.context= context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)mInflater.inflate(R.layout.cbse_g09_s02_l03_t3_1_2, null);
		addView(rootContainer);

		frame1Rel=(RelativeLayout)rootContainer.findViewById(R.id.relframe1T3_1_2);
		frame2Rel=(RelativeLayout)rootContainer.findViewById(R.id.relframe2T3_1_2);
		
		q1ans1TxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvq1ans1T3_1_2);
		q1ans2TxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvq1ans2T3_1_2);
		q1ans3TxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvq1ans3T3_1_2);		
		
		submitTxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvsubmitq1T3_1_2);
		thatscorrectTxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvthatscorrectT3_1_2);
		continueTxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvcontinueT3_1_2);

		q1TxtVwT3_1_2=(TextView)rootContainer.findViewById(R.id.tvq1T3_1_2);
		// Html.fromHtml turns the sub and small tags into spans, so the 12 in C12 shows as a small
		// subscript.
		q1TxtVwT3_1_2.setText(Html.fromHtml("Thus, the chemical is <br/>Sugar <br/>(C<sub><small>12</small></sub>H<sub><small>22</small></sub>O<sub><small>11</small></sub> )"));
		q1ans1TxtVwT3_1_2.setText(Html.fromHtml("Glucose(C<sub><small>6</small></sub>H<sub><small>12</small></sub>O<sub><small>6</small></sub> )"));
		q1ans2TxtVwT3_1_2.setText(Html.fromHtml("Sugar(C<sub><small>12</small></sub>H<sub><small>22</small></sub>O<sub><small>11</small></sub> )"));
		q1ans3TxtVwT3_1_2.setText(Html.fromHtml("Corn starch(C<sub><small>27</small></sub>H<sub><small>48</small></sub>O<sub><small>20</small></sub> )"));

		q1ans1TxtVwT3_1_2.setOnClickListener(new MyClickListener());
		q1ans2TxtVwT3_1_2.setOnClickListener(new MyClickListener());
		q1ans3TxtVwT3_1_2.setOnClickListener(new MyClickListener());

		bottleImgVw=(ImageView)rootContainer.findViewById(R.id.ivbottleT3_1_2);
		powder1T3_1_2=(ImageView)rootContainer.findViewById(R.id.ivpowder1T3_1_2);
		// The image and audio calls run during construction, before the view is attached to a
		// window.
		powder1T3_1_2.setImageBitmap(MediaHelper.loadImage("t3_3_1a5"));
		MediaHelper.playAudio("cbse_g09_s02_l03_sct3_1_2");
		MediaHelper.triggerRedraw();

	}

	public class MyClickListener implements OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{
			case R.id.tvq1ans1T3_1_2:
				clickedbool=true;
				// The tapped option takes #4a0b47 and the other two go back to #9d2162, so one
				// option stays highlighted after any tap.
				q1ans1TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#4a0b47"));
				q1ans2TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				q1ans3TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				correctbool=false;

				// Submit has no listener until an answer is tapped, so tapping it earlier does
				// nothing; each answer tap replaces its listener with a new instance.
				if (clickedbool)
					submitTxtVwT3_1_2.setOnClickListener(new MyClickListener());
				break;
			case R.id.tvq1ans2T3_1_2:
				clickedbool=true;
				q1ans2TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#4a0b47"));
				q1ans1TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				q1ans3TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				// Only this case sets correctbool true; a later tap on another option clears it,
				// so the last pick before submit decides the result.
				correctbool=true;

				if (clickedbool)
					submitTxtVwT3_1_2.setOnClickListener(new MyClickListener());
				break;
			case R.id.tvq1ans3T3_1_2:
				clickedbool=true;
				q1ans3TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#4a0b47"));
				q1ans2TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				q1ans1TxtVwT3_1_2.setBackgroundColor(Color.parseColor("#9d2162"));
				correctbool=false;

				if (clickedbool)
					submitTxtVwT3_1_2.setOnClickListener(new MyClickListener());
				break;
			case R.id.tvsubmitq1T3_1_2:
				if (clickedbool){
					submitTxtVwT3_1_2.setEnabled(false);
					submitTxtVwT3_1_2.setVisibility(View.GONE);

					//Clicks on options not possible now.
					q1ans1TxtVwT3_1_2.setOnClickListener(null);
					q1ans2TxtVwT3_1_2.setOnClickListener(null);
					q1ans3TxtVwT3_1_2.setOnClickListener(null);
					// Continue is wired only here, so the frames cannot change before an answer is
					// submitted.
					continueTxtVwT3_1_2.setOnClickListener(new MyClickListener());


					if(correctbool)
					{
						// With opt 1 the message is made visible at alpha 0, held 500 ms, then
						// faded in over 500 ms, so it is opaque 1000 ms after the tap.
						runAnimationFade(thatscorrectTxtVwT3_1_2,0f,1f,500,500,1);
						runAnimationFade(continueTxtVwT3_1_2,0f,1f,500,500,1);
					}
					else
					{
						thatscorrectTxtVwT3_1_2.setBackgroundColor(Color.parseColor("#c62f24"));
						thatscorrectTxtVwT3_1_2.setText("That's incorrect! Let's see why");

						runAnimationFade(thatscorrectTxtVwT3_1_2,0f,1f,500,500,1);
						runAnimationFade(continueTxtVwT3_1_2,0f,1f,500,500,1);

					}


				}
				break;
			case R.id.tvcontinueT3_1_2:							
				// Frame 1 fades out with opt 0, which leaves its visibility as it is; frame 2 is
				// made visible and fades in over the same window.
				runAnimationFade(frame1Rel, 1f,0f, 500, 500, 0);
				runAnimationFade(frame2Rel, 0f,1f, 500, 500, 1);
				// Clearing the listener stops a second tap from restarting the frame change.
				continueTxtVwT3_1_2.setOnClickListener(null); 				
				break;			

			}

		}
	};

	//Fade Animation for views
	public void runAnimationFade(View view, float fAni,float tAni,int duration,int startTime,int opt){		
		// Showing the view at alpha 0 before the delayed start avoids a flash at full opacity
		// during startTime; any other opt animates the view with its current visibility.
		if (opt==1){
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0);
		}
		AnimatorSet animatorSet = new AnimatorSet();		 
		ObjectAnimator objectAniWd = ObjectAnimator.ofFloat(view, "alpha", new float[]{fAni,tAni});

		animatorSet.play(objectAniWd);

		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();
		
	}	
	//Translate  Animations for views
	public void runAnimationTrans(View view,String viewBase,int duration,int startTime,float fAni,float tAni){

		AnimatorSet animatorSet = new AnimatorSet();
		// viewBase names the float property animated, such as translationX, and must match a
		// setter on the view.
		ObjectAnimator objectAnimatorU = ObjectAnimator.ofFloat(view, viewBase, new float[]{fAni,tAni});

		animatorSet.play(objectAnimatorU);

		animatorSet.setDuration(duration);
		animatorSet.setStartDelay(startTime);
		animatorSet.start();

	}	


}
