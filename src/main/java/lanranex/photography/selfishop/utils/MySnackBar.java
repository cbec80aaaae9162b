package lanranex.photography.selfishop.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import lanranex.photography.selfishop.R;

public class MySnackBar {

    /**
     * color is the text color and back the background color, both as resolved ARGB ints rather
     * than resource ids. duration is any Snackbar duration.
     */
    public static void show(View view, String s, int duration, int color, int back) {
        Snackbar snack = Snackbar.make(view, s , duration);
        View snackView = snack.getView();
        snackView.setBackgroundColor(back);
        // Looks up the message TextView inside the design library's Snackbar layout by its id.
        TextView snackMessage = snackView.findViewById(R.id.snackbar_text);
        snackMessage.setTextColor(color);
        snack.show();
    }

    /**
     * Uses a fixed yellow background with red text.
     */
    public static void show(View view, String s, int duration) {
        Snackbar snack = Snackbar.make(view, s , duration);
        View snackView = snack.getView();
        snackView.setBackgroundColor(view.getResources().getColor(R.color.material_light_yellow_400));
        TextView snackMessage = snackView.findViewById(R.id.snackbar_text);
        snackMessage.setTextColor(
                view.getResources().getColor(R.color.material_red_400));
        snack.show();
    }
}
