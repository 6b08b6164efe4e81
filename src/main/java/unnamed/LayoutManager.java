package unnamed;

/** The layout owner handed to Preconditions.forOrientation (RecyclerView's LayoutManager). */
public class LayoutManager {
}
