package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A named property of a compiled program, as a model object: the base of the int, float, bool and
 * enum properties.
 */
public abstract class AbstractProperty extends ModelObject {
   private String name = "";

   protected AbstractProperty() {
   }

   /** Called once the property has its values. */
   protected void initialize() {
      onInit();
   }

   public String getName() {
      return name;
   }

   protected void setName( final String name ) {
      assert Invariants.check(name != null);
      this.name = name;
   }

   /** The declaration of the property that the compiler is given. */
   public abstract ConstDeclaration toDeclaration();

   @Override
   public String getDescription() {
      return name;
   }
}
