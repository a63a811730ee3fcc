package unnamed;

/**
 * What the widgets of a device's components are built in; the factories of the components hand it on to the views
 * that take it.
 */
public final class BuildContext {
}
