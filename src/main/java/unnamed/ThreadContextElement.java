package unnamed;

/** kotlinx ThreadContextElement: an element that sets up thread state while its coroutine runs. */
public interface ThreadContextElement extends ContextElement {
}
