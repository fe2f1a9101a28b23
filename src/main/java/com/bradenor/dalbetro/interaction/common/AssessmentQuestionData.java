/*
 * Holds one question's type, number, text and image reference so it can travel in a Bundle as a
 * Parcelable. `writeToParcel` and `readFromParcel` use the same field order; `CREATOR` rebuilds
 * instances through the Parcel constructor.
 */
package com.bradenor.dalbetro.interaction.common;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentQuestionData implements Parcelable {
    public static final Parcelable.Creator<AssessmentQuestionData> CREATOR = new Parcelable.Creator<AssessmentQuestionData>() {
        public AssessmentQuestionData createFromParcel(Parcel parcel) {
            return new AssessmentQuestionData(parcel);
        }

        public AssessmentQuestionData[] newArray(int i) {
            return new AssessmentQuestionData[i];
        }
    };
    private String qimage;
    private Integer qNum;
    private String question;
    private Integer type;

    /**
     * Leaves every field null until set.
     */
    public AssessmentQuestionData() {
    }

    public AssessmentQuestionData(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public AssessmentQuestionData(Integer type, Integer qNumStr, String question, String qimage) {
        this.type = type;
        qNum = qNumStr;
        this.question = question;
        this.qimage = qimage;
    }

    /**
     * Must read in exactly the order `writeToParcel` writes: type, number, question, image.
     */
    private void readFromParcel(Parcel parcel) {
        type = parcel.readInt();
        qNum = parcel.readInt();
        question = parcel.readString();
        qimage = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getQImage() {
        return qimage;
    }

    public Integer getQNum() {
        return qNum;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getType() {
        return type;
    }

    public void setQImage(String str) {
        qimage = str;
    }

    public void setQNum(Integer num) {
        qNum = num;
    }

    public void setQuestion(String str) {
        question = str;
    }

    public void setType(Integer num) {
        type = num;
    }

    /**
     * `writeInt` unboxes `type` and `qNum`, so both must be non-null before parceling or a
     * `NullPointerException` is thrown.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeInt(qNum);
        parcel.writeString(question);
        parcel.writeString(qimage);
    }
}
