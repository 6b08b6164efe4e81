/*
 * Singleton one-argument callable reference to Iterable.iterator().
 */
package unnamed;

public final class IteratorFunction extends CallableRef implements SingleArgFunction {
    public static final IteratorFunction INSTANCE = new IteratorFunction(1, Iterable.class, UnitValue.instance, "iterator", "iterator()Ljava/util/Iterator;");

    public IteratorFunction(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, owner, receiver, name, signature);
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException when the argument is not an Iterable.
        return ((Iterable) obj).iterator();
    }
}
