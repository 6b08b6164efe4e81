package unnamed;

import android.graphics.RectF;

/** A corner size measured against the shape's bounds. */
public interface CornerSize {
    float getCornerSize(RectF bounds);
}
