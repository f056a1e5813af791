package app.resource;

import android.graphics.Color;

/**
 * Parses color codes: "#AARRGGBB" (and the other forms Color.parseColor takes), and "#RRGGBBnn%",
 * where nn is the opacity in percent, e.g. "#00000060%" is black at 60% (alpha 153).
 */
public class ColorParser {

    public static int parseColor(String code) {
        if (code.endsWith("%")) {
            int rgb = Integer.parseInt(code.substring(1, 7), 16);
            int percent = Integer.parseInt(code.substring(7, code.length() - 1));
            int alpha = Math.round(percent * 255 / 100f);
            return (alpha << 24) | rgb;
        }
        return Color.parseColor(code);
    }

    public static int parse(String code) {
        return parseColor(code);
    }

    /**
     * Multiplies each channel of color by the matching channel of colorValue, so a white
     * colorValue gives color unchanged.
     */
    public static int resolve(int color, int colorValue) {
        return Color.argb(
                Color.alpha(color) * Color.alpha(colorValue) / 255,
                Color.red(color) * Color.red(colorValue) / 255,
                Color.green(color) * Color.green(colorValue) / 255,
                Color.blue(color) * Color.blue(colorValue) / 255);
    }
}
