package unnamed;

/** The module's scope (LazyFactory 2) as MusicHookModule and Checks.launch name it: a kotlinx.coroutines scope. */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
