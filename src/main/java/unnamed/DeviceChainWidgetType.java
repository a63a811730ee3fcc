/*
 * Singleton widget type: the private constructor allows only INSTANCE, registered under the name
 * "full_device_chain_widget" and the number 3060. createInstance goes through createWidget and
 * builds a FullDeviceChainWidget, the same class that instanceClass reports. The type is not
 * hidden, uses the default child types and is listed under "core/device".
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class DeviceChainWidgetType extends WidgetType {
   public static final DeviceChainWidgetType INSTANCE = new DeviceChainWidgetType();

   private DeviceChainWidgetType() {
      super("full_device_chain_widget", 3060);
   }

   @Override
   public void registerChildTypes() {
      this.setChildTypes(WidgetType.DEFAULT_CHILD_TYPES);
   }

   @Override
   protected void setChildTypes(List childTypes) {
      super.setChildTypes(childTypes);
   }

   @Override
   public void onRegistered() {
      super.onRegistered();
   }

   @Override
   public Class instanceClass() {
      return FullDeviceChainWidget.class;
   }

   protected FullDeviceChainWidget createWidget() {
      return new FullDeviceChainWidget();
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public String category() {
      return "core/device";
   }

   @Override
   protected DeviceContext createInstance() {
      return this.createWidget();
   }
}
