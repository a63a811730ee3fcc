package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.ramona.core.ModelContext;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ControllerShortcutDescriptorTest {
    @Test
    void fieldsAreReachedByIdAndUnknownIdsAreRefused() {
        final ControllerShortcutDescriptor descriptor = ControllerShortcutDescriptor.INSTANCE;
        assertEquals(List.of("driver_name", "driver_id", "instance_index_by_driver_id", "user_defined_name"),
                descriptor.getFields().stream().map(f -> ((FieldDescriptor) f).getName()).toList());
        assertEquals(Boolean.TRUE, descriptor.getProperty("not_engine"));

        final ControllerShortcut shortcut = new ControllerShortcut();
        final ModelContext context = shortcut;
        final List<Object> heard = new ArrayList<>();
        descriptor.setEventTarget(context, 12130, heard::add);
        descriptor.setStringValue(context, 12130, "Pads");
        descriptor.setStringValue(context, 12130, "Pads");
        assertEquals("Pads", descriptor.getStringValue(context, 12130));
        assertEquals(List.of("Pads"), heard);

        final UUID driver = UUID.randomUUID();
        descriptor.setUuidField(context, 5709, driver);
        descriptor.setIntValue(context, 5710, 2);
        assertEquals(driver, descriptor.getUuidValue(context, 5709));
        assertEquals(2, descriptor.getIntValue(context, 5710));

        assertThrows(IllegalArgumentException.class, () -> descriptor.getStringValue(context, 4242));
        assertThrows(IllegalArgumentException.class, () -> descriptor.getIntValue(context, 5709));
    }
}
