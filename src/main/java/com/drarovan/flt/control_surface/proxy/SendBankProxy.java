package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.RangedValueProxy;

import unnamed.LinearLayout;
import unnamed.Widget;

/**
 * The send levels of a channel (one per effect track) as an extension sees them.
 */
public class SendBankProxy extends ControlSurfaceObject {
   private final RangedValueProxy[] mSends;

   public SendBankProxy(ControlSurfaceObject parent, int numSends) {
      super(parent);
      mSends = new RangedValueProxy[numSends];
      for (int i = 0; i < numSends; i++) {
         mSends[i] = new RangedValueProxy(this);
         addChild(mSends[i]);
      }
   }

   public RangedValueProxy getItemAt(int index) {
      return mSends[index];
   }

   public int getSizeOfBank() {
      return mSends.length;
   }

   /**
    * The notification the program shows of the sends an extension is on.
    */
   public Widget createNotificationWidget() {
      final LinearLayout layout = LinearLayout.createVerticalWithSpacing(4);
      for (RangedValueProxy send : mSends) {
         if (send.shouldIndicate()) {
            layout.add(send.createVisualizationWidget());
         }
      }
      return layout;
   }
}
