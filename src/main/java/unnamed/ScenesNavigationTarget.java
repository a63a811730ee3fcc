/*
 * Wraps a master-track navigation target so the scenes reached from it are a target of their own,
 * equal whenever the master tracks are equal.
 */
package unnamed;

import com.drarovan.ramona.core.NavigationTarget;

/** The scenes of a track group, reached from the group's master track. */
public final class ScenesNavigationTarget implements NavigationTarget {
   private final NavigationTarget masterTrack;

   public ScenesNavigationTarget(NavigationTarget masterTrack) {
      assert Assertions.check(masterTrack != null);
      this.masterTrack = masterTrack;
   }

   public NavigationTarget getMasterTrack() {
      return masterTrack;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof ScenesNavigationTarget && ((ScenesNavigationTarget) o).masterTrack.equals(masterTrack);
   }

   @Override
   public int hashCode() {
      // Never equal to the master track's own hash, since 31h+1 = h would need 30h = -1, and 30h
      // is even; a hash of 7 gives 218.
      return masterTrack.hashCode() * 31 + 1;
   }
}
