package unnamed;

/** A property of a style state through which the state holds a style; the style knows it as its owner property. */
public interface StyleProperty extends ModelProperty {
}
