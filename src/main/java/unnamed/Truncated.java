/*
 * Immutable value holding a string, a removed-line count and a changed flag, with equals, hashCode
 * and toString over all three fields.
 */
package unnamed;

public final class Truncated {
   public final String text;
   public final int removedLines;
   public final boolean contentChanged;

   public Truncated(String text, int removedLines, boolean contentChanged) {
      this.text = text;
      this.removedLines = removedLines;
      this.contentChanged = contentChanged;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Truncated) {
            Truncated that = (Truncated)other;
            if (this.text.equals(that.text) && this.removedLines == that.removedLines && this.contentChanged == that.contentChanged) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // text must not be null, since equals and hashCode call methods on it. Example: text "a"
      // (hash 97), removedLines 2, contentChanged false gives (2 + 97 * 31) * 31 + 1237 = 94516.
      int textHash = this.text.hashCode();
      return Boolean.hashCode(this.contentChanged) + (Integer.hashCode(this.removedLines) + textHash * 31) * 31;
   }

   @Override
   public final String toString() {
      String text = this.text;
      int removedLines = this.removedLines;
      boolean contentChanged = this.contentChanged;
      StringBuilder builder = new StringBuilder("Truncated(text=");
      builder.append(text).append(", removedLines=").append(removedLines).append(", contentChanged=").append(contentChanged).append(")");
      return builder.toString();
   }
}
