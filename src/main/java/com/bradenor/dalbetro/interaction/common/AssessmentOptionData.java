package com.bradenor.dalbetro.interaction.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of an assessment question as the question layouts hand it to their option layouts in the
 * "optionsData" parcelable list: its text, the feedback shown for it, whether it is a right answer (1) or
 * not (0), the box background and answer icon drawables, and the feedback image name ("" for none).
 */
public class AssessmentOptionData implements Parcelable {

	private final String option;
	private final String feedback;
	private final int answered;
	private final int drawableBg;
	private final int drawableIcon;
	private final String fImgName;

	public AssessmentOptionData(String option, String feedback, int answered, int drawableBg, int drawableIcon, String fImgName) {
		this.option = option;
		this.feedback = feedback;
		this.answered = answered;
		this.drawableBg = drawableBg;
		this.drawableIcon = drawableIcon;
		this.fImgName = fImgName;
	}

	protected AssessmentOptionData(Parcel in) {
		this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readString());
	}

	public String getOption() {
		return option;
	}

	public String getFeedback() {
		return feedback;
	}

	public int getDrawableBg() {
		return drawableBg;
	}

	public int getDrawableIcon() {
		return drawableIcon;
	}

	public String getFImgName() {
		return fImgName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(option);
		dest.writeString(feedback);
		dest.writeInt(answered);
		dest.writeInt(drawableBg);
		dest.writeInt(drawableIcon);
		dest.writeString(fImgName);
	}

	public static final Creator<AssessmentOptionData> CREATOR = new Creator<AssessmentOptionData>() {
		@Override
		public AssessmentOptionData createFromParcel(Parcel in) {
			return new AssessmentOptionData(in);
		}

		@Override
		public AssessmentOptionData[] newArray(int size) {
			return new AssessmentOptionData[size];
		}
	};
}
