/*
 * Base for named template parameters: it requires a non-blank name and shows that name as its
 * display name. Analysis and code generation are empty, so parameters emit nothing, and every copy
 * method goes through the subclass's copyTyped.
 */
package unnamed;

public abstract class TemplateParam extends DeclarationNode {
    TemplateParam(final String name) {
        assert Assertions5.check(name != null && !name.isBlank());
        this.name = name;
    }

    @Override
    void generate(final LlvmIrWriter writer)
    {

    }

    @Override
    public void generateCode(final LlvmIrWriter writer) {
        
    }

    @Override
    public String getDisplayName() {
        return this.name;
    }

    public abstract TemplateParam copyTyped();

    @Override
    protected void doAnalyze() {
        
    }

    @Override
    public DeclarationNode copyNode() {
        return copyTyped();
    }

    @Override
    public Node duplicate() {
        return copyTyped();
    }

    @Override
    public Object clone() {
        return copyTyped();
    }

    protected final String name;
}
