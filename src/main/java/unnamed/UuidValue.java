package unnamed;

import com.drarovan.base.serial.SerialField;

import java.util.UUID;

/** A field of a serialized object holding a UUID. */
public class UuidValue extends SerialProperty {
    public UuidValue(final SerialField field, final UUID value) {
        this(field.getId(), value);
    }

    public UuidValue(final int fieldId, final UUID value) {
        super(fieldId, value);
    }
}
