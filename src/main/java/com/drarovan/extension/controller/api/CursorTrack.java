package com.drarovan.extension.controller.api;

/** The track an extension follows: the one the user selected in the project. */
public interface CursorTrack extends Track
{
   /** Moves the selection (and so the cursor) to the group the track is in. */
   void selectParent();

   /** Moves the selection (and so the cursor) to the first track in the group. */
   void selectFirstChild();
}
