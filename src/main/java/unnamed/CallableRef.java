package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A function reference (owner, receiver, name, JVM signature): Kotlin's FunctionReferenceImpl. */
public class CallableRef extends FunctionReferenceImpl {
    public CallableRef(int arity, Class owner, Object receiver, String name, String signature) {
        // FunctionReferenceImpl takes the receiver before the owner, the reverse of this
        // constructor; the flags are 0.
        super(arity, receiver, owner, name, signature, 0);
    }
}
