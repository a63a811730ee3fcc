package unnamed;

/**
 * Cache domain that only passes its name to Domain.
 */
class NitroCacheDomain extends Domain {
    NitroCacheDomain(final String name) {
        super(name);
    }
}
