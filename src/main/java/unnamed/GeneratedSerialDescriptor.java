/*
 * Describes a serializable class with a fixed number of elements, whose names and optional flags
 * are filled in one at a time through addElement. The name-to-index map stays empty until the last
 * slot is filled, so name lookups only work after that. Element descriptors, type parameter
 * descriptors and the hash code are computed on first use and then cached by their Lazy fields.
 * equals and hashCode read those cached values rather than recomputing them.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class GeneratedSerialDescriptor implements SerialDescriptor, NameCache {
    public final String serialName;
    public final SerialOrigin serializer;
    public final int elementsCount;
    /**
     * Index of the last filled slot; starting at -1 makes the first addElement call write slot 0.
     */
    public int addedCount = -1;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public Map indices;
    public final Lazy elementDescriptors;
    public final Lazy typeParameterDescriptors;
    public final Lazy hashCodeValue;

    public GeneratedSerialDescriptor(String serialName, SerialOrigin serializer, int elementsCount) {
        this.serialName = serialName;
        this.serializer = serializer;
        this.elementsCount = elementsCount;
        String[] names = new String[elementsCount];
        for (int index = 0; index < elementsCount; index++) {
            // Placeholder for slots not yet filled by addElement, so getElementName never returns
            // null.
            names[index] = "[UNINITIALIZED]";
        }
        this.elementNames = names;
        this.elementAnnotations = new List[elementsCount];
        this.elementOptional = new boolean[elementsCount];
        // Until the last slot is filled, getSerialNames is empty and getElementIndex returns -3
        // for every name.
        this.indices = kotlin.collections.MapsKt.emptyMap();
        this.elementDescriptors = LazyKt.lazy(new DescriptorLambda(this, 0));
        this.typeParameterDescriptors = LazyKt.lazy(new TypeParametersLambda(this));
        this.hashCodeValue = LazyKt.lazy(new DescriptorLambda(this, 1));
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final Set getSerialNames() {
        return this.indices.keySet();
    }

    @Override
    public final Checks getKind() {
        return KindHolder.CLASS;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String getElementName(int i) {
        return this.elementNames[i];
    }

    @Override
    public final int getElementIndex(String str) {
        str.getClass();
        Integer num = (Integer) this.indices.get(str);
        if (num != null) {
            return num.intValue();
        }
        // -3 is returned for any name without an index, including every name before the lookup
        // exists.
        return -3;
    }

    @Override
    public final List getElementAnnotations(int i) {
        List list = this.elementAnnotations[i];
        // addElement stores no annotation list, so slots it fills yield the shared empty list here
        // instead of null.
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    public final void addElement(String name, boolean isOptional) {
        // Precondition: at most elementsCount calls, made in element order; each call fills the
        // next slot.
        int index = this.addedCount + 1;
        this.addedCount = index;
        this.elementNames[index] = name;
        this.elementOptional[index] = isOptional;
        this.elementAnnotations[index] = null;
        // Once the last element is added, build the name-to-index lookup
        if (index == this.elementsCount - 1) {
            HashMap hashMap = new HashMap();
            // Duplicate names keep the later position: names a, b, a map a to 2 and b to 1.
            for (int position = 0; position < this.elementNames.length; position++) {
                hashMap.put(this.elementNames[position], position);
            }
            this.indices = hashMap;
        }
    }

    public int hashCode() {
        // The hash is computed once by the lazy value and reused on every call.
        return ((Number) this.hashCodeValue.getValue()).intValue();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Only another GeneratedSerialDescriptor can be equal. Serial name, type parameter
            // descriptors, element count, and each element descriptor's serial name and kind are
            // compared; element names and optional flags are not.
            if (obj instanceof GeneratedSerialDescriptor) {
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                if (this.serialName.equals(serialDescriptor.getSerialName())) {
                    GeneratedSerialDescriptor generatedSerialDescriptor = (GeneratedSerialDescriptor) obj;
                    if (Arrays.equals((SerialDescriptor[]) this.typeParameterDescriptors.getValue(), (SerialDescriptor[]) generatedSerialDescriptor.typeParameterDescriptors.getValue())) {
                        if (this.elementsCount == serialDescriptor.getElementsCount()) {
                            for (int index = 0; index < this.elementsCount; index++) {
                                if (!Intrinsics.areEqual(getElementDescriptor(index).getSerialName(), serialDescriptor.getElementDescriptor(index).getSerialName()) || !Intrinsics.areEqual(getElementDescriptor(index).getKind(), serialDescriptor.getElementDescriptor(index).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // i must be below elementsCount; the descriptor array is built once, on first access
        // through the lazy value.
        return ((ElementDescriptorHolder[]) this.elementDescriptors.getValue())[i].getDescriptor();
    }

    public final String toString() {
        return Checks.describe(this);
    }
}
