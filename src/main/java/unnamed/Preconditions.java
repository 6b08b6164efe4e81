/*
 * Gathers static helpers used across the program: coroutine plumbing (scope creation, continuation
 * creation and cached interception, thread-context state), JSON encode and decode entry points,
 * UTF-8 multi-byte validation into UTF-16 chars, Deflater and Inflater round trips in 4096-byte
 * chunks, recursive file deletion and text normalization. Shared sentinel objects and fold
 * operations are built once in the static block. dispatchResult accepts what getSuspendState
 * returns, either the noThreadElements marker or a ThreadState. The abstract instance side,
 * onFailure and onSuccess, is filled by LayoutHelper, which forOrientation creates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import kotlin.text.StringsKt;

public abstract class Preconditions
{
   public static KotlinUnit globalScope;
   public static Context appContext;
   public static final TaggedHolder removedTaskMarker;
   public static final TaggedHolder closedEmptyMarker;
   /**
    * A zero-length array has no slots to change, so one instance serves every empty result of
    * toDescriptorArray.
    */
   public static final SerialDescriptor[] emptyArray;
   /**
    * Returned by getSuspendState when the fold count is zero, and recognized by identity in
    * dispatchResult.
    */
   public static final TaggedHolder noThreadElements;
   /**
    * These three folds differ only in the kind given to ThreadContextFold in the static block;
    * getSuspendState uses countAll and updateState, and dispatchResult uses findOne.
    */
   public static final ThreadContextFold countAll;
   public static final ThreadContextFold findOne;
   public static final ThreadContextFold updateState;

   public Preconditions(LayoutManager owner) {
      new Rect();
   }

   public Preconditions() {
   }

   public static final ContextScope createScope(CoroutineContext context) {
      // A fresh DefaultJob is added only when nothing sits under KotlinUnit.jobKey, so an existing
      // job is kept as is.
      return new ContextScope(context.get(KotlinUnit.jobKey) == null ? context.plus(new DefaultJob()) : context);
   }

   public static final StreamingJsonDecoder createDecoder(JsonFormat format, String text) {
      // Only the format's settings reach the decoder, not the format object itself.
      JsonSettings settings = format.settings;
      return new StreamingJsonDecoder(text, settings);
   }

   public static final String rangeToString(Object[] items, int offset, int length, java.util.Collection owner) {
      // Capacity assumes about three chars per element plus the brackets, and the builder grows if
      // items print longer. Example: items {a, b}, offset 0, length 2 gives "[a, b]". offset +
      // length must stay within items.
      StringBuilder builder = new StringBuilder(length * 3 + 2);
      builder.append("[");
      for (int index = 0; index < length; index++) {
         if (index > 0) {
            builder.append(", ");
         }
         Object item = items[offset + index];
         // The identity check against owner prints a placeholder, so a collection that contains
         // itself does not recurse into its own toString.
         if (item == owner) {
            builder.append("(this Collection)");
         } else {
            builder.append(item);
         }
      }
      return builder.append("]").toString();
   }

   public static final Set collectElementNames(SerialDescriptor descriptor) {
      // Descriptors implementing NameCache hand back their getSerialNames result and skip the
      // loop.
      if (descriptor instanceof NameCache) {
         return ((NameCache) descriptor).getSerialNames();
      }
      // Duplicate element names collapse into one entry, so the set can be smaller than
      // getElementsCount.
      HashSet set = new HashSet<>(descriptor.getElementsCount());
      int count = descriptor.getElementsCount();
      for (int index = 0; index < count; index++) {
         set.add(descriptor.getElementName(index));
      }
      return set;
   }

   /**
    * A throwable from close is caught here and added to cause as a suppressed exception, rather
    * than escaping directly from this method.
    */
   public static final void closeFinally(Closeable closeable, Throwable cause) {
      // Nothing is rethrown here; compress and decompress rethrow their original error themselves
      // after calling this.
      try {
         closeable.close();
      } catch (Throwable closeError) {
         kotlin.ExceptionsKt.addSuppressed(cause, closeError);
      }
   }

   public static final SerialDescriptor[] toDescriptorArray(List list) {
      // A null list and an empty list both map to the shared emptyArray.
      if (list == null || list.isEmpty()) {
         list = null;
      }
      if (list != null) {
         SerialDescriptor[] descriptors = (SerialDescriptor[]) list.toArray(new SerialDescriptor[0]);
         if (descriptors != null) {
            return descriptors;
         }
      }
      return emptyArray;
   }

   public static Continuation createCoroutineUnintercepted(Continuation receiver, Continuation completion, BinaryFunction block) {
      // A BaseContinuation builds its own continuation through create, taking completion first and
      // receiver second.
      if (block instanceof BaseContinuation) {
         return ((BaseContinuation) block).create(completion, receiver);
      }
      CoroutineContext context = completion.getContext();
      // A completion whose context is EmptyContext gets the restricted continuation, and any other
      // context is handed to LambdaContinuation.
      if (context == EmptyContext.INSTANCE) {
         return new RestrictedLambdaContinuation(completion, receiver, block);
      }
      return new LambdaContinuation(completion, context, block, receiver);
   }

   public static Preconditions forOrientation(LayoutManager owner, int orientation) {
      // Orientations 0 and 1 both produce a LayoutHelper for owner. Any other value goes to
      // Errors.illegalArgument, and if that returns, null is returned.
      if (orientation != 0) {
         if (orientation == 1) {
            return new LayoutHelper(owner);
         }
         Errors.illegalArgument("invalid orientation");
         return null;
      }
      return new LayoutHelper(owner);
   }

   public static final byte[] compress(byte[] data) {
      try {
         // Empty input returns a new empty array without creating a Deflater.
         if (data.length == 0) {
            return new byte[0];
         }
         Deflater deflater = new Deflater();
         deflater.setInput(data);
         // finish marks the input complete, so deflate emits the final block and finished
         // eventually turns true, which ends the loop.
         deflater.finish();
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         byte[] result;
         try {
            // Output is drained in 4096-byte chunks, and each deflate call returns how many bytes
            // it put into the buffer.
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
               stream.write(buffer, 0, deflater.deflate(buffer));
            }
            result = stream.toByteArray();
         } catch (Throwable e) {
            // The error is rethrown while the finally block closes the stream, and any close error
            // is attached to it as suppressed.
            try {
               throw e;
            } finally {
               closeFinally(stream, e);
            }
         }
         stream.close();
         deflater.end();
         return result;
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves unchanged; sneakyThrow only lets it pass without
         // a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   public static boolean deleteFiles(File file) {
      // A plain file is deleted and reported as true whatever delete returns, so false only comes
      // from a null listFiles result somewhere in the tree.
      if (file.isDirectory()) {
         File[] files = file.listFiles();
         if (files == null) {
            return false;
         }
         boolean success = true;
         for (File child : files) {
            // deleteFiles(child) runs before the success test, so one failing child does not stop
            // the remaining children from being visited.
            if (deleteFiles(child) && success) {
               success = true;
            } else {
               success = false;
            }
         }
         return success;
      }
      file.delete();
      return true;
   }

   public static final void encodeToWriter(JsonFormat format, TextWriter writer, ElementDescriptorHolder serializer, Object value) {
      // The array has one empty slot per EncodingMode entry and is handed to the encoder, and
      // encoding starts in OBJ mode.
      StreamingJsonEncoder[] modeEncoders = new StreamingJsonEncoder[EncodingMode.entries.values.length];
      TextComposer composer = new TextComposer(writer);
      EncodingMode mode = EncodingMode.OBJ;
      new StreamingJsonEncoder(composer, format, mode, modeEncoders).encodeSerializableValue(serializer, value);
   }

   public static Singleton singleton() {
      return (Singleton) Singleton.holder.getValue();
   }

   public static void decodeFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] chars, int index) {
      // All three trailing bytes must be continuation bytes. The shifted sum rejects lead and
      // second-byte pairs whose code point would be overlong or above U+10FFFF; F0 80 and F4 90
      // both give a nonzero shift.
      if (!isNotTrailingByte(byte2) && byte2 + 112 + (byte1 << 28) >> 30 == 0 && !isNotTrailingByte(byte3) && !isNotTrailingByte(byte4)) {
         // Example: bytes F0 9F 98 80 assemble to 0x1F600, and 0x1F600 >>> 10 is 125, plus 55232
         // gives 0xD83D. chars needs room at index and index + 1.
         int codePoint = (byte1 & 7) << 18 | (byte2 & 0x3f) << 12 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
         // split the supplementary code point into a high and a low surrogate
         chars[index] = (char) ((codePoint >>> 10) + 55232);
         // 55232 is 0xD800 minus 64, which removes the 0x10000 offset from the high half, and
         // 56320 is 0xDC00; for 0x1F600 the low half is 0x200 + 0xDC00 = 0xDE00.
         chars[index + 1] = (char) ((codePoint & 0x3ff) + 56320);
         return;
      }
      // A rejected sequence writes nothing into chars.
      Errors.illegalArgument("Invalid UTF-8");
   }

   public static void decodeThreeBytes(byte byte1, byte byte2, byte byte3, char[] chars, int index) {
      // Rejects a non-continuation second or third byte, an E0 lead with second byte below A0
      // (overlong), and an ED lead with second byte from A0 up (the UTF-16 surrogate range).
      if (!isNotTrailingByte(byte2) && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96) && !isNotTrailingByte(byte3)) {
         // Example: E2 82 AC gives 0x2 << 12 | 0x02 << 6 | 0x2C = 0x20AC.
         chars[index] = (char) ((byte1 & 0xf) << 12 | (byte2 & 0x3f) << 6 | byte3 & 0x3f);
         return;
      }
      Errors.illegalArgument("Invalid UTF-8");
   }

   public static void decodeTwoBytes(byte byte1, byte byte2, char[] chars, int index) {
      // -62 is 0xC2 as a signed byte. Leads C0 and C1 could only encode code points below 0x80, so
      // they are refused; only this lower bound of the lead is checked.
      if (byte1 >= -62) {
         if (!isNotTrailingByte(byte2)) {
            chars[index] = (char) ((byte1 & 0x1f) << 6 | byte2 & 0x3f);
            return;
         }
         Errors.illegalArgument("Invalid UTF-8: Illegal trailing byte in 2 bytes utf");
         return;
      }
      Errors.illegalArgument("Invalid UTF-8: Illegal leading byte in 2 bytes utf");
   }

   public static final byte[] decompress(byte[] data) throws IOException, DataFormatException {
      if (data.length == 0) {
         return new byte[0];
      }
      Inflater inflater = new Inflater();
      inflater.setInput(data);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      byte[] result;
      try {
         byte[] buffer = new byte[4096];
         while (!inflater.finished()) {
            int inflated = inflater.inflate(buffer);
            // When inflate returns 0 and needsInput is true, the data ended before the stream
            // finished. Breaking stops truncated input from looping and returns what was inflated
            // so far.
            if (inflated == 0 && inflater.needsInput()) {
               break;
            }
            stream.write(buffer, 0, inflated);
         }
         result = stream.toByteArray();
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            // On failure the inflater is released and the stream closed before the error continues
            // upward.
            inflater.end();
            closeFinally(stream, e);
         }
      }
      stream.close();
      inflater.end();
      return result;
   }

   public static Continuation intercepted(Continuation continuation) {
      ContextContinuation base;
      // Only ContextContinuation instances are intercepted; any other continuation is returned
      // unchanged.
      if (continuation instanceof ContextContinuation) {
         base = (ContextContinuation) continuation;
      } else {
         base = null;
      }
      if (base != null) {
         continuation = base.intercepted;
         // The first call looks up the interceptor under KotlinUnit.interceptorKey and caches the
         // result in base.intercepted, so later calls return that same object without another
         // lookup.
         if (continuation == null) {
            CoroutineContext context = base.context;
            BaseDispatcher interceptor = (BaseDispatcher) context.get(KotlinUnit.interceptorKey);
            Continuation result;
            if (interceptor != null) {
               result = new DispatchedContinuation(interceptor, base);
            } else {
               // With no interceptor, base itself is cached and returned.
               result = base;
            }
            base.intercepted = result;
            return result;
         }
      }
      return continuation;
   }

   public static boolean isNotTrailingByte(byte value) {
      // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any value above -65
      // cannot be one.
      return value > -65;
   }

   public static String normalizeText(String text) {
      // Null yields an empty string rather than an exception.
      if (text == null) {
         return "";
      }
      StringBuilder builder = new StringBuilder(text.length());
      // Trimming first keeps the result from starting or ending with a space. Example: "
      // Don’t\t\tStop " trims to "Don’t\t\tStop", then lowercases, maps the curly apostrophe and
      // folds both tabs into one space, giving "don't stop".
      String trimmed = StringsKt.trim(text).toString();
      int index = 0;
      int previousBlank = 0;
      while (index < trimmed.length()) {
         char current = trimmed.charAt(index);
         char lower;
         // apostrophe variants become a plain apostrophe
         if (current != '\u02bc' && current != '\uff07' && current != '\u2018' && current != '\u2019') {
            lower = Character.toLowerCase(current);
         } else {
            lower = '\'';
         }
         int blank;
         // Only space and tab count as blank here; newlines and other whitespace inside the text
         // are kept.
         if (lower != ' ' && lower != '\t') {
            blank = 0;
         } else {
            blank = 1;
         }
         // runs of spaces and tabs collapse into one space
         if (blank != 0) {
            if (previousBlank == 0) {
               builder.append(' ');
            }
         } else {
            builder.append(lower);
         }
         index++;
         previousBlank = blank;
      }
      return builder.toString();
   }

   public static final void clearRange(Object[] items, int from, int to) {
      // Nulls entries from index from up to but not including to, and does nothing when from is
      // not below to.
      for (; from < to; from++) {
         items[from] = null;
      }
   }

   public static final void dispatchResult(CoroutineContext context, Object state) {
      // noThreadElements needs no work. Anything that is neither it nor a ThreadState runs the
      // findOne fold and then throws ClassCastException.
      if (state != noThreadElements) {
         if (!(state instanceof ThreadState)) {
            context.fold(null, findOne);
            throw new ClassCastException();
         }
         // getSuspendState only collects the thread-context elements and changes no thread state
         // through them, so there is none to put back.
      }
   }

   public static final void throwOnFailure(Object value) {
      // A value other than a ResultFailure passes silently; a failure rethrows its stored
      // exception unchanged.
      if (value instanceof ResultFailure) {
         throw sneakyThrow(((ResultFailure) value).exception);
      }
   }

   public static final Object getSuspendState(CoroutineContext context, Object state) {
      Integer zero = 0;
      // A null state is replaced by folding the context from zero with countAll. The zero instance
      // maps to noThreadElements, and any other Integer seeds a ThreadState folded with updateState.
      // Other types throw ClassCastException.
      if (state == null) {
         state = context.fold(zero, countAll);
      }

      Object result;
      // This compares identity. Autoboxing 0 yields the cached Integer instance, so a zero boxed
      // elsewhere by autoboxing matches too.
      if (state == zero) {
         result = noThreadElements;
      } else {
         if (!(state instanceof Integer)) {
            throw new ClassCastException();
         }

         // A nonzero Integer becomes the int argument of the starting ThreadState, and the
         // updateState fold returns the final state.
         result = context.fold(new ThreadState(context, ((Number) state).intValue()), updateState);
      }

      return result;
   }

   /**
    * Every concrete subclass, LayoutHelper included, must supply this and onSuccess.
    */
   public abstract void onFailure(Throwable error);

   public abstract void onSuccess(Outcome outcome);

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable leaves unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }

   static {
      // The marker strings only label the objects; callers such as dispatchResult compare them by
      // identity.
      removedTaskMarker = new TaggedHolder(12, "REMOVED_TASK");
      closedEmptyMarker = new TaggedHolder(12, "CLOSED_EMPTY");
      emptyArray = new SerialDescriptor[0];
      noThreadElements = new TaggedHolder(12, "NO_THREAD_ELEMENTS");
      countAll = new ThreadContextFold(4);
      findOne = new ThreadContextFold(5);
      updateState = new ThreadContextFold(6);
   }
}
