package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.CursorTrack;

/**
 * The track an extension's cursor is on: a track with all its values, whose target is that of its cursor, which
 * follows what the user selects in the project.
 */
public class CursorTrackProxy extends TrackProxy implements CursorTrack {
   private final ControlSurfaceTrackCursorProxy mCursor;

   public CursorTrackProxy(ControlSurfaceObject parent, String id, String name, int numSends, int numScenes) {
      super(parent, id, -1, numSends, numScenes);
      mCursor = new ControlSurfaceTrackCursorProxy(this, id + "/Cursor", name, this);
   }

   /** The cursor that moves with the selection; the document follower of the host. */
   public ControlSurfaceTrackCursorProxy getCursor() {
      return mCursor;
   }

   @Override
   protected String getAutomaticNotificationPrefix() {
      return mCursor.getStatusText();
   }

   @Override
   public void selectParent() {
      mCursor.selectParent();
   }

   @Override
   public void selectFirstChild() {
      mCursor.selectFirstChild();
   }
}
