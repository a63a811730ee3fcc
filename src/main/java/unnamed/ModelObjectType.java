package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a type of model object: its name and id, the class of its objects and its properties.
 * Sub types add their properties in {@link #addProperties(List)}, calling super first.
 */
public abstract class ModelObjectType extends Host implements TypeDescriptor {
   /** The properties of the type, filled by {@link #init()}. */
   protected final List propertyList = new ArrayList();

   private final String typeName;
   private final int id;

   protected ModelObjectType( final String typeName, final int id ) {
      this.typeName = typeName;
      this.id = id;
   }

   /** Collects the properties of the type. */
   public void init() {
      addProperties(propertyList);
   }

   /** Adds the properties of this type to the list; sub types call super first. */
   protected void addProperties( final List properties ) {
   }

   /** Adds a property to the list once. */
   protected void registerProperty( final Object property, final List properties ) {
      if (property != null && !properties.contains(property)) {
         properties.add(property);
      }
   }

   /** Called when all types are set up. */
   public void finishInit() {
   }

   public List getProperties() {
      return Collections.unmodifiableList(propertyList);
   }

   /** The class of the objects of this type. */
   public abstract Class getInstanceClass();

   /** Makes a new object of this type. */
   protected abstract Object newInstance();

   /** Whether users may change the type's objects' set up. */
   public boolean isCustomizable() {
      return true;
   }

   public String getTypeName() {
      return typeName;
   }

   public int getId() {
      return id;
   }

   @Override
   public Class getJavaClass() {
      return getInstanceClass();
   }

   @Override
   public String getName() {
      return typeName;
   }

   @Override
   public ModelType getModelType() {
      return this;
   }

   // Reading, writing and listening to a field of an object of this type by the field's id. Sub types
   // handle their own fields and hand the others on to super; a field no type knows is an error.

   /** Makes a new object of this type as a model object. */
   protected com.drarovan.ramona.core.DeviceContext createInstance() {
      return (com.drarovan.ramona.core.DeviceContext) newInstance();
   }

   protected void applyStringProperty( final ModelObject object, final int fieldId, final String text ) {
      throw unknownField(fieldId);
   }

   public void setStringProperty( final ModelObject object, final int fieldId, final String text ) {
      throw unknownField(fieldId);
   }

   public void setStringPropertyValue( final ModelObject object, final int fieldId, final String text ) {
      throw unknownField(fieldId);
   }

   public String getStringProperty( final ModelObject object, final int fieldId ) {
      throw unknownField(fieldId);
   }

   protected void applyStringSlot( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String text ) {
      throw unknownField(fieldId);
   }

   public void setStringSlot( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String text ) {
      throw unknownField(fieldId);
   }

   public void setStringSlotValue( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String text ) {
      throw unknownField(fieldId);
   }

   public String getStringSlot( final com.drarovan.ramona.core.ModelContext context, final int fieldId ) {
      throw unknownField(fieldId);
   }

   protected void setOptionsProperty( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String[] entries ) {
      throw unknownField(fieldId);
   }

   public void applyOptionsProperty( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String[] entries ) {
      throw unknownField(fieldId);
   }

   public void setOptionsPropertyValue( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final String[] entries ) {
      throw unknownField(fieldId);
   }

   public String[] getOptionsProperty( final com.drarovan.ramona.core.ModelContext context, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void addListenerProperty( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   public void removeListenerProperty( final com.drarovan.ramona.core.ModelContext context, final int fieldId,
      final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   private IllegalArgumentException unknownField( final int fieldId ) {
      return new IllegalArgumentException(getName() + " has no field " + fieldId + " of this kind");
   }
}
