/*
 * Property reference that decodes two flag bits, resolves and caches its reflected form on demand,
 * and compares by owner, name, signature and receiver. Against other property types it defers to
 * their equals with its reflected form.
 */
package unnamed;

public abstract class PropertyReference extends CallableReference implements KProperty {

    public final boolean javaOnly;

    public PropertyReference(int flags, Class owner, Object receiver, String name, String signature) {
        // Bit 1 goes to the superclass as its boolean and bit 2 sets javaOnly; for example flags 3
        // set both, flags 2 only javaOnly.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.javaOnly = (flags & 2) == 2;
    }

    /**
     * When javaOnly, the reference is its own reflection; otherwise resolve runs on the first call
     * and its result is cached in reflected.
     */
    public final KCallable getReflection() {
        if (this.javaOnly) {
            return (KCallable) this;
        }
        KCallable cached = this.reflected;
        if (cached == null) {
            cached = this.resolve();
            this.reflected = cached;
        }
        return cached;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof PropertyReference) {
            CallableReference that = (PropertyReference) other;
            return this.getOwner().equals(that.getOwner()) && this.name.equals(that.name) && this.signature.equals(that.signature) && this.receiver.equals(that.receiver);
        } else {
            return other instanceof KProperty ? other.equals(this.getReflection()) : false;
        }
    }

    @Override
    public final int hashCode() {
        // Leaves out the receiver, which equals also compares, so equal references still hash
        // alike.
        int result = this.getOwner().hashCode();
        int hash = result * 31;
        String nameValue = this.name;
        result = (hash + nameValue.hashCode()) * 31;
        String signatureValue = this.signature;
        return result + signatureValue.hashCode();
    }

    @Override
    public final String toString() {
        KCallable reflection = this.getReflection();
        // A reflection identical to this means no separate form exists, so a fixed fallback text
        // is shown.
        return reflection != (KCallable) this ? reflection.toString() : "property " + this.name + " (Kotlin reflection is not available)";
    }
}
