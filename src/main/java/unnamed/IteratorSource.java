/*
 * Adapts one of four source shapes to a Kotlin Sequence, chosen by kind: 0 walks an array, 1 asks
 * an Iterable, 2 runs a suspend block, and any other kind returns the stored Iterator. Kinds 0 to
 * 2 build a fresh iterator per call, while the last returns the same object each time.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSource implements Sequence {
   public final int kind;
   public final Object source;

   public IteratorSource(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      Iterator result;
      switch (kind) {
         case 0: {
            Object[] items = (Object[]) this.source;
            result = new ArrayIterator(items);
            break;
         }
         case 1: {
            Iterable iterable = (Iterable) this.source;
            result = iterable.iterator();
            break;
         }
         case 2: {
            SuspendLambda block = (SuspendLambda) this.source;
            SequenceBuilderIterator builder = new SequenceBuilderIterator();
            // The builder serves as both receiver and completion of the block's continuation.
            builder.nextStep = Preconditions.createCoroutineUnintercepted(builder, builder, block);
            result = builder;
            break;
         }
         default: {
            result = (Iterator) this.source;
         }
      }

      return result;
   }
}
