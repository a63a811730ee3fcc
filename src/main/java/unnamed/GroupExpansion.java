package unnamed;

/** Whether a group track shows its tracks (is expanded). */
public interface GroupExpansion {
    BooleanTarget value();
}
