/*
 * Represents a coroutine context as a chain of nodes, each holding one element and a parent that
 * is either another node or, at the end, a single element. Lookups walk from this node's binding
 * towards the innermost parent, and the first binding that answers the key wins. The innermost
 * parent is a single element rather than the empty context, since minusKey returns the bare
 * binding when the parent empties. Removal rebuilds only the nodes above the removed element.
 * Equality compares chain lengths before checking that every element of this chain is found in the
 * other.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ChainedContext implements CoroutineContext, Serializable {
    public final CoroutineContext parent;
    public final ContextElement binding;

    public ChainedContext(CoroutineContext parent, ContextElement binding) {
        this.parent = parent;
        this.binding = binding;
    }

    // Checks that every element of this chain is present in the given context.
    private boolean checkElements(ChainedContext context) {
        ChainedContext current = this;

        while (true) {
            ContextElement element = current.binding;

            // Each binding must be the exact element the other context returns for its key.
            if (!Intrinsics.areEqual(context.get(element.getKey()), element)) {
                return false;
            }

            CoroutineContext next = current.parent;
            if (!(next instanceof ChainedContext)) {
                // The innermost parent is a single element, so it gets the same check as the
                // bindings.
                ContextElement last = (ContextElement) next;
                return Intrinsics.areEqual(context.get(last.getKey()), last);
            }

            current = (ChainedContext) next;
        }
    }

    // Number of elements in the chain.
    private int size() {
        // Starts at 2 because the walk stops at the innermost parent, a single element counted
        // along with this node's binding; e.g. a node over a node over element A gives 3.
        int count = 2;
        ChainedContext current = this;

        while (true) {
            CoroutineContext inner = current.parent;
            if (!(inner instanceof ChainedContext)) {
                return count;
            }

            current = (ChainedContext) inner;
            ++count;
        }
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // Folding the parent first means the operation sees elements from the innermost parent
        // outwards, ending with this node's binding.
        return operation.apply(parent.fold(initial, operation), binding);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        ChainedContext current = this;

        while (true) {
            ContextElement element = current.binding.get(key);
            if (element != null) {
                return element;
            }

            CoroutineContext inner = current.parent;
            if (inner instanceof ChainedContext) {
                current = (ChainedContext) inner;
            } else {
                // End of the chain: the innermost parent's own get decides the result.
                return inner.get(key);
            }
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Adding the empty context changes nothing
        return (context == EmptyContext.INSTANCE) ? this : (CoroutineContext) context.fold(this, new ContextFold(1));
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        // The key matches this element: drop it
        if (binding.get(key) != null) {
            // Returning the parent drops only this node; e.g. removing B's key from a node binding
            // B over element A leaves just A.
            return parent;
        }

        // Remove from parent
        CoroutineContext newParent = parent.minusKey(key);

        // If parent didn't change, return this
        if (newParent == parent) {
            return this;
        }

        // If parent became empty, return binding
        if (newParent == EmptyContext.INSTANCE) {
            return binding;
        }

        // Otherwise recreate chain
        return new ChainedContext(newParent, binding);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChainedContext)) {
            return false;
        }

        ChainedContext other = (ChainedContext) object;
        // Comparing sizes first lets checkElements test one direction only; element order does not
        // matter because lookups go by key.
        if (size() != other.size()) {
            return false;
        }

        return checkElements(other);
    }

    @Override
    public final int hashCode() {
        // The recursion sums every element's hash, so the result does not depend on chain order,
        // matching the order-free equals.
        return parent.hashCode() + binding.hashCode();
    }

    @Override
    public final String toString() {
        Object acc = "";
        // Starts the fold from an empty string and wraps the folded text in brackets.
        String result = (String) fold(acc, new ContextFold(0));
        return "[" + result + "]";
    }
}
