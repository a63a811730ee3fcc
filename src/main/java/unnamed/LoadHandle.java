package unnamed;

/**
 * A claim on an object that a {@link BackgroundLoader} loads; unloading the last claim releases the object.
 */
public interface LoadHandle {
    void unload();
}
