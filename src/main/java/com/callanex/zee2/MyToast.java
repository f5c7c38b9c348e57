package com.callanex.zee2;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {
    static Toast toast;

    /**
     * The length argument is ignored. This always shows a short toast centred.
     */
    public static void showToast(Spanned s, Context context, int length) {
        showToast(new SpannedString(""+s), context, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showToast(Spanned s, Context context, int length, int location) {
        try {
            // Reuses the last toast while its view exists. A first call or a null view throws, and
            // a new toast is made.
            toast.getView().isShown(); // true if visible
            toast.setText(s);
        } catch (Exception e) {// no toast to reuse yet
            toast = Toast.makeText(context, s, length);
        }

        toast.setGravity(location, 0,0);
        toast.show();
    }
    public static void showToast(String s, Context context) {
        showToast(new SpannedString(""+s), context ,Toast.LENGTH_SHORT);
    }


}
