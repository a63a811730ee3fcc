package unnamed;

/** A scalable parameter as a model object: the class {@link ScalableParameterBase} is the base of. */
public abstract class ScalableParameterCore extends ScalableParameterBase implements CoreSource {
    protected ScalableParameterCore() {
    }
}
