package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.ComputedIntegerValue;

/**
 * An item of a bank an extension scrolls through (a track, a scene, a clip slot, a device): the bank tells it where
 * its target stands in the whole row.
 */
public interface BankItemWithPosition {
   /**
    * The index of the item's target in the row the bank scrolls through, -1 (or the item's default) without one.
    */
   ComputedIntegerValue getBankItemPosition();
}
