package com.drarovan.windowing_system;

/**
 * A drag in progress in a document's windows. Pointer events carry the drag they belong to, and a handler takes
 * only the events of its document's drag: the same object, compared by identity.
 */
public final class DragState
{
}
