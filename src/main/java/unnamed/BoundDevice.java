/*
 * Abstract device that gets its parameter binding from the subclass factory createBinding and
 * attaches it to the owner's context with itself as the bound object. Most accessors delegate:
 * host, owner-node, container and parent lookups return getOwner(), while runtime, device, model
 * and clone lookups return the result of createContext(). getOwner throws here, so a subclass must
 * override it before activate or load runs.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.RuntimeNode;
import com.drarovan.ramona.serial.DocumentReader;

public abstract class BoundDevice extends Device2 implements Bindable {
   protected ParameterBinding binding;

   protected BoundDevice() {
   }

   protected final void onReset() {
   }

   @Override
   protected void activate() {
      super.activate();
      // Activation always builds and binds a new binding, replacing any one that load already
      // created.
      this.binding = this.createBinding();
      this.binding.bind(this.getOwner().getOwnerContext(), this);
   }

   protected abstract ParameterBinding createBinding();

   @Override
   public void load(DocumentReader session) throws InvalidDocumentException {
      super.load(session);
      // Load only creates a binding when none exists, so loading after activation does not bind a
      // second time.
      if (this.binding == null) {
         this.binding = this.createBinding();
         this.binding.bind(this.getOwner().getOwnerContext(), this);
      }
   }

   public abstract ModelContext createContext();

   public Owner getOwner() {
      throw new IllegalStateException();
   }

   @Override
   public ParameterBinding getBinding() {
      return this.binding;
   }

   @Override
   public BindingView getBindingView() {
      return this.getBinding();
   }

   @Override
   public Host getHost() {
      return this.getOwner();
   }

   @Override
   public RuntimeNode getRuntime() {
      // Each call goes to createContext again; nothing is cached between calls.
      return this.createContext();
   }

   @Override
   public OwnerNode getOwnerNode() {
      return this.getOwner();
   }

   @Override
   public Device2 getDevice() {
      return this.createContext();
   }

   @Override
   public NodeContainer getContainer() {
      return this.getOwner();
   }

   @Override
   public ModelElement getModelElement() {
      return this.createContext();
   }

   @Override
   public ModelObject getModelObject() {
      return this.createContext();
   }

   @Override
   public ParentNode getParentNode() {
      return this.getOwner();
   }

   @Override
   public Object clone() {
      return this.createContext();
   }
}
