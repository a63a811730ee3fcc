package unnamed;

import com.drarovan.flt.control_surface.proxy.HardwareBindingInteractionListener;

/**
 * A binding of a hardware control to a target (a parameter, an action) as the host keeps it: the target enables it
 * while it has something to drive and tells it which parameter it is bound to.
 */
public interface HardwareBinding extends com.drarovan.extension.controller.api.HardwareBinding {
   /**
    * A disabled binding passes nothing from its control to its target.
    */
   void setEnabled(boolean isEnabled);

   /**
    * The parameter the binding drives, told of each interaction; null once the binding is removed from it.
    */
   void setBoundParameter(HardwareBindingInteractionListener parameter);
}
