/*
 * onCreate shows the splash layout, starts both SplashAnimation animations on its views, and posts
 * a delayed task on the main thread's Handler. After SPLASH_DURATION that task opens MainActivity
 * and finishes this screen, so Back does not return to the splash.
 */
package lanranex.photography.selfishop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import lanranex.photography.selfishop.utils.SplashAnimation;

/**
 * The app's start: animates the logo and the welcome text, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    /**
     * The logo slides in for 1500 ms; the welcome text has faded in after 1200 ms.
     */
    static final long SPLASH_DURATION = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SplashAnimation splashAnimation = new SplashAnimation(this,
                findViewById(R.id.splash_logo),
                findViewById(R.id.splash_welcome_text));
        splashAnimation.animationLogo();
        splashAnimation.animationWelcomeText();

        // A Handler made with no looper runs its task on the thread that made it, here the main
        // thread.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, SPLASH_DURATION);
    }
}
