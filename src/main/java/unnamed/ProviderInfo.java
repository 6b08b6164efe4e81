/*
 * Parcelable and serializable record naming a provider package and a player package, with an
 * optional logo, metadata and process name. One constructor serves deserialization and checks a
 * presence bitmask; the other takes values directly and requires both package names. writeToParcel
 * fixes the field order that any parcel reader must follow.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderInfo implements Parcelable {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public static final Parcelable.Creator<ProviderInfo> CREATOR = new ParcelCreator(1);
    public final String providerPackageName;
    public final String playerPackageName;
    public final LogoInfo logo;
    public final MetadataInfo metadata;
    public final String processName;

    // Deserialization constructor: bits of seen mark which fields were present
    public ProviderInfo(int seen, String providerPackageName, String playerPackageName, LogoInfo logoInfo, MetadataInfo metadataInfo, String processName) {
        // Mask 3 covers the two package-name bits, which are required. If either is missing,
        // throwMissingFields is called, and should it return, throw null raises
        // NullPointerException so construction never completes.
        if (3 != (seen & 3)) {
            Delay.throwMissingFields(seen, 3, ProviderInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.providerPackageName = providerPackageName;
        this.playerPackageName = playerPackageName;
        // Optional fields use bits 4, 8 and 16, and a clear bit leaves the field null. Example:
        // seen 23 (16+4+2+1) keeps logo and processName but sets metadata to null.
        if ((seen & 4) == 0) {
            this.logo = null;
        } else {
            this.logo = logoInfo;
        }
        if ((seen & 8) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadataInfo;
        }
        if ((seen & 16) == 0) {
            this.processName = null;
        } else {
            this.processName = processName;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderInfo)) {
            return false;
        }
        ProviderInfo providerInfo = (ProviderInfo) obj;
        // Only the two package names and processName are compared. Logo and metadata do not affect
        // equality, matching hashCode.
        return Intrinsics.areEqual(this.providerPackageName, providerInfo.providerPackageName) && Intrinsics.areEqual(this.playerPackageName, providerInfo.playerPackageName) && Intrinsics.areEqual(this.processName, providerInfo.processName);
    }

    public final int hashCode() {
        int hashCode = (this.playerPackageName.hashCode() + (this.providerPackageName.hashCode() * 31)) * 31;
        return hashCode + (this.processName != null ? this.processName.hashCode() : 0);
    }

    public final String toString() {
        return "ProviderInfo(providerPackageName=" + this.providerPackageName + ", playerPackageName=" + this.playerPackageName + ", logo=" + this.logo + ", metadata=" + this.metadata + ", processName=" + this.processName + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeString(this.providerPackageName);
        parcel.writeString(this.playerPackageName);
        LogoInfo logoInfo = this.logo;
        // Each nullable object is preceded by a 0 or 1 flag, so the reader knows whether its
        // contents follow.
        if (logoInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            logoInfo.writeToParcel(parcel, i);
        }
        MetadataInfo metadataInfo = this.metadata;
        if (metadataInfo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            metadataInfo.writeToParcel(parcel, i);
        }
        parcel.writeString(this.processName);
    }

    public ProviderInfo(String providerPackageName, String playerPackageName, LogoInfo logoInfo, MetadataInfo metadataInfo, String processName) {
        // getClass throws NullPointerException for a null package name; logo, metadata and
        // processName may be null.
        providerPackageName.getClass();
        playerPackageName.getClass();
        this.providerPackageName = providerPackageName;
        this.playerPackageName = playerPackageName;
        this.logo = logoInfo;
        this.metadata = metadataInfo;
        this.processName = processName;
    }
}
