package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type of a property of a compiled program: its fields, and how a field of a property object is
 * read, written and listened to by its id. Sub types handle their own fields and hand the others on
 * to super; a field no type knows is an error.
 */
public abstract class PropertyType extends Host implements Environment {
   protected static final int DEFAULT_FLAGS = 0;

   private final List fields = new ArrayList();
   private int flags;

   protected PropertyType( final String typeName, final int typeId ) {
      super(typeName, typeId);
   }

   /** Collects the fields of the type. */
   public void init() {
      addFields(fields);
   }

   protected void setFlags( final int flags ) {
      this.flags = flags;
   }

   public int getFlags() {
      return flags;
   }

   /** Adds the fields of this type to the list; sub types call super first. */
   protected void addFields( final List list ) {
   }

   /** Adds a field to the list once. */
   protected void addField( final Object field, final List list ) {
      if (field != null && !list.contains(field)) {
         list.add(field);
      }
   }

   public List getFields() {
      if (fields.isEmpty()) {
         addFields(fields);
      }
      return Collections.unmodifiableList(fields);
   }

   /** Forgets what the type collected; the fields are collected again when asked for. */
   public void reset() {
      fields.clear();
   }

   /** The class of the property objects of this type. */
   public abstract Class getPropertyClass();

   @Override
   public Class getJavaClass() {
      return getPropertyClass();
   }

   /** Whether the properties of this type change while the program runs. */
   public boolean isDynamic() {
      return true;
   }

   /** Makes a new property object of this type. */
   protected abstract DeviceContext createContext();

   protected void applyDouble( final ModelContext object, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   public double getDouble( final ModelContext object, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void writeDouble( final ModelContext object, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   public void setDouble( final ModelContext object, final int fieldId, final double value ) {
      throw unknownField(fieldId);
   }

   protected void applyBoolean( final ModelContext object, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public boolean getBoolean( final ModelContext object, final int fieldId ) {
      throw unknownField(fieldId);
   }

   public void writeBoolean( final ModelContext object, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public void setBoolean( final ModelContext object, final int fieldId, final boolean value ) {
      throw unknownField(fieldId);
   }

   public void addListener( final ModelContext object, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   public void removeListener( final ModelContext object, final int fieldId, final Listener2 listener ) {
      throw unknownField(fieldId);
   }

   private IllegalArgumentException unknownField( final int fieldId ) {
      return new IllegalArgumentException(getName() + " has no field " + fieldId + " of this kind");
   }
}
