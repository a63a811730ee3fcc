/*
 * Gives the one selection of time across the whole arrangement, made on first request from the
 * application context's timeline selection kind, and the binding keys of its insert, remove and
 * duplicate time actions.
 */
package unnamed;

import com.drarovan.flt.app.AppContext;

/** A selected range of time of the whole arrangement, where time can be inserted, removed and duplicated. */
public class TimelineSelection extends TimeSelection {
   public static final SelectionType timelineSelection = new SelectionType("timeline_selection", TimeSelection.timeSelection);
   public static final BindingKey insertTime = new BindingKey("insert_time", "action/insert_time.svg", false);
   public static final BindingKey removeTime = new BindingKey("remove_time", "action/remove_time.svg", false);
   public static final BindingKey duplicateTime = new BindingKey("duplicate_time", "action/duplicate_time.svg", false);
   private static TimelineSelection instance;

   public static TimelineSelection getInstance() {
      // Made on the first call and then shared, so each later call returns the same object.
      if (instance == null) {
         instance = new TimelineSelection(AppContext.getInstance().getSelectionKinds().getTimelineSelectionKind());
      }

      return instance;
   }

   private TimelineSelection(TimeSelectionKind kind) {
      super(kind);
   }

   @Override
   public SelectionType getSelectionType() {
      return timelineSelection;
   }
}
