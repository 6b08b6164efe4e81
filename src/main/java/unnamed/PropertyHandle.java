package unnamed;

/** A property of one receiver (KProperty1). */
public interface PropertyHandle extends KProperty {
}
