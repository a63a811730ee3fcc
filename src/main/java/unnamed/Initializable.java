package unnamed;

/** An object that is made in steps and is ready once its last step ran. */
public interface Initializable {
    boolean isInitialized();
}
