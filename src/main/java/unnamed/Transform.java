package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * A lazy step over a sequence. The two-argument form maps each element through transformer (kind 2);
 * kind 0 maps each element to a Sequence and kind 1 to an Iterable, whose elements are yielded in
 * turn (Kotlin's flatMap; an Iterable is iterated through IteratorFunction as there).
 */
public final class Transform implements Sequence {
    public final Sequence sequence;
    public final Function1 transformer;
    public final int kind;

    public Transform(Sequence sequence, Function1 transformer, int kind) {
        this.sequence = sequence;
        this.transformer = transformer;
        this.kind = kind;
    }

    public Transform(Sequence sequence, Function1 transformer) {
        // Kind 2, the plain map step, is the default.
        this(sequence, transformer, 2);
    }

    @Override
    public final Iterator iterator() {
        // Each iterator() call starts over from the source sequence.
        switch (kind) {
            case 0:
                // Here transformer must return a Sequence for each element.
                return SequencesKt.flatMap(sequence, transformer).iterator();
            case 1:
                return SequencesKt.flatMap(sequence, (Function1<Object, Sequence<Object>>) item ->
                        SequencesKt.asSequence((Iterator<Object>) IteratorFunction.INSTANCE.invoke(transformer.invoke(item)))).iterator();
            default:
                return SequencesKt.map(sequence, transformer).iterator();
        }
    }
}
