package unnamed;

/**
 * An enum property of a compiled program, as the declaration the compiler is given for it.
 */
public interface EnumPropertyModel {
   ConstDeclaration buildNode();
}
