/*
 * Singleton descriptor for a widget class, registered under a name and a numeric id, that produces
 * DashboardHelpWidgetData instances. Initialisation passes DEFAULT_ITEMS to setupItems, which adds
 * nothing beyond the base behaviour.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import java.util.List;

public class DashboardHelpWidget extends WidgetClassDescriptor {
   public static final DashboardHelpWidget INSTANCE = new DashboardHelpWidget();

   private DashboardHelpWidget() {
      super("dashboard_help_widget", 2785);
   }

   @Override
   public void onInit() {
      this.setupItems(WidgetClassDescriptor.DEFAULT_ITEMS);
   }

   @Override
   protected void setupItems(List items) {
      super.setupItems(items);
   }

   @Override
   public void onRelease() {
      super.onRelease();
   }

   @Override
   public Class getObjectClass() {
      return DashboardHelpWidgetData.class;
   }

   /**
    * Each call builds a new data object. createWidget, createComponent and getDeviceContext all
    * return one from here, so no two calls share an instance.
    */
   protected DashboardHelpWidgetData createPanel() {
      return new DashboardHelpWidgetData();
   }

   @Override
   public String getKey() {
      return "core";
   }

   @Override
   protected Widget createWidget() {
      return this.createPanel();
   }

   @Override
   protected ComponentModel createComponent() {
      return this.createPanel();
   }

   @Override
   protected DeviceContext getDeviceContext() {
      return this.createPanel();
   }
}
