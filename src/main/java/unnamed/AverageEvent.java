/*
 * Keeps a running mean together with its sample count, loading and saving both under the JSON keys
 * "average" and "count". Merging two events combines them into a count-weighted mean.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

/** A telemetry event that keeps the average of a measured value and how often it was measured. */
public class AverageEvent extends TelemetryEvent {
    private double average;
    private int count;

    public AverageEvent(final JsonObject json) throws NotANumericValueException, NotAStringValueException,
            NotAnInt32ValueException, NotAnObjectException, ValueNotFoundException {
        super(json);
        this.average = json.getDouble("average");
        this.count = json.getInt("count");
    }

    @Override
    protected void writeJson(final JsonObject json) {
        super.writeJson(json);
        json.put("average", this.average);
        json.put("count", this.count);
    }

    @Override
    public void mergeFrom(final TelemetryEvent other) {
        super.mergeFrom(other);
        // A merge partner that is not an AverageEvent makes this cast throw a ClassCastException.
        final AverageEvent event = (AverageEvent) other;
        // The new mean weights each side by its count: an average of 2 over 3 merged with 6 over 1
        // gives (6 + 6) / 4 = 3, with a count of 4.
        final int total = this.count + event.count;
        // When both counts are zero, the division is skipped and the current average is kept, so
        // no NaN appears.
        if (total > 0) {
            this.average = (this.average * this.count + event.average * event.count) / total;
        }
        this.count = total;
    }
}
