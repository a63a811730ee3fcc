/*
 * Models a struct declaration: it checks its members, builds a name-to-member table, lays out
 * fields with alignment padding and synthesizes a constructor from field initializers. check binds
 * the struct name to its StructType2 in the enclosing context and checks each member.
 * checkSemantics then sorts members into fields, methods, constants, static asserts and an init
 * statement, resolves them, computes field offsets and calls buildConstructor. StructType2 reads
 * the resulting fields list, packed flag and alignment to report size, alignment and member
 * indices, so those values mean something only after checkSemantics has run.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.antlr.v4.runtime.BufferedTokenStream;
import org.antlr.v4.runtime.CharStreams;

import com.drarovan.base.io.IrOutputStream;

final class StructDecl extends DeclarationNode {
    private final String name;
    /**
     * Member declarations in source order; buildConstructor appends the synthesized constructor to
     * this list, so it must be mutable.
     */
    private final List statements;
    boolean packed = false;
    private final StructType2 scope;
    /**
     * Maps display names to member declarations, or to a NestedScope holding every overload of a
     * method name; filled by checkSemantics.
     */
    private final HashMap symbols = new HashMap();
    /**
     * The single InitStatement member, if any; its call runs last in the synthesized constructor.
     */
    private InitStatement returnValue;
    /**
     * Fields in layout order, including padding fields inserted during layout; StructType2 uses
     * positions in this list as element indices.
     */
    final List fields = new ArrayList();
    private final List methods = new ArrayList();
    private final List constants = new ArrayList();
    private final List staticAsserts = new ArrayList();
    /**
     * Built by buildConstructor; stays null when no field needs initializing and there is no
     * InitStatement.
     */
    private Function2 constructorMember = null;
    /**
     * Largest effective field alignment, starting at 1 so a struct with no fields reports 1.
     */
    private int alignment = 1;
    static final boolean assertionsDisabled = !StructDecl.class.desiredAssertionStatus();

    /**
     * Null members fail the assertion when assertions are on; the StructType2 is created once here
     * and serves as this declaration's type.
     */
    StructDecl(String name, List statements) {
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            if (!assertionsDisabled && !Assertions5.check(declarationNode != null)) {
                throw new AssertionError();
            }
        }
        this.name = name;
        this.statements = statements;
        this.scope = new StructType2(this);
    }

    /**
     * Deep-copies each member and passes on only the name and the copies, so the copy starts with
     * empty symbols, no layout and no constructor and must be checked again.
     */
    @Override
    public DeclarationNode copyNode() {
        var list = new ArrayList();
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            DeclarationNode declarationNode2 = declarationNode.copyNode();
            if (!assertionsDisabled && !Assertions5.check(declarationNode2 != null)) {
                throw new AssertionError();
            }
            list.add(declarationNode2);
        }
        return new StructDecl(name, list);
    }

    @Override
    public void check(ScopeContext context) throws DuplicateTypeException, CheckException {
        ScopeContext structContext = new ScopeContext(context, "struct " + name);
        super.check(structContext);
        scope.check(structContext);
        // Binding the name in the outer context lets other declarations in the enclosing scope
        // refer to this struct's type.
        context.getBindings().put(name, scope);
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            declarationNode.setComplete(true);
            declarationNode.check(getContext());
        }
    }

    @Override
    public void setLocation(SourceLocation location) {
        // Keeps the type's location in step with the declaration's.
        super.setLocation(location);
        scope.setLocation(location);
    }

    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        // An "@packed" annotation switches off padding before the layout loop below runs.
        if (children != null) {
            for (StringNode annotation : (List<StringNode>) children) {
                if (annotation.getText().equals("@packed")) {
                    setPacked(true);
                }
            }
        }
        // The table must start empty, so this method is meant to run once per instance.
        if (!assertionsDisabled && !Assertions5.check(symbols.isEmpty())) {
            throw new AssertionError();
        }
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            // Non-method members need unique names: a repeat, or a later member reusing a method's
            // name, throws CheckException.
            if (declarationNode.isValidChild() && !(declarationNode instanceof Function2)) {
                if (symbols.containsKey(declarationNode.getDisplayName())) {
                    throw new CheckException(declarationNode);
                }
                symbols.put(declarationNode.getDisplayName(), declarationNode);
            }
            // Methods sharing a name collect in one NestedScope overload set; a name already bound
            // to a non-method throws. Each method gets this type as owner and a mangled name.
            if (declarationNode instanceof Function2) {
                NestedScope overloads;
                DeclarationNode declarationNode3 = (DeclarationNode) symbols.get(declarationNode.getDisplayName());
                if (declarationNode3 == null) {
                    overloads = new NestedScope(null);
                    overloads.check(getContext());
                } else if (declarationNode3 instanceof NestedScope) {
                    overloads = (NestedScope) declarationNode3;
                } else {
                    throw new CheckException(declarationNode);
                }
                Function2 function2 = (Function2) declarationNode;
                function2.setComplete(true);
                function2.setOwner(scope);
                function2.setMangledName(mangle(function2.getDisplayName()));
                overloads.addMethod(function2);
                methods.add(function2);
                symbols.put(declarationNode.getDisplayName(), overloads);
                continue;
            }
            if (declarationNode instanceof VariableDeclaration variableDeclaration) {
                fields.add(variableDeclaration);
                variableDeclaration.setComplete(true);
                continue;
            }
            // Only one InitStatement is allowed; a second throws.
            if (declarationNode instanceof InitStatement) {
                if (returnValue != null) {
                    throw new CheckException(declarationNode);
                }
                returnValue = (InitStatement) declarationNode;
                continue;
            }
            if (declarationNode instanceof ConstDeclaration) {
                constants.add((ConstDeclaration) declarationNode);
                continue;
            }
            // Members of any other kind get no further handling here.
            if (!(declarationNode instanceof StaticAssertStatement)) continue;
            staticAsserts.add((StaticAssertStatement) declarationNode);
        }
        // The type, constants and static asserts are resolved before layout; methods are resolved
        // only after it, once field offsets are set.
        scope.resolve();
        for (ConstDeclaration constDeclaration : (List<ConstDeclaration>) constants) {
            constDeclaration.resolve();
        }
        for (StaticAssertStatement staticAssertStatement : (List<StaticAssertStatement>) staticAsserts) {
            staticAssertStatement.resolve();
        }
        // Walks the fields assigning offsets: a field's effective alignment is the larger of its
        // own and its type's, and unless packed the offset is rounded up to it. Example: offset 5,
        // effective and type alignment both 4, gives remainder 1 and moves to 8.
        int offset = 0;
        for (int i = 0; i < fields.size(); ++i) {
            int remainder;
            VariableDeclaration field = (VariableDeclaration) fields.get(i);
            field.resolve();
            AbstractValue fieldType = field.getType();
            int fieldAlignment = field.getAlignment();
            int typeAlignment = fieldType.getPrecedence();
            int effectiveAlignment = Math.max(fieldAlignment, typeAlignment);
            alignment = Math.max(alignment, effectiveAlignment);
            if (!packed && (remainder = offset % effectiveAlignment) > 0) {
                // When the field wants more alignment than its type, the gap becomes an explicit
                // uint8 array field, so sizes computed from type alignments alone, as in
                // StructType2.getDepth, still include it. Example: offset 5, field alignment 8,
                // type alignment 4 gives padding 3 and offset 8. Inserting at i shifts the current
                // field to i+1, and the extra ++i keeps the loop on it.
                if (typeAlignment != effectiveAlignment) {
                    // insert an explicit padding field
                    int padding = (effectiveAlignment - remainder) % effectiveAlignment;
                    VariableDeclaration padField = new VariableDeclaration(null, new ArrayTypeNode(new UInt8Type(), new IntegerConstant(padding)), "___alignPad" + field.getDisplayName(), null);
                    padField.check(getContext());
                    padField.resolve();
                    fields.add(i, padField);
                    padField.setSize(padding);
                    offset += padding;
                    ++i;
                } else {
                    offset += effectiveAlignment - remainder;
                }
                if (!assertionsDisabled && !Assertions5.check(offset % effectiveAlignment == 0)) {
                    throw new AssertionError();
                }
            }
            // setSize receives the field's byte offset here; the offset then advances by the
            // type's getDepth.
            field.setSize(offset);
            offset += fieldType.getDepth();
        }
        for (Function2 function2 : (List<Function2>) methods) {
            function2.resolve();
        }
        // Built last because it reads the final fields list and the constructors of nested
        // structs.
        buildConstructor();
    }

    /**
     * Synthesizes a void method named by constructorName that takes a this pointer. It assigns
     * each initialized field a copy of its initializer, calls the constructor of each
     * uninitialized struct-typed field that has one, then appends the InitStatement's call.
     */
    private void buildConstructor() throws ResolveException, CompileException {
        List<FunctionArgument> parameters = new ArrayList<>();
        parameters.add(new FunctionArgument(new PointerType(getScope()), "this"));
        var initStatements = new ArrayList();
        for (VariableDeclaration variableDeclaration : (List<VariableDeclaration>) fields) {
            if (variableDeclaration.getInitializer() != null) {
                MemberAccessExpr fieldAccess = new MemberAccessExpr(new NameReference("this"), variableDeclaration.getDisplayName());
                initStatements.add(new Assignment(fieldAccess, variableDeclaration.getInitializer().cloneType()));
                continue;
            }
            if (!(variableDeclaration.getType() instanceof StructType2)) continue;
            // The nested struct's constructor is its constructorMember, which stays null until
            // that struct's own checkSemantics builds one; null skips the call.
            StructDecl structDecl = ((StructType2) variableDeclaration.getType()).getStruct();
            if (!assertionsDisabled && !Assertions5.check(structDecl != null)) {
                throw new AssertionError();
            }
            Function2 function2 = structDecl.getReturnValue();
            if (function2 == null) continue;
            MemberAccessExpr constructorAccess = new MemberAccessExpr(new NameReference(variableDeclaration.getDisplayName()), function2.getDisplayName());
            initStatements.add(new MethodCall(constructorAccess, new ArrayList()));
        }
        if (returnValue != null) {
            initStatements.add(returnValue.getCall());
        }
        // With no statements, no constructor exists and hasConstructor reports false.
        if (initStatements.isEmpty()) {
            return;
        }
        // The constructor is checked, resolved, made visible with external linkage, given its own
        // overload set, and appended to statements so that generateCode and write include it.
        Body body = new Body(null, null, initStatements);
        constructorMember = new Function2(constructorName(), new VoidType(), parameters, body, false);
        constructorMember.setComplete(true);
        constructorMember.setOwner(scope);
        constructorMember.check(getContext());
        constructorMember.resolve();
        constructorMember.setFlags(IrFunctionFlags.VISIBLE);
        constructorMember.setLinkage(IrLinkage.EXTERNAL);
        NestedScope overloads = new NestedScope(null);
        overloads.check(getContext());
        overloads.addMethod(constructorMember);
        symbols.put(constructorMember.getDisplayName(), overloads);
        methods.add(constructorMember);
        statements.add(constructorMember);
    }

    public Function2 getReturnValue() {
        return constructorMember;
    }

    @Override
    void generate(LlvmIrWriter writer) {
    }

    @Override
    public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            if (!(declarationNode instanceof Function2)) continue;
            Function2 function2 = (Function2) declarationNode;
            function2.generateCode(writer);
        }
    }

    @Override
    public void write(IrOutputStream out) throws IOException {
        // Annotations are written before the struct header, then the members indented inside
        // braces.
        writeChildren(out);
        out.writeLine("struct " + name);
        out.writeLine("{");
        out.indent();
        for (DeclarationNode declarationNode : (List<DeclarationNode>) statements) {
            declarationNode.write(out);
        }
        out.dedent();
        out.writeLine("}");
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    public StructType2 getScope() {
        return scope;
    }

    public void setPacked(boolean bl) {
        packed = bl;
    }

    /**
     * Returns null for an unknown name; when assertions are on, null or blank names fail. A method
     * name yields its NestedScope, not a single function.
     */
    public DeclarationNode findMember(String string) {
        if (!assertionsDisabled && !Assertions5.check(string != null && !string.isBlank())) {
            throw new AssertionError();
        }
        return (DeclarationNode) symbols.get(string);
    }

    @Override
    public DeclarationNode getMember(String string) throws MemberNotFoundException {
        DeclarationNode declarationNode = findMember(string);
        if (declarationNode == null) {
            throw new MemberNotFoundException(this, string);
        }
        return declarationNode;
    }

    public List getFields() {
        return fields;
    }

    /**
     * Lexes and parses the text as a compilation unit, rethrows any parse error, and returns the
     * parsed tree.
     */
    public static StructDecl parse(String string) {
        BufferedTokenStream bufferedTokenStream = new BufferedTokenStream(new SourceLexer(CharStreams.fromString(string)));
        ParseResult parseResult = new SourceParser(bufferedTokenStream).compilationUnit();
        if (parseResult.exception != null) {
            throw parseResult.exception;
        }
        return parseResult.tree;
    }

    private String mangle(String string) {
        // Example: struct Point and name length give __Point_length; the constructor becomes
        // __Point_constructor.
        return "__" + name + "_" + string;
    }

    private String constructorName() {
        return mangle("constructor");
    }

    boolean hasInvariants() {
        // True only when checkInvariants names a method set in which findMethod, given an empty
        // list and a pointer to this struct type, finds an overload, and that overload returns
        // bool.
        Object object = findMember("checkInvariants");
        if (!(object instanceof NestedScope)) {
            return false;
        }
        NestedScope nestedScope = (NestedScope) object;
        object = nestedScope.findMethod(new ArrayList(), new PointerType(getScope()));
        if (object == null) {
            return false;
        }
        Function2 function = (Function2) object;
        if (!(function.returnType instanceof BoolType)) {
            return false;
        }
        return true;
    }

    /**
     * Holds 1 until checkSemantics has computed the layout.
     */
    public int getAlignment() {
        return alignment;
    }

    @Override
    public AbstractValue getType() {
        return getScope();
    }

    @Override
    public Node toSimpleType() {
        return copyNode();
    }

    @Override
    public Object clone() {
        return copyNode();
    }

    public StructType2 getStructType() {
        return getScope();
    }

    public AbstractValue getWrapped() {
        return getScope();
    }

    boolean hasConstructor() {
        return constructorMember != null;
    }

    boolean hasDestructor() {
        return false;
    }

    public Function2 getFunction() {
        return getReturnValue();
    }
}
