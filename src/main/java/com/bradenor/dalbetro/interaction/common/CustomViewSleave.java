/*
 * Inflates a sleave layout into this MSView and stores three view tags on its root layout: the
 * local file URL of an HTML shell page for one module and page, a true flag, and the screen name.
 * The constructor takes the module and page as one string joined by a colon, then calls
 * MediaHelper.triggerRedraw.
 */
package com.bradenor.dalbetro.interaction.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import java.io.File;

import app.util2.MediaHelper;

public class CustomViewSleave extends MSView {

  
   
   	public ScreenBrowseActivity tt;
   
   	private RelativeLayout rootContainer;
   

  private String SLEAVE_INTERNAL_PATH = "file:///";
    
    public ScreenBrowseActivity ctx;

       
    public CustomViewSleave(ScreenBrowseActivity ctx,String sleaveSetType){
        super(ctx);

        this.tt=ctx;

        this.ctx=ctx;
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootContainer=(RelativeLayout)inflater.inflate(R.layout.cbse_g08_s02_l03_sleave,null);
		addView(rootContainer);
                this.sleaveFileName = sleaveSetType;

        // The argument must contain a colon: "m1:p2" gives module=m1 and page=p2, and a string
        // without one makes sleaveName[1] throw.
        String[] sleaveName = sleaveFileName.split(":");

  		String url = "/shell/interface.html?module=" + sleaveName[0] + "&page=" + sleaveName[1];
        String str = MediaHelper.getSleavePath();
        File f = new File(MediaHelper.getSleavePath()); 
        boolean isDir = f.exists();

        RelativeLayout sleaveLayout = (RelativeLayout)findViewById(R.id.rootLayoutSleave);
        sleaveLayout.setTag(R.string.sleave_base_url, 
        	SLEAVE_INTERNAL_PATH +  MediaHelper.getSleavePath() + url);
        sleaveLayout.setTag(R.string.updated_sleave_version, true);
        sleaveLayout.setTag(R.string.sleave_screen_name,sleaveFileName);

        MediaHelper.triggerRedraw();

   }

	public String sleaveFileName;

	

}
