/*
 * Reads and writes int and boolean values in a private preferences file named after the package,
 * and holds the Play store link for the app. Keys that are missing read as 0 or false.
 */
package ellato.dslrcam.Splashexitmatrixapps34.TokanData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved preferences and the link to its page in the Play store.
 */
public class Glob {
    public static String app_link = "market://details?id=com.alicia.dslr.camera.effect.editor";

    public static int getPref(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static boolean getBoolPref(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setPref(Context context, String key, int value) {
        // apply saves in the background, but getPref sees the new value at once.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
