package unnamed;

import android.graphics.RectF;

/** A corner size measured against the shape's bounds. */
public interface o4 {
    float a(RectF bounds);
}
