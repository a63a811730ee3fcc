package unnamed;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.TypeId;
import com.drarovan.base.serial.file.FieldConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a type of a serialized document as of a version: its fields and the converters
 * that bring objects written in an older layout to it.
 */
public class SerializedType {
    private final TypeId typeId;
    private long version;
    private final List<FieldId> fields = new ArrayList<>();
    private final List<FieldConverter> converters = new ArrayList<>();

    public SerializedType(final TypeId typeId, final long version) {
        this.typeId = typeId;
        this.version = version;
    }

    public TypeId getTypeId() {
        return typeId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(final long version) {
        this.version = version;
    }

    public void addField(final FieldId field) {
        if (!fields.contains(field)) {
            fields.add(field);
        }
    }

    public List<FieldId> getFields() {
        return new ArrayList<>(fields);
    }

    public void addConverter(final FieldConverter converter) {
        converters.add(converter);
    }

    /** Brings an object of this type, read in an older layout, to this layout. */
    public void convert(final SerialObject object) {
        for (final FieldConverter converter : converters) {
            converter.apply(object);
        }
    }
}
