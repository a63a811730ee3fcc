package unnamed;

/** What a bounded list of component views is collected for. */
public interface ListOwner {
}
