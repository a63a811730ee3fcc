package unnamed;

/** A row of the insert popup that browses one kind of the library's content. */
public interface BrowserItemHost {
    BrowserTabKind getKind();
}
