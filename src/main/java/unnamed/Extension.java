package unnamed;

/** A part added to a host (widget, module) that the host looks up by type. */
public interface Extension {
}
