/*
 * Pairs a ReadMask over the descriptor with a callback reference to this tracker's
 * readIfAbsent(SerialDescriptor, int).
 */
package unnamed;

public final class ReadTracker {

    public final ReadMask tracker;
    public boolean absent;

    public ReadTracker(SerialDescriptor descriptor) {
        // Throws NullPointerException on a null descriptor before any mask is built.
        descriptor.getClass();
        this.tracker = new ReadMask(descriptor,
                new CallableRef(2, ReadTracker.class,
                        this, "readIfAbsent",
                        "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z"
                ));
    }
}
