package app.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Question2 {

    @SerializedName("question")
    @Expose
    public String questionText;
    @SerializedName("id")
    @Expose
    public String questionId;
    @SerializedName("options")
    @Expose
    public ArrayList options = new ArrayList<>();
    @SerializedName("optIndex")
    @Expose
    public int[] optIndexes;

    public Question2() {

    }
}
