package unnamed;

/** A section of the browser's accordion that edits one filter. */
public interface FilterSectionApi extends FilterApi {
}
