package com.drarovan.base.serial.file;

import com.drarovan.base.serial.FormatVersion;

import unnamed.VersionedObject;

/**
 * A file format of versioned documents: its id (the time it was made, in milliseconds), the older versions of the
 * format it reads, and how a document read in one of those versions is converted into the current one.
 */
public abstract class FileFormat
{
    protected FileFormat(final long id, final FormatVersion[] versions)
    {
        this.id = id;
        this.versions = versions.clone();
    }

    public long getId()
    {
        return id;
    }

    public FormatVersion[] getVersions()
    {
        return versions.clone();
    }

    /** Converts the document read in an older version (source) into the current version (target). */
    protected abstract void convert(VersionedObject source, VersionedObject target);

    /** Whether documents written before the format had versions are read too. */
    protected boolean supportsLegacy()
    {
        return false;
    }

    private final long            id;
    private final FormatVersion[] versions;
}
