package unnamed;

public interface EventCallback {
    void onEvent(int event, Object data);
}
