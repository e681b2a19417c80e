/*
 * Makes the activity's status bar translucent.
 */
package hbt.gz.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
