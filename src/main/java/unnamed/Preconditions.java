package unnamed;

/** The checks of {@link ArgumentChecks}, under the name that its callers use. */
public class Preconditions extends ArgumentChecks {
}
