/*
 * A CompileException subtype built only from a message string.
 */
package unnamed;

class ImportException
    extends CompileException
{


    public ImportException(String message)
    {
        super(message);
    }
}
