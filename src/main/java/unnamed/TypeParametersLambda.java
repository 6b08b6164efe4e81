/*
 * Builds the descriptors of a generated descriptor's type parameters, in the order its serializer
 * returns their serializers.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/** Lazy descriptors of a GeneratedSerialDescriptor's type parameters. */
public final class TypeParametersLambda implements Function0 {
    public final GeneratedSerialDescriptor descriptor;

    public TypeParametersLambda(GeneratedSerialDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        // Without a serializer there are no type-parameter serializers to ask, so null goes to
        // toDescriptorArray instead of a list.
        if (this.descriptor.serializer == null) {
            return Preconditions.toDescriptorArray(null);
        }
        ArrayList descriptors = new ArrayList();
        for (ElementDescriptorHolder serializer : this.descriptor.serializer.typeParametersSerializers()) {
            descriptors.add(serializer.getDescriptor());
        }
        return Preconditions.toDescriptorArray(descriptors);
    }
}
