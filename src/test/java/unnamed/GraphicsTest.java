/*
 * Robolectric tests, run with native graphics, for shape shadows and colour helpers. The path
 * builder records lines and arc shadow commands and draws them through a matrix. Arc shadows are
 * painted into a 120×120 bitmap and checked by reading pixel alpha. Offset corner sizes and the
 * colour math functions are also covered.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a blank bitmap.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
    private final ShadowState state = new ShadowState(Color.BLACK);

    private int alpha(int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void pathBuilderRecordsLinesAndShadowsAndDrawsThem() {
        PathBuilder builder = new PathBuilder();
        builder.lineTo(40, 0);
        builder.lineTo(40, 40);
        builder.lineTo(80, 40);
        // One arc: 270 -> 360 turns by 90; 360 -> 270 would sweep 270, so none.
        assertEquals(4, builder.commands.size());
        assertEquals(90f, ((ArcShadowOperation) builder.commands.get(1)).params.sweepAngle, 0f);

        Matrix matrix = new Matrix();
        matrix.setScale(2, 2);
        Path path = new Path();
        // Scaling by 2 turns the 80×40 extent of the lines into bounds of 160×80.
        builder.drawTo(matrix, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 160, 80), bounds);

        // The end angle is 270 + 180 = 450, which wraps to 90.
        builder.reset(5, 270, 180);
        assertTrue(builder.segments.isEmpty() && builder.commands.isEmpty());
        assertEquals(90f, builder.endAngle, 0f);
    }

    @Test
    public void arcShadowDrawsOutsideTheArcAndReversesNegativeSweeps() {
        ArcShadowParams params = new ArcShadowParams(0, 0, 100, 100);
        params.sweepAngle = 90;
        // The oval spans 0–100, so the circle is centred at (50, 50) with radius 50. The point
        // (86, 86) is about 50.9 away, inside the 10-wide band outside the arc, so it is shaded.
        // The point (60, 60) is inside the circle and stays clear.
        new ArcShadowOperation(params).draw(new Matrix(), state, 10, new Canvas(bitmap));
        assertTrue(alpha(86, 86) > 0);
        assertEquals(0, alpha(60, 60));

        params.sweepAngle = -90;
        bitmap.eraseColor(0);
        new ArcShadowOperation(params).draw(new Matrix(), state, 10, new Canvas(bitmap));
        // After a negative sweep, the shared COLORS array holds the gradient in reverse order.
        assertArrayEquals(new int[] {0, state.colorEnd, state.colorMid, state.colorStart}, ShadowState.COLORS);
        // The point (82, 18) is about 45.3 from the centre, inside the circle's edge, in the
        // upper-right quadrant that the reversed sweep covers.
        assertTrue(alpha(82, 18) > 0);
    }

    @Test
    public void offsetShapeFlattensAndClamps() {
        CornerSize width = RectF::width;
        // Nested offsets add up: a width of 10 plus 3 plus 2 gives 15. An offset of −20 is clamped
        // at 0. The nested pair equals a single offset of 5.
        OffsetShape shape = new OffsetShape(2, new OffsetShape(3, width));
        assertEquals(15f, shape.getCornerSize(new RectF(0, 0, 10, 0)), 0f);
        assertEquals(0f, new OffsetShape(-20, shape).getCornerSize(new RectF(0, 0, 10, 0)), 0f);
        assertEquals(new OffsetShape(5, width), shape);
    }

    @Test
    public void colorMath() {
        // The reference white maps to opaque white. A thousandth of it maps to grey 0x03. Pure X
        // saturates red; the low byte is masked out before comparing.
        assertEquals(0xFFFFFFFF, ColorMath.xyzToColor(95.047, 100, 108.883));
        assertEquals(0xFF030303, ColorMath.xyzToColor(0.095047, 0.1, 0.108883));
        assertEquals(0xFFFF0000, ColorMath.xyzToColor(100, 0, 0) & 0xFFFFFF00);

        assertEquals(127, ColorMath.blendChannel(0, 128, 255, 255, 255));
        assertEquals(0, ColorMath.blendChannel(200, 255, 10, 255, 0));

        // withAlpha replaces only the top byte, and alpha values outside 0–255 are rejected.
        assertEquals(0x80123456, ColorMath.withAlpha(0xFF123456, 0x80));
        assertThrows(IllegalArgumentException.class, () -> ColorMath.withAlpha(0, -1));
        assertThrows(IllegalArgumentException.class, () -> ColorMath.withAlpha(0, 256));
    }
}
