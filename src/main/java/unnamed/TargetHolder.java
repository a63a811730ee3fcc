package unnamed;

/** Something a control holds while it is connected to it (its target in the document). */
public interface TargetHolder {
}
