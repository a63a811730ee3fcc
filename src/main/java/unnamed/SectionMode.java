package unnamed;

/** The section toggle of a column that is always shown: there is no setting to observe. */
public enum SectionMode implements SectionToggle {
    NONE;

    @Override
    public boolean isObservable() {
        return false;
    }
}
