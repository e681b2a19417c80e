/*
 * Reports and clears the app's internal and external cache folders. The size is summed by
 * recursion and shown in megabytes. Clearing empties each folder but keeps the folder itself.
 */
package hbt.gz.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // The external cache folder can be null, and getFolderSize counts that as 0. For example,
        // 1572864 bytes shows as "1.50M".
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Returns 0 for null or missing paths and the length for a file. For a folder it adds up the
     * sizes of all its children.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    // empties the folder, keeping the folder itself
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            // Each child is emptied before delete(), because File.delete removes only empty
            // folders.
            deleteDir(child);
            child.delete();
        }
    }
}
