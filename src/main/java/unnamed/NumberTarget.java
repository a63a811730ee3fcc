package unnamed;

/**
 * A number among a controller's settings; it is a {@link com.drarovan.flt.control_surface.values.RangedValueTarget}.
 */
public interface NumberTarget {

    BooleanValue2 getEnabledValue();

    BooleanValue2 getVisibleValue();
}
