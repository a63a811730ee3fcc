package unnamed;

import com.drarovan.windowing_system.DropOperation;

/**
 * Drop location without any functionality.
 */
public class NoOpDropLocation implements DropLocation
{

    /**
     * Creates the drop location.
     * @param target Widget that may receive the drop
     */
    public NoOpDropLocation(Widget target)
    {
        this.target = target;
    }

    @Override
    public Widget getTarget()
    {
        return target;
    }

    @Override
    public void dragEnter(DragEnterEvent dragEvent)
    {
        // Nothing to do
    }

    @Override
    public DropOperation dragOver(DragOverEvent pointerEvent)
    {
        return DropOperation.NOT_ALLOWED;
    }

    @Override
    public void dragExit(DragExitEvent dragEvent)
    {
        // Nothing to do
    }

    @Override
    public DropOperation drop(DropEvent pointerEvent)
    {
        return DropOperation.NOT_ALLOWED;
    }

    private final Widget target;
}
