/*
 * Builds a five-step tabbed video screen. It inflates a layout, styles five round tab containers
 * and their text labels, and then wires every step's click handlers at once, so any step can be
 * chosen in any order. Tapping a label forwards to its container. The container's handler
 * highlights that tab, swaps the visible frame and plays that step's clip in the shared VideoView.
 * The restyling and the frame swap both look up views through findViewById on this view, so they
 * depend on the constructor having added the inflated layout first.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc04;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bradenor.dalbetro.cbse.g09.s02.R;

import com.bradenor.dalbetro.interaction.common.MSView;

import app.util2.MediaHelper;

public class CustomView_t4_05a extends MSView {
	public LayoutInflater inflator;
	public RelativeLayout rootContainer;
	/**
	 * Shared player for all five steps, taken from the inflated layout; every container handler
	 * passes it to MediaHelper.playVideo.
	 */
	public VideoView vv;
	public CustomView_t4_05a(Context context) {
		super(context);		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root comes back unattached; addView then places it
		// inside this view, and only after that can the findViewById calls below find its
		// children.
		rootContainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l04_t4_05a,null);
		addView(rootContainer); 
		vv=(VideoView) findViewById(R.id.vvT4_05a);
		// Containers get a grey-blue drawable with corner radius 180 and labels a black one with
		// radius 10; SetColorofTabs later repaints only the containers, so labels keep this
		// styling.
		findViewById(R.id.relsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.tvsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.tvsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.tvstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.tvstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.tvstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		
		
		// Every step is wired here in the constructor, so all five are tappable as soon as the
		// view exists; the order of these calls does not matter because each binds its own pair of
		// views.
		steponeclick();
		steptwoclick();
		stepthreeclick();
		stepfourclick();
		stepfiveclick();
		
	}
	/**
	 * Resets all five containers to the base grey-blue and then paints the given one purple. The
	 * reset must run first because it also repaints the chosen tab, so highlighting before it
	 * would be undone; skipping it would leave the previously chosen tab purple as well.
	 */
	private void SetColorofTabs(RelativeLayout layout) {
		findViewById(R.id.relsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.relsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.relstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.relstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
		findViewById(R.id.relstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#546f7a","#546f7a",180.0F));
	
		layout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8e24aa","#8e24aa",180.0F));
		
	}
	private void stepfiveclick() {
		findViewById(R.id.tvstepfiveT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// The label tap is forwarded to the container with performClick, so the label and the
			// container run the same handler.
			findViewById(R.id.relstepfiveT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relstepfiveT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relstepfiveT4_05a));
				// Every step shows frame 2a and hides frame 14_05a, so whichever step is chosen
				// first performs the switch and later taps leave it unchanged.
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				// Clip suffixes run _07 to _11 for steps one to five, one clip per step.
				MediaHelper.playVideo(vv, "cbse_g07_s02_l04_t4_5a_11");				
			}
		});
		
	}
	private void stepfourclick() {
		findViewById(R.id.tvstepfourT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relstepfourT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relstepfourT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relstepfourT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l04_t4_5a_10");
				
			}
		});
		
	}
	private void steponeclick() {
		findViewById(R.id.tvsteponeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			findViewById(R.id.relsteponeT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relsteponeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relsteponeT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l04_t4_5a_07");
				
			}
		});
		
	}
	private void stepthreeclick() {
		findViewById(R.id.tvstepthreeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relstepthreeT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relstepthreeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relstepthreeT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l04_t4_5a_09");				
			}
		});
		
	}
	private void steptwoclick() {
		findViewById(R.id.tvsteptwoT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				findViewById(R.id.relsteptwoT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relsteptwoT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relsteptwoT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				MediaHelper.playVideo(vv, "cbse_g07_s02_l04_t4_5a_08");				
			}
		});
		
	}
	
}
