package unnamed;

/** Hears the changes of a field of a widget or model object: each change comes as an {@link Event}. */
public interface FieldListener extends Listener2 {
}
