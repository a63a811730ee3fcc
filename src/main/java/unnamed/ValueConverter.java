package unnamed;

public interface ValueConverter {
   double convertValue(double value, RealAtom from, RealAtom to);
}
