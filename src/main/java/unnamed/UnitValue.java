/*
 * Stateless serializable class exposing one shared static instance.
 */
package unnamed;

import java.io.Serializable;

public final class UnitValue implements Serializable {
   public static final UnitValue instance = new UnitValue();
}
