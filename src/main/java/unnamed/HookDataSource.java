package unnamed;

public interface HookDataSource {
    Object getHookData();
}
