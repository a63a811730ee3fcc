package unnamed;

/** What describes the base type of a model object (a parameter's value type, a view's panel type). */
public interface BaseDescriptor {
}
