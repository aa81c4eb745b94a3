/*
 * Resolves a single boolean theme attribute through a one-entry TypedArray. It returns the
 * fallback when the theme leaves the attribute unset, and recycles the array before returning.
 */
package themes;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads boolean attributes from a context's theme.
 */
public final class ThemeAttributes {
    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        boolean value = values.getBoolean(0, fallback);
        values.recycle();
        return value;
    }
}
