package unnamed;

/** Where a located thing comes from. */
public interface Origin {
}
