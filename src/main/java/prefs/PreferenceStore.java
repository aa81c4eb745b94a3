/*
 * Keeps one process-wide instance and a static application context. Each setter writes one key to
 * its own private preferences file with apply(). Other classes also open the same files by name
 * and pass their own defaults.
 */
package prefs;

import android.content.Context;

/**
 * The app's stored preferences, a SharedPreferences file each.
 */
public class PreferenceStore {
    // the application context, through which the screens read the files
    public static Context context;
    private static PreferenceStore instance;

    public static PreferenceStore getInstance(Context context) {
        // This is set on every call, even when the instance already exists, so the static context
        // follows the latest caller's application. Some getInstance call must run before any other
        // method, because context starts out null.
        PreferenceStore.context = context.getApplicationContext();
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private void putBoolean(String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void setAirplane(boolean on) {
        putBoolean("AIRPLANE", "AIR", on);
    }

    // "on" or "off"
    public void setAlert(String state) {
        context.getSharedPreferences("ALERT", Context.MODE_PRIVATE).edit().putString("ISO", state).apply();
    }

    public void setSmartCharge(boolean on) {
        putBoolean("SMART", "SMA", on);
    }

    public void setVibrate(boolean on) {
        putBoolean("VIBRATE", "VIB", on);
    }

    public boolean isWifiEnabled() {
        return context.getSharedPreferences("WIFI", Context.MODE_PRIVATE).getBoolean("WIFI", false);
    }

    // The full-charge alert's volume, 0 to 100.
    public int getVolume() {
        // Returns 50 when nothing has been stored.
        return context.getSharedPreferences("VOLUME", Context.MODE_PRIVATE).getInt("VOL", 50);
    }

    public void setVolume(int volume) {
        context.getSharedPreferences("VOLUME", Context.MODE_PRIVATE).edit().putInt("VOL", volume).apply();
    }
}
