/*
 * Cursor proxy whose target is a ChannelDocument. selectParent and selectFirstChild are called on
 * the control surface thread and pass their work to exec. The document-thread half reads the
 * current target and, when there is one, asks it to select its parent or first child.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.ChannelDocument;
import unnamed.Assertions;

public class ControlSurfaceTrackCursorProxy extends ControlSurfaceCursorProxy {
   public ControlSurfaceTrackCursorProxy(ControlSurfaceObject parent, String id, String initialStatusText,
                                         ControlSurfaceObjectProxy follow) {
      super(parent, id, initialStatusText, follow);
   }

   @Override
   public Class getTargetType() {
      return ChannelDocument.class;
   }

   public void selectParent() {
      assert Assertions.check(isControlSurfaceThread());
      exec(this::doSelectParent);
   }

   private void doSelectParent() {
      assert Assertions.check(isDocumentThread());
      final ChannelDocument track = (ChannelDocument) getTarget();
      // The target may be cleared between scheduling and running, so a missing track turns the
      // request into a no-op.
      if (track != null) {
         track.selectParent();
      }
   }

   public void selectFirstChild() {
      assert Assertions.check(isControlSurfaceThread());
      exec(this::doSelectFirstChild);
   }

   private void doSelectFirstChild() {
      assert Assertions.check(isDocumentThread());
      final ChannelDocument track = (ChannelDocument) getTarget();
      if (track != null) {
         track.selectFirstChild();
      }
   }
}
