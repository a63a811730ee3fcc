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

   @Override
   public Mixer getMixer() {
      return ((DeviceParameter)this.owner.parameter).getMixer();
   }

   @Override
   public Modulator getModulator() {
      return ((DeviceParameter)this.owner.parameter).getModulatorSource();
   }
}
