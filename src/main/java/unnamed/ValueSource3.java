package unnamed;

/** A source of an object value that views can be bound to. */
public interface ValueSource3 extends ValueSource {
    Object getValue();
}
