/*
 * Names question kinds by integer code and maps each code to the string resource used as its
 * label. The mapping covers more codes than the constants: 8 shares the MMCQ label, 3 and 5 the
 * DND label, and 9 the MCQ label, while any other code, such as 2 or 6, gives null.
 */
package com.bradenor.dalbetro.interaction.common;

import app.helpers.EditTextUtil;

import com.bradenor.dalbetro.cbse.g09.s02.R;

public enum QuestionType {

    MCQ(0), MMCQ(1), DND(3), TF(4), CLS(5);

    private int type;

    private QuestionType(int type) {
        this.type = type;
    }

    public int getQuestionType() {
        return type;
    }

    public static Integer getQuestionTypeStr(int type) {
        Integer rep = null;

        switch (type) {

            case 0:
                rep=R.string.mcq;
                break;

            case 1:
                rep=R.string.mmcq;
                break;
            case 8:
                rep=R.string.mmcq;
                break;

            case 3:
                rep=R.string.dnd;
                break;
            case 5:
                rep=R.string.dnd;
                break;
            case 9:
                rep=R.string.mcq;
                break;

            case 4:
                rep=R.string.tf;
                break;
        }

        return rep;
    }

    @Override
    public String toString() {
        return EditTextUtil.concat(new StringBuilder(), type, "");
    }

}
