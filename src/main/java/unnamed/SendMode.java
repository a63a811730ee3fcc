package unnamed;

/** Whether a send takes the signal before or after the fader; AUTO follows its destination's setting. */
public enum SendMode {
    AUTO, PRE, POST
}
