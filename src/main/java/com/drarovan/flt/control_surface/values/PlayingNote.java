/*
 * Immutable pitch-and-velocity pair for a playing note, with equality requiring both fields to
 * match.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.Assertions;

public final class PlayingNote implements com.drarovan.extension.controller.api.PlayingNote
{
   private final int mPitch;
   private final int mVelocity;

   public PlayingNote(int pitch, int velocity)
   {
      // Both values must lie in 0 to 127, but this is checked only inside assert statements, so
      // nothing is checked when assertions are disabled.
      assert Assertions.checkCondition(pitch >= 0);
      assert Assertions.checkCondition(pitch <= 127);
      assert Assertions.checkCondition(velocity >= 0);
      assert Assertions.checkCondition(velocity <= 127);

      mPitch = pitch;
      mVelocity = velocity;
   }

   public boolean equals(Object obj)
   {
      if (obj == this)
         return true;

      if (obj == null || obj.getClass() != getClass())
         return false;

      PlayingNote other = (PlayingNote)obj;
      return mPitch == other.mPitch && mVelocity == other.mVelocity;
   }

   public int pitch()
   {
      return mPitch;
   }

   public int velocity()
   {
      return mVelocity;
   }
}
