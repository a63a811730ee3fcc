package unnamed;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.file.FieldConverter;

/** Gives a field that an object read in an older layout lacks its default value. */
public class DefaultingConverter implements FieldConverter {
    private final FieldId field;
    private final ConstantValue defaultValue;

    public DefaultingConverter(final FieldId field, final ConstantValue defaultValue) {
        this.field = field;
        this.defaultValue = defaultValue;
    }

    @Override
    public void apply(final SerialObject object) {
        if (!object.hasField(field.getId())) {
            object.setField(field.getId(), defaultValue.getValue());
        }
    }
}
