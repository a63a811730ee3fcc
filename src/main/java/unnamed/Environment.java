package unnamed;

/**
 * The description a model value or setting stands in: its property, parameter or style.
 */
public interface Environment {
}
