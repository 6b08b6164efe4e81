/*
 * A parcelable pair of author and description strings, written author first. ParcelCreator kind 2
 * serves as its CREATOR and reads the strings back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A provider's description: its author and a short text. */
public final class MetadataInfo implements Parcelable {
    public static final Parcelable.Creator<MetadataInfo> CREATOR = new ParcelCreator(2);
    public final String author;
    public final String description;

    public MetadataInfo(String author, String description) {
        this.author = author;
        this.description = description;
    }

    public final String toString() {
        return "MetadataInfo(author=" + this.author + ", description=" + this.description + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Either string may be null, because Parcel carries null strings through writeString and
        // readString.
        parcel.writeString(this.author);
        parcel.writeString(this.description);
    }
}
