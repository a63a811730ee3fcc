package com.drarovan.flt.document.core.iface;

/** A reference to a file that lies in an installed content package. */
public interface PackagedFileReference extends FileReference {
}
