package unnamed;

/**
 * The drop target allows to receive an interaction between the mouse pointer and
 * a data source. Whenever the pointer moves over the widget {@link #getInsertionPoint(DataSource, DragEvent)}
 * is queried for an insertion point for the data source.
 */
public interface DropTarget
{
    /**
     * Checks if this drop target can accept the specified data source.
     *
     * @param source Data source to check. Not <code>null</code>
     * @return <code>true</code> if this target can accept the data source. Returns <code>false</code> otherwise
     */
    boolean canAccept(DataSource source);

    /**
     * Locates an insertion point for the specified source and pointer event.
     *
     * @param source Data source for which the insertion point has to be found. Not <code>null</code>
     * @param event  Pointer event that provides the location within this drop target. Not <code>null</code>
     * @return Insertion point for the specified data source and pointer event or <code>null</code>
     * if no insertion is supported for this location
     */
    InsertionPoint getInsertionPoint(DataSource source, DragEvent event);

    /**
     * Called when the interaction has been updated.
     *
     * @param interaction Possibly updated interaction that is taking place.
     */
    default void setInteraction(Interaction interaction)
    {
    }

    /**
     * Finishes the drop operation.
     *
     * @param interaction Interaction that has just been finished. Can be <code>null</code>
     * @param dropEvent   Drop event that finished the drag
     */
    default void finishDrop(Interaction interaction, DropEvent dropEvent)
    {
        if (interaction != null && this instanceof Widget) {
            final Widget target = (Widget) this;
            target.refresh();
        }
    }

}
