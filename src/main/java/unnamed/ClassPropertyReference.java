/*
 * Property reference whose resolve returns itself, so PropertyReference.getReflection hands back
 * this same object, and whose hook data is the simple class name of its receiver.
 */
package unnamed;

public final class ClassPropertyReference extends PropertyReference implements HookDataSource {
    @Override
    public final KCallable resolve() {
        return (KCallable) this;
    }

    @Override
    public final Object getHookData() {
        Class receiverClass = this.receiver.getClass();
        return receiverClass.getSimpleName();
    }

    public ClassPropertyReference(int flags, Class owner, Object receiver, String name, String signature) {
        super(flags, owner, receiver, name, signature);
    }
}
