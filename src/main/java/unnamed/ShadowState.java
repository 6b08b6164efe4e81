package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Paints and colours of a shadow; the colour fades from alpha 0x44 at the shape to 0 at the outer edge. */
public final class ShadowState {
    /** Corner gradient colours and stops, rewritten by each ArcShadowOperation.draw. */
    public static final int[] COLORS = new int[4];
    /**
     * Four stops, matching the four entries of COLORS.
     */
    public static final float[] POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    /**
     * DITHER_FLAG reduces banding in low-alpha gradients.
     */
    public final Paint paint = new Paint(Paint.DITHER_FLAG);
    public final Paint shadowPaint = new Paint();
    public final Path path = new Path();
    public final int colorStart;
    public final int colorMid;
    public final int colorEnd;

    public ShadowState(int color) {
        this.colorStart = ColorMath.withAlpha(color, 0x44);
        // Alpha 0x14 (20 of 255) lies between the start's 0x44 (68) and the edge's 0.
        this.colorMid = ColorMath.withAlpha(color, 0x14);
        this.colorEnd = ColorMath.withAlpha(color, 0);
        this.paint.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(Color.TRANSPARENT);
    }
}
