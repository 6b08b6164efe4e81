package unnamed;

/** kotlinx CancelHandler: told the cause when the job it watches is cancelled. */
public interface CancelCallback {
    void onCancel(Throwable cause);
}
