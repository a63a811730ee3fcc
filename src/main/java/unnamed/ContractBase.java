package unnamed;

/** What a part promises to the program. */
public interface ContractBase {
}
