package unnamed;

/** A part of the document that can be seen as another of its views (a channel, its project, ...). */
public interface Adaptable {
    /** This part seen as the type, or null when it is no such view. */
    default <T> T adapt(final Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }
}
