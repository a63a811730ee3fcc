package unnamed;

/** The model a view shows and that view groups of a theme stand for. */
public interface ViewModel {}
