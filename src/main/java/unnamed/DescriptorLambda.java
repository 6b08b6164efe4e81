/*
 * Computes deferred values of a GeneratedSerialDescriptor on demand, chosen by kind; every kind
 * other than 0 takes the hash branch.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/** Lazy parts of a GeneratedSerialDescriptor: kind 0 its child serializers, kind 1 its hash code. */
public final class DescriptorLambda implements Function0 {
    public final GeneratedSerialDescriptor descriptor;
    public final int kind;

    public DescriptorLambda(GeneratedSerialDescriptor descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        GeneratedSerialDescriptor d = this.descriptor;
        switch (this.kind) {
            case 0:
                // Without a generated serializer there are no children, so an empty array is
                // returned rather than null.
                return d.serializer == null ? new ElementDescriptorHolder[0] : d.serializer.childSerializers();
            default:
                // The hash folds, with multiplier 31, the serial name and the type parameter
                // descriptors, then per element its descriptor's serial name and kind; element
                // names themselves are not mixed in.
                int result = d.serialName.hashCode() * 31 + Arrays.hashCode((SerialDescriptor[]) d.typeParameterDescriptors.getValue());
                int namesHash = 1;
                int kindsHash = 1;
                for (int i = 0; i < d.elementsCount; i++) {
                    SerialDescriptor element = d.getElementDescriptor(i);
                    namesHash = namesHash * 31 + element.getSerialName().hashCode();
                    kindsHash = kindsHash * 31 + element.getKind().hashCode();
                }
                return (result * 31 + namesHash) * 31 + kindsHash;
        }
    }
}
