package unnamed;

/**
 * Something an extension can invoke, e.g. an action of the program.
 */
public interface Invokable {

    void invoke();
}
