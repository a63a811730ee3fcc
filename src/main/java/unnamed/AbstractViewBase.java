/*
 * Base for view objects in which copyObject, copyModel, copyContext and clone each return a fresh
 * panel from the abstract createPanel. The three descriptor getters all throw.
 */
package unnamed;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.DeviceContext;

public abstract class AbstractViewBase extends ModelObject implements ViewObject {
   protected AbstractViewBase() {
   }

   protected final void lockLayout() {
   }

   public abstract Panel createPanel();

   /**
    * Throws IllegalStateException on every call, so getTypeDescriptor, getViewDescriptor and
    * getBaseDescriptor never return normally.
    */
   public PanelDescriptor unsupported() {
      throw new IllegalStateException();
   }

   @Override
   public TypeDescriptor getTypeDescriptor() {
      return this.unsupported();
   }

   @Override
   public DataObject copyObject() {
      return this.createPanel();
   }

   @Override
   public ViewDescriptor getViewDescriptor() {
      return this.unsupported();
   }

   @Override
   public ModelObject copyModel() {
      return this.createPanel();
   }

   @Override
   public DeviceContext copyContext() {
      return this.createPanel();
   }

   @Override
   public BaseDescriptor getBaseDescriptor() {
      return this.unsupported();
   }

   @Override
   public Object clone() {
      return this.createPanel();
   }
}
