package unnamed;

/**
 * Receives what a long-running job is doing and how far it has got (0..1).
 */
public interface ProgressMonitor {
    void setMessage(String message);

    void setProgress(double progress);
}
