/*
 * Builds the same five-step tabbed video screen but unlocks the steps one at a time. The
 * constructor wires no step at first: it plays a narration track, and only when that track
 * completes does it bind step one. Each step's handler plays its clip with a completion callback
 * that recolours the next tab and binds that tab's click handlers. So step N+1 becomes tappable
 * only after step N's clip has finished, and step five ends the chain. A listener registered in
 * the constructor disposes the view's resources and releases the main player.
 */
package com.bradenor.dalbetro.interaction.g07.s02.l04.t04.sc05;

import android.content.Context;
import android.media.MediaPlayer;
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
	public VideoView vv;
	public CustomView_t4_05a(Context context) {
		super(context);		
		inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout) inflator.inflate(R.layout.cbse_g07_s02_l04_t4_05a,null);
		addView(rootContainer); 
		vv=(VideoView) findViewById(R.id.vvT4_05a);
		
		// The initial paint uses the pair #0078d7/#546f7a for every container; unlocking a step
		// later changes the second argument to #398e3d for that tab.
		findViewById(R.id.relsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.tvsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.tvsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.tvstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.tvstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		findViewById(R.id.relstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.tvstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#000000","#000000",10.0F));
		// Until this narration completes, this class has set no click listener on any tab; the
		// completion callback binds step one only, which starts the unlock chain.
		MediaHelper.playMusic("cbse_g07_s02_l04_4_5a", new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				
				steponeclick();
			}
		});
		
		// The callback given here calls disposeAll, inherited from MSView, and then releases
		// MediaHelper's main player, so this screen's cleanup is tied to MediaHelper's listener
		// rather than to a method of this view.
		MediaHelper.setScreenListener(new MediaHelper.ScreenDestroyListener() {
			
			@Override
			public void onScreenDestroy() {
				disposeAll();
				MediaHelper.releaseMainPlayer();
			}
		});
		MediaHelper.triggerRedraw();
	}
	/**
	 * Resets all five containers to the base pair and then paints the chosen one purple; the order
	 * matters because the reset also covers the chosen tab. The reset also overwrites the #398e3d
	 * pair on tabs already unlocked, so the click listeners, not the colours, record which steps
	 * are open.
	 */
	private void SetColorofTabs(RelativeLayout layout) {
		findViewById(R.id.relsteponeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.relsteptwoT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.relstepthreeT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.relstepfourT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
		findViewById(R.id.relstepfiveT4_05a).setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7","#546f7a",180.0F));
	
		layout.setBackground(MediaHelper.createColoredRoundButtonDrawable("#8e24aa","#8e24aa",180.0F));
		
	}
	private void stepfiveclick() {
		findViewById(R.id.tvstepfiveT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			findViewById(R.id.relstepfiveT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relstepfiveT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relstepfiveT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				// The final step plays through playVideo with no completion callback, so nothing
				// is unlocked after it.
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
				// Steps two to four do not change frame visibility. They rely on step one having
				// already shown frame 2a and hidden frame 14_05a, which holds because they can
				// only be bound after step one's clip completes.
				MediaHelper.playVideoWithListener(vv, "cbse_g07_s02_l04_t4_5a_10",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The completion of clip _10 both recolours tab five and binds its
						// handlers; the recolour only marks the unlock, while stepfiveclick is
						// what makes the tab respond.
						findViewById(R.id.relstepfiveT4_05a)
						.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7", "#398e3d",180.0F));
						stepfiveclick();
						
					}
				});
				
			}
		});
		
	}
	private void steponeclick() {
		findViewById(R.id.tvsteponeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Label taps are forwarded to the container so both share one handler; like the
			// container, the label has no listener from this class until this method runs.
			findViewById(R.id.relsteponeT4_05a).performClick();
				
			}
		});
		findViewById(R.id.relsteponeT4_05a).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetColorofTabs((RelativeLayout) findViewById(R.id.relsteponeT4_05a));
				findViewById(R.id.relframe2aT4_05a).setVisibility(View.VISIBLE);
				findViewById(R.id.relframe14_05a).setVisibility(View.GONE);
				// Clip _07 completing unlocks step two. Replaying step one later re-runs this
				// callback, and since a view holds a single click listener, rebinding step two
				// replaces its handlers instead of stacking them.
				MediaHelper.playVideoWithListener(vv, "cbse_g07_s02_l04_t4_5a_07",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						findViewById(R.id.relsteptwoT4_05a)
						.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7", "#398e3d",180.0F));
						steptwoclick();
						
					}
				});
				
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
				// Clip _09 completing unlocks step four, the same way clip _08 unlocks step three.
				MediaHelper.playVideoWithListener(vv, "cbse_g07_s02_l04_t4_5a_09",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						findViewById(R.id.relstepfourT4_05a)
						.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7", "#398e3d",180.0F));
						stepfourclick();
						
					}
				});
				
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
				MediaHelper.playVideoWithListener(vv, "cbse_g07_s02_l04_t4_5a_08",new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						findViewById(R.id.relstepthreeT4_05a)
						.setBackground(MediaHelper.createColoredRoundButtonDrawable("#0078d7", "#398e3d",180.0F));
						stepthreeclick();
						
					}
				});
				
			}
		});
		
	}
	
}
