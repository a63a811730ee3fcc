package com.drarovan.base.io;

/**
 * Something that has a location on a remote host.
 */
public interface RemoteLocatable
{
    String getRemoteLocation();
}
