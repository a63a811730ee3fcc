/*
 * Upgrades objects whose element type is in a fixed set given at construction. The base apply
 * collects a document's objects, asks handles for each, and calls applyTo, which hands the object
 * to the subclass's process. The protected helpers let process read and write fields by
 * PropertyId, wrapping the base look-ups. The get helpers treat a missing field as an error, while
 * the find helpers return null for it.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ElementTypeId;
import com.drarovan.base.serial.PropertyId;
import unnamed.SerialObject;
import unnamed.SerialProperty;

import java.util.Arrays;
import java.util.List;

/** Upgrades the elements of the given element types in documents written before a version. */
public abstract class ElementUpgrader extends ObjectUpgradeBase
{
    protected ElementUpgrader(final long version, final ElementTypeId[] elementTypes)
    {
        super(version);
        // The array is cloned so that later changes to the caller's array cannot change which
        // types are handled.
        this.elementTypes = elementTypes.clone();
    }

    public ElementTypeId[] getElementTypes()
    {
        // A clone is returned so that callers cannot alter the handled set.
        return elementTypes.clone();
    }

    @Override
    protected boolean handles(final SerialObject object)
    {
        // List.contains compares with equals and scans the whole set once for each object visited.
        return Arrays.asList(elementTypes).contains(object.getElementType());
    }

    @Override
    protected void applyTo(final SerialObject document, final SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        process(document, object);
    }

    /** Upgrades one element of a handled type of the document. */
    protected abstract void process(SerialObject document, SerialObject element)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException;

    protected Object getObject(final SerialObject object, final PropertyId id, final Class<?> type)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // A missing field or a stored null throws MissingPropertyElementException, and a value not
        // of the given type throws IncorrectPropertyElementTypeException.
        return lookUp(object, id.getId(), type, true, false);
    }

    /** The value of the field, or null if the object has no such field. */
    protected Object findObject(final SerialObject object, final PropertyId id, final Class<?> type,
                                final boolean nullable)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // A missing field gives null; a stored null is returned only when nullable is true and
        // throws otherwise.
        return lookUp(object, id.getId(), type, false, nullable);
    }

    protected List<SerialObject> getObjectList(final SerialObject object, final PropertyId id)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // The field must hold a NoteMarker, and its items are returned.
        return lookUpList(object, id.getId());
    }

    protected Object getProperty(final SerialObject object, final PropertyId id)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        return lookUp(object, id.getId(), SerialProperty.class, true, false);
    }

    /** The child object of the field, or null if the object has no such field. */
    protected SerialObject findChild(final SerialObject object, final PropertyId id, final boolean nullable)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        // An ElementReference in the field is followed to its target, which must itself be an
        // object.
        return lookUpChild(object, id.getId(), false, nullable);
    }

    protected double getDouble(final SerialObject object, final PropertyId id)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // The field must hold a SerialProperty whose value is a Number, so an Integer 3 becomes
        // 3.0.
        return lookUpDouble(object, id.getId());
    }

    protected void setDouble(final SerialObject object, final PropertyId id, final double value)
    {
        // Writes without any checks, replacing whatever the field held.
        object.setField(id.getId(), value);
    }

    private final ElementTypeId[] elementTypes;
}
