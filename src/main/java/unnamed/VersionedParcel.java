package unnamed;

import android.util.ArrayMap;

/** androidx VersionedParcel: readCache, writeCache and parcelizerCache are its method and class caches. */
public abstract class VersionedParcel {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    /**
     * The caches are taken in rather than created, so several parcels may share them.
     */
    public VersionedParcel(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract VersionedParcel createSubParcel();

    /** Moves to the field with this id, false when there is none. */
    public abstract boolean readField(int id);

    /** Opens the field with this id for writing. */
    public abstract void setOutputField(int id);
}
