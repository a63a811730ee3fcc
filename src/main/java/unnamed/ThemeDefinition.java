package unnamed;

/** Describes a theme module by its name, with the checks of its generated code. */
public class ThemeDefinition extends ModuleDescriptor {
    private final CodeGenOptions codeGenOptions;

    public ThemeDefinition(String name) {
        super(name);
        this.codeGenOptions = new CodeGenOptions(name);
    }

    public CodeGenOptions getCodeGenOptions() {
        return codeGenOptions;
    }
}
