/*
 * Shows a text as a long-duration toast in the given context.
 */
package app.timer;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtils {
    public static void showLong(Context context, String text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
