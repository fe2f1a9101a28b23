package com.bradenor.dalbetro.interaction.common.components;

import java.util.List;

/**
 * One assessment question as stored in the quiz JSON (read with Gson, so the field names are
 * the JSON keys). type is the question kind as a numeric string: "0" MCQ, "1" multiple answer,
 * "3" and "5" matching and drag-and-drop with answerItems, "4" fill-in. answers hold option
 * indices, or "group:item" pairs for drag-and-drop.
 */
public class Question {
    public String id = "";
    public String type = "0";
    public String question = "";
    public String qimage = "";
    public List<String> options;
    public List<String> answers;
    public List<String> answerItems;
    public List<FBMap> optImages;
    public List<FBMap> ansImages;

    /** Feedback texts shown after a correct or an incorrect attempt, one per option key. */
    public List<String> cfeedback;
    public List<String> ifeedback;
    /** Feedback images keyed by option, for correct and incorrect attempts. */
    public List<FBMap> cfbi;
    public List<FBMap> ifbi;
    /** Per-option feedback images, used when no question-wide cfimage/ifimage is given. */
    public List<FBMap> fbilist;
    public String cfimage = "";
    public String ifimage = "";

    public String solution = "";
    public String hint = "";

    public Question() {
    }
}
