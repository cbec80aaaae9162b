/*
 * Runs the two splash screen animations on views handed in by the caller: a view animation on the
 * logo and a fade-in on the welcome text. The two methods are independent, so the caller decides
 * whether and in what order to start them.
 */
package lanranex.photography.selfishop.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import lanranex.photography.selfishop.R;
import lanranex.photography.selfishop.utilsLib.Font.MyFontelloIconsTextView;

public class SplashAnimation {

    private Context context;
    private MyFontelloIconsTextView logo;
    private TextView welcomeText;

    public SplashAnimation(Context context, MyFontelloIconsTextView mLogo, TextView welcomeText){
        this.context = context;
        this.logo = mLogo;
        this.welcomeText=welcomeText;
    }

    public void animationLogo (){
        Animation myanim = AnimationUtils.loadAnimation(this.context, R.anim.translate_top_to_center);
        this.logo.startAnimation(myanim);
    }

    public void animationWelcomeText(){
        // The text fades from alpha 0 to 1, starting 200 ms after start() and finishing 1200 ms
        // after it.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this.welcomeText, "alpha",  0f, 1f);
        alphaAnimation.setStartDelay(200);
        alphaAnimation.setDuration(1000);
        alphaAnimation.start();
    }

}
