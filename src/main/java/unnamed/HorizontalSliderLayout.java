/*
 * Horizontal slider layout whose thickness values both pass through scaled(). The preferred
 * thickness is 11 and the minimum is 5, in unscaled units.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

public class HorizontalSliderLayout extends AbstractSliderLayout implements SliderLayout {
   static final boolean assertionsDisabled;

   protected HorizontalSliderLayout() {
   }

   @Override
   protected Orientation orientation() {
      return Orientation.HORIZONTAL;
   }

   @Override
   protected long preferredThickness() {
      return this.scaled(11L);
   }

   @Override
   protected long minimumThickness() {
      return this.scaled(5L);
   }

   static {
      assertionsDisabled = !HorizontalSliderLayout.class.desiredAssertionStatus();
   }
}
