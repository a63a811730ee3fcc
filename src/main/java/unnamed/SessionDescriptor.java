package unnamed;

/** A field of a browser type that holds the browser's session (the browsing state it shows). */
public interface SessionDescriptor {
    String getName();

    int getId();

    /** The type that holds the field. */
    Host getOwner();

    /** The key of the session's type. */
    String getTypeKey();
}
