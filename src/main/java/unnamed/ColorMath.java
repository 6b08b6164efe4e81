/*
 * Color helpers that convert CIE XYZ to a packed sRGB int, blend one channel by two alphas, and
 * replace a color's alpha byte.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorMath {
    public static final int SENTINEL;

    static {
        SENTINEL = 0;
        new ThreadLocal<>();
    }

    /** Converts CIE XYZ values on a 0..100 scale to an sRGB color. */
    public static int xyzToColor(double xVal, double yVal, double zVal) {
        double red = ((xVal * 3.2406d) + (yVal * -1.5372d) + (zVal * -0.4986d)) / 100.0d;
        double green = ((xVal * -0.9689d) + (yVal * 1.8758d) + (zVal * 0.0415d)) / 100.0d;
        double blue = ((xVal * 0.0557d) + (yVal * -0.204d) + (zVal * 1.057d)) / 100.0d;

        double threshold = 0.0031308d;

        // Gamma encoding: above the threshold a value becomes 1.055 times v to the power 1/2.4
        // minus 0.055, otherwise it takes the linear 12.92 slope; e.g. linear 0.002 becomes
        // 0.0258, which rounds to channel value 7.
        if (red > threshold) {
            red = (1.055d * Math.pow(red, 0.4166666666666667d)) - 0.055d;
        } else {
            red *= 12.92d;
        }
        if (green > threshold) {
            green = (1.055d * Math.pow(green, 0.4166666666666667d)) - 0.055d;
        } else {
            green *= 12.92d;
        }
        if (blue > threshold) {
            blue = (1.055d * Math.pow(blue, 0.4166666666666667d)) - 0.055d;
        } else {
            blue *= 12.92d;
        }

        int redByte = (int) Math.round(red * 255.0d);
        int greenByte = (int) Math.round(green * 255.0d);
        int blueByte = (int) Math.round(blue * 255.0d);
        // Each channel is clamped to 0..255, so out-of-gamut input saturates instead of wrapping.
        int iRgb = Color.rgb(redByte < 0 ? 0 : Math.min(redByte, 255), greenByte < 0 ? 0 : Math.min(greenByte, 255), blueByte >= 0 ? Math.min(blueByte, 255) : 0);
        return iRgb;
    }

    public static int blendChannel(int source, int alpha, int destination, int beta, int resultAlpha) {
        // Returns 0 when resultAlpha is 0, avoiding division by zero; e.g. source 200 with alpha
        // 255 and resultAlpha 255 gives 200.
        return resultAlpha == 0 ? 0 : (((255 - alpha) * (destination * beta) + source * 255 * alpha) / (resultAlpha * 255));
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Errors.illegalArgument("alpha must be between 0 and 255.");
            return 0;
        }
        // Keeps the low 24 RGB bits and sets the top byte; 0x12345678 with alpha 0x80 gives
        // 0x80345678.
        return (color & 0xffffff) | (alpha << 24);
    }
}
