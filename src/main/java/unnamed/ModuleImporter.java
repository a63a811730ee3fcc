/*
 * Loads imported modules once per name from the library directory, keeping them in import order so
 * they can be re-analyzed, finished and emitted together. Each module file is the name plus
 * ".nitro", parsed in raw mode and then checked against the importer's scope, analyzed and
 * finished right away.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final
class ModuleImporter 
{

    private final Set importedNames = new HashSet();

    private final List importedModules = new ArrayList();

    private final ScopeContext scope;

    ModuleImporter(ScopeContext scope)
    {
        this.scope = scope;
    }


    public void importModule(String name)
        throws ResolveException, CompileException
    {
        if (importedNames.contains(name))
        {
            // skip modules already included
            return;
        }

        FileEntry moduleFile = new FileEntry(LibraryPaths.getLibraryDirectory(), name + ".nitro");

        try
        {
            ScriptParser module = ScriptParser.parseFile(moduleFile, this.scope.getProgram().isAbsPath());

            module.setRawMode(true);

            // The name is recorded before the module is checked and analyzed, so a request for the
            // same name during that work returns early; a failure while parsing leaves the name
            // unrecorded.
            importedNames.add(name);
            importedModules.add(module);

            module.check(this.scope);
            module.analyze();
            module.finish();
        }

        catch (IOException e)
        {
            Assertions.LOG.error("Error while importing " + moduleFile + ": " + e);
            throw new ResolveException(e);
        }
    }


    void resolveAll()
        throws ResolveException, CompileException
    {
        for (Iterator it = importedModules.iterator(); it.hasNext(); )
        {
            ScriptParser module = (ScriptParser) it.next();

            module.analyze();
        }
    }


    void finishAll()
        throws ResolveException, CompileException
    {
        for (int i = 0; i < importedModules.size(); i++)
        {
            ScriptParser module = (ScriptParser) importedModules.get(i);

            // Each list entry is replaced by what finish returns, so emitAll works on the finished
            // modules.
            importedModules.set(i, module.finish());
        }
    }


    void emitAll(LlvmIrWriter writer)
        throws IOException, ResolveException, MissingFileException, CompileException
    {
        for (Iterator it = importedModules.iterator(); it.hasNext(); )
        {
            ScriptParser module = (ScriptParser) it.next();

            module.emit(writer);
        }
    }
}
