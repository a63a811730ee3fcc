package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ModelProperty;
import unnamed.ModelType;
import unnamed.TypeDescriptor;

/**
 * Base class of the objects of the model. An object holds its members (values, references and
 * lists) by name and id, knows the object that owns it and the property it is owned through, and
 * can be disposed.
 *
 */
public abstract class DeviceContext implements ModelNode, ModelContext, BaseObject, Cloneable {

   private Map<String, ModelValue> membersByName = new LinkedHashMap<>();
   private Map<Integer, ModelValue> membersById = new LinkedHashMap<>();
   private List<DeviceContext> children = new ArrayList<>();
   private DeviceContext owner;
   private ModelProperty ownerProperty;
   private boolean disposed;
   private boolean frozen;
   private final transient Thread ownerThread = Thread.currentThread();
   private static volatile Thread documentThread;

   protected DeviceContext() {
   }

   /** Adds a member that paths can find by its name. */
   protected <T extends ModelValue> T addMember( final T value ) {
      membersByName.put(value.getName(), value);
      return value;
   }

   /** Adds a member that paths can find by its name and by its id. */
   protected <T extends ModelValue> T addMember( final int id, final T value ) {
      membersById.put(id, value);
      return addMember(value);
   }

   /** Returns the member with the name, or null. */
   public ModelValue findByName( final String name ) {
      return membersByName.get(name);
   }

   /** Returns the member with the id, or null. */
   public ModelValue findById( final int id ) {
      return membersById.get(id);
   }

   public List<ModelValue> getMembers() {
      return new ArrayList<>(membersByName.values());
   }

   public ModelType getType() {
      return ModelType.of(getClass());
   }

   /** Whether this object is of the described type. */
   public boolean isOfType( final TypeDescriptor type ) {
      return type.getModelType().isInstance(this);
   }

   @Override
   public Object getDescriptor() {
      return getType();
   }

   /** Returns a text that names this object in messages. */
   public String getDescription() {
      return owner == null || ownerProperty == null ? getType().getName()
         : owner.getDescription() + "/" + ownerProperty.getName();
   }

   public DeviceContext getOwner() {
      return owner;
   }

   public ModelProperty getOwnerProperty() {
      return ownerProperty;
   }

   /** Sets the object that owns this one and the property through which it does. */
   public void setOwner( final ModelProperty property, final DeviceContext owner ) {
      this.ownerProperty = property;
      this.owner = owner;
   }

   /** Takes a child object into this one; it is disposed with it. */
   protected void adoptChild( final DeviceContext child ) {
      if (child != null && !children.contains(child)) {
         children.add(child);
      }
   }

   /** Called before a property of an object changes. */
   protected void beforeValueChange( final Object property, final DeviceContext object, final Object newValue,
      final boolean silent ) {
   }

   /** Called once the object is made; sub classes set up their values. */
   protected void onInit() {
   }

   /**
    * Reads the state of the object from a node of a document; sub classes read theirs.
    *
    * @throws com.drarovan.base.serial.InvalidDocumentException If the node does not hold a valid state.
    */
   public void readFrom( final com.drarovan.ramona.serial.SerialNode node )
      throws com.drarovan.base.serial.InvalidDocumentException {
   }

   /** Called before a value of the object changes: same as {@link #beforeValueChange}. */
   protected void fireChange( final Object property, final DeviceContext object, final Object newValue,
      final boolean silent ) {
      beforeValueChange(property, object, newValue, silent);
   }

   /** Called before a property of the object changes: same as {@link #beforeValueChange}. */
   protected void beforePropertyChange( final Object property, final DeviceContext object, final Object newValue,
      final boolean silent ) {
      beforeValueChange(property, object, newValue, silent);
   }

   /** Called before a value the object keeps in a store changes: same as {@link #beforeValueChange}. */
   protected void updateStore( final Object store, final DeviceContext object, final Object newValue,
      final boolean silent ) {
      beforeValueChange(store, object, newValue, silent);
   }

   /** Called before an int the object keeps in a store changes. */
   protected void updateStore( final Object store, final DeviceContext object, final int newValue ) {
      beforeValueChange(store, object, newValue, false);
   }

   /** Called before a value of the object changes. */
   protected void notifyBeforeChange( final Object property, final DeviceContext object, final Object newValue ) {
      beforeValueChange(property, object, newValue, false);
   }

   /** Called before a value of the object changes, so that the change can be recorded: same as {@link #notifyBeforeChange}. */
   protected void recordChange( final Object property, final DeviceContext object, final Object newValue ) {
      beforeValueChange(property, object, newValue, false);
   }

   /** Called before an item is inserted into a list of the object. */
   protected void beforeChildInserted( final Object property, final DeviceContext object, final Object item,
      final int index ) {
      beforeValueChange(property, object, item, false);
   }

   /** Called once an item is inserted into a list of the object: the object takes it in. */
   protected void afterChildInserted( final Object item ) {
      attach(item);
   }

   /** Called before an item is removed from a list of the object: the object no longer holds it. */
   protected void beforeChildRemoved( final Object property, final DeviceContext object, final Object item,
      final int index, final boolean silent ) {
      beforeValueChange(property, object, null, silent);
      children.remove(item);
   }

   /** Called before a list of the object is cleared. */
   protected void beforeChildrenCleared( final Object property, final DeviceContext object ) {
      beforeValueChange(property, object, null, false);
   }

   /** Takes a child object into this one: same as {@link #adoptChild}. */
   protected void attach( final Object child ) {
      if (child instanceof DeviceContext) {
         adoptChild((DeviceContext) child);
      }
   }

   /** Takes a child object into this one: same as {@link #adoptChild}. */
   protected void attachChild( final Object child ) {
      attach(child);
   }

   /** Disposes the object: same as {@link #dispose()}. */
   public void destroy() {
      dispose();
   }

   /** Binds the properties of the object after it is created; sub classes add theirs. */
   protected void bindProperties() {
   }

   /** Releases what the object holds; sub classes release theirs. */
   protected void release() {
   }

   public boolean isDisposed() {
      return disposed;
   }

   /** Whether the object may be read and changed: it is not disposed. */
   public boolean isAccessible() {
      return !disposed;
   }

   public boolean canAccess() {
      return isAccessible();
   }

   public boolean isAccessAllowed() {
      return isAccessible();
   }

   public boolean isValid() {
      return !disposed;
   }

   /** Whether the current thread may change the object: the document thread, or the thread that made it. */
   public boolean isOwnerThread() {
      final Thread current = Thread.currentThread();
      return current == ownerThread || current == documentThread;
   }

   /** Sets the thread on which the program changes its documents (its event thread). */
   public static void setDocumentThread( final Thread thread ) {
      documentThread = thread;
   }

   public boolean isOnDocumentThread() {
      return isOwnerThread();
   }

   public boolean isDocumentThread() {
      return isOwnerThread();
   }

   /** Whether the object no longer changes. */
   public boolean isFrozen() {
      return frozen;
   }

   /** Makes the object no longer change. */
   public void freeze() {
      frozen = true;
   }

   /** Disposes the object and the children it adopted. */
   public void dispose() {
      if (disposed) {
         return;
      }
      for (final DeviceContext child : new ArrayList<>(children)) {
         child.dispose();
      }
      children.clear();
      release();
      disposed = true;
   }

   /** Returns a copy of this object that shares no members with it. */
   protected DeviceContext duplicateObject() {
      try {
         final DeviceContext copy = (DeviceContext) super.clone();
         copy.membersByName = new LinkedHashMap<>();
         copy.membersById = new LinkedHashMap<>();
         copy.children = new ArrayList<>();
         copy.owner = null;
         copy.ownerProperty = null;
         copy.disposed = false;
         copy.frozen = false;
         return copy;
      }
      catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public String toString() {
      return getDescription();
   }
}
