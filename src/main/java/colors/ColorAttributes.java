/*
 * Resolves a single theme attribute to a color through a one-entry TypedArray. It returns the
 * fallback when the theme leaves the attribute unset, and recycles the array before returning.
 */
package colors;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads color attributes from a context's theme.
 */
public final class ColorAttributes {
    public static int getColor(Context context, int attr, int fallback) {
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        int color = values.getColor(0, fallback);
        values.recycle();
        return color;
    }
}
