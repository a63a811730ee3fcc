/*
 * Actions a touch gesture can trigger: scrolling, dragging, or opening a context menu.
 */
package unnamed;

enum TouchAction {
    SCROLL,
    DRAG,
    CONTEXT_MENU,
}
