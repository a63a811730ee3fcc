package unnamed;

/** The checks of {@link Assertions}, under the name that the activation code uses, with its log. */
public class BaseActivation extends Assertions {
    public static final Log settings = Log.forName("activation");
}
