package com.bradenor.dalbetro.interaction.g10.s02.l01.t02.sc04;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.dalbetro.interaction.common.MSView;

@SuppressWarnings("ResourceType")
public class CustomViewT1_02L1 extends MSView {

    /**
     * The eight views of each question must be assigned before a fade with state 10-17 ends,
     * because they are passed on at that point.
     */
    public RelativeLayout popUpl1q1Rel, popUpl1q2Rel, popUpl1q3Rel, popUpl1q4Rel,
            popUpl1q5Rel, popUpl1q6Rel, popUpl1q7Rel, popUpl1q8Rel,
            circlel1q1Rel, circlel1q2Rel, circlel1q3Rel, circlel1q4Rel,
            circlel1q5Rel, circlel1q6Rel, circlel1q7Rel, circlel1q8Rel,
            submitl1eq1Rel, submitl1eq2Rel, submitl1eq3Rel, submitl1eq4Rel,
            submitl1eq5Rel, submitl1eq6Rel, submitl1eq7Rel, submitl1eq8Rel;

    public TextView ansPopUpTxtVw, ansPopUpl1q2TxtVw, ansPopUpl1q3TxtVw,
            ansPopUpl1q4TxtVw, ansPopUpl1q5TxtVw, ansPopUpl1q6TxtVw,
            ansPopUpl1q7TxtVw, ansPopUpl1q8TxtVw;

    // Fades the view; states 10-17 enable the submit handling of questions 1-8 once the fade ends.
    public void runAnimationFade(final View view, float startAlphaval,
                                 float endAlphaval, int duration_1, int startDelay, final int visState) {

        // For these states the view is shown at alpha 0 first, so a GONE view is visible for the
        // fade-in.
        if (visState == 1 || visState == 10 || visState == 11 || visState == 12
                || visState == 13 || visState == 14 || visState == 15
                || visState == 16 || visState == 17) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
        }

        AnimatorSet slideAnimatorSet = new AnimatorSet();
        // The "alpha" property is driven through the view's setAlpha.
        Animator animator_1 = ObjectAnimator.ofFloat(view, "alpha", startAlphaval, endAlphaval);
        slideAnimatorSet.play(animator_1);
        slideAnimatorSet.setDuration(duration_1);
        slideAnimatorSet.setStartDelay(startDelay);
        slideAnimatorSet.start();
        // The listener is attached after start(), so any callback fired inside start() itself is
        // missed.
        slideAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // State 2 removes the view from layout only after the fade-out finishes. Other
                // states only animate.
                if (visState == 2) {
                    view.setVisibility(View.GONE);
                }
                // State 10 + n - 1 maps to question n. Question 1 uses ansPopUpTxtVw.
                if (visState == 10) {
                    setClickSubmitl1ques(submitl1eq1Rel, popUpl1q1Rel,
                            circlel1q1Rel, ansPopUpTxtVw, 1);
                }
                if (visState == 11) {
                    setClickSubmitl1ques(submitl1eq2Rel, popUpl1q2Rel,
                            circlel1q2Rel, ansPopUpl1q2TxtVw, 2);
                }
                if (visState == 12) {
                    setClickSubmitl1ques(submitl1eq3Rel, popUpl1q3Rel,
                            circlel1q3Rel, ansPopUpl1q3TxtVw, 3);
                }
                if (visState == 13) {
                    setClickSubmitl1ques(submitl1eq4Rel, popUpl1q4Rel,
                            circlel1q4Rel, ansPopUpl1q4TxtVw, 4);
                }
                if (visState == 14) {
                    setClickSubmitl1ques(submitl1eq5Rel, popUpl1q5Rel,
                            circlel1q5Rel, ansPopUpl1q5TxtVw, 5);
                }
                if (visState == 15) {
                    setClickSubmitl1ques(submitl1eq6Rel, popUpl1q6Rel,
                            circlel1q6Rel, ansPopUpl1q6TxtVw, 6);
                }
                if (visState == 16) {
                    setClickSubmitl1ques(submitl1eq7Rel, popUpl1q7Rel,
                            circlel1q7Rel, ansPopUpl1q7TxtVw, 7);
                }
                if (visState == 17) {
                    setClickSubmitl1ques(submitl1eq8Rel, popUpl1q8Rel,
                            circlel1q8Rel, ansPopUpl1q8TxtVw, 8);
                }
            }

            // Android still calls onAnimationEnd after a cancel, so a cancelled fade still hides
            // the view or enables submit.
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

}
