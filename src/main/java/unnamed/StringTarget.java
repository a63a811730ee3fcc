package unnamed;

/**
 * A text among a controller's settings.
 */
public interface StringTarget extends StringValueTarget {

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
