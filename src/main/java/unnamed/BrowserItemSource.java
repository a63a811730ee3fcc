/*
 * Declares no members beyond those it inherits from FocusAware.
 */
package unnamed;

public interface BrowserItemSource extends FocusAware {
}
