package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a type of model object: its name and id, the class of its objects and its properties.
 * Sub types add their properties in {@link #addProperties(List)}, calling super first.
 */
public abstract class ModelObjectType extends ModelType implements TypeDescriptor {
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
}
