package unnamed;

/** Whether a filter section of the column browser is shown: a setting that can be observed, or none for a fixed column. */
public interface SectionToggle {
    boolean isObservable();
}
