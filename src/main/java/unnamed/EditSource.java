package unnamed;

/** Who makes an edit (a user action, an import, a controller), handed along with edits. */
public interface EditSource {
}
