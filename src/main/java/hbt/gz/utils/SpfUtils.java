/*
 * Key-value store in one private SharedPreferences file, where every value is saved and read back
 * as a string.
 */
package hbt.gz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfUtils {
    private static final String FILE_NAME = "hbt_gz";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // String.valueOf is applied to every value, so a stored 5 or true reads back as "5" or
        // "true".
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // defaultValue must be a String or null, because of the cast.
        return sp.getString(key, (String) defaultValue);
    }
}
