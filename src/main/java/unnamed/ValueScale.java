package unnamed;

/** The scale of a number property: its minimum, maximum and default, and where its shown range starts. */
public interface ValueScale {
    SettableValue minimumValue();

    SettableValue maximumValue();

    SettableValue defaultValue();

    ScaleOrigin getOrigin();
}
