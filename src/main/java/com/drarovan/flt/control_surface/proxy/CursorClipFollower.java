package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Assertions;
import unnamed.ClipContent2;
import unnamed.DocumentGuiWrapper;
import unnamed.Listener2;
import unnamed.SlotClipTarget;
import unnamed.SlotSelection;

/**
 * Makes a cursor clip (a {@link ClipProxy}) show the clip of the launcher slot selected in the window of the
 * controller's document, following the selection and the clip put into or taken from the selected slot. While no
 * window shows the document nothing is selected, and the cursor clip has no clip.
 */
final class CursorClipFollower implements CurrentDocumentListener {
   private final ClipProxy mClip;
   private SlotSelection mSelection;
   private ClipContent2 mSlot;
   private final Listener2 mListener = event -> update();

   CursorClipFollower(ClipProxy clip) {
      mClip = clip;
   }

   @Override
   public void setCurrentDocument(Document document) {
      assert Assertions.check(mClip.isDocumentThread());
      if (mSelection != null) {
         mSelection.getSelectedValue().removeListener(mListener);
         mSelection = null;
      }
      final DocumentGuiWrapper wrapper = document != null ? AppContext.get().getGuiWrapper(document) : null;
      if (wrapper != null) {
         mSelection = wrapper.getSelection();
         mSelection.getSelectedValue().addListener(mListener);
      }
      update();
   }

   private void update() {
      final Object selected = mSelection != null ? mSelection.getSelectedValue().getValue() : null;
      final ClipContent2 slot = selected instanceof ClipContent2 ? (ClipContent2) selected : null;
      if (slot != mSlot) {
         if (mSlot != null) {
            mSlot.removeClipListener(mListener);
         }
         mSlot = slot;
         if (slot != null) {
            slot.addClipListener(mListener);
         }
      }
      final SlotClipTarget shown = (SlotClipTarget) mClip.getTarget();
      if (slot == null || slot.getClip() == null) {
         mClip.clearTarget();
      } else if (shown == null || shown.getSlot() != slot || shown.getClip() != slot.getClip()) {
         mClip.setTarget(new SlotClipTarget(slot));
      }
   }
}
