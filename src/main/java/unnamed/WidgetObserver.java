/*
 * Declares no members of its own; implementing it only adds ModelObserver.
 */
package unnamed;

public interface WidgetObserver extends ModelObserver {
}
