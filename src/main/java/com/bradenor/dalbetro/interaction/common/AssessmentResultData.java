/*
 * Carries one assessment result (a lesson name, a percentage and an integer type) so it can pass
 * between Android components as a Parcelable. writeToParcel and readFromParcel must keep the same
 * order, string then float then int, or the fields are read back shifted.
 */
package com.bradenor.dalbetro.interaction.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentResultData implements Parcelable {

	private String mLessonName;
	private float mPercentage;
	private int mType;

	public AssessmentResultData() {

	}

	public AssessmentResultData(String lessonName, float percentage, int type) {
		mLessonName = lessonName;
		mPercentage = percentage;
		mType = type;
	}

	/**
	 * Rebuilds an object from a parcel written by writeToParcel; CREATOR calls this.
	 */
	public AssessmentResultData(Parcel incoming) {
		this();
		readFromParcel(incoming);
	}

	public static final Parcelable.Creator<AssessmentResultData> CREATOR = new Parcelable.Creator<AssessmentResultData>() {

		@Override
		public AssessmentResultData createFromParcel(Parcel source) {
			return new AssessmentResultData(source);
		}

		@Override
		public AssessmentResultData[] newArray(int size) {
			return new AssessmentResultData[size];
		}
	};

	private void readFromParcel(Parcel incoming) {
		mLessonName = incoming.readString();
		mPercentage = incoming.readFloat();
		mType = incoming.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags to report.
		return 0;
	}

	public String getLesonName() {
		return mLessonName;
	}

	public float getPercentage() {
		return mPercentage;
	}

	public int getType() {
		return mType;
	}

	public void setLessonName(String lessName) {
		mLessonName = lessName;
	}

	public void setPercentage(float percentage) {
		mPercentage = percentage;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mLessonName);
		dest.writeFloat(mPercentage);
		dest.writeInt(mType);
	}

}
