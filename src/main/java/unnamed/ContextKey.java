package unnamed;

/** kotlin CoroutineContext.Key: a context finds its elements by the identity of their keys. */
public final class ContextKey {
}
