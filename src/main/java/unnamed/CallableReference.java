package unnamed;

/**
 * A callable reference (Kotlin's CallableReference): its owner class, bound receiver, name and JVM
 * signature; subclasses resolve the reflective view, which is cached in reflected.
 */
public abstract class CallableReference implements KCallable {
    /** Receiver of a reference that is not bound to an instance. */
    public static final Object NO_RECEIVER = UnitValue.instance;

    /**
     * Null until the reflective view is first resolved.
     */
    public KCallable reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    // isTopLevel (a file facade rather than a class) changes nothing here: the owner is a class either way.
    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public abstract KCallable resolve();

    public ClassHandle getOwner() {
        // An unknown owner gives a null handle; each call makes a new handle, equal to the others
        // by class name.
        return owner == null ? null : new ClassHandle(owner);
    }
}
