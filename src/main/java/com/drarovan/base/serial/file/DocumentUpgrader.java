/*
 * Narrows the class upgrade to ClassIdMapping classes and routes each handled object straight to
 * upgrade(), which subclasses write. The helpers give subclasses property lookups keyed by
 * PropertyKey, passing its int id to the inherited lookUp and lookUpList.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassIdMapping;
import com.drarovan.base.serial.PropertyKey;
import unnamed.SerialObject;

import java.util.List;

/** Upgrades the objects of the given classes in documents written before a version. */
public abstract class DocumentUpgrader extends ClassUpgradeBase<ClassIdMapping>
{
    protected DocumentUpgrader(final long version, final ClassIdMapping[] classes)
    {
        super(version, classes);
    }

    @Override
    protected void applyTo(final SerialObject document, final SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException
    {
        // No work besides upgrade(); its exceptions pass through unchanged.
        upgrade(document, object);
    }

    /** Upgrades one object of a handled class of the document. */
    protected abstract void upgrade(SerialObject document, SerialObject object)
            throws BadObjectReferenceException, IncorrectPropertyElementTypeException,
            MissingPropertyElementException;

    protected List<SerialObject> getListProperty(final SerialObject object, final PropertyKey key)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        return lookUpList(object, key.getId());
    }

    protected Object getTypedProperty(final SerialObject object, final PropertyKey key, final Class<?> type)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // Same lookup as getProperty, but with the expected type passed instead of null.
        return lookUp(object, key.getId(), type, true, false);
    }

    protected Object getProperty(final SerialObject object, final PropertyKey key)
            throws IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        // Passes null as the type where getTypedProperty passes one; the other arguments are the
        // same.
        return lookUp(object, key.getId(), null, true, false);
    }
}
