package unnamed;

/** A browser item that lists files. */
public interface FileBrowsingTarget extends ControlTarget {
}
