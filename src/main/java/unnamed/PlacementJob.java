package unnamed;

/** A background job of a paste at a time on the arrangement. */
public interface PlacementJob extends BackgroundJob {
}
