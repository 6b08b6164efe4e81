/*
 * Corner size that adds a fixed offset to another corner size and never goes below zero. Nested
 * offsets are flattened at construction, so an offset shape wrapping another stores their summed
 * offset over one inner shape.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements CornerSize {
    public final float offset;
    public final CornerSize inner;

    public OffsetShape(float offset, CornerSize shape) {
        CornerSize currentShape = shape;
        float currentOffset = offset;

        // E.g. offset 2 over (offset 3 over S) stores offset 5 with inner S.
        while (currentShape instanceof OffsetShape) {
            OffsetShape nested = (OffsetShape) currentShape;
            currentOffset += nested.offset;
            currentShape = nested.inner;
        }

        this.inner = currentShape;
        this.offset = currentOffset;
    }

    @Override
    public float getCornerSize(RectF containerSize) {
        float measuredInner = this.inner.getCornerSize(containerSize);
        // E.g. an inner size of 4 with offset -6 gives 0, not -2.
        return Math.max(0F, measuredInner + offset);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OffsetShape)) {
            return false;
        }
        OffsetShape other = (OffsetShape) object;
        return this.inner.equals(other.inner) && this.offset == other.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { inner, offset });
    }
}
