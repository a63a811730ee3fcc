package unnamed;

/** A component of the model: a part an object of the model is made of (a device, a mapping). */
public interface ModelComponent {
}
