package unnamed;

import java.util.HashMap;

/** androidx ArrayMap: a cache map of VersionedParcel. */
public class d1 extends HashMap {
}
