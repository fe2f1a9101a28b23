package com.bradenor.dalbetro.provider;

import app.helpers.ViewHelper;

import android.net.Uri;
import android.provider.BaseColumns;

import com.bradenor.dalbetro.util.MSConstants;

public final class ProviderContract {

  /**
   * Computed once when the class is initialized. The ContentContract URIs below are built from it,
   * so they share the same authority.
   */
  public static final Uri contentUri = Uri.parse(ViewHelper.newBuilder("content://").append(getAuthority()).toString());

    /**
     * Each of grades 7, 8, 9 and 10 gets a distinct authority, and grade 8 uses the name without a
     * grade suffix.
     */
    public static String getAuthority() {
	String authority="";
	if(MSConstants.GRADE_NUMBER==7){
	    authority="com.bradenor.dalbetro.provider.msjobprovidergrade7science";
	} else if(MSConstants.GRADE_NUMBER==8){
	    authority="com.bradenor.dalbetro.provider.msjobprovider";
	} else if(MSConstants.GRADE_NUMBER==9){
	    authority="com.bradenor.dalbetro.provider.msjobprovidergrade9science";
	}
	else if(MSConstants.GRADE_NUMBER==10){
	    authority="com.bradenor.dalbetro.provider.msjobprovidergrade10science";
	}
	return authority;
    }

    
    public static final class ContentContract implements BaseColumns {
	
	public static final Uri entriesUri = contentUri.buildUpon().appendPath("entries").build();
	
	public static final Uri lessonsUri = contentUri.buildUpon().appendPath("lessons").build();
	
	public static final Uri topicsUri = contentUri.buildUpon().appendPath("topics").build();
	
	public static final Uri assessmentUri = contentUri.buildUpon().appendPath("assessment").build();
	
	/**
	 * The match values are MSJobProvider's codes. Grades other than 7, including 9 and 10, fall to
	 * the msjobprovider names; for example getMimeType(4) on grade 8 gives
	 * "vnd.android.cursor.item/msjobprovider.topics".
	 */
	public static String getMimeType(int match) {
	    String two,three;
	    
	    if(MSConstants.GRADE_NUMBER==7){
		two="vnd.android.cursor.dir/msjobprovidergrade7science.entries";
		three="vnd.android.cursor.item/msjobprovidergrade7science.entry";
	    } else {
		two="vnd.android.cursor.dir/msjobprovider.entries";
		three="vnd.android.cursor.item/msjobprovider.entry";	
	    }
	    
	    String mime = "";
	    switch (match) {
		case 1:
		    mime = two;
		    break;
		case 2:
		    mime = three;
		    break;
		// Codes 3 to 5 overwrite the local variable two with a per-table name instead of using the
		// entries directory type chosen above.
		case 3:
		    if(MSConstants.GRADE_NUMBER==7){
			two="vnd.android.cursor.item/msjobprovidergrade7science.lessons";
		    } else {
			two="vnd.android.cursor.item/msjobprovider.lessons";
		    }
		    mime = two;
		    break;
		case 4:
		    if(MSConstants.GRADE_NUMBER==7){
			two="vnd.android.cursor.item/msjobprovidergrade7science.topics";
		    } else {
			two="vnd.android.cursor.item/msjobprovider.topics";
		    }
		    mime = two;
		    break;
		case 5:
		    if(MSConstants.GRADE_NUMBER==7){
			two="vnd.android.cursor.item/msjobprovidergrade7science.assessment";
		    } else {
			two="vnd.android.cursor.item/msjobprovider.assessment";
		    }
		    mime = two;
		    break;
		default:
		    break;
	    }
	    
	    return mime;
	}
    }

}
