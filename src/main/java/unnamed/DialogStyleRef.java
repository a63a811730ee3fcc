package unnamed;

/** A dialog style handed to a style set to be set and told to its listeners. */
public interface DialogStyleRef {
}
