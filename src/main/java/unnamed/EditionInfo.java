package unnamed;

/**
 * A product edition, as {@link ProductEditions} lists them. Only the members that the program reads are kept:
 * its code, name and rank; licences of the edition of the highest rank are the ones in force.
 */
public final class EditionInfo {
    public final int code;
    public final String name;
    /** The rank of the edition: the higher, the more the edition allows. */
    public final int productIdsA;

    EditionInfo(final int code,
            final String name,
            final String shortName,
            final String upgradeUrl,
            final int rank,
            final boolean b6,
            final boolean b7,
            final boolean b8,
            final LicenseId[] productIds,
            final boolean allProducts,
            final LicenseId[] pluginIds,
            final boolean allPlugins,
            final LicenseId[] contentIds,
            final boolean allContent,
            final int[] portOrder,
            final boolean f16,
            final boolean f17,
            final boolean f18,
            final boolean f19,
            final boolean f20,
            final boolean f21,
            final boolean f22,
            final boolean f23,
            final boolean f24,
            final int limit25,
            final int limit26,
            final int limit27,
            final int limit28,
            final int limit29,
            final int limit30,
            final int limit31,
            final int limit32,
            final int limit33,
            final int limit34,
            final int limit35,
            final boolean b36,
            final boolean b37) {
        this.code = code;
        this.name = name;
        this.productIdsA = rank;
    }
}
