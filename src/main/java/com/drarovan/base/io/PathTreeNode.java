package com.drarovan.base.io;

/**
 * A node of a tree of paths that a reader walks: a folder with the child nodes named by its entries.
 */
public interface PathTreeNode
{
    /** The child node for the entry with the name, or <code>null</code> when the entry is not wanted. */
    PathTreeNode getChild(String name);

    int getChildCount();
}
