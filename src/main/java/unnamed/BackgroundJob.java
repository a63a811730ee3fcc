package unnamed;

/** Work that goes on after a paste returns (loading files of pasted clips); told when it has ended. */
public interface BackgroundJob {
    void done();
}
