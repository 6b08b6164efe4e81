/*
 * Tests small value types: property references whose equality turns on owner, name, JVM signature
 * and bound receiver; CollectionHelper copying Collections and plain Iterables into a target;
 * IntList growth by doubling or to the requested size; and an immutable map entry comparing keys
 * by equals and values by identity.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

public class StdlibValuesTest {
    /**
     * JVM getter name and descriptor that identifies the property alongside its owner and name.
     */
    static final String SIG = "getActivityThreadClass()Ljava/lang/Class;";

    @Test
    public void propertyReferencesCompareOwnerNameSignatureAndReceiver() {
        PropertyHandle first = ReflectionCache.PROPERTIES[0];
        PropertyRef same = new PropertyRef(ReflectionCache.class, "ActivityThreadClass", SIG);
        // A freshly built PropertyRef equals the cached handle because owner, name and signature
        // all match.
        assertEquals(same, first);
        assertEquals(same.hashCode(), first.hashCode());
        assertNotEquals(first, ReflectionCache.PROPERTIES[1]);
        assertEquals("property ActivityThreadClass (Kotlin reflection is not available)", first.toString());
        ClassPropertyReference a = new ClassPropertyReference(0, ReflectionCache.class, "receiver", "ActivityThreadClass", SIG);
        ClassPropertyReference b = new ClassPropertyReference(0, ReflectionCache.class, 42, "ActivityThreadClass", SIG);
        assertNotEquals(a, b); // the receiver takes part in equality
        assertEquals(a.hashCode(), b.hashCode()); // but not in the hash
        assertNotEquals(a, new ClassPropertyReference(0, String.class, "receiver", "ActivityThreadClass", SIG));
        assertEquals("String", a.getHookData());
    }

    @Test
    public void collectionHelperCopiesCollectionsAndIterables() {
        LinkedHashSet<Object> set = new LinkedHashSet<>();
        // The set drops the repeated "b" and "a" and keeps their first positions; the second call
        // passes a lambda Iterable rather than a Collection.
        CollectionHelper.copyInto(Arrays.asList("b", "a", "b"), set);
        CollectionHelper.copyInto(() -> Arrays.<Object>asList("c", "a").iterator(), set);
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(set));
    }

    @Test
    public void intListGrowsToDoubleOrRequest() {
        IntList list = new IntList();
        list.values = new int[]{1, 2, 3, 4};
        list.count = 3;
        // Length 4 already fits 3, so nothing changes; 5 doubles the array to 8; 20 exceeds double
        // (16), so it grows to exactly 20. toArray copies only the first count elements.
        list.ensureCapacity(3);
        assertEquals(4, list.values.length);
        list.ensureCapacity(5);
        assertEquals(8, list.values.length);
        list.ensureCapacity(20);
        assertEquals(20, list.values.length);
        assertArrayEquals(new int[]{1, 2, 3}, (int[]) list.toArray());
    }

    @Test
    public void linkedMapEntryComparesValuesByIdentity() {
        String value = "v";
        LinkedMapEntry<String, String> entry = new LinkedMapEntry<>("k", value);
        // The key is compared by equals, so a separate "k" still matches, but the value must be
        // the very same object.
        assertEquals(entry, new LinkedMapEntry<>(new String("k"), value));
        assertNotEquals(entry, new LinkedMapEntry<>("k", new String("v")));
        assertEquals("k".hashCode() ^ "v".hashCode(), entry.hashCode());
        assertEquals("k=v", entry.toString());
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue("w"));
    }
}
