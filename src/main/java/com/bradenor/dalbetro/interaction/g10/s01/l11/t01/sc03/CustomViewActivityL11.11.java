package com.bradenor.dalbetro.interaction.g10.s01.l11.t01.sc03;

import android.util.SparseArray;
import com.bradenor.dalbetro.interaction.common.MSView;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the expected answers for one screen of this lesson, chosen by screenNo.
 */
public class CustomViewActivityL11 extends MSView {

    /**
     * Keys are 1-based entry numbers, and each value is {value text, first label, second label}.
     * Labels may carry a prime, such as "A'".
     */
    public SparseArray<String[]> ansMap;
    /**
     * Labels listed for a screen. They are kept apart from the pairs in ansMap rather than built
     * from them.
     */
    public ArrayList<String> requiredLabelListForAnswer;
    /**
     * Must be set before initAnsMap runs, and only the codes listed in its switch fill anything.
     */
    public int screenNo;

    // Fills the answer map and the required label list for the current screen number.
    private void initAnsMap() {

        // Both collections must already exist, or the first put throws. Neither is cleared first,
        // so a second call appends the labels again. Keys above the new screen's count also keep
        // the earlier screen's entries, e.g. 108 then 103 leaves keys 4 to 6. A code with no case,
        // such as 107 or 201, changes nothing.
        switch (screenNo) {

            case 103: {

                // Entries 2 and 3 split this one: 3.33 + 4.17 = 7.5, about a 4:5 split. Screens
                // 104 to 106 keep the same sum, e.g. 4.09 + 4.91 = 9.0 and 2.6 + 3.9 = 6.5.
                ansMap.put(1, new String[]{"7.5", "A", "B"});

                ansMap.put(2, new String[]{"3.33", "A", "D"});

                ansMap.put(3, new String[]{"4.17", "D", "B"});

                String[] required = {"A", "B", "D"};
                // Arrays.asList gives a fixed-size view, but addAll copies its elements, so the
                // list stays growable.
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 104: {

                ansMap.put(1, new String[]{"9.0", "A", "B"});

                ansMap.put(2, new String[]{"4.09", "A", "D"});

                ansMap.put(3, new String[]{"4.91", "D", "B"});

                String[] required = {"A", "B", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 105: {

                ansMap.put(1, new String[]{"6.5", "A", "B"});

                ansMap.put(2, new String[]{"2.6", "A", "O"});

                ansMap.put(3, new String[]{"3.9", "O" , "B"});

                String[] required = {"A", "B", "O"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 106: {

                ansMap.put(1, new String[]{"10.5", "A", "B"});

                ansMap.put(2, new String[]{"4.37", "A", "O"});

                ansMap.put(3, new String[]{"6.13", "O" , "B"});

                String[] required = {"A", "B", "O"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;

            }

            case 108: {

                ansMap.put(1, new String[]{"4.0", "A", "B"});

                ansMap.put(2, new String[]{"6.0", "B", "C"});

                ansMap.put(3, new String[]{"5.0" , "C" , "A"});

                // Entries 4 to 6 are entries 1 to 3 scaled by one factor, here 1.6: 4.0 x 1.6 =
                // 6.4, 6.0 x 1.6 = 9.6 and 5.0 x 1.6 = 8.0. Screens 109 to 119 follow this, e.g.
                // 0.75 in 109 and 1.25 in 113. Some values are rounded, e.g. 8.0 against 13.33 in
                // 114.
                ansMap.put(4, new String[]{"6.4", "A'", "B"});

                ansMap.put(5, new String[]{"9.6", "B", "C'"});

                ansMap.put(6, new String[]{"8.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 109: {

                ansMap.put(1, new String[]{"5.0", "A", "B"});

                ansMap.put(2, new String[]{"6.0", "B", "C"});

                ansMap.put(3, new String[]{"7.0" , "C" , "A"});

                ansMap.put(4, new String[]{"3.75", "A'", "B"});

                ansMap.put(5, new String[]{"4.50", "B", "C'"});

                ansMap.put(6, new String[]{"5.25" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 110: {

                // Entry 1 is the B–C pair here, not A–B as in 108. Entries 2 and 3 share one
                // value, so distinct keys can hold the same value text.
                ansMap.put(1, new String[]{"10.0", "B", "C"});

                ansMap.put(2, new String[]{"7.8", "B", "A"});

                ansMap.put(3, new String[]{"7.8" , "C" , "A"});

                ansMap.put(4, new String[]{"13.1", "B", "C'"});

                ansMap.put(5, new String[]{"10.2", "B", "A'"});

                ansMap.put(6, new String[]{"10.2" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 111: {

                ansMap.put(1, new String[]{"7.0", "B", "C"});

                ansMap.put(2, new String[]{"4.6", "B", "A"});

                ansMap.put(3, new String[]{"4.6" , "C" , "A"});

                ansMap.put(4, new String[]{"4.2", "B", "C'"});

                ansMap.put(5, new String[]{"2.76", "B", "A'"});

                ansMap.put(6, new String[]{"2.76" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 112: {

                ansMap.put(1, new String[]{"6.0", "A", "B"});

                ansMap.put(2, new String[]{"7.0", "B", "C"});

                ansMap.put(3, new String[]{"5.1" , "C" , "A"});

                ansMap.put(4, new String[]{"4.8", "A'", "B"});

                ansMap.put(5, new String[]{"5.6", "B", "C'"});

                ansMap.put(6, new String[]{"4.08" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 113: {

                ansMap.put(1, new String[]{"7.0", "A", "B"});

                ansMap.put(2, new String[]{"8.0", "B", "C"});

                ansMap.put(3, new String[]{"4.0" , "C" , "A"});

                ansMap.put(4, new String[]{"8.75", "A'", "B"});

                ansMap.put(5, new String[]{"10.0", "B", "C'"});

                ansMap.put(6, new String[]{"5.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 114: {

                // A–C and A–D hold the same value, and 203 to 205 keep this pattern.
                ansMap.put(1, new String[]{"8.0", "B", "C"});

                ansMap.put(2, new String[]{"5.9", "A", "B"});

                ansMap.put(3, new String[]{"7.2" , "C" , "A"});

                ansMap.put(4, new String[]{"13.33", "B", "C'"});

                ansMap.put(5, new String[]{"9.8", "A'", "B"});

                ansMap.put(6, new String[]{"12.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 115: {

                ansMap.put(1, new String[]{"8.5", "B", "C"});

                ansMap.put(2, new String[]{"6.2", "A", "B"});

                ansMap.put(3, new String[]{"4.4" , "C" , "A"});

                ansMap.put(4, new String[]{"4.9", "B", "C'"});

                ansMap.put(5, new String[]{"3.6", "A'", "B"});

                ansMap.put(6, new String[]{"2.6" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 116: {

                ansMap.put(1, new String[]{"6.0", "B", "C"});

                ansMap.put(2, new String[]{"2.5", "A", "B"});

                ansMap.put(3, new String[]{"6.5" , "C" , "A"});

                ansMap.put(4, new String[]{"10.5", "B", "C'"});

                ansMap.put(5, new String[]{"4.4", "A'", "B"});

                ansMap.put(6, new String[]{"11.4" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 117: {

                ansMap.put(1, new String[]{"4.0", "B", "C"});

                ansMap.put(2, new String[]{"3.0", "A", "B"});

                ansMap.put(3, new String[]{"5.0" , "C" , "A"});

                ansMap.put(4, new String[]{"2.4", "B", "C'"});

                ansMap.put(5, new String[]{"1.8", "A'", "B"});

                ansMap.put(6, new String[]{"3.0" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 118: {

                ansMap.put(1, new String[]{"6.0", "B", "C"});

                ansMap.put(2, new String[]{"6.0", "A", "B"});

                ansMap.put(3, new String[]{"6.0" , "C" , "A"});

                // Value text is kept exactly as written. "4" here and "4.0" elsewhere are
                // different strings, as are "5.60" in 210 and "5.6" in 112, and nothing here
                // normalises them.
                ansMap.put(4, new String[]{"4", "B", "C'"});

                ansMap.put(5, new String[]{"4", "A'", "B"});

                ansMap.put(6, new String[]{"4" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 119: {

                ansMap.put(1, new String[]{"7.0", "B", "C"});

                ansMap.put(2, new String[]{"7.0", "A", "B"});

                ansMap.put(3, new String[]{"7.0" , "C" , "A"});

                ansMap.put(4, new String[]{"8.75", "B", "C'"});

                ansMap.put(5, new String[]{"8.75", "A'", "B"});

                ansMap.put(6, new String[]{"8.75" , "C'" , "A'"});

                String[] required = {"A", "B", "C", "A'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 202: {

                ansMap.put(1, new String[]{"8.0", "O", "A"});

                ansMap.put(2, new String[]{"6.3", "A", "C"});

                ansMap.put(3, new String[]{"6.3", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 203: {

                ansMap.put(1, new String[]{"6.0", "O", "A"});

                ansMap.put(2, new String[]{"4.5", "A", "C"});

                ansMap.put(3, new String[]{"4.5", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 204: {

                ansMap.put(1, new String[]{"5.0", "O", "A"});

                ansMap.put(2, new String[]{"4.0", "A", "C"});

                ansMap.put(3, new String[]{"4.0", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 205: {

                ansMap.put(1, new String[]{"8.0", "O", "A"});

                ansMap.put(2, new String[]{"5.3", "A", "C"});

                ansMap.put(3, new String[]{"5.3", "A", "D"});

                String[] required = {"O", "A", "C", "D"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 206: {

                // O–C and O–D are equal, as are the four pairs from C and D to the primed labels.
                // 207 keeps this pattern.
                ansMap.put(1, new String[]{"5.0", "O", "C"});

                ansMap.put(2, new String[]{"5.0", "O", "D"});

                ansMap.put(3, new String[]{"4.0", "C", "A'"});

                ansMap.put(4, new String[]{"4.0", "C", "E'"});

                ansMap.put(5, new String[]{"4.0", "D", "B'"});

                ansMap.put(6, new String[]{"4.0", "D", "F'"});

                String[] required = {"O", "C", "D", "A'", "E'", "B'", "F'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 207: {

                ansMap.put(1, new String[]{"6.0", "O", "C"});

                ansMap.put(2, new String[]{"6.0", "O", "D"});

                ansMap.put(3, new String[]{"5.65", "C", "A'"});

                ansMap.put(4, new String[]{"5.65", "C", "E'"});

                ansMap.put(5, new String[]{"5.65", "D", "B'"});

                ansMap.put(6, new String[]{"5.65", "D", "F'"});

                String[] required = {"O", "C", "D", "A'", "E'", "B'", "F'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 208: {

                // O–A equals O–B and A–C equals B–C, as in 209.
                ansMap.put(1, new String[]{"4.0", "O", "A"});

                ansMap.put(2, new String[]{"4.0", "O", "B"});

                ansMap.put(3, new String[]{"7.04", "A", "C"});

                ansMap.put(4, new String[]{"7.04", "B", "C"});

                String[] required = {"O", "A", "B", "C"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 209: {

                ansMap.put(1, new String[]{"5.0", "O", "A"});

                ansMap.put(2, new String[]{"5.0", "O", "B"});

                ansMap.put(3, new String[]{"12.96", "A", "C"});

                ansMap.put(4, new String[]{"12.96", "B", "C"});

                String[] required = {"O", "A", "B", "C"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 210: {

                ansMap.put(1, new String[]{"6.0", "A", "B"});

                // Pairs come in equal twos from A and from B, so labels are not in alphabetical
                // order. The second label of a pair may come before the first alphabetically, and
                // nothing here sorts them.
                ansMap.put(2, new String[]{"5.60", "A", "D'"});

                ansMap.put(3, new String[]{"5.60", "A", "C'"});

                ansMap.put(4, new String[]{"5.30", "B", "B'"});

                ansMap.put(5, new String[]{"5.30", "B", "A'"});

                String[] required = {"A", "B", "D'", "C'", "B'", "A'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 211: {

                ansMap.put(1, new String[]{"7", "A", "B"});

                ansMap.put(2, new String[]{"6.30", "B", "A'"});

                ansMap.put(3, new String[]{"6.30", "B", "B'"});

                ansMap.put(4, new String[]{"6.71", "A", "C'"});

                ansMap.put(5, new String[]{"6.71", "A", "D'"});

                String[] required = {"A", "B", "D'", "C'", "B'", "A'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 212: {

                ansMap.put(1, new String[]{"6.0", "O", "A'"});

                ansMap.put(2, new String[]{"90", "O", "B'"});

                ansMap.put(3, new String[]{"90", "A'", "B'"});

                // The required list names C', though no pair in this case uses it. The same holds
                // for 213.
                String[] required = {"O", "A'", "B'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

            case 213: {

                ansMap.put(1, new String[]{"9.0", "O", "A'"});

                ansMap.put(2, new String[]{"90", "O", "B'"});

                ansMap.put(3, new String[]{"90", "A'", "B'"});

                String[] required = {"O", "A'", "B'", "C'"};
                requiredLabelListForAnswer.addAll(Arrays.asList(required));

                break;
            }

        }
    }
}
