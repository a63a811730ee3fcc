package unnamed;

/**
 * A type of model object that holds fields, known by its type name and id. The model's type
 * descriptors ({@link ModelObjectType}, {@link PropertyType}) extend it.
 */
public abstract class Host extends ModelType implements DescriptorType {
   private final String typeName;
   private final int typeId;

   protected Host() {
      this(null, 0);
   }

   protected Host( final String typeName, final int typeId ) {
      this.typeName = typeName;
      this.typeId = typeId;
   }

   @Override
   public String getName() {
      return typeName != null ? typeName : super.getName();
   }
}
