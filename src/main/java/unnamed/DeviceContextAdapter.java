/*
 * Adapter that exposes the owning menu populator's parameter to a mapping binding, reading its
 * device context, mixer and modulator source. Each getter casts the parameter to DeviceParameter,
 * so any other parameter type fails with a ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;

class DeviceContextAdapter implements DeviceAdapter {
   final ParameterMenuPopulator owner;

   DeviceContextAdapter(ParameterMenuPopulator parameterMenuPopulator) {
      this.owner = parameterMenuPopulator;
   }

   @Override
   public ModelObject getBinding() {
      return ((DeviceParameter)this.owner.parameter).getDeviceContext();
   }

   /** The mapping moves the parameter the menu was opened on. */
   @Override
   public Object getTarget() {
      return this.owner.parameter;
   }

   @Override
   public Mixer getMixer() {
      return ((DeviceParameter)this.owner.parameter).getMixer();
   }

   @Override
   public Modulator getModulator() {
      return ((DeviceParameter)this.owner.parameter).getModulatorSource();
   }
}
