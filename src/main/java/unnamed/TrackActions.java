/*
 * Holds the binding keys of the duplicate and delete track actions; the private constructor stops
 * instances.
 */
package unnamed;

/** The actions on tracks. */
public final class TrackActions {
   public static final BindingKey duplicateTrack = new BindingKey("duplicate_track", "action/duplicate.svg", false);
   public static final BindingKey deleteTrack = new BindingKey("delete_track", "action/delete.svg", false);

   private TrackActions() {
   }
}
