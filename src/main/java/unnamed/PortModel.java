package unnamed;

import com.drarovan.ramona.core.DeviceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The model type of a kind of port of a device: its name and id, the model it derives from, its fields and the record
 * that holds a port's state. {@link #BASE} is the abstract model all ports derive from.
 */
public abstract class PortModel {
   /** The model of all ports; it has no records of its own. */
   public static final PortModel BASE = new PortModel("port", 0) {
      @Override
      public void initSuperModel() {
      }

      @Override
      public Class getInstanceClass() {
         return DeviceContext.class;
      }

      @Override
      public boolean isAbstract() {
         return true;
      }

      @Override
      protected DeviceContext newInstance() {
         throw new UnsupportedOperationException("The base port model has no records");
      }
   };

   private final String name;
   private final int id;
   private PortModel superModel;
   private final List fields = new ArrayList();

   protected PortModel(final String name, final int id) {
      this.name = name;
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   public abstract void initSuperModel();

   public PortModel getSuperModel() {
      return superModel;
   }

   protected void setSuperModel(final PortModel superModel) {
      assert Assertions.check(superModel != this);
      this.superModel = superModel;
   }

   /** Whether this model is the other or derives from it. */
   public boolean isA(final PortModel other) {
      for (PortModel model = this; model != null; model = model.superModel) {
         if (model == other) {
            return true;
         }
      }
      return false;
   }

   /** Adds the fields of the model, those of the models it derives from first. */
   protected void collectFields(final List collector) {
      if (superModel != null) {
         superModel.collectFields(collector);
      }
   }

   public void initFields() {
      fields.clear();
      collectFields(fields);
   }

   public List getFields() {
      return Collections.unmodifiableList(fields);
   }

   public abstract Class getInstanceClass();

   public boolean isAbstract() {
      return true;
   }

   public String getCategory() {
      return "port";
   }

   protected abstract DeviceContext newInstance();

   /** A new record of a port of this model. */
   public DeviceContext createInstance() {
      assert Assertions.check(!isAbstract());
      return newInstance();
   }
}
