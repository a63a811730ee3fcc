/*
 * Supplies a DeclarationNode to callers through a single method.
 */
package unnamed;

interface DeclarationProvider
{
    DeclarationNode getDeclaration();
}
