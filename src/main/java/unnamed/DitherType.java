/*
 * Declares five dithering modes as plain constants with no fields or behavior.
 */
package unnamed;

public enum DitherType
{
    None,
    Triangular,
    Rectangular,
    Lipshitz,
    Shibata,
}
