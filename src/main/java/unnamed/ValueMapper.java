/*
 * Maps values both ways and clamps them, creates a value object, paints a value with its enabled
 * and inverted flags, and reports whether the mapping is linear.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

public interface ValueMapper {
   double map(double value);

   double unmap(double value);

   double clamp(double value);

   ObjectValue createValue(MapperContext context, boolean enabled, boolean inverted);

   void paint(MapperContext context, GraphicsContext gc, double value, boolean enabled, boolean inverted);

   boolean isLinear();
}
