package unnamed;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.SerialField;
import com.drarovan.base.serial.file.FieldConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A field of a serialized object holding a list of objects (the notes of a clip, the markers
 * of a timeline, the selected items). Objects of the list can be marked while an upgrade moves
 * them. As a converter it gives objects read in an older layout the field, empty.
 */
public class NoteMarker extends SerialProperty implements FieldConverter {
    private final Set<SerialObject> marked = Collections.newSetFromMap(new IdentityHashMap<>());

    public NoteMarker(final SerialField field) {
        this(field.getId());
    }

    public NoteMarker(final FieldId field) {
        this(field.getId());
    }

    public NoteMarker(final int fieldId) {
        this(fieldId, new ArrayList<>());
    }

    public NoteMarker(final int fieldId, final List<SerialObject> items) {
        super(fieldId, items);
    }

    @SuppressWarnings("unchecked")
    public List<SerialObject> getItems() {
        return (List<SerialObject>) getValue();
    }

    public void mark(final SerialObject item) {
        marked.add(item);
    }

    public void unmark(final SerialObject item) {
        marked.remove(item);
    }

    public boolean isMarked(final SerialObject item) {
        return marked.contains(item);
    }

    @Override
    public void apply(final SerialObject object) {
        if (!object.hasField(getFieldId())) {
            object.addField(new NoteMarker(getFieldId()));
        }
    }
}
