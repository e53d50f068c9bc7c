/*
 * Reuses one static Toast: the first call creates it, and later calls only update its text and
 * duration and ignore their context. A toast that is already showing therefore changes instead of
 * queuing another.
 */
package app.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil{
    public static Toast toast = null;

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        if(toast == null){
            toast = Toast.makeText(context, text, duration);
        }else{
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
