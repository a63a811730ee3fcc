package unnamed;

/** Something the browser can be opened for, to insert what the user picks into it. */
public interface Browsable {
}
