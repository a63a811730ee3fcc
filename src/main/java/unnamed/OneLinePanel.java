package unnamed;

/** A panel one line high (a field, a list or a check box): its preferred height, and no narrower than it asks for. */
public abstract class OneLinePanel extends Panel {
    @Override
    public long getMinimumLength(com.drarovan.base.geom.Orientation orientation) {
        return getPreferredLength(orientation);
    }

    @Override
    public long getMaximumLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? super.getMaximumLength(orientation) : getPreferredLength(orientation);
    }
}
