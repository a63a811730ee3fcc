/*
 * An enum-valued model property. The create method sets its identifier, name, value and options,
 * completes creation, and checks that it reports itself as created. buildNode turns it into a
 * constant declaration.
 */
package unnamed;

public class EnumProperty extends BaseEnumProperty implements EnumPropertyModel {
   static final boolean assertionsDisabled = !EnumProperty.class.desiredAssertionStatus();

   protected EnumProperty() {
   }

   public static EnumProperty create(String identifier, String name, String value, String[] options) {
      EnumProperty property = new EnumProperty();
      property.initialize(identifier, name, value, options);
      property.completeCreation();
      if(!assertionsDisabled && !Invariant.check(property.isCreated())) {
         throw new AssertionError();
      } else {
         return property;
      }
   }

   @Override
   public ConstDeclaration buildNode() {
      // The value is used twice: as a name and as the target of a member access. Example: with
      // value "Color" and name "RED", the initializer reads RED on Color, and the identifier
      // becomes the declared name.
      return new ConstDeclaration(new NameRef(this.getValue()), this.getIdentifier(), new MemberAccessExpr(new NameReference(this.getValue()), this.getName()));
   }

   protected final void initialize(String identifier, String name, String value, String[] options) {
      super.initIdentifier(identifier);
      this.init(name, value, options);
   }
}
