package unnamed;

/**
 * The listeners of one observable value: an {@link ObservableValueBase} under the name its callers use.
 */
public class ValueChangeSupport extends ObservableValueBase {
   public ValueChangeSupport() {
   }
}
