package com.drarovan.base.serial.file;

import com.drarovan.base.serial.TypeId;
import unnamed.SerializedType;

/**
 * A change of the layout of some types at a version: the step tells the layout read from an
 * older document which fields it gains and how objects get them.
 */
public abstract class UpgradeStep
{
    protected UpgradeStep(final long version, final TypeId[] types)
    {
        this.version = version;
        this.types   = types.clone();
    }

    public long getVersion()
    {
        return version;
    }

    public TypeId[] getTypes()
    {
        return types.clone();
    }

    /**
     * Brings the layout of a type read from an older document (source) towards the current one
     * (target), if this step changes that type and the source is older than this step.
     *
     * @return whether the source layout was changed
     */
    public boolean apply(final SerializedType target, final SerializedType source)
    {
        if (source.getVersion() >= version || !changes(source.getTypeId()))
        {
            return false;
        }
        upgrade(target, source);
        source.setVersion(version);
        return true;
    }

    public boolean changes(final TypeId type)
    {
        for (final TypeId changed : types)
        {
            if (changed.getId() == type.getId())
            {
                return true;
            }
        }
        return false;
    }

    protected abstract void upgrade(SerializedType targetData, SerializedType sourceData);

    private final long   version;
    private final TypeId[] types;
}
