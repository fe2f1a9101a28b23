package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

/*
 * Fades out the option text views and fades in the submit control for each of the
 * eight questions of level 1.
 */
public class CustomViewT1_02L1 extends MSView {
    /**
     * Each array must be assigned before its method runs, or indexing it throws a
     * NullPointerException. Questions 1 to 6 index elements 0 to 3, so those arrays need at least
     * four entries.
     */
    public TextView[] l1q1OptionTxtVw,l1q2OptionTxtVw, l1q3OptionTxtVw, l1q4OptionTxtVw, l1q5OptionTxtVw,l1q6OptionTxtVw, l1q7OptionTxtVw, l1q8OptionTxtVw;
    public RelativeLayout submitl1eq1Rel, submitl1eq2Rel,submitl1eq3Rel , submitl1eq4Rel, submitl1eq5Rel, submitl1eq6Rel, submitl1eq7Rel,submitl1eq8Rel;

    /**
     * Every option goes from 1f to 0f with 200, 200, while the submit layout goes from 0f to 1f
     * with 500, 500.
     */
    private void checkForSubmitActivate(){
        runAnimationFade(l1q1OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q1OptionTxtVw[3],1f,0f,200,200,2);
        // The last argument rises by one per question, from 10 here to 17 for question 8, while
        // every option fade passes 2.
        runAnimationFade(submitl1eq1Rel,0f,1f,500,500,10);
    }

    private void checkForSubmitActivatel1q2(){
        runAnimationFade(l1q2OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q2OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq2Rel,0f,1f,500,500,11);
    }

    private void checkForSubmitActivatel1q3(){
        runAnimationFade(l1q3OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q3OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq3Rel,0f,1f,500,500,12);
    }

    private void checkForSubmitActivatel1q4(){
        runAnimationFade(l1q4OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q4OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq4Rel,0f,1f,500,500,13);
    }

    private void checkForSubmitActivatel1q5(){
        runAnimationFade(l1q5OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q5OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq5Rel,0f,1f,500,500,14);
    }

    private void checkForSubmitActivatel1q6(){
        runAnimationFade(l1q6OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q6OptionTxtVw[3],1f,0f,200,200,2);
        runAnimationFade(submitl1eq6Rel,0f,1f,500,500,15);
    }

    private void checkForSubmitActivatel1q7(){
        runAnimationFade(l1q7OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q7OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q7OptionTxtVw[2],1f,0f,200,200,2);

        runAnimationFade(submitl1eq7Rel,0f,1f,500,500,16);
    }

    private void checkForSubmitActivatel1q8(){
        runAnimationFade(l1q8OptionTxtVw[0],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[1],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[2],1f,0f,200,200,2);
        runAnimationFade(l1q8OptionTxtVw[3],1f,0f,200,200,2);
        // This reads a fifth element, so the question 8 array needs at least five entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        runAnimationFade(l1q8OptionTxtVw[4],1f,0f,200,200,2);
        runAnimationFade(submitl1eq8Rel,0f,1f,500,500,17);
    }


}
