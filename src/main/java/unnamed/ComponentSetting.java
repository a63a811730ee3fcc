package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelList;
import com.drarovan.ramona.core.ModelValue;

import java.util.HashMap;
import java.util.Map;

/**
 * A setting of a model type that holds a collection of components (styles, panels, helpers).
 */
public class ComponentSetting implements PropertyDescriptor {
   private final String name;
   private final int id;
   private final Object owner;
   private final Object componentType;
   private final Object strength;
   private final String key;
   private final boolean persistent;
   private final int flags;
   private final Map<String, Object> properties = new HashMap<>();

   /**
    * @param name The name of the setting.
    * @param id The id of the setting within the model.
    * @param owner The type that holds the setting.
    * @param componentType The type of the components.
    * @param strength How the owner holds its components.
    * @param key The key under which the setting is stored.
    * @param persistent Whether the setting is saved.
    * @param flags The setting's flags.
    */
   public ComponentSetting( final String name, final int id, final Object owner, final Object componentType,
      final Object strength, final String key, final boolean persistent, final int flags ) {
      this.name = name;
      this.id = id;
      this.owner = owner;
      this.componentType = componentType;
      this.strength = strength;
      this.key = key;
      this.persistent = persistent;
      this.flags = flags;
   }

   @Override
   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   public String getKey() {
      return key;
   }

   public Object getComponentType() {
      return componentType;
   }

   public Object getStrength() {
      return strength;
   }

   /** How the owner holds its components. */
   public Object getReferenceStrength() {
      return strength;
   }

   /** Whether the owner holds its components strongly (owns them) or only points to them. */
   public ReferenceKind getReferenceKind() {
      return strength == ReferenceStrength.STRONG || strength == ReferenceKind.STRONG ? ReferenceKind.STRONG
         : ReferenceKind.WEAK;
   }

   public boolean isPersistent() {
      return persistent;
   }

   public int getFlags() {
      return flags;
   }

   /** The type that holds this setting. */
   public TypeDescriptor getOwner() {
      if (owner instanceof TypeDescriptor) {
         return (TypeDescriptor) owner;
      }
      return () -> ModelType.of(owner.getClass());
   }

   public void setProperty( final String name, final Object value ) {
      properties.put(name, value);
   }

   public void setAttribute( final String name, final Object value ) {
      setProperty(name, value);
   }

   public void set( final String name, final Object value ) {
      setProperty(name, value);
   }

   public Object getProperty( final String name ) {
      return properties.get(name);
   }

   /** Returns the collection this setting names in the object. */
   public ModelList resolve( final DeviceContext object ) {
      final ModelValue value = object.findByName(name);
      return value instanceof ModelList ? (ModelList) value : null;
   }

   @Override
   public Object getValue( final DeviceContext object ) {
      return resolve(object);
   }

   @Override
   public String toString() {
      return name;
   }
}
