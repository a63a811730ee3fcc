/*
 * Base telemetry event, identified only by its EventKey and serialized as a name plus an optional
 * data object. parse reads a stored event back into the matching subclass. SystemReport calls
 * mergeFrom when a second event with the same key arrives.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonMember;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonSerializable;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

import java.util.HashMap;
import java.util.Map;

public class TelemetryEvent extends JsonSerializable {

    /**
     * The checks run in order, so an object with both average and count becomes an AverageEvent;
     * the connected_screens name is consulted only when neither field is present.
     */
    public static TelemetryEvent parse(JsonObject json)
            throws NotANumericValueException, NotAStringValueException, NotAnInt32ValueException,
            NotAnObjectException, ValueNotFoundException {
        if (json.has("average"))
            return new AverageEvent(json);
        if (json.has("count"))
            return new CountEvent(json);
        if (json.getString("name").equals("connected_screens"))
            return new ConnectedScreensEvent(json);
        return new TelemetryEvent(json);
    }

    private final EventKey key;

    public TelemetryEvent(final EventKey key) {
        assert Debug.checkArgument(key != null);
        this.key = key;
    }

    public TelemetryEvent(final String eventName, final Map<String, String> data) {
        this(new EventKey(eventName, data));
    }

    public TelemetryEvent(final String eventName) {
        this(new EventKey(eventName));
    }

    public TelemetryEvent(final JsonObject json)
            throws NotAStringValueException, NotAnObjectException, ValueNotFoundException {
        final String name = json.getString("name");
        // Data stays null when getObject returns null, and writeJson then omits it, so a round
        // trip keeps null distinct from an empty map.
        Map<String, String> data = null;
        final JsonObject dataJson = json.getObject("data");
        if (dataJson != null) {
            data = new HashMap<>(dataJson.size());
            for (final JsonMember pair : dataJson.getMembers()) {
                // Each data value is read as a string.
                data.put(pair.getName(), pair.getValue().asString());
            }
        }
        this.key = new EventKey(name, data);
    }

    @Override
    protected void writeJson(JsonObject json) {
        super.writeJson(json);
        json.put("name", getName());
        final Map<String, String> data = this.key.getData();
        if (data != null) {
            final JsonObject dataJson = new JsonObject();
            for (Map.Entry<String, String> pair : data.entrySet()) {
                dataJson.put(pair.getKey(), pair.getValue());
            }
            json.put("data", dataJson);
        }
    }

    public EventKey getKey() {
        return this.key;
    }

    public String getName() {
        return this.key.getName();
    }

    /**
     * The base event carries no values to combine, so merging only asserts that both keys match.
     */
    public void mergeFrom(TelemetryEvent other) {
        assert Debug.checkState(this.getKey().equals(other.getKey()));
    }
}
