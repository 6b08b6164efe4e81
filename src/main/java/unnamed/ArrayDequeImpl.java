/*
 * Only removal from the front is shown on this ten-slot ring buffer, so head moves forward and
 * wraps modulo the array length.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Circular array deque (kotlin.collections.ArrayDeque); elements[head] is the first element. */
public final class ArrayDequeImpl {
    public Object[] elements = new Object[10];
    public int head;
    public int size;

    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = elements[head];
        // Nulling the vacated slot drops the reference; with head 9 of 10 slots, head then becomes
        // 0.
        elements[head] = null;
        head = (head + 1) % elements.length;
        size--;
        return first;
    }
}
