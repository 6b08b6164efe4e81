/*
 * A shared Parcelable.Creator whose kind picks the type it builds. Kind 1 reuses the LogoInfo and
 * MetadataInfo creators for its nested fields, so every read order must match the matching class's
 * write order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel readers: kind 0 LogoInfo, 1 ProviderInfo, 2 MetadataInfo, each in its writeToParcel order. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind other than 0 and 1 reads a MetadataInfo.
        switch (this.kind) {
            case 0:
                return new LogoInfo(parcel.readInt(), parcel.readString());
            case 1:
                String providerPackageName = parcel.readString();
                String playerPackageName = parcel.readString();
                // An int flag comes before each nested object: 0 means null, and any other value
                // means the object's fields follow.
                LogoInfo logo = parcel.readInt() == 0 ? null : LogoInfo.CREATOR.createFromParcel(parcel);
                MetadataInfo metadata = parcel.readInt() == 0 ? null : MetadataInfo.CREATOR.createFromParcel(parcel);
                // The last string, read after both nested objects, becomes the fifth constructor
                // argument.
                return new ProviderInfo(providerPackageName, playerPackageName, logo, metadata, parcel.readString());
            default:
                return new MetadataInfo(parcel.readString(), parcel.readString());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new LogoInfo[size];
            case 1:
                return new ProviderInfo[size];
            default:
                return new MetadataInfo[size];
        }
    }
}
