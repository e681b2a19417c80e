/*
 * Stateless static helpers: an MD5 hex digest, a connectivity check, streaming a response body to
 * a file, the app's version code, clock and date formatting, and null-to-empty text.
 */
package hbt.gz.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class CommonUtils {

    /**
     * Returns 32 lowercase hex digits. Masking with 0xff turns a negative byte such as -1 into
     * 255, so it prints as "ff".
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Missing-algorithm and encoding errors come back as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true only when there is an active network and it reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns false for a null body or for any failure while writing. Missing parent folders are
     * created first, and try-with-resources closes both streams.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String path) {
        if (body == null) {
            return false;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // seconds as hh:mm:ss
    public static String secondToTime(long second) {
        // For 3725 seconds: 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, giving "01:02:05". The
        // hours part does not wrap at 24.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * The time is in epoch milliseconds, formatted in the default time zone. A new formatter is
     * built on each call.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String changeTime3(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String changeTime4(String time) {
        // The string must hold decimal milliseconds, or Long.parseLong throws
        // NumberFormatException.
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(time));
    }

    public static String changeTime5(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getsTring(String text) {
        return text == null ? "" : text;
    }
}
