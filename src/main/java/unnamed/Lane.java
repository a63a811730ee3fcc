package unnamed;

/** A lane of the arranger that a signal or automation is shown in. */
public interface Lane {}
