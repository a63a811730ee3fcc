package unnamed;

/** How a target came to a control: from the hardware itself, or keyed to a parameter the control is bound to. */
public enum TargetKind {
    /** Always active. */
    PHYSICAL,
    /** Active while the control is bound to the parameter with its key (or always, with an empty key). */
    KEYED,
}
