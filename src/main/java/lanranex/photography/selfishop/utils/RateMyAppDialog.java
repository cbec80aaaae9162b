/*
 * The constructor builds a themed Dialog from its layout, wires both buttons and shows it. Rate
 * opens the store page for this package, records agreement in RateMeDialogTimer, logs the tap and
 * dismisses. Not now restarts RateMeDialogTimer's wait and dismisses.
 */
package lanranex.photography.selfishop.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import lanranex.photography.selfishop.Analytics.MyAnswer;
import lanranex.photography.selfishop.Analytics.MyAnswerConst;
import lanranex.photography.selfishop.R;
import lanranex.photography.selfishop.utilsLib.RateMyApp.RateMeDialogTimer;

/**
 * Asks the user to rate the app. Constructing it also shows it immediately.
 */
public class RateMyAppDialog {

    private Dialog mDialog;
    private Activity activity;

    public RateMyAppDialog(Activity activity) {
        this.activity = activity;
        mDialog = new Dialog(activity, R.style.CustomDialogTheme);
        mDialog.setContentView(R.layout.dialog_rate_my_app);
        // Cancelling with Back or an outside touch neither resets the timer nor records agreement,
        // so the next check may ask again.
        mDialog.setCancelable(true);
        mDialog.findViewById(R.id.dialog_rate_app_rate_button).setOnClickListener(v -> rateApp());
        mDialog.findViewById(R.id.dialog_rate_app_not_now_button).setOnClickListener(v -> {
            RateMeDialogTimer.resetTimer(activity);
            mDialog.dismiss();
        });
        mDialog.show();
    }

    private void rateApp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        // From here on shouldShowRateDialog returns false.
        RateMeDialogTimer.setAgreed(activity);
        MyAnswer.trackButtonClick(MyAnswerConst.RATE_FIVE_STAR, activity.getClass().getSimpleName());
        mDialog.dismiss();
    }
}
