package unnamed;

/** A scale on which every value between the minimum and the maximum can be taken; positions follow values linearly. */
public class ContinuousScale extends BoundedScale {
    public ContinuousScale(final double minimum, final double maximum, final double defaultValue, final ScaleOrigin origin) {
        super(minimum, maximum, defaultValue, origin);
        assert Assertions.check(minimum < maximum);
    }
}
