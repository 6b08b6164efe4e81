/*
 * Paints a soft radial-gradient shadow for a pie-shaped arc of an oval given by ArcShadowParams,
 * using the paint, path and colors held in a shared ShadowState. A non-negative sweep builds the
 * arc's wedge path, clips it away, grows the oval outward by the shadow radius and fades from the
 * start color outward. A negative sweep keeps the oval as given and reverses the color order. The
 * gradient stops are placed so the fade covers the outer radius units of the half-width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowOperation extends ShadowOperation {
    public final ArcShadowParams params;

    public ArcShadowOperation(ArcShadowParams params) {
        this.params = params;
    }

    @Override
    public final void draw(Matrix transform, ShadowState state, int radius, Canvas canvas) {
        ArcShadowParams params = this.params;
        float startAngle = params.startAngle;
        float sweepAngle = params.sweepAngle;
        RectF rect = new RectF(params.left, params.top, params.right, params.bottom);
        Paint shadowPaint = state.paint;
        boolean negatedSweep = sweepAngle < 0.0F;
        Path cutPath = state.path;
        // COLORS and POSITIONS are static arrays shared by every caller and overwritten in place
        // on each draw; only slots 1 and 2 of POSITIONS are written here.
        int[] colors = ShadowState.COLORS;
        if (negatedSweep) {
            colors[0] = 0;
            colors[1] = state.colorEnd;
            colors[2] = state.colorMid;
            colors[3] = state.colorStart;
        } else {
            cutPath.rewind();
            cutPath.moveTo(rect.centerX(), rect.centerY());
            cutPath.arcTo(rect, startAngle, sweepAngle);
            cutPath.close();
            float inset = (float) -radius;
            rect.inset(inset, inset);
            colors[0] = 0;
            colors[1] = state.colorStart;
            colors[2] = state.colorMid;
            colors[3] = state.colorEnd;
        }
        float halfWidth = rect.width() / 2.0F;
        // A zero or negative half-width would divide by zero below and give RadialGradient a
        // radius it rejects, so nothing is drawn.
        if (halfWidth <= 0.0F) {
            return;
        }
        // Example: radius 10 and an outset width of 100 give halfWidth 50, innerStop 0.8 and
        // middleStop 0.9, so the shadow stays clear until 80% of the radius and fades over the
        // outer 20%.
        float innerStop = 1.0F - (float) radius / halfWidth;
        float[] positions = ShadowState.POSITIONS;
        positions[1] = innerStop;
        float middleStop = innerStop + (1.0F - innerStop) / 2.0F;
        positions[2] = middleStop;
        shadowPaint.setShader(new RadialGradient(rect.centerX(), rect.centerY(), halfWidth, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        // Squeezes the y axis by height over width so the circular gradient, sized from the width,
        // follows the oval's aspect.
        canvas.scale(1.0F, rect.height() / rect.width());
        if (!negatedSweep) {
            canvas.clipPath(cutPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cutPath, state.shadowPaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, shadowPaint);
        canvas.restore();
    }
}
