package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.windowing_system.DragSource;
import com.drarovan.windowing_system.DropOperation;

/**
 * Default implementation of {@link DragSource}. Starts the drag
 * when the pointer was pressed and moved for a certain minimum distance.
 */
public abstract class AbstractDragSource
        extends WidgetBehavior implements DragSource
{
    /**
     * Null until the first press; createDragItem asserts it has been set, so a drag can only begin
     * after a press.
     */
    protected DoublePoint startPosition;
    private boolean dragStarted;

    /**
     * Creates the drag source.
     */
    protected AbstractDragSource()
    {
    }

    @Override
    public boolean isDragEnabled()
    {
        return true;
    }

    @Override
    public String getDescription(double x, double y, ModifierKeys modifiers)
    {
        return "Drag item";
    }

    @Override
    protected void reset()
    {
        super.reset();
        // startPosition is not cleared here; the next press overwrites it.
        dragStarted = false;
    }

    @Override
    public void onPointerPress(PointerPressEvent pressEvent)
    {
        startPosition = pressEvent.getPosition();
    }

    @Override
    public boolean wantsPointerMoves()
    {
        return true;
    }

    @Override
    public void onPointerMove(PointerMoveEvent pointerEvent)
    {
        super.onPointerMove(pointerEvent);
        assert Assert.check(!getWidget().isDisposed());

        // check if we need to start a drag operation
        if (canStartDrag(pointerEvent)
                && pointerEvent.getButtonState().isPressed()
                && pointerEvent.getPosition().distanceTo(startPosition) >= getDragThreshold()) {
            // Content is built only after a press, with the button still held and the pointer
            // moved at least the threshold away from the press point.
            final FileClipboardContent dragItem = createDragItem();

            // start drag operation if there is any data
            if (!dragItem.isEmpty()) {
                // Stays true until reset(), so isDragging() still reports true after dragFinished.
                dragStarted = true;
                getWindow().startDrag(this, dragItem, pointerEvent);
            } else {
                // clean up and reset state
                dragItem.dispose();
            }
        }
    }

    /**
     * Returns the distance the pointer must move before a drag is started.
     *
     * @return Minimum drag distance
     */
    public float getDragThreshold()
    {
        // Five units converted to pixels by the window. The comparison uses >=, so moving exactly
        // this distance starts a drag.
        return getWindow().toPixels(5L);
    }

    /**
     * Called when the dragging is starting. Adds the data for the drag to the data source.
     *
     * @return Clipboard content representing the start of the new drag. Not <code>null</code>
     */
    protected FileClipboardContent createDragItem()
    {
        assert Assert.check(!getWidget().isDisposed());
        assert Assert.check(startPosition != null);
        // The drag has just started. Create clipboard content for the drag
        final FileClipboardContent dragItem =
                new FileClipboardContent(getWindow().getDisplay());
        fillDragItem(dragItem);
        return dragItem;
    }

    /**
     * Tells this drag source if the pointer pressed at the specified location may start a drag operation.
     *
     * @param pointerEvent Pointer event which caused this check
     * @return <code>true</code> if a drag operation may be started at the specified position. Returns
     * <code>false</code> otherwise
     */
    protected boolean canStartDrag(PointerMoveEvent pointerEvent)
    {
        return true;
    }

    /**
     * Called when a drag operation is starting. Fills the provided drag item
     * with all the data for the drag.
     *
     * @param item Item that represents the drag and will be modified during this call
     */
    protected abstract void fillDragItem(FileClipboardContent item);

    @Override
    public void dragFinished(DropOperation resultingOperation, boolean cancelledDrag, ClipboardContent currentContent)
    {
        // Reset the drag state of all dragged items
        for (Object content : currentContent.getItems()) {
            // Only DraggedItem entries are reset; other items are skipped. The drop result and the
            // cancel flag do not change this cleanup.
            if (content instanceof DraggedItem)
                ((DraggedItem) content).setDragging(false);
        }
    }

    /**
     * Checks if the drag operation has started.
     *
     * @return <code>true</code> if the drag operation has started
     */
    protected boolean isDragging()
    {
        return dragStarted;
    }
}
