package unnamed;

/** androidx ProfileInstaller.DiagnosticsCallback. */
public interface InstallCallback {
    void onDiagnostic();

    void onResult(int code, Object data);
}
