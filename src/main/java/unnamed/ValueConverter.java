package unnamed;

public interface ValueConverter {
   double convertValue(double value, RealAtom from, RealAtom to);

   /** Converts a value given in {@code unit} into the unit {@code kind} that a parameter holds it in. */
   static double convert(double value, ParameterUnit unit, ParameterUnit kind) {
      return ValueConverter2.convertBack(value, unit, kind);
   }
}
