package com.drarovan.flt.control_surface.proxy;

import unnamed.BankItemTarget;
import unnamed.SelectionListener;

/**
 * Hears the note selection of a {@link ClipProxy}'s clip: a note selected or deselected changes the selected flag of
 * its step, so the clip's step grid is updated.
 */
final class ClipProxyClosure extends SelectionListener {
   private final ClipProxy mClip;

   ClipProxyClosure(ClipProxy clip) {
      this.mClip = clip;
   }

   @Override
   public void insertedItems(BankItemTarget source, int index, int count) {
      this.mClip.invalidateGrid();
   }

   @Override
   public void aboutToRemoveItems(BankItemTarget source, int index, int count) {
      this.mClip.invalidateGrid();
   }
}
