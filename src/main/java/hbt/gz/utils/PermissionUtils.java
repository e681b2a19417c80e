/*
 * Thin wrappers over the support library: one checks whether a runtime permission is granted, the
 * other asks for some.
 */
package hbt.gz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionsWrapper(Activity activity, String[] permissions, int requestCode) {
        // The user's answer arrives later through the activity's onRequestPermissionsResult,
        // tagged with requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
