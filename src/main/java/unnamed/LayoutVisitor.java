/*
 * Extends Visitor with one no-argument callback returning VisitResult.
 */
package unnamed;

public interface LayoutVisitor extends Visitor {
    VisitResult visitLayout();
}
