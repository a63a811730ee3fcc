/*
 * Base device element that answers each interface accessor from one of two sources: a Cloner deep
 * copy of itself, or the shared DeviceState.DEFAULT. Accessors that go through copy build a fresh
 * object on every call rather than returning this instance. Accessors that go through
 * getDefaultState change together if a subclass overrides that one method. onInit is final and
 * empty, so DeviceEditor.initialize calling it runs no subclass code.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

public abstract class DeviceBase extends ElementBase implements DeviceCore {
   protected DeviceBase() {
   }

   protected final void onInit() {
   }

   public DeviceEditor copy() {
      // Requires this object to be a DeviceEditor, because the cast throws ClassCastException for
      // any other subclass.
      return (DeviceEditor)(new com.drarovan.ramona.core.Cloner()).cloneObject((DeviceEditor)this);
   }

   public DeviceState getDefaultState() {
      return DeviceState.DEFAULT;
   }

   @Override
   public void validate() throws InvariantFailedException {
      super.validate();
   }

   @Override
   public Host getHost() {
      return this.getDefaultState();
   }

   @Override
   public com.drarovan.ramona.core.ModelContext getModelContext() {
      return this.copy();
   }

   @Override
   public ParamSettings getParamSettings() {
      return this.getDefaultState();
   }

   @Override
   public ElementBase getPresentation() {
      return this.copy();
   }

   @Override
   public Category getCategory() {
      return this.getDefaultState();
   }

   @Override
   public Cell getCell() {
      return this.copy();
   }

   @Override
   public Displayable getDisplay() {
      return this.getDefaultState();
   }

   @Override
   public BaseNode getNode() {
      return this.copy();
   }

   @Override
   public Lockable getLockable() {
      return this.getDefaultState();
   }

   @Override
   public Cloneable asCloneable() {
      return this.copy();
   }

   @Override
   public Nameable getNameable() {
      return this.getDefaultState();
   }

   @Override
   public Widget asWidget() {
      return this.copy();
   }

   @Override
   public Resettable getResettable() {
      return this.getDefaultState();
   }

   @Override
   public Transferable asTransferable() {
      return this.copy();
   }

   @Override
   public com.drarovan.ramona.core.DeviceContext getContext() {
      return this.copy();
   }

   @Override
   public Environment getEnvironment() {
      return this.getDefaultState();
   }

   @Override
   public Object clone() {
      // Returns a Cloner copy instead of calling Object.clone, so no CloneNotSupportedException
      // path is involved.
      return this.copy();
   }
}
