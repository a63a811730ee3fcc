package com.drarovan.base.io;

/**
 * Where something read comes from; it tells when it last changed.
 */
public interface Source
{
    /** The time of the last change in milliseconds since 1970, 0 when unknown. */
    long lastModified();
}
