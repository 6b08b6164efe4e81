/*
 * Lets a wrapped IteratorSource be iterated once: the first iterator call takes the source out of
 * an AtomicReference, and later calls find null and go to Errors.illegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class SingleUseSequence implements Sequence {
   public final AtomicReference source;

   public SingleUseSequence(IteratorSource initial) {
      AtomicReference reference = new AtomicReference<>(initial);
      this.source = reference;
   }

   @Override
   public final Iterator iterator() {
      // getAndSet makes the take atomic, so of two racing callers only one gets the source.
      Sequence sequence = (Sequence) this.source.getAndSet(null);
      if (sequence != null) {
         return sequence.iterator();
      }
      Errors.illegalState("This sequence can be consumed only once.");
      return null;
   }
}
