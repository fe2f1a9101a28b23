package com.bradenor.dalbetro.interaction.common.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The learner's attempt at the question on screen: the option indices picked so far and, for
 * single-answer questions, the option taken as the answer. Saved per question index as Gson
 * JSON so that moving back and forth restores the picks.
 */
public class AttemptQuestion {
    public List<Integer> selected = new ArrayList<Integer>();
    public int correct = -1;

    public AttemptQuestion() {
    }
}
