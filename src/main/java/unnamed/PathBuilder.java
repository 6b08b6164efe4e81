/*
 * Builds an outline from straight segments while recording matching shadow commands. lineTo
 * appends a line to segments, which drawTo replays through a matrix into a Path, and a line shadow
 * to commands, after calling turnTo so a change of direction of up to 180 degrees adds an arc
 * shadow at the corner. heading holds the current direction, set to each line's angle plus 270.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/** Builds a path from line operations and records the matching shadow operations. */
public final class PathBuilder {

    public final ArrayList segments = new ArrayList();

    public final ArrayList commands = new ArrayList();

    public float startY;

    public float currentX;

    public float currentY;

    public float heading;

    public float endAngle;

    {
        reset(0.0f, 270.0f, 0.0f);
    }

    /** Records an arc shadow for a turn to the given heading; turns wider than 180 degrees are skipped. */
    public final void turnTo(float absoluteAngle) {
        float currentHeading = this.heading;
        if (currentHeading != absoluteAngle) {

            // Sweep is the turn measured forward into 0..360; e.g. heading 270 to 0 gives 90 and
            // adds an arc, while 270 to 180 gives 270 and is skipped, leaving heading unchanged.
            float sweep = (absoluteAngle - currentHeading + 360.0f) % 360.0f;
            if (sweep > 180.0f)
                return;
            float x = this.currentX;
            float y = this.currentY;
            ArcShadowParams arcOperation = new ArcShadowParams(x, y, x, y);
            arcOperation.startAngle = this.heading;
            arcOperation.sweepAngle = sweep;
            this.commands.add(new ArcShadowOperation(arcOperation));
            this.heading = absoluteAngle;
        }
    }

    public final void drawTo(Matrix matrix, Path path) {
        ArrayList segments = this.segments;
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            ((MatrixPathOperation) segments.get(i)).transformPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        LineOperation lineOperation = new LineOperation();
        lineOperation.x = x;
        lineOperation.y = y;
        this.segments.add(lineOperation);
        // The shadow is built from the previous current point, so it must be created before
        // currentX and currentY move.
        LineShadowOperation shadowOperation = new LineShadowOperation(lineOperation, this.currentX, this.currentY);
        float startAngle = shadowOperation.angle() + 270.0f;
        float endAngle = shadowOperation.angle() + 270.0f;

        this.turnTo(startAngle);

        this.commands.add(shadowOperation);
        this.heading = endAngle;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float startY, float startAngle, float sweepAngle) {
        this.startY = startY;
        this.currentX = 0.0f;
        this.currentY = startY;
        this.heading = startAngle;
        // endAngle wraps at 360; e.g. reset(0, 270, 90) gives 0.
        this.endAngle = (startAngle + sweepAngle) % 360.0f;
        this.segments.clear();
        this.commands.clear();
    }
}
