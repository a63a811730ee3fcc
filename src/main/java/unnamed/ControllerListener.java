package unnamed;

/** Is told when a controller is attached to its owner and target, and when it is detached from them. */
public interface ControllerListener {

    void onAttach();

    void onDetach();
}
