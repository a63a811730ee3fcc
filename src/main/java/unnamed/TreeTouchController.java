/*
 * Touch gesture controller for a tree that maps a swipe direction to an action and then carries
 * out the active actions. Vertical swipes scroll, left swipes drag when the tree has a drop
 * handler, and right swipes open a context menu. Scrolling is handed to a vertical
 * TouchScrollHelper, while drag and context menu first select the item under the gesture's start
 * point. Drops go to the tree's drop handler along with the current selection.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

public class TreeTouchController extends TouchGestureController<TouchAction> {
    private TouchScrollHelper scrollController;
    
    public TreeTouchController(TreeWidget host) {
        super(host);
        scrollController = new TouchScrollHelper(host, ScrollTargets.forWidget(host, Orientation.VERTICAL));
    }
    
    @Override
    public TouchAction actionForDirection(SwipeDirection direction) {
        switch (direction) {
            case UP:
            case DOWN:
                return TouchAction.SCROLL;
            case LEFT:
                if (((TreeWidget) getHost()).getDropHandler() != null) {
                    return TouchAction.DRAG;
                }
                // Without a drop handler, a left swipe maps to no action.
                return null;
            case RIGHT:
                return TouchAction.CONTEXT_MENU;
        }
        // Reached for any direction not listed above, giving no action.
        return null;
    }
    
    @Override
    protected String iconPath(TouchAction action, IconStyle style) {
        switch (action) {
            case CONTEXT_MENU:
                return "touch/menu.svg";
            case DRAG:
                return "touch/start_drag.svg";
            case SCROLL:
                // The scroll icon depends on the style and comes from the scroll helper.
                return scrollController.getIconPath(style);
        }
        return null;
    }
    
    // Selects the item under the gesture's start point unless it is already selected.
    private void selectItemAtStart() {
        // Without a start event there is no point to pick an item from, so the selection is left
        // unchanged.
        if (startEvent == null) {
            return;
        }
        final TreeItem target = ((TreeWidget) getHost()).itemAt(startEvent.getX(), startEvent.getY());
        final TreeSelection model = ((TreeWidget) getHost()).getSelection();
        if (target != null && !model.isSelected(target)) {
            model.select(target);
            model.commit();
        }
    }
    
    @Override
    protected void handleAction(TouchAction action, TouchEvent event) {
        // The checks are separate ifs, so when several actions are active they all run, in the
        // order context menu, scroll, drag.
        if (isActionActive(TouchAction.CONTEXT_MENU)) {
            selectItemAtStart();
            ((TreeWidget) getHost()).showContextMenu(event.getX(), event.getY(), event.getSource());
        }
        if (isActionActive(TouchAction.SCROLL)) {
            scrollController.startScroll(startEvent, event);
        }
        if (isActionActive(TouchAction.DRAG)) {
            selectItemAtStart();
            startDrag(event, true);
        }
    }
    
    @Override
    protected void onDrop(FileClipboardContent dataSource, boolean isTransient) {
        final TreeDropHandler fileHandler = ((TreeWidget) getHost()).getDropHandler();
        if (fileHandler != null) {
            fileHandler.drop(((TreeWidget) getHost()).getSelection().getSelectedItems().getValue(),
                    dataSource);
        }
    }
    
    @Override
    protected void onScroll(TouchEvent scrollEvent) {
        if (isActionActive(TouchAction.SCROLL)) {
            scrollController.scroll(scrollEvent);
        }
    }
    
    @Override
    protected ActionResult onDragStart(TouchDragEvent eventDescription, boolean isMouse) {
        if (isActionActive(TouchAction.SCROLL)) {
            return scrollController.handleDrag(eventDescription, isMouse);
        }
        return ActionResult.HAD_NO_ACTION;
    }
    
    @Override
    protected void onGestureEnd() {
        // When any action was active, ending the gesture also selects the start item if it is not
        // already selected.
        if (isActionActive()) {
            selectItemAtStart();
        }
    }
    
    @Override
    protected boolean isNotScrolling() {
        return !isActionActive(TouchAction.SCROLL);
    }
}
