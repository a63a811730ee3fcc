/*
 * Parses a USB configuration descriptor from JSON into UsbConfigDescriptor with its interfaces and
 * endpoints, checks its fields and round-trips it through toJson. A configuration without an
 * interfaces array must be refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.parser.ValueNotFoundException;

import org.junit.jupiter.api.Test;

/** USB descriptors to and from JSON. */
class UsbDescriptorTest {

    private static final String CONFIG = "{\"bDescriptorType\": 2, \"wTotalLength\": 101, \"bConfigurationValue\": 1,"
            + " \"iConfiguration\": 0, \"bmAttributes\": -128, \"bMaxPower\": 50, \"interfaces\": [{"
            + "\"bInterfaceNumber\": 1, \"bInterfaceClass\": 1, \"bInterfaceSubClass\": 3, \"endpoints\": ["
            + "{\"bEndpointAddress\": -127, \"bmAttributes\": 2, \"wMaxPacketSize\": 512},"
            + "{\"bEndpointAddress\": 2, \"bmAttributes\": 2, \"wMaxPacketSize\": 512}]}]}";

    @Test
    void readsAndWritesAConfiguration() throws Exception {
        final UsbConfigDescriptor config = new UsbConfigDescriptor(JsonParser.parseObject(CONFIG));
        assertEquals(101, config.totalLength);
        // bmAttributes −128 in the JSON is the signed byte 0x80, and the field keeps the byte as
        // given.
        assertEquals((byte) 0x80, config.attributes);
        assertEquals(1, config.interfaces.length);
        final UsbInterface midi = config.interfaces[0];
        assertEquals(3, midi.interfaceSubClass);
        assertEquals(2, midi.endpoints.length);
        // bEndpointAddress −127 is the byte 0x81, whose top bit marks an IN endpoint in USB; the
        // second endpoint, address 2, is OUT.
        assertEquals(true, midi.endpoints[0].isInput());
        assertEquals(512, midi.endpoints[1].maxPacketSize);

        final JsonObject written = config.toJson();
        final UsbConfigDescriptor again = new UsbConfigDescriptor(JsonParser.parseObject(written.toJsonString(false)));
        // JSON is compared with JSON, so key order and spacing don't matter as long as a second
        // parse and write reproduces the first.
        assertEquals(written, again.toJson());
    }

    @Test
    void aConfigurationWithoutInterfacesIsRefused() {
        assertThrows(ValueNotFoundException.class,
                () -> new UsbConfigDescriptor(JsonParser.parseObject("{\"bDescriptorType\": 2}")));
    }
}
