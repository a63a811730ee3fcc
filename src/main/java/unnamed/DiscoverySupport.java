package unnamed;

/** A file type served through preset discovery; one loader answers for each location. */
public interface DiscoverySupport {
    FileLoader forLocation(String path);
}
