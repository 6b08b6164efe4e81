package unnamed;

/** An arc within the oval bounded by left, top, right and bottom, from startAngle over sweepAngle degrees. */
public final class ArcShadowParams {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * The angles can change after construction; the oval's bounds cannot.
     */
    public float startAngle;
    public float sweepAngle;

    public ArcShadowParams(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
