package unnamed;

/** androidx VersionedParcel: a, b and c are its method and class caches. */
public abstract class vl {
    public final d1 a;
    public final d1 b;
    public final d1 c;

    public vl(d1 a, d1 b, d1 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** createSubParcel. */
    public abstract vl a();

    /** readField: moves to the field with this id, false when there is none. */
    public abstract boolean e(int id);

    /** setOutputField: opens the field with this id for writing. */
    public abstract void h(int id);
}
