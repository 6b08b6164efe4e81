package unnamed;

/** An unbound reference to a property of owner (PropertyReference1Impl). */
public final class PropertyRef extends PropertyReference implements PropertyHandle {
    public PropertyRef(Class owner, String name, String signature) {
        // NO_RECEIVER leaves the reference unbound; the receiver comes with each access.
        super(0, owner, CallableReference.NO_RECEIVER, name, signature);
    }

    @Override
    public final KCallable resolve() {
        return this;
    }
}
