/*
 * Abstract base for event selections whose events carry an editable value. It registers a
 * value-editing type under the event selection type, defines coarse and fine step-up and step-down
 * bindings, and names the selection Point.
 */
package unnamed;

public abstract class ValueEventSelection extends EventSelection {
 public static final SelectionType valueEventSelection = new SelectionType("value_event_selection", EventSelection.eventSelection, SelectionTypeOption.VALUE_EDITING);
 public static final BindingKey adjustEventValueStepUp = new BindingKey("adjust_event_value_step_up");
 public static final BindingKey adjustEventValueFineStepUp = new BindingKey("adjust_event_value_fine_step_up");
 public static final BindingKey adjustEventValueStepDown = new BindingKey("adjust_event_value_step_down");
 public static final BindingKey adjustEventValueFineStepDown = new BindingKey("adjust_event_value_fine_step_down");

 public ValueEventSelection(EventSelectionKind kind) {
   super(kind);
 }

 @Override
 public String getDisplayName() {
   return "Point";
 }
}
