/*
 * Singleton model descriptor for float-array ports, built from its id and number 1845. Its super
 * model is PortModel.BASE and it declares no fields of its own. newInstance produces
 * FloatArrayPortRecord objects through createRecord, matching getInstanceClass, and isAbstract is
 * false so instances can be created.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

public class FloatArrayPort extends PortModel {
   public static final FloatArrayPort INSTANCE = new FloatArrayPort();

   private FloatArrayPort() {
      super("float_array_port", 1845);
   }

   @Override
   public void initSuperModel() {
      this.setSuperModel(PortModel.BASE);
   }

   @Override
   protected void collectFields(List collector) {
      super.collectFields(collector);
   }

   @Override
   public void initFields() {
      super.initFields();
   }

   @Override
   public Class getInstanceClass() {
      return FloatArrayPortRecord.class;
   }

   protected FloatArrayPortRecord createRecord() {
      return new FloatArrayPortRecord();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "port";
   }

   @Override
   protected DeviceContext newInstance() {
      return this.createRecord();
   }
}
