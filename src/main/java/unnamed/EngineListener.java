package unnamed;

/** Hears the project a device is part of change its engine content: its audio settings, or the device leaving it. */
public interface EngineListener {
    /** The project's audio settings (sample rate, block size) changed. */
    void onContentChanged(Project2 project);

    /** The device was taken out of the project. */
    void onContentRemoved(Project2 project);
}
