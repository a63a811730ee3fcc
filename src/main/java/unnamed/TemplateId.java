/*
 * Represents a type reference made of a template applied to an argument list, where the template
 * is given either as an unresolved name or as a known TemplateDecl. check validates the name or
 * template and each argument in this node's scope. doAnalyze analyzes the arguments, resolves the
 * name to a TemplateDecl, then asks that template for an instance, which becomes the node form.
 * Printing gives the template followed by its arguments, while hashing and equality need the
 * template already set.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

public class TemplateId extends TypeRef {
    TemplateId(final TypeRef name, final List args) {
        assert Assertions5.check(name != null);

        this.templateName = name;
        this.args = args;
    }

    TemplateId(final TemplateDecl template, final List args) {
        assert Assertions5.check(template != null);

        this.args = args;
        this.template = template;
    }

    @Override
    int getPriority() {
        return 0;
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        
        // Each part is checked only once, in the scope that super.check has just established.
        if (this.templateName != null && !this.templateName.isChecked()) this.templateName.check(getScope());
        if (this.template != null && !this.template.isChecked()) this.template.check(getScope());

        for (final TemplateArg arg : (List<TemplateArg>) this.args)
            if (!arg.isChecked()) arg.check(getScope());
    }

    @Override
    AbstractValue getBaseType() {
        return getNodeForm().getType();
    }

    public TemplateDecl getTemplate() {
        return this.template;
    }

    @Override
    void generate(final LlvmIrWriter writer) {
    }

    public TemplateId copy() {
        TemplateId copy;

        // A copy keeps the same argument list object, and only its location is carried over; a
        // copy made from a name resolves its template again during its own analysis.
        if (this.templateName != null) copy = new TemplateId(this.templateName, this.args);
        else copy = new TemplateId(this.template, this.args);

        copy.setLocation(getLocation());

        return copy;
    }

    @Override
    protected void doAnalyze() throws ResolveException, CompileException {
        for (final TemplateArg arg : (List<TemplateArg>) this.args) {
            arg.analyze();
            arg.getValueType();
        }

        if (this.templateName != null && this.template == null) {
            this.templateName.analyze();
            // The name is swapped for its resolved reference, so later print calls and copies use
            // the resolved form.
            this.templateName = this.templateName.resolveRef();

            final DeclarationNode node = this.templateName.getNodeForm();

            // A name that resolves to anything other than a template declaration is a compile
            // error.
            if (!(node instanceof TemplateDecl)) throw new CompileException();

            this.template = (TemplateDecl) node;
        }

        // The instance is requested only once, and this id is passed to the template as the
        // lookup.
        if (this.template != null && this.instance == null) this.instance = this.template.getInstance(this);
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        // With template name foo and arguments A and B, the output is foo!<A, B>.
        if (this.templateName != null) this.templateName.print(out);
        else out.write(this.template.getDisplayName());
        out.write("!<");
        
        boolean first = true;

        for (final TemplateArg arg : (List<TemplateArg>) this.args) {
            if (first) first = false;
            else out.write(", ");

            arg.print(out);
        }

        out.write(">");
    }

    @Override
    public int hashCode() {
        // The XOR ignores argument order, so swapped arguments hash alike but still differ under
        // equals; template must be non-null here.
        int hashCode = this.template.getKey().hashCode();

        for (final TemplateArg arg : (List<TemplateArg>) this.args)
            hashCode ^= arg.hashCode();

        return hashCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof TemplateId)) return false;

        final TemplateId other = (TemplateId) o;

        // Templates are compared by reference, and arguments are compared pairwise in order.
        if (this.template != other.template) return false;
        if (this.args.size() != other.args.size()) return false;

        for (int i = 0; i < this.args.size(); i++)
            if (!((TemplateArg) this.args.get(i)).equals(other.args.get(i))) return false;

        return true;
    }

    @Override
    public DeclarationNode getNodeForm() {
        // This is null until doAnalyze has obtained the instance.
        return this.instance;
    }

    public List getArgs() {
        return this.args;
    }

    @Override
    TypedBinding emitValue(final LlvmIrWriter writer) {
        throw new IllegalStateException();
    }

    @Override
    public TypeRef cloneType() {
        return copy();
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public Node duplicate() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    private final List args;
    private TypeRef templateName = null;
    private TemplateDecl template = null;
    private DeclarationNode instance = null;
}
