/*
 * onStart records the first-use time once and counts every call. shouldShowRateDialog compares
 * those two values with the caller's thresholds, and setAgreed and resetTimer change what it will
 * answer. All state sits in one private preferences file under three keys.
 */
package lanranex.photography.selfishop.utilsLib.RateMyApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Decides when to ask the user to rate the app, from the date of the first onStart, the number of
 * onStart calls and whether the user has agreed to rate. Kept in the app's SharedPreferences.
 */
public class RateMeDialogTimer {

    /**
     * These keys are package-private so that tests in this package can write the stored values
     * directly.
     */
    static final String PREF_NAME = "RateMeDialogTimer";
    static final String KEY_FIRST_DATE = "first_date";
    static final String KEY_LAUNCH_TIMES = "launch_times";
    static final String KEY_AGREED = "agreed";

    public static void onStart(Context context) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The contains check keeps a later onStart from moving the first date. Only after
        // resetTimer removes it does the next call set a new one.
        if (!preferences.contains(KEY_FIRST_DATE)) {
            editor.putLong(KEY_FIRST_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        // apply writes to disk later, but the in-memory values change at once, so an immediate
        // shouldShowRateDialog sees the new count.
        editor.apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences preferences = getPreferences(context);
        // With no stored date, the default is now and the elapsed time is 0, so only installDays 0
        // passes.
        long firstDate = preferences.getLong(KEY_FIRST_DATE, System.currentTimeMillis());
        // The int times long product is computed as a long. installDays 1 needs 86400000 ms since
        // the first date, and all three conditions must hold.
        return !preferences.getBoolean(KEY_AGREED, false)
                && System.currentTimeMillis() - firstDate >= installDays * DateUtils.DAY_IN_MILLIS
                && preferences.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes;
    }

    /**
     * The user agreed to rate the app: never ask again.
     */
    public static void setAgreed(Context context) {
        getPreferences(context).edit().putBoolean(KEY_AGREED, true).apply();
    }

    /**
     * Starts the wait over: the next onStart is the new first date.
     */
    public static void resetTimer(Context context) {
        // Both keys go, so the count restarts at 0 and the day count restarts from the next
        // onStart.
        getPreferences(context).edit().remove(KEY_FIRST_DATE).remove(KEY_LAUNCH_TIMES).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
