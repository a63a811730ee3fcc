package com.drarovan.base.serial.file;

import unnamed.ElementReference;
import unnamed.NoteMarker;
import unnamed.SerialObject;
import unnamed.SerialProperty;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A change that documents written before a version need: it visits every object of a document
 * that it handles and changes it. Holds the field look-ups the changes share.
 */
public abstract class ObjectUpgradeBase
{
    protected ObjectUpgradeBase(final long version)
    {
        this.version = version;
    }

    /** The document version from which on documents no longer need this change. */
    public long getVersion()
    {
        return version;
    }

    /**
     * Applies the change to a document written in the given version, if it needs it.
     *
     * @return whether the document was changed
     */
    public boolean apply(final SerialObject document, final long documentVersion)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        if (documentVersion >= version)
        {
            return false;
        }
        final List<SerialObject> objects = new ArrayList<>();
        collect(document, objects, new IdentityHashMap<>());
        for (final SerialObject object : objects)
        {
            if (handles(object))
            {
                applyTo(document, object);
            }
        }
        return true;
    }

    /** Whether this change applies to objects of the object's class. */
    protected abstract boolean handles(SerialObject object);

    protected abstract void applyTo(SerialObject document, SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException;

    private static void collect(final SerialObject object, final List<SerialObject> objects,
                                final Map<SerialObject, Boolean> seen)
    {
        if (seen.put(object, Boolean.TRUE) != null)
        {
            return;
        }
        objects.add(object);
        for (final SerialObject child : object.getChildren())
        {
            collect(child, objects, seen);
        }
    }

    /**
     * The value of the field as the given type.
     *
     * @param required whether a missing field is an error (else null is returned)
     * @param nullable whether a field holding null is accepted (else it is an error)
     */
    protected static Object lookUp(final SerialObject object, final int fieldId, final Class<?> type,
                                   final boolean required, final boolean nullable)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        if (!object.hasField(fieldId))
        {
            if (required)
            {
                throw new MissingPropertyElementException("Object " + object.getSerialClass() + " has no field " + fieldId);
            }
            return null;
        }
        final Object value = object.getField(fieldId);
        if (value == null)
        {
            if (!nullable)
            {
                throw new MissingPropertyElementException("Field " + fieldId + " of " + object.getSerialClass() + " is null");
            }
            return null;
        }
        if (type != null && !type.isInstance(value))
        {
            throw new IncorrectPropertyElementTypeException("Field " + fieldId + " of " + object.getSerialClass()
                    + " holds " + value.getClass().getSimpleName() + ", not " + type.getSimpleName());
        }
        return value;
    }

    /** The object the field holds, directly or through a reference. */
    protected static SerialObject lookUpChild(final SerialObject object, final int fieldId, final boolean required,
                                              final boolean nullable)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        final Object value = lookUp(object, fieldId, null, required, nullable);
        if (value == null || value instanceof SerialObject)
        {
            return (SerialObject) value;
        }
        if (value instanceof ElementReference)
        {
            final Object target = ((ElementReference) value).getValue();
            if (target instanceof SerialObject)
            {
                return (SerialObject) target;
            }
            throw new BadObjectReferenceException("Field " + fieldId + " of " + object.getSerialClass()
                    + " refers to no object: " + target);
        }
        throw new IncorrectPropertyElementTypeException("Field " + fieldId + " of " + object.getSerialClass()
                + " holds no object");
    }

    /** The objects of the list the field holds. */
    protected static List<SerialObject> lookUpList(final SerialObject object, final int fieldId)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        return ((NoteMarker) lookUp(object, fieldId, NoteMarker.class, true, false)).getItems();
    }

    protected static double lookUpDouble(final SerialObject object, final int fieldId)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        final Object value = ((SerialProperty) lookUp(object, fieldId, SerialProperty.class, true, false)).getValue();
        if (!(value instanceof Number))
        {
            throw new IncorrectPropertyElementTypeException("Field " + fieldId + " of " + object.getSerialClass()
                    + " holds no number");
        }
        return ((Number) value).doubleValue();
    }

    private final long version;
}
