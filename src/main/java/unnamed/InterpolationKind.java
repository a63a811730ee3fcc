package unnamed;

/** The kind of values an automation curve holds, which also decides how it interpolates between points. */
public interface InterpolationKind {
}
