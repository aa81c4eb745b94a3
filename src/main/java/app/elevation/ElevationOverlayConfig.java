/*
 * Reads the elevation-overlay settings from the context's theme once, in the constructor, and
 * keeps them in final public fields together with the screen density. The attribute lookups are
 * given false and 0 as their default values.
 */
package app.elevation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mivora.mobail.supercharging.fastcharger.R;

import themes.ThemeAttributes;
import colors.ColorAttributes;

public class ElevationOverlayConfig {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(@NonNull Context context) {
        this.elevationOverlayEnabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = ColorAttributes.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = ColorAttributes.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
