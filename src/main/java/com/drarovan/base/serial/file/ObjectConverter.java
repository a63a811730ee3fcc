/*
 * Converts each object that the inherited class check accepts by passing it to the subclass's
 * convert. The two helpers let convert read fields by SerialField id, and both treat a missing
 * field as an error.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerialClass;
import com.drarovan.base.serial.SerialField;
import unnamed.SerialObject;

/** Converts the objects of the given classes in documents written before a version. */
public abstract class ObjectConverter extends ClassUpgradeBase<SerialClass>
{
    protected ObjectConverter(final long version, final SerialClass[] classes)
    {
        super(version, classes);
    }

    @Override
    protected void applyTo(final SerialObject document, final SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        convert(document, object);
    }

    /** Converts one object of a handled class of the document. */
    protected abstract void convert(SerialObject document, SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException;

    protected SerialObject getChildObject(final SerialObject object, final SerialField field, final boolean nullable)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        // A missing field throws, and a reference is followed to its target object; nullable
        // decides whether a stored null is returned or throws.
        return lookUpChild(object, field.getId(), true, nullable);
    }

    protected Object getPropertyValue(final SerialObject object, final SerialField field, final Class<?> type,
                                      final boolean nullable)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // A null type skips the type check, so any non-null value passes.
        return lookUp(object, field.getId(), type, true, nullable);
    }
}
