package unnamed;

/** The checks of parameters: {@link Assertions} under the name parameters call them by. */
public final class ParameterAssert extends Assertions {
    private ParameterAssert() {
    }
}
