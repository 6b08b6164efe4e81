/*
 * Serializes Int values through the streaming JSON encoder and decoder, described by one shared
 * primitive descriptor named kotlin.Int. Any Number is accepted on encode and cut down by
 * intValue, so 3.9 is written as 3.
 */
package unnamed;

public final class IntSerializer implements ElementDescriptorHolder {
   public static final IntSerializer INSTANCE = new IntSerializer();
   public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKinds.INT);

   @Override
   public final void serialize(StreamingJsonEncoder encoder, Object value) {
      encoder.encodeInt(((Number) value).intValue());
   }

   @Override
   public final Object deserialize(StreamingJsonDecoder decoder) {
      return decoder.decodeInt();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
