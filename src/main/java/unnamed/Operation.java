/*
 * Abstract event handler with a default policy, a no-op onEvent hook and a required handle method.
 */
package unnamed;

public abstract class Operation {
    public final Policy defaultPolicy = Policy.DEFAULT;

    public Policy getPolicy() {
        return this.defaultPolicy;
    }

    public void onEvent(Event event) {}

    public abstract void handle(Event event);
}
