package unnamed;

/** The object whose items are selected (a clip, a track), shown as the title of the selection's menu. */
public interface SelectionOwner {
   String getTitle();

   /** The color of the object (its type depends on the object). */
   Object getColor();
}
