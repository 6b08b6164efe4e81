/*
 * One drawing step of a shadow: subclasses paint onto the canvas using transform, state and
 * radius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class ShadowOperation {
    public abstract void draw(Matrix transform, ShadowState state, int radius, Canvas canvas);
}
