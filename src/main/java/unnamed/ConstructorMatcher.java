/*
 * Tests whether a reflected Constructor fits a stored argument array and returns the answer as a
 * boxed Boolean. With kind 0, only the parameter count must equal the number of arguments. Any
 * other kind pairs parameter types with arguments by position and checks each pair. A null
 * argument fits any reference type. A non-null one must be an instance of the parameter type, and
 * primitive parameter types are first swapped for their wrapper classes because boxed arguments
 * are never primitive.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConstructorMatcher implements Matcher {
   public final int kind;
   public final Object[] args;

   public ConstructorMatcher(Object[] args, int kind) {
      this.kind = kind;
      this.args = args;
   }

   @Override
   public final Object matches(Object candidate) {
      boolean matched = false;
      Object[] args = this.args;
      Constructor constructor = (Constructor) candidate;
      switch (kind) {
         case 0: {
            // Types are not consulted in this mode, so every constructor of the same arity
            // matches.
            if (constructor.getParameterCount() == args.length) {
               return true;
            }

            return matched;
         }
         default: {
            Class[] parameterTypes = constructor.getParameterTypes();
            // Only the first min positions are compared, and extra parameters or extra arguments
            // are never examined. An empty args array therefore matches any constructor in this
            // mode.
            int min = Math.min(parameterTypes.length, args.length);
            ArrayList pairs = new ArrayList<>(min);
            for (int index = 0; index < min; index++) {
               Class parameterType = parameterTypes[index];
               Object arg = args[index];
               pairs.add(new PairHolder(parameterType, arg));
            }

            // With no pairs the loop is skipped and the result is true.
            if (!pairs.isEmpty()) {
               for (PairHolder pair : (ArrayList<PairHolder>) pairs) {
                  Class expected = (Class) pair.first;
                  Object value = pair.second;
                  // null fits any reference parameter
                  if (value == null && !expected.isPrimitive()) {
                     continue;
                  }

                  if (value != null) {
                     Class actual = value.getClass();
                     // Example: an int parameter becomes Integer.class, so an Integer argument
                     // passes but a Long argument fails, since no numeric widening is applied.
                     if (Intrinsics.areEqual(expected, boolean.class)) {
                        expected = Boolean.class;
                     } else if (Intrinsics.areEqual(expected, byte.class)) {
                        expected = Byte.class;
                     } else if (Intrinsics.areEqual(expected, char.class)) {
                        expected = Character.class;
                     } else if (Intrinsics.areEqual(expected, short.class)) {
                        expected = Short.class;
                     } else if (Intrinsics.areEqual(expected, int.class)) {
                        expected = Integer.class;
                     } else if (Intrinsics.areEqual(expected, long.class)) {
                        expected = Long.class;
                     } else if (Intrinsics.areEqual(expected, float.class)) {
                        expected = Float.class;
                     } else if (Intrinsics.areEqual(expected, double.class)) {
                        expected = Double.class;
                     } else if (Intrinsics.areEqual(expected, void.class)) {
                        expected = Void.class;
                     }

                     if (expected.isAssignableFrom(actual)) {
                        continue;
                     }
                  }

                  // This is reached for a null argument to a primitive parameter or for a value of
                  // the wrong type, and one failing pair rejects the constructor.
                  return matched;
               }
            }

            matched = true;
            return matched;
         }
      }
   }
}
