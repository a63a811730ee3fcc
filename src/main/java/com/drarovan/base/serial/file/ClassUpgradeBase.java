/*
 * Holds the classes an upgrade applies to and tells by class id whether an object is one of them.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.NamedId;
import unnamed.SerialObject;

/** A change of the objects of the given classes in documents written before a version. */
public abstract class ClassUpgradeBase<C extends NamedId> extends ObjectUpgradeBase
{
    protected ClassUpgradeBase(final long version, final C[] classes)
    {
        super(version);
        // Copied in and out so callers cannot change the handled classes.
        this.classes = classes.clone();
    }

    public C[] getClasses()
    {
        return classes.clone();
    }

    @Override
    protected boolean handles(final SerialObject object)
    {
        for (final C serialClass : classes)
        {
            // Only ids are compared and names are ignored; an empty array handles nothing.
            if (serialClass.getId() == object.getSerialClass().getId())
            {
                return true;
            }
        }
        return false;
    }

    private final C[] classes;
}
