package com.drarovan.windowing_system;

/** Something that can start a drag. */
public interface DragSource
{
   boolean isDragEnabled();

   /** The drag ended: the operation the drop did, or that it was cancelled, and the content that was dragged. */
   void dragFinished(DropOperation resultingOperation, boolean cancelledDrag, unnamed.ClipboardContent currentContent);
}
