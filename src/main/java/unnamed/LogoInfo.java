/*
 * A parcelable pair of an int type and a string. writeToParcel writes the type and then the data,
 * which is the order in which ParcelCreator kind 0 reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A provider's logo: how data is to be read (type) and the data itself. */
public final class LogoInfo implements Parcelable {
    public static final Parcelable.Creator<LogoInfo> CREATOR = new ParcelCreator(0);
    public final int type;
    public final String data;

    public LogoInfo(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public final String toString() {
        return "LogoInfo(type=" + this.type + ", data=" + this.data + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        // data may be null, because Parcel's writeString and readString carry null through.
        parcel.writeString(this.data);
    }
}
