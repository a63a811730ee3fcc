/*
 * Declaration node for an import: it stores the unquoted module path, loads that module through
 * the scope's importer during analysis, and writes itself back as an import line with the path
 * quoted again; it emits no code of its own.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Import of another module.
 *
 */
final class ImportStatement
    extends DeclarationNode
{


    private final String path;

    ImportStatement(String path)
    {


        this.path = StringUtil.unquote(path);
    }


    @Override
    public void check(ScopeContext context)
        throws DuplicateTypeException, CheckException
    {
        super.check(context);
    }


    @Override
    void prepareEmit(LlvmIrWriter writer)
    {
        // nothing to do
    }


    @Override
    public void emit(LlvmIrWriter writer)
    {
        // nothing to do
    }


    @Override
    public String getName()
    {
        return path;
    }


    @Override
    public DeclarationNode copyNode()
    {
        return new ImportStatement(path);
    }


    @Override
    protected void onAnalyze()
        throws ImportException
    {
        // load the imported module into the scope
        try
        {
            getScope().getImporter().importModule(path);
        }

        catch (Exception e)
        {
            // Any failure while importing is rethrown as an ImportException whose message starts
            // with the path, e.g. "util: " followed by the cause's message.
            throw new ImportException(path + ": " + e.getMessage());
        }
    }


    @Override
    public void write(IrOutputStream out)
        throws IOException
    {
        out.println("import " + StringUtil.quote(path) + ";");
    }


    @Override
    public Node duplicate()
    {
        return copyNode();
    }


    @Override
    public Object clone()
    {
        return copyNode();
    }

    public ScopeContext getScope() {
        return getContext();
    }
}
