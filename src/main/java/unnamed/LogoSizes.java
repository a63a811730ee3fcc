package unnamed;

/** The size of the product's logo in dialogs. */
public final class LogoSizes {
    private static final SizeSpec WIDTH = SizeSpec.of(140);

    private LogoSizes() {
    }

    public static SizeSpec width() {
        return WIDTH;
    }
}
