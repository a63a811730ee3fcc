package com.drarovan.flt.document.core.iface;

/**
 * An element of a document that a container holds (a track of a group, a device of a chain).
 */
public interface Element {
}
