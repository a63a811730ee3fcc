package unnamed;

import com.drarovan.ramona.core.Throttle;

/** A value a widget edits: its target value, its range, and setting it as an undoable operation. */
public interface ValueItem {
    /** The range the value lies in. */
    interface Range {
        double getMin();

        double getMax();
    }

    /** The value the item is set to (or moving to). */
    double getTarget();

    Range getRange();

    /** Sets the value as the named operation; the throttle joins quick changes of one operation into one undo step. */
    void setValue(double value, String operationName, Throttle throttle);
}
