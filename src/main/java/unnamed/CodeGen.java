package unnamed;

/** The checks of {@link Assertions}, under the name that its callers use. */
public class CodeGen extends Assertions {
    public static boolean checkCodeGen(final boolean condition, final Object... message) {
        return check(condition, message);
    }
}
