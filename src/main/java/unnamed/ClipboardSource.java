package unnamed;

/**
 * Something the program can copy from: a part whose selection becomes clipboard content. {@link ClipboardListener}
 * is one.
 */
public interface ClipboardSource {
}
