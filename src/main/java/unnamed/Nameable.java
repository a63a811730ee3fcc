package unnamed;

/** A type of model object whose objects carry a name. */
public interface Nameable {
    /** The base of the widget types whose widgets carry a name ({@link NameableType}). */
    NameableType BASE_TYPE = NameableType.BASE_TYPE;
}
