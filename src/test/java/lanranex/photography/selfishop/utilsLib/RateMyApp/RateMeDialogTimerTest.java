/*
 * A single test walks RateMeDialogTimer through its thresholds, agreement and reset on the
 * application's own preferences. firstUsedDaysAgo writes the first date directly, and it is public
 * static so that EditActivityTest can reuse it.
 */
package lanranex.photography.selfishop.utilsLib.RateMyApp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateMeDialogTimerTest {

    /**
     * Moves the recorded first use the given number of days back.
     */
    public static void firstUsedDaysAgo(Context context, int days) {
        // For days 2 the stored time is now minus 172800000 ms.
        context.getSharedPreferences(RateMeDialogTimer.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putLong(RateMeDialogTimer.KEY_FIRST_DATE, System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS)
                .apply();
    }

    @Test
    public void asksOnlyAfterTheDaysAndCalls_untilTheUserAgrees_andNotNowStartsTheWaitOver() {
        Context context = RuntimeEnvironment.getApplication();
        RateMeDialogTimer.onStart(context);
        RateMeDialogTimer.onStart(context);
        RateMeDialogTimer.onStart(context);
        // There are three starts, but the first date is now, so less than one day has passed.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 1, 3));

        firstUsedDaysAgo(context, 2);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(context, 1, 3));
        // The 3 recorded starts fall short of 4.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 1, 4));

        RateMeDialogTimer.resetTimer(context);
        RateMeDialogTimer.onStart(context);
        // After the reset, one start sets a new first date, so 0 days is met, but 1 start is fewer
        // than 2.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 0, 2));
        RateMeDialogTimer.onStart(context);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(context, 0, 2));

        RateMeDialogTimer.setAgreed(context);
        // Agreement overrides thresholds that are otherwise met.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 0, 2));
    }
}
