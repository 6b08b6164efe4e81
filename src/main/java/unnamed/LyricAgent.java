/*
 * Value record for an agent, holding name-type arrays, a numeric type, a type name and an id.
 * equals and hashCode compare arrays by content and strings null-safely, so two records with equal
 * fields match. toString prints every field.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LyricAgent {

    public static final SerializerCompanion Companion = new SerializerCompanion();

    public int[] nameTypes;
    public String[] nameTypeNames;
    public long type;

    public String typeName;
    public String agentId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LyricAgent)) return false;
        LyricAgent that = (LyricAgent) other;
        if (this.type != that.type) return false;
        // Arrays.equals compares contents, so two separately built arrays with the same entries
        // still count as equal.
        if (!Arrays.equals(this.nameTypes, that.nameTypes)) return false;
        if (!Arrays.equals(this.nameTypeNames, that.nameTypeNames)) return false;
        if (!Intrinsics.areEqual(this.typeName, that.typeName)) return false;
        return Intrinsics.areEqual(this.agentId, that.agentId);
    }

    @Override
    public int hashCode() {
        // Combines fields in the order equals checks them, multiplying by 31 each step; null
        // strings contribute 0, keeping the hash consistent with equals.
        int result = Long.hashCode(this.type);
        result = 31 * result + Arrays.hashCode(this.nameTypes);
        result = 31 * result + Arrays.hashCode(this.nameTypeNames);
        result = 31 * result + (this.typeName != null ? this.typeName.hashCode() : 0);
        result = 31 * result + (this.agentId != null ? this.agentId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LyricAgent(nameTypes="
                + Arrays.toString(this.nameTypes)
                + ", nameTypeNames="
                + Arrays.toString(this.nameTypeNames)
                + ", type="
                + this.type
                + ", typeName="
                + this.typeName
                + ", id="
                + this.agentId
                + ")";
    }

    /**
     * Five slots, of which only index 1 holds a serializer, created by ValueFactory(8) on first
     * access; the other slots are null.
     */
    public static final Lazy[] serializers = new Lazy[]{
            null,
            LazyKt.lazy(new ValueFactory(8)),
            null,
            null,
            null
    };
}
