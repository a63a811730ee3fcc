package unnamed;

/** The type of a flag of the model: the field its value is kept in. */
public interface FlagBase {
    HorizontalSetting handleFactory();
}
