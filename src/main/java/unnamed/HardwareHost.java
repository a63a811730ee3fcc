package unnamed;

/** The type that hosts a parameter: it knows the parameter's fields and how they are read and set. */
public interface HardwareHost {
    String getName();
}
