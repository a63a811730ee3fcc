package unnamed;

/** A value holding a row of items (e.g. the launcher slots of a track), which a bank can be put on. */
public interface BankItemTargetSource {
    BankItemTarget getValue();
}
