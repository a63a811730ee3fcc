package unnamed;

import com.drarovan.base.serial.ElementTypeId;
import com.drarovan.base.serial.SerialClass;
import com.drarovan.base.serial.SerialField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An object of a serialized document as upgraders and converters see it: its class and its
 * fields by id. A field holds a {@link SerialProperty}, a child object, or null.
 */
public class SerialObject {
    private SerialClass serialClass;
    private final Map<Integer, Object> fields = new LinkedHashMap<>();

    public SerialObject(final SerialClass serialClass) {
        this.serialClass = serialClass;
    }

    public SerialClass getSerialClass() {
        return serialClass;
    }

    public void setSerialClass(final SerialClass serialClass) {
        this.serialClass = serialClass;
    }

    /** The element type of this object: the id of its class. */
    public ElementTypeId getElementType() {
        return new ElementTypeId(serialClass.getId());
    }

    public boolean hasField(final int fieldId) {
        return fields.containsKey(fieldId);
    }

    /** The property or child object the field holds, or null. */
    public Object getField(final int fieldId) {
        return fields.get(fieldId);
    }

    public List<Integer> getFieldIds() {
        return new ArrayList<>(fields.keySet());
    }

    public void addField(final SerialProperty property) {
        fields.put(property.getFieldId(), property);
    }

    public void setField(final SerialField field, final SerialObject child) {
        setField(field.getId(), child);
    }

    public void setField(final SerialField field, final boolean value) {
        setField(field.getId(), value);
    }

    public void setField(final SerialField field, final double value) {
        setField(field.getId(), value);
    }

    /** Sets the field to the value, held in the property of its type. */
    public void setField(final int fieldId, final Object value) {
        final Object held;
        if (value == null || value instanceof SerialObject) {
            held = value;
        } else if (value instanceof Double) {
            held = new DoubleProperty(fieldId, (Double) value);
        } else if (value instanceof Boolean) {
            held = new BooleanProperty(fieldId, (Boolean) value);
        } else if (value instanceof Integer) {
            held = new IntegerProperty(fieldId, (Integer) value);
        } else if (value instanceof String) {
            held = new StringProperty(fieldId, (String) value);
        } else if (value instanceof UUID) {
            held = new UuidValue(fieldId, (UUID) value);
        } else {
            held = new ElementReference(fieldId, value);
        }
        fields.put(fieldId, held);
    }

    public void removeField(final SerialField field) {
        removeField(field.getId());
    }

    public void removeField(final int fieldId) {
        fields.remove(fieldId);
    }

    /** The objects this object holds directly: child objects and the items of its object lists. */
    public List<SerialObject> getChildren() {
        final List<SerialObject> children = new ArrayList<>();
        for (final Object value : fields.values()) {
            if (value instanceof SerialObject) {
                children.add((SerialObject) value);
            } else if (value instanceof NoteMarker) {
                children.addAll(((NoteMarker) value).getItems());
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return serialClass + " " + fields;
    }
}
