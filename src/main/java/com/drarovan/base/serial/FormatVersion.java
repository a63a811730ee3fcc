/*
 * Wraps a format version number; two instances are equal exactly when their numbers match, and the
 * hash is the number itself, so they work as map keys.
 */
package com.drarovan.base.serial;

/** A version of a file format. */
public final class FormatVersion
{
    public FormatVersion(final int version)
    {
        this.version = version;
    }

    public int getVersion()
    {
        return version;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof FormatVersion && ((FormatVersion) o).version == version;
    }

    @Override
    public int hashCode()
    {
        return version;
    }

    @Override
    public String toString()
    {
        return "version " + version;
    }

    private final int version;
}
