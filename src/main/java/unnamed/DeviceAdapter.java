package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * What a widget is mapped to: the model object a controller or key mapping made on the widget moves, with the mixer
 * and modulator it belongs to where it has them. {@link MappingUtil} keeps one on each mapped widget.
 */
public interface DeviceAdapter {
    /** The model object the mapping is bound to, or null. */
    ModelObject getBinding();

    /** The mixer the mapped value belongs to, or null. */
    default Mixer getMixer() {
        return null;
    }

    /** The modulator source of the mapped value, or null. */
    default Modulator getModulator() {
        return null;
    }

    /** What the mapping moves; null when it has nothing to move (then the widget counts as unmapped). */
    default Object getTarget() {
        return getBinding();
    }
}
