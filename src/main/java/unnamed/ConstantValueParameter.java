/*
 * Value property that refuses every write: each of the int, long, float and double setters throws
 * IllegalStateException whatever the argument, so the value can only be read.
 */
package unnamed;

public abstract class ConstantValueParameter extends ValueProperty implements ReadOnlyValue {
   @Override
   public void setIntegerValue(int value) {
      throw new IllegalStateException("this class is constant.");
   }

   @Override
   public void setLongValue(long value) {
      throw new IllegalStateException("this class is constant.");
   }

   @Override
   public void setFloatValue(float value) {
      throw new IllegalStateException("this class is constant.");
   }

   @Override
   public void setDoubleValue(double value) {
      throw new IllegalStateException("this class is constant.");
   }
}
