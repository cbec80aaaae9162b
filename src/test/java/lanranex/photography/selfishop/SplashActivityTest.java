/*
 * The test checks that onCreate alone starts the logo animation and starts no activity yet. It
 * then checks that once SPLASH_DURATION of main-looper time has passed, the welcome text is fully
 * opaque, MainActivity has been started and the splash is finishing.
 */
package lanranex.photography.selfishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void animatesTheLogoAndTheWelcomeText_thenOpensTheMainScreen() {
        // Only create has run here, so the delayed start has not yet happened.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.splash_logo).getAnimation());
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.start().resume().visible();
        // idleFor moves the clock exactly 1500 ms, which reaches the postDelayed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DURATION));
        // A delta of 0 requires alpha to be exactly 1.
        assertEquals(1f, activity.findViewById(R.id.splash_welcome_text).getAlpha(), 0f);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
