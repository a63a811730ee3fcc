package unnamed;

/** What a hardware control can be bound to as the host sees it: a parameter, a value. */
public interface BindingSource {
}
