/*
 * Checks typed access by id on two model types. Device parameters set, read and report the flags
 * of an anonymous device, and a double setting reads and writes a parameter's value. Each test
 * ends by expecting an IllegalArgumentException for id 1.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Rules the model's typed access rests on: a type reads and sets the fields of its objects by their ids. */
class ModelRulesTest {

    /**
     * A minimal device with a fixed name and no sort key, which is enough for the parameter
     * accessors used here.
     */
    private static DeviceModel device() {
        return new DeviceModel() {
            @Override
            public String getName() {
                return "EQ+";
            }

            @Override
            public SortKey getSortKey() {
                return null;
            }
        };
    }

    @Test
    void deviceSwitchesAreSetAndHeardByTheirIds() {
        final DeviceModel device = device();
        final List<Object> heard = new ArrayList<>();
        // Registers a listener on id 10347 that records every new value it is told of.
        CoreDeviceParameters.INSTANCE.setValueParameter(device, 10347, event -> heard.add(((Event) event).getNewValue()));

        CoreDeviceParameters.INSTANCE.setFlagParameter(device, 10347, true);
        assertTrue(CoreDeviceParameters.INSTANCE.getBooleanParameter(device, 10347));
        assertEquals(List.of(true), heard);

        // A device is active while it is enabled.
        CoreDeviceParameters.INSTANCE.setFlagParameter(device, 7600, false);
        // Id 7601 is never set directly; it reads false here because id 7600 was just set to
        // false.
        assertFalse(CoreDeviceParameters.INSTANCE.getBooleanParameter(device, 7601));

        assertThrows(IllegalArgumentException.class, () -> CoreDeviceParameters.INSTANCE.getBooleanParameter(device, 1));
    }

    @Test
    void settingReadsAndSetsTheValueFieldOfItsParameters() {
        final DoubleParam gain = DoubleParam.create("gain", 0.5);
        // The parameter's starting value of 0.5 can be read through the setting by id 8453.
        assertEquals(0.5, DoubleSetting.INSTANCE.readDoubleValue(gain, 8453));

        DoubleSetting.INSTANCE.setDoubleValue(gain, 8453, 0.25);
        assertEquals(0.25, gain.getValue());
        // The parameter reports the single shared setting instance as its own setting.
        assertSame(DoubleSetting.INSTANCE, gain.getSetting());

        assertThrows(IllegalArgumentException.class, () -> DoubleSetting.INSTANCE.readDoubleValue(gain, 1));
    }
}
