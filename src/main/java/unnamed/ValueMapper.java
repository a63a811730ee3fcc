package unnamed;

/** Places a value on a control (its position, 0..1) and back, e.g. after a scale. */
public interface ValueMapper {
   double map(double value);

   double unmap(double value);

   double clamp(double value);

   boolean isLinear();
}
