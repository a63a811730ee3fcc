package unnamed;

/** The model type a scalable parameter refers to. */
public interface ScalableModelRef {
}
