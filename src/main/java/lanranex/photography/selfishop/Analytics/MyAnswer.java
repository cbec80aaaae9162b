/*
 * Static helpers that log analytics events through Crashlytics Answers: a button click as a custom
 * event with button and activity attributes, a screen view as a content view typed ACTIVITY, and
 * an action as a custom event with event, source and status attributes.
 */
package lanranex.photography.selfishop.Analytics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

public class MyAnswer {
    private static final String eventClick = "CLICK";
    private static final String BUTTON = "BUTTON";
    private static final String ACTIVITY = "ACTIVITY";
    private static final String EVENT = "EVENT";
    private static final String SOURCE_EVENT = "SOURCE EVENT";
    private static final String STATUS_EVENT = "STATUS EVENT";

    public static void trackButtonClick(String desc, String activityName) {
        Answers.getInstance().logCustom(new CustomEvent(eventClick)
                .putCustomAttribute(BUTTON,desc)
                .putCustomAttribute(ACTIVITY,activityName));
    }

    public static void trackView(String desc) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(desc)
                .putContentType(ACTIVITY));
    }

    /**
     * Logged under the same CLICK name as trackButtonClick, so the two kinds of event are told
     * apart only by their attribute keys.
     */
    public static void trackEvent(String action, String evenFrom, String eventStatus) {
        Answers.getInstance().logCustom(new CustomEvent(eventClick)
                .putCustomAttribute(EVENT,action)
                .putCustomAttribute(SOURCE_EVENT,evenFrom)
                .putCustomAttribute(STATUS_EVENT,eventStatus));
    }
}
