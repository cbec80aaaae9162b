package com.crashlytics.android.answers;

/**
 * Stand-in for a Crashlytics Answers content view event (analytics service, not served here).
 */
public class ContentViewEvent extends CustomEvent {

    public ContentViewEvent() {
        super("CONTENT VIEW");
    }

    public ContentViewEvent putContentName(String contentName) {
        putCustomAttribute("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        putCustomAttribute("contentType", contentType);
        return this;
    }
}
