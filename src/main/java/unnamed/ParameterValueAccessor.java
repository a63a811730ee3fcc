/*
 * Reads and writes a node atom's current setting value for the generic PropertyAccessor read and
 * write calls.
 */
package unnamed;

import com.drarovan.ramona.core.AtomObject;

class ParameterValueAccessor implements PropertyAccessor {
   final PropertyTable owner;

   ParameterValueAccessor(PropertyTable owner) {
      this.owner = owner;
   }

   public SettingValue getValue(AtomObject atom) {
      // An atom that is not a NodeAtom throws ClassCastException.
      return ((NodeAtom)atom).getSettings().getCurrent();
   }

   public void setValue(AtomObject atom, SettingValue value) {
      ((NodeAtom)atom).getSettings().setCurrent(value);
   }

   @Override
   public void write(AtomObject atom, Object value) {
      // A value that is not a SettingValue fails this cast.
      this.setValue(atom, (SettingValue)value);
   }

   @Override
   public Object read(AtomObject atom) {
      return this.getValue(atom);
   }
}
