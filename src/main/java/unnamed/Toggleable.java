/*
 * Controllable that can be toggled and reports its active state.
 */
package unnamed;

public interface Toggleable extends Controllable
{
  boolean isActive();
  
  void toggle();
  
  ValueProperty getValueProperty();
}
