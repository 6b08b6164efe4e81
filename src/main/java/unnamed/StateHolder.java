/*
 * Holds a Delegate plus a volatile Outcome field visible across threads.
 */
package unnamed;

public final class StateHolder {
   public final Delegate delegate;
   public volatile Outcome cachedContinuation;

   public StateHolder(Delegate delegate) {
      this.delegate = delegate;
   }
}
