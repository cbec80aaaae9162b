/*
 * A Robolectric test serves as a runner. It prepares the shared device storage, grants the storage
 * permission, and then follows activities from the launcher intent onward. Each activity is built
 * from its intent's component and run for two seconds of main-looper time. Its window is then
 * drawn to a PNG, and the next intent it started is followed, until none is left.
 */
package lanranex.photography.selfishop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, not a test: Robolectric hosts the app as Android would. Starts the manifest's
 * LAUNCHER activity, follows each activity that it starts on its own, and writes a PNG of each
 * screen. Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        MainActivityTest.setUpDeviceStorage();
        Application application = RuntimeEnvironment.getApplication();
        // the user has allowed the app to use the photos
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screenshot.dir system property overrides the default folder, and mkdirs creates any
        // missing parents.
        File screenshots = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        screenshots.mkdirs();

        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        while (intent != null) {
            // asSubclass throws if the component named by the intent is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Two seconds is more than SplashActivity's 1500 ms delay, so its start of
            // MainActivity has run before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            View view = activity.getWindow().getDecorView();
            // The bitmap takes the laid-out decor view's size. The qualifiers give 360x640 dp at
            // xhdpi, a factor of 2, so the bitmap is about 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(screenshots, screen.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + file.getAbsolutePath());
            // A null intent ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
