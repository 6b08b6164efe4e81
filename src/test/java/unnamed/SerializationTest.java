package unnamed;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SerializationTest {
    private static final JsonFormat JSON = new JsonFormat(new JsonSettings());

    private static String encode(ElementDescriptorHolder serializer, Object value) {
        TextWriter writer = new TextWriter();
        Preconditions.encodeToWriter(JSON, writer, serializer, value);
        return writer.text.toString();
    }

    private static GeneratedSerialDescriptor point(String name, ElementDescriptorHolder y) {
        GeneratedSerialDescriptor d = new GeneratedSerialDescriptor(name, () -> new ElementDescriptorHolder[]{IntSerializer.INSTANCE, y}, 2);
        d.addElement("x", false);
        assertEquals(-3, d.getElementIndex("x"));
        d.addElement("y", true);
        return d;
    }

    @Test
    public void valuesGoToJsonTextAndBack() {
        assertEquals("-42", encode(IntSerializer.INSTANCE, -42));
        assertEquals(-42, IntSerializer.INSTANCE.deserialize(Preconditions.createDecoder(JSON, " -42")));
        String text = "say \"hi\"\n\\ \u0001";
        String json = encode(new SerializerHolder().serializer(), text);
        assertEquals("\"say \\\"hi\\\"\\n\\\\ \\u0001\"", json);
        assertEquals(text, StringSerializer.INSTANCE.deserialize(Preconditions.createDecoder(JSON, json)));
        for (String bad : new String[]{"2147483648", "x1"}) {
            try {
                IntSerializer.INSTANCE.deserialize(Preconditions.createDecoder(JSON, bad));
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void generatedDescriptorIndexesNamesOnceComplete() {
        GeneratedSerialDescriptor d = point("Point", StringSerializer.INSTANCE);
        assertEquals(1, d.getElementIndex("y"));
        assertEquals(-3, d.getElementIndex("z"));
        assertEquals(Set.of("x", "y"), Preconditions.collectElementNames(d));
        assertEquals("Point(x: kotlin.Int, y: kotlin.String)", d.toString());
        GeneratedSerialDescriptor same = point("Point", StringSerializer.INSTANCE);
        assertEquals(d, same);
        assertEquals(d.hashCode(), same.hashCode());
        assertNotEquals(d, point("Point", IntSerializer.INSTANCE));
        assertNotEquals(d, point("Other", StringSerializer.INSTANCE));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> d.addElement("z", false));
    }

    @Test
    public void collectionSerializersBuildInOrder() {
        ListTypeAdapter list = new ListTypeAdapter(IntSerializer.INSTANCE);
        assertEquals("kotlin.collections.ArrayList(0: kotlin.Int)", Checks.describe(list.getDescriptor()));
        Object builder = list.builder();
        list.insert(0, builder, 2);
        list.insert(0, builder, 1);
        list.insert(2, builder, 3);
        assertEquals(List.of(1, 2, 3), list.toResult(builder));
        assertThrows(IndexOutOfBoundsException.class, () -> list.insert(5, builder, 9));
        assertEquals(1, list.getDescriptor().getElementIndex("1"));
        assertThrows(IllegalArgumentException.class, () -> list.getDescriptor().getElementIndex("first"));
    }

    @Test
    public void lyricAgentEqualityAndSerializers() {
        LyricAgent a = agent("a1");
        LyricAgent b = agent("a1");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals("LyricAgent(nameTypes=[1, 2], nameTypeNames=[main, bg], type=3, typeName=duet, id=a1)", a.toString());
        b.nameTypeNames = new String[]{"main", "x"};
        assertNotEquals(a, b);
        assertNotEquals(a, agent(null));
        ArraySerializer names = (ArraySerializer) LyricAgent.serializers[1].getValue();
        assertSame(names, LyricAgent.serializers[1].getValue());
        assertEquals("kotlin.Array(0: kotlin.String)", Checks.describe(names.getDescriptor()));
        assertArrayEquals(a.nameTypeNames, (String[]) names.toResult(names.toBuilder(a.nameTypeNames)));
    }

    private static LyricAgent agent(String id) {
        LyricAgent agent = new LyricAgent();
        agent.nameTypes = new int[]{1, 2};
        agent.nameTypeNames = new String[]{"main", "bg"};
        agent.type = 3;
        agent.typeName = "duet";
        agent.agentId = id;
        return agent;
    }

    @Test
    public void readMaskPresetsBitsPastTheElements() {
        assertEquals(-1L << 3, mask(3).bits);
        assertEquals(0L, mask(64).bits);
        assertArrayEquals(new long[]{-1L << 6}, mask(70).extraBits);
        assertArrayEquals(new long[]{0L}, mask(128).extraBits);
    }

    private static ReadMask mask(int count) {
        return new ReadTracker(new GeneratedSerialDescriptor("n", null, count)).tracker;
    }

    @Test
    public void poolSizeReadsThePropertyOrDefaults() throws Exception {
        assertEquals(2097152, poolSize(null));
        assertEquals(4096, poolSize("4096"));
        assertEquals(2097152, poolSize("4k"));
    }

    private static Object poolSize(String value) throws Exception {
        String key = "kotlinx.serialization.json.pool.size";
        if (value != null) {
            System.setProperty(key, value);
        }
        URL[] urls = {JsonPoolConfig.class.getProtectionDomain().getCodeSource().getLocation(),
                kotlin.Unit.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            return Class.forName("unnamed.JsonPoolConfig", true, loader).getField("POOL_SIZE").get(null);
        } finally {
            System.clearProperty(key);
        }
    }

    @Test
    public void preconditionHelpers() {
        assertSame(Preconditions.emptyArray, Preconditions.toDescriptorArray(null));
        assertSame(Preconditions.emptyArray, Preconditions.toDescriptorArray(List.of()));
        assertArrayEquals(new SerialDescriptor[]{IntSerializer.descriptor}, Preconditions.toDescriptorArray(List.of(IntSerializer.descriptor)));
        assertEquals(Set.of("0"), Preconditions.collectElementNames(new ArrayDescriptor(IntSerializer.descriptor, 1)));
        List<Object> owner = new java.util.ArrayList<>();
        Object[] items = {"a", owner, 3, "z"};
        assertEquals("[(this Collection), 3, z]", Preconditions.rangeToString(items, 1, 3, owner));
    }
}
