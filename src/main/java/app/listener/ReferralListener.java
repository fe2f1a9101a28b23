package app.listener;

/**
 * The screen that sent a school code or referral code (ReferralCodeTask): told the server's answer
 * text, which kind of code it was (MSConstants.schoolCodeRequest or referralCodeRequest) and
 * whether the code was accepted.
 */
public interface ReferralListener {

    void onReferralResult(String response, int type, boolean accepted);
}
