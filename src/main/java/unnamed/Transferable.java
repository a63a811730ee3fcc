package unnamed;

/** Something that is handed from one place to another (copied, shown, bound). */
public interface Transferable {
   /** Shows the label in the color (of the object it names). */
   static void applyColor(FocusListener.Entry label, Object color) {
      label.setColor(color);
   }
}
