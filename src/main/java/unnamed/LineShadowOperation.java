/*
 * Draws the shadow of a straight segment that runs from a stored start point to a LineOperation's
 * end point. The shadow is a gradient band built along the x axis and then rotated and moved onto
 * the segment.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

public final class LineShadowOperation extends ShadowOperation {
    public final LineOperation operation;
    public final float startX;
    public final float startY;

    public LineShadowOperation(LineOperation operation, float startX, float startY) {
        this.operation = operation;
        this.startX = startX;
        this.startY = startY;
    }

    /** Slope of the line in degrees, -90..90. */
    public float angle() {
        // The division is in float, so a vertical segment divides by zero and gives an angle of
        // ±90.
        return (float) Math.toDegrees(Math.atan((this.operation.y - this.startY) / (this.operation.x - this.startX)));
    }

    /** A band of radius along the line, fading from colorStart at the edge to colorEnd outside. */
    @Override
    public void draw(Matrix transform, ShadowState state, int radius, Canvas canvas) {
        float length = (float) Math.hypot(this.operation.y - this.startY, this.operation.x - this.startX);
        // The band lies above the x axis: it is as wide as the segment's length and as tall as the
        // radius.
        RectF band = new RectF(0.0f, -radius, length, 0.0f);
        Matrix matrix = new Matrix(transform);
        // Both calls pre-concatenate, so band points are rotated first and then moved to the start
        // point.
        matrix.preTranslate(this.startX, this.startY);
        matrix.preRotate(angle());
        // The gradient runs from the band's top to its bottom, so colorStart lands at y 0, on the
        // segment itself.
        state.paint.setShader(new LinearGradient(0.0f, band.top, 0.0f, band.bottom,
                new int[] {state.colorEnd, state.colorMid, state.colorStart}, new float[] {0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(band, state.paint);
        canvas.restore();
    }
}
