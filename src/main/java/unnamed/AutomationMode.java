package unnamed;

/** How automation acts on its parameter: setting the value, or moving it relative to the set value. */
public enum AutomationMode {
    ABSOLUTE, RELATIVE
}
