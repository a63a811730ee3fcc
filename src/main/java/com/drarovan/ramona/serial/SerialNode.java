package com.drarovan.ramona.serial;

import java.util.Set;

/**
 * A node of a document being read: the values it holds by name.
 */
public interface SerialNode
{
    /** The names of the values the node holds. */
    Set<String> getNames();

    /** The value with the name, or <code>null</code>. */
    Object getValue(String name);
}
