/*
 * Turns a template's parameter list and body into concrete declarations on demand and caches them
 * by TemplateId. doAnalyze counts type and non-type parameters, maps each typename to its position
 * and, for a function body without non-type parameters, records which function arguments each
 * typename types. Instantiation checks each argument in a new context, binds it to the parameter
 * name, then copies, renames, checks, analyzes and resolves the body. deduceArgs derives type
 * arguments from call argument types through those recorded positions, and generateCode emits only
 * the cached instances.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TemplateDecl extends DeclarationNode {
    TemplateDecl(final List parameters, final DeclarationNode body) {
        this.parameters = parameters;
        this.body = body;
    }

    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);

        // Binds the body's display name to the template itself in the context's bindings.
        context.getBindings().put(this.getDisplayName(), this);
    }

    private DeclarationNode instantiate(final TemplateId id) throws ResolveException, CompileException {
        final ScopeContext context = new ScopeContext(id.getTemplate().getScope(), "tpl-decl");
        final List list = id.getArgs();

        assert Assertions5.check(this.parameters.size() == list.size());

        // The instance name grows one part per argument; with template name max and a type
        // argument named Foo it becomes _T__max_Foo, while a constant argument adds $ and the
        // mangled key.
        String name = "_T";

        for (int i = 0; i < this.parameters.size(); i++) {
            final TemplateParam param = ((TemplateParam) this.parameters.get(i)).copyTyped();
            final TemplateArg arg = ((TemplateArg) list.get(i)).copy();

            if (param instanceof TypenameParam && arg instanceof TypeArg) {
                final TypeArg typeArg = (TypeArg) arg;

                typeArg.check(context);
                typeArg.analyze();
                context.getBindings().put(param.getDisplayName(), typeArg.getType().resolve());

                name = name + mangle(typeArg.getType().getTypeName());
            } else {
                // Only typename/type and non-type/expression pairings are accepted; any other
                // pairing, such as a typename given an expression, throws IllegalStateException.
                if (!(param instanceof NonTypeParam) || !(arg instanceof ExprArg))
                    throw new IllegalStateException();

                final ExprArg exprArg = (ExprArg) arg;
                // The expression argument becomes a constant named after the parameter and typed
                // by the expression's base type, and the parameter name is bound to its resolved
                // value.
                final ConstDeclaration constDecl = new ConstDeclaration(
                    exprArg.getExpr().getBaseType(), param.getDisplayName(), exprArg.getExpr()
                );

                constDecl.check(context);
                constDecl.analyze();

                context.getBindings().put(param.getDisplayName(), constDecl.resolveConst());

                name = name + "$" + mangle(constDecl.getValue().getKey());
            }
        }

        // Renaming, checking and analysis act on copyNode's result rather than on this.body, so
        // the stored body is reused for every argument list.
        final DeclarationNode copy = this.body.copyNode();

        copy.setName(name);
        copy.check(context);
        copy.analyze();

        final DeclarationNode resolved = copy.resolveDecl();

        this.instances.put(id, resolved);

        return resolved;
    }

    /**
     * Deduction needs a function body and no non-type parameters; argIndices, filled by doAnalyze,
     * gives for each typename parameter in order the call argument positions it types.
     */
    public Function2 deduceArgs(final List args) throws ResolveException, CompileException {
        if (!(this.body instanceof Function2)) throw new CompileException();
        if (this.nonTypeParamCount > 0) throw new CompileException();

        final List args2 = new ArrayList();

        for (final List indices : (List<List>) this.argIndices) {
            // A typename that types none of the function's parameters cannot be deduced.
            if (indices.isEmpty()) throw new CompileException();

            // Later arguments for this typename must be identical or equal to this type; if equal
            // but not identical while the current type is primitive, the other replaces it, and a
            // type still primitive afterwards fails deduction.
            AbstractValue type = ((TypeRef) args.get((Integer) indices.get(0))).getBaseType().getSelf().getSelf();

            for (int i = 1; i < indices.size(); i++) {
                final AbstractValue otherType = ((TypeRef) args.get((Integer) indices.get(i))).getBaseType().getSelf().getSelf();

                if (!type.isIdentical(otherType)) {
                    if (!type.isEqualTo(otherType))
                        throw new TypeMismatchError(otherType, type, otherType.getLocation());
                    if (type.isPrimitive()) type = otherType;
                }
            }

            if (type.isPrimitive()) throw new CompileException();

            args2.add(new TypeArg(type));
        }

        // TemplateId equality compares the template by identity and the arguments in order, so the
        // cache lookup finds an instance built earlier for equal arguments.
        final TemplateId id = new TemplateId(this, args2);
        final Function2 fn = (Function2) getInstance(id);

        if (fn != null) return fn;

        final Function2 instance = (Function2) instantiate(id);

        this.instances.put(id, instance);

        return instance;
    }

    @Override
    void generate(final LlvmIrWriter writer) 
    {

    }

    @Override
    public void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        // Only cached instances produce code, so a template never instantiated emits nothing.
        for (final Map.Entry entry : (Set<Map.Entry>) this.instances.entrySet())
            ((DeclarationNode) entry.getValue()).generateCode(writer);
    }

    @Override
    public String getDisplayName() {
        return this.body.getDisplayName();
    }

    @Override
    public DeclarationNode copyNode() {
        // The copy starts with an empty instance cache, zero counts and no argument indices, so
        // doAnalyze has to run on it before deduceArgs can work.
        final List list = new ArrayList(this.parameters.size());

        for (final TemplateParam param : (List<TemplateParam>) this.parameters) {
            final TemplateParam copy = param.copyTyped();

            assert Assertions5.check(copy != null);

            list.add(copy);
        }

        final TemplateDecl copy = new TemplateDecl(list, this.body.copyNode());

        copy.setLocation(getLocation());

        return copy;
    }

    @Override
    protected void doAnalyze() throws CheckException {
        int i = 0;

        for (final TemplateParam param : (List<TemplateParam>)this.parameters) {
            if (param instanceof TypenameParam) {
                this.typeParamCount++;

                final TypenameParam typename = (TypenameParam) param;

                if (this.paramIndexByName.containsKey(typename.getDisplayName()))
                    throw new CheckException(param);

                this.paramIndexByName.put(typename.getDisplayName(), i);
            } else if (param instanceof NonTypeParam)
                this.nonTypeParamCount++;

            i++;
        }

        if (!(this.body instanceof Function2))
            return;

        if (this.nonTypeParamCount > 0)
            return;

        final Function2 fn = (Function2) this.body;
        final int size = fn.getParams().size();

        for (int k = 0; k < this.typeParamCount; k++)
            this.argIndices.add(new ArrayList());

        // Record which function arguments are typed by each typename parameter
        for (int k = 0; k < size; k++) {
            final AbstractValue argType = fn.getArgType(k);

            // Only parameters declared with a bare name naming a typename are recorded; if the
            // first and third parameter types are NameRefs named T, argIndices for T becomes [0,
            // 2].
            if (argType instanceof NameRef) {
                final Integer index = (Integer) this.paramIndexByName.get(((NameRef) argType).getName());

                if (index != null) ((List) this.argIndices.get(index)).add(k);
            }
        }
    }

    @Override
    public void print(final IrOutputStream out) throws IOException {
        out.write("template <");
        
        boolean first = true;

        for (final TemplateParam param : (List<TemplateParam>) this.parameters) {
            if (first) first = false;
            else out.write(", ");

            param.print(out);
        }

        out.print(">");
        this.body.print(out);
    }

    /**
     * Returns the cached instance for an equal id, otherwise instantiates one, which instantiate
     * also caches.
     */
    public DeclarationNode getInstance(final TemplateId id) throws ResolveException, CompileException {
        final DeclarationNode instance = (DeclarationNode) this.instances.get(id);

        if (instance != null) return instance;

        return instantiate(id);
    }

    @Override
    public Node duplicate() {
        return copyNode();
    }

    @Override
    public Object clone() {
        return copyNode();
    }

    private final List parameters;
    private final DeclarationNode body;
    private final HashMap instances = new HashMap();
    private int nonTypeParamCount = 0;
    private int typeParamCount = 0;
    private final List argIndices = new ArrayList();
    private final HashMap paramIndexByName = new HashMap();

    public ScopeContext getScope() {
        return getContext();
    }

    private String mangle(final String name) {
        return "__" + getDisplayName() + "_" + name;
    }
}
