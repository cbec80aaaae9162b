/*
 * Both constructors, the one for code and the one used by layout inflation, call setIconFont,
 * which loads the font file from the assets and sets it as the typeface.
 */
package lanranex.photography.selfishop.utilsLib.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text with the app's icon font from the assets.
 */
public class MyFontelloIconsTextView extends TextView {

    private static final String FONT_PATH = "fonts/fontello.ttf";

    public MyFontelloIconsTextView(Context context) {
        super(context);
        setIconFont(context);
    }

    public MyFontelloIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconFont(context);
    }

    private void setIconFont(Context context) {
        // Each view loads its own Typeface, and a missing asset makes createFromAsset throw.
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_PATH));
    }
}
