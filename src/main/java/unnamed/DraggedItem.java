package unnamed;

/** An object of the program that is shown as being dragged while it is part of a drag's content. */
public interface DraggedItem {
    void setDragging(boolean dragging);
}
