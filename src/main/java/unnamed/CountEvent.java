/*
 * Reads an extra integer "count" from JSON on top of the base event's fields and writes it back
 * under the same key. When two events merge, their counts add up.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

/** A telemetry event that counts how often something happened. */
public class CountEvent extends TelemetryEvent {
    private int count;

    public CountEvent(final JsonObject json) throws NotAStringValueException, NotAnInt32ValueException,
            NotAnObjectException, ValueNotFoundException {
        super(json);
        this.count = json.getInt("count");
    }

    @Override
    protected void writeJson(final JsonObject json) {
        super.writeJson(json);
        json.put("count", this.count);
    }

    @Override
    public void mergeFrom(final TelemetryEvent other) {
        super.mergeFrom(other);
        // Merged counts add up, so merging an event counting 3 with one counting 4 leaves 7. The
        // cast needs the other event to be a CountEvent.
        this.count += ((CountEvent) other).count;
    }
}
