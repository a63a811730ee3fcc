package unnamed;

/**
 * Receives pointer movements during a drag.
 */
public interface DragMoveListener
{
    /**
     * The target for which this listener is called.
     *
     * @return Target widget
     */
    Widget getTarget();

    /**
     * Returns the item index associated with this listener
     *
     * @return Item index of this listener.
     */
    default int getIndex()
    {
        return -1;
    }

    /**
     * Called when the pointer has been moved during the drag.
     *
     * @param x New horizontal position of the pointer
     * @param y New vertical position of the pointer
     */
    void onPointerMove(double x, double y);
}
