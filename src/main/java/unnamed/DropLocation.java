package unnamed;

import com.drarovan.windowing_system.DropOperation;

/**
 * Abstract base interface for a drop operation.
 * A drop operation will receive data from existing content data sources, handle pointer events
 * and allow to interact with some specific widget.
 */
public interface DropLocation
{

    /**
     * Provides the widget that can be queried for the insertion points.
     *
     * @return Drop target widget that can receive data
     */
    Widget getTarget();

    /**
     * Called when a drag is entering the widget.
     * @param dragEvent The event that this call results from
     */
    void dragEnter(DragEnterEvent dragEvent);

    /**
     * Called for a position update of the pointer.
     * @param pointerEvent The event that this call results from
     */
    DropOperation dragOver(DragOverEvent pointerEvent);

    /**
     * Called when the pointer exited the widget.
     * @param dragEvent The event that this call results from
     */
    void dragExit(DragExitEvent dragEvent);

    /**
     * Called when the pointer has been released within the widget.
     * Finishes the drop operation.
     * @param dropEvent The event that this call results from
     */
    DropOperation drop(DropEvent dropEvent);
}
