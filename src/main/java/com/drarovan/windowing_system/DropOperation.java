package com.drarovan.windowing_system;

/** What a drop target does with the dragged content. */
public enum DropOperation
{
   NOT_ALLOWED,
   COPY,
   MOVE,
   LINK
}
