/*
 * Each setter stores its option on one Intent, and build returns that same Intent object.
 */
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Adobe Creative SDK image editor's intent builder (an editor program, not served
 * here): build() gives an ACTION_EDIT intent with the picture as its data and the options as
 * extras. The editor answers with the edited picture under "extra-output-uri".
 */
public class AdobeImageIntent {

    public static class Builder {

        private final Intent intent = new Intent(Intent.ACTION_EDIT);

        public Builder(Context context) {
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder withNoExitConfirmation(boolean noExitConfirmation) {
            intent.putExtra("no-exit-confirmation", noExitConfirmation);
            return this;
        }

        public Builder withAccentColor(int accentColor) {
            intent.putExtra("accent-color", accentColor);
            return this;
        }

        public Builder disableUserLogin() {
            intent.putExtra("disable-user-login", true);
            return this;
        }

        public Builder withSharedElementTransition(boolean sharedElementTransition) {
            intent.putExtra("shared-element-transition", sharedElementTransition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
