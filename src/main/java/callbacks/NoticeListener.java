package callbacks;

import java.util.HashMap;

/**
 * Receives the notice (referral details) loaded by NoticeFetchTask.
 */
public interface NoticeListener {
    default void onReferralInfoLoaded(HashMap details) {
    }

    /** Same as {@link #onReferralInfoLoaded}. */
    default void onNoticeLoaded(HashMap<String, String> notice) {
        onReferralInfoLoaded(notice);
    }

}
