/*
 * Joins Computation with Kotlin's one-argument Function1 into one type that adds no members.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction extends Computation, Function1 {
}
