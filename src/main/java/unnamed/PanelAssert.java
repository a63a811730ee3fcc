package unnamed;

/** The checks of panels: {@link Assertions} under the name panels call them by. */
public final class PanelAssert extends Assertions {
    private PanelAssert() {
    }
}
