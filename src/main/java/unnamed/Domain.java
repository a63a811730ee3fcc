package unnamed;

/**
 * The area of the program that a module's checks are reported under, known by its name.
 */
public class Domain {
    private final String name;
    private final Checker checker;

    protected Domain(final String name) {
        this.name = name;
        this.checker = new Checker(name);
    }

    public String getName() {
        return name;
    }

    /** The checker that reports failed checks under this domain. */
    public Checker getChecker() {
        return checker;
    }

    @Override
    public String toString() {
        return name;
    }
}
