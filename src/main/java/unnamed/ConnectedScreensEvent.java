package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

/** The telemetry event {@code connected_screens}: the screens connected to the computer, in its data. */
public class ConnectedScreensEvent extends TelemetryEvent {
    public ConnectedScreensEvent(final JsonObject json)
            throws NotAStringValueException, NotAnObjectException, ValueNotFoundException {
        super(json);
    }
}
