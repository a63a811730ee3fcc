package unnamed;

/** Selected clip launcher slots; the menu of the slot's clip is shown where the slot holds one. */
public interface SlotSelectionTarget extends SelectionTarget {
   /** The clip of the selected slot, or null. */
   ClipSelectionTarget getClip();
}
