/*
 * Gson model of one quiz question, with each field bound to its JSON key through @SerializedName.
 * Gson fills the fields after calling the empty constructor.
 */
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
    public ArrayList<String> options = new ArrayList<>();
    /**
     * Bound to the JSON array "optIndex". It stays null when that key is absent, unlike options,
     * which starts as an empty list.
     */
    @SerializedName("optIndex")
    @Expose
    public int[] optIndexes;
    /** Difficulty level as numeric text, for example "2". */
    @SerializedName("difficulty")
    @Expose
    public String difficulty;

    public Question2() {

    }
}
