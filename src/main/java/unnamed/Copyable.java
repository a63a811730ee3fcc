package unnamed;

/** An object of the model that can be copied (through a copier or its own copy method). */
public interface Copyable {
}
