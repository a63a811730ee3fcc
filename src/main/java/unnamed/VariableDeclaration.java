/*
 * Represents one variable declaration and carries it from parsing to IR. check registers the name
 * in the scope and resolves the parts of the declaration. finishParse applies the declarator
 * options and turns the initializer either into a value (for final or static variables) or into an
 * assignment statement. analyze creates debug metadata, prepareEmit allocates stack storage, and
 * generateCode defines a global, reuses the initializer's value, or runs the assignment.
 * compiledValue is set during emission and is what createValue hands out.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VariableDeclaration extends DeclarationNode {

    /**
     * Set by a MonoLayout declarator or carried over by copy; isEmitted reads it only after
     * analysis.
     */
    private boolean emitted = false;
    private boolean finalFlag = false;
    private AbstractValue type;
    private final String name;
    /**
     * Source initializer; for variables that are neither final nor static, finishParse builds an
     * assignment from it and the assignment is emitted instead.
     */
    private TypeRef initializer;
    /**
     * Storage or value for the variable: an alloca, a global, or for final variables the
     * initializer's emitted value itself.
     */
    private TypedBinding compiledValue;
    private boolean staticFlag = false;
    /**
     * Built in finishParse: an assignment from the initializer or, when there is none, a call on a
     * struct-typed variable.
     */
    private AbstractStatement assignment;
    /**
     * Debug variable created in analyze and passed to the debug declare in prepareEmit.
     */
    private LocalVariableMetadata value;
    /**
     * size may be set once and read only after it was set; both rules are checked by assertions.
     */
    private boolean sizeSet = false;
    private int size = 0;
    /**
     * Declarator modifiers such as MonoLayout or AlignasSpecifier; never null after construction.
     */
    private final List list;
    private boolean alignmentSet = false;
    private int alignment = 0;

    VariableDeclaration(List list, AbstractValue type, String name, TypeRef expr) {
        assert Assertions.ensure(type != null);
        assert Assertions.ensure(!type.isWrapper());
        assert Assertions.ensure(name != null && !name.isEmpty());

        // A null list becomes an immutable empty list, so the loops over declarators need no null
        // check.
        this.list = list == null ? Collections.emptyList() : list;
        this.type = type;
        this.name = name;
        this.initializer = expr;
    }

    @Override
    public void check(ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        super.check(scopeContext);

        scopeContext.getBindings().put(this.name, this);

        if (!type.isResolved()) {
            type.resolve(getContext());
        }

        if (initializer != null) {
            initializer.resolve(getContext());
        }

        if (assignment != null) {
            assignment.resolve(getContext());
        }

        for (final CopyableValue declarator : (List<CopyableValue>)this.list) {
            declarator.resolve(scopeContext);
        }
    }

    @Override
    protected void analyze(DebugInfoBuilder db) throws MissingFileException, CompileException {
        super.analyze(db);

        this.value = db.createFieldVariable(this);
        // Needs an enclosing function context; the debug variable is also added to that function's
        // local variables.
        getContext().getFunction().localVariables.add(this.value);
    }

    @Override
    void prepareEmit(LlvmIrWriter writer) throws IOException, MissingFileException, CompileException {
        beginEmit(writer);

        // Final variables get no stack slot, because generateCode uses the initializer's value
        // directly; only finalFlag is checked here.
        if (!finalFlag) {
            this.compiledValue = writer.alloca(type, 1, getAlignment(), name);

            // The debug declare uses the metadata made in analyze.
            writer.emitDebugDeclare(this.compiledValue, this.value, metadata);
        }
    }

    @Override
    public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException,
            MissingFileException, CompileException {
        // Static variables become globals whose initial value is the emitted initializer, or null
        // when there is none; nothing else is generated for them.
        if (staticFlag) {
            assert Assertions.ensure(assignment == null);

            this.compiledValue = writer.globalVariable(name, type,
                    initializer != null ? initializer.emitValue(writer) : null);
            return;
        }

        if (finalFlag) {
            assert Assertions.ensure(assignment == null);

            // No store happens: uses of the variable get the initializer's emitted value, which
            // finishParse has cast unless the type is composite.
            this.compiledValue = initializer.emitValue(writer);
        } else {
            // Non-final locals need the slot made by prepareEmit; the assignment then stores the
            // value, and without an assignment nothing is emitted here.
            assert Assertions.ensure(compiledValue != null, "compileAlloca() was not called");

            if (assignment != null) {
                assignment.generateCode(writer);
            }
        }
    }

    public void writeDeclaration(IrOutputStream os) throws IOException {
        writeChildren(os);

        if (this.finalFlag) {
            os.write("final ");
        }

        // For example, a final int x with initializer 1 and no declarators prints final int x =
        // 1;.
        for (CopyableValue declarator : (List<CopyableValue>) this.list) {
            declarator.print(os);
        }

        type.print(os);
        os.space();
        os.write(name);

        if (this.initializer != null) {
            os.space();
            os.write('=');
            os.space();
            this.initializer.print(os);
        }

        os.write(';');
    }

    @Override
    public void print(IrOutputStream os) throws IOException {
        writeDeclaration(os);

        os.newline();
    }

    @Override
    protected void finishParse() throws ResolveException, CompileException {
        // Declarators are processed in order, so when several AlignasSpecifiers are present the
        // last one sets the alignment.
        for (final CopyableValue declarator : (List<CopyableValue>)this.list) {
            declarator.validate();

            if (declarator instanceof MonoLayout) {
                setEmitted(true);
            } else if (declarator instanceof AlignasSpecifier) {
                AlignasSpecifier as = (AlignasSpecifier) declarator;
                setAlignmentOverride(as.getAlignment());
            }
        }

        // A final variable takes its value from the initializer, so an initializer is required.
        if (finalFlag && initializer == null) {
            throw new CompileException("Final variable declaration must have a value.",
                    getSourceLocation());
        }

        type.prepare();

        type = type.resolve();

        if (initializer != null) {
            initializer.validate();
            initializer = initializer.resolve();

            // An initializer whose base type is a wrapper is rebuilt through
            // ExpressionWrapper.build before use.
            if (initializer.getBaseType().isWrapper()) {
                initializer = ExpressionWrapper.build(initializer);
            }

            // Final and static initializers stay plain values; only non-composite types get a cast
            // to the declared type.
            if (finalFlag || staticFlag) {
                if (!type.isComposite()) {
                    initializer = CastExpr.wrapWithCast(new ExpressionWrapper(initializer), type,
                            getContext(), true);
                }
            } else {
                // Other variables get an assignment to their own name: composite types use
                // ReferenceAssignment and all others use a plain Assignment.
                if (type.isComposite()) {
                    assignment = new ReferenceAssignment(new NameReference(name), initializer);
                } else {
                    assignment = new Assignment(new NameReference(name), initializer);
                }

                assignment.resolve(getContext());
                assignment.validate();
            }
        } else if (type instanceof StructType2) {
            final StructDecl structDecl = ((StructType2) type).getStruct();
            assert Assertions.ensure(structDecl.hasConstructor() || structDecl.hasDestructor());

            Function2 function = structDecl.getReturnValue();

            if (function != null) {
                assignment = new MethodCall(
                        new MemberAccessExpr(new NameReference(name), function.getName()),
                        new ArrayList<>());
                assignment.resolve(getContext());
                assignment.setSourceLocation(getSourceLocation());
                assignment.validate();
                assignment = assignment.toResolved();
            }
        }
    }

    @Override
    public TypedBinding createValue() {
        // Valid only after emission has set compiledValue: prepareEmit sets it for non-final
        // locals, and generateCode sets it for final and static variables.
        assert Assertions.ensure(isAnalyzed());
        assert Assertions.ensure(compiledValue != null);

        return compiledValue;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public AbstractValue getType() {
        return type;
    }

    public VariableDeclaration normalize() throws ResolveException, CompileException {
        assert Assertions.ensure(isAnalyzed());

        // Resolves the type again and replaces the assignment with its resolved form; the
        // initializer is left as it is.
        type = type.resolve();

        if (assignment != null) {
            assignment = assignment.toResolved();
        }

        return this;
    }

    public VariableDeclaration copy() {
        // Copies the declarators, type and initializer, plus the final, emitted and static flags.
        // Size, alignment, assignment and compiled value are not copied, so finishParse on the
        // copy rebuilds the alignment from its declarators.
        final ArrayList list = new ArrayList<>(this.list.size());
        for (final Object o : this.list) {
            final CopyableValue declarator = (CopyableValue) o;
            list.add(declarator.copySelf());
        }

        final VariableDeclaration vd = new VariableDeclaration(list, type.duplicate(), name,
                initializer != null ? initializer.cloneType() : null);
        vd.setSourceLocation(getSourceLocation());
        vd.setFinal(finalFlag);
        vd.setEmitted(emitted);
        vd.setStatic(staticFlag);
        return vd;
    }

    @Override
    public DeclarationNode getMember(String name)
            throws PointerMemberAccessException, MemberNotFoundException {
        return this.type.memberNotFound(name);
    }

    public void setEmitted(boolean emitted) {
        this.emitted = emitted;
    }

    public boolean isEmitted() {
        assert Assertions.ensure(isAnalyzed());

        return emitted;
    }

    private void setAlignmentOverride(int alignment) {
        this.alignmentSet = true;
        this.alignment = alignment;
    }

    int getAlignment() {
        // Without an alignas override, the type's getPrecedence is used, which for a VectorType is
        // at most 32.
        if (alignmentSet) {
            return this.alignment;
        } else {
            return getType().getPrecedence();
        }
    }

    public TypeRef getInitializer() {
        return initializer;
    }

    public boolean isFinal() {
        return finalFlag;
    }

    public void setFinal(boolean finalFlag) {
        this.finalFlag = finalFlag;
    }

    public void setStatic(boolean staticFlag) {
        this.staticFlag = staticFlag;
    }

    public void setSize(int size) {
        assert Assertions.ensure(!sizeSet);

        this.sizeSet = true;
        this.size = size;
    }

    public int getSize() {
        assert Assertions.ensure(sizeSet);

        return this.size;
    }

    @Override
    public DeclarationNode copyNode() {
        return copy();
    }

    @Override
    public DeclarationNode resolve() throws ResolveException, CompileException {
        // Runs the no-argument analyze first, since normalize asserts that the node is analysed.
        analyze();
        return normalize();
    }

    @Override
    public Node resolved() throws ResolveException, CompileException {
        return normalize();
    }

    @Override
    public Node asNode() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    public ScopeContext getScope() {
        return getContext();
    }
}
