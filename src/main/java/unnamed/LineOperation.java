package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineOperation extends MatrixPathOperation {
    public float x;
    public float y;

    /** The line is added in the untransformed space: the path is mapped back, extended, then mapped again. */
    @Override
    public void transformPath(Matrix transform, Path path) {
        // this.matrix is scratch space and is overwritten on every call.
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.x, this.y);
        path.transform(transform);
    }
}
