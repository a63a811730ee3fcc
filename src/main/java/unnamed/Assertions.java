package unnamed;

/**
 * The checks that the code states as {@code assert Assertions.check(condition)}. The tree calls them under many
 * names (Assertions2, Checks, Debug, Invariants, ...): each of those extends this class, so the behaviour stands here
 * once. A check returns its condition; a failed check is logged with its message.
 */
public class Assertions {
    public static final Log LOG = Log.forName("drarovan");
    public static final Log log = LOG;
    public static final Log logger = LOG;
    public static final Log LOGGER = LOG;
    public static final Log ERROR_LOG = LOG;

    protected Assertions() {
    }

    public static boolean check(final boolean condition, final Object... message) {
        if (!condition) {
            LOG.error("Check failed" + (message.length > 0 ? ": " + message[0] : ""), new Throwable());
        }
        return condition;
    }

    public static boolean verify(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean ensure(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean require(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean expect(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean holds(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean isTrue(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean isValid(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean isValidState(final boolean condition) {
        return check(condition);
    }

    public static boolean checkState(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean checkArgument(final boolean condition, final Object... message) {
        return check(condition, message);
    }

    public static boolean checkCondition(final boolean condition) {
        return check(condition);
    }

    public static boolean checkPrecondition(final boolean condition) {
        return check(condition);
    }

    public static boolean precondition(final boolean condition) {
        return check(condition);
    }

    public static boolean checkSlow(final boolean condition) {
        return check(condition);
    }

    public static boolean checkThread(final boolean isRightThread) {
        return check(isRightThread, "called on the wrong thread");
    }

    public static boolean isCorrectThread(final boolean isRightThread) {
        return checkThread(isRightThread);
    }

    public static boolean checkWithMessage(final boolean condition, final Object message) {
        return check(condition, message);
    }

    public static boolean checkCodeGen(final boolean condition) {
        return check(condition);
    }

    public static boolean isCodeGenEnabled(final boolean condition) {
        return check(condition);
    }

    public static boolean succeeded(final boolean condition) {
        return check(condition);
    }

    public static boolean isGranted(final boolean condition) {
        return check(condition);
    }

    public static boolean isSecondaryGranted(final boolean condition) {
        return check(condition);
    }

    public static boolean isTertiaryGranted(final boolean condition) {
        return check(condition);
    }

    public static boolean isQuaternaryGranted(final boolean condition) {
        return check(condition);
    }

    /** A name of an object is valid when it is neither null nor empty. */
    public static boolean isValidName(final String name) {
        return check(name != null && !name.isEmpty(), "invalid name");
    }

    /** Reports a state that should not be reached; fails the surrounding assert statement. */
    public static boolean fail(final Object message) {
        return check(false, message);
    }

    /** Logs a warning; the surrounding assert statement holds. */
    public static boolean warn(final Object message) {
        LOG.warn(message);
        return true;
    }
}
