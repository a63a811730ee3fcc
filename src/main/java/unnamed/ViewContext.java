package unnamed;

/**
 * Where a browser view is shown (a panel of the main window, the rows of the insert popup): the tab kinds
 * hand it on to the browsers they make.
 */
public interface ViewContext {
}
