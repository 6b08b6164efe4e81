package unnamed;

public interface ContextElement extends ContextBase {
    /**
     * Key that identifies this element within its context.
     */
    ContextKey getKey();
}
