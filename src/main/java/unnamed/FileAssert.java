package unnamed;

/** The checks of {@link Assertions}, under the name that its callers use. */
public class FileAssert extends Assertions {
}
