/*
 * Lowers an assert statement into ordinary statements during resolveTypes. It declares a static
 * boolean flag, initially false, and adds it to the enclosing scope. It builds an if statement
 * whose guard ANDs the flag with the condition and whose body references the flag and calls
 * nitro_assertion_failed with location details, the message and the flag's address. When the
 * scope's owner lacks the flag, an empty statement replaces that if, though the flag declaration
 * stays added. toResolved returns the lowered body, so this node never reaches code generation.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Assert statement.
 */
final class AssertNode extends AbstractStatement {

    private final TypeRef condition;
    /**
     * Defaults to an empty string literal when no message is given.
     */
    private final TypeRef message;

    /**
     * Lowered replacement for the assert, null until resolveTypes.
     */
    private AbstractStatement body;

    /**
     * Base constructor.
     */
    AssertNode(TypeRef condition) {
        this.condition = condition;
        message = new StringLiteral("");
    }

    /**
     * Constructor with message.
     */
    AssertNode(TypeRef condition, TypeRef Message) {
        this.condition = condition;
        message = Message;
    }

    /*
     *  Statement
     */

    @Override
    public AbstractStatement toStatement() {
        AssertNode result = new AssertNode(condition.cloneType());
        result.setContext(getLocation());
        return result;
    }

    private void initFallback() throws ResolveException, CompileException {
        // The empty statement is checked and analyzed before its location is set.
        body = new EmptyStatement();
        body.check(getContext());
        body.analyze();
        body.setContext(getLocation());
    }

    @Override
    protected void resolveTypes() throws ResolveException, CompileException {
        ScopeContext scope = getContext();
        Body thenBody = new Body();

        /*
         * The assert statement is expanded into an if statement guarded by a static skipAssert flag and the
         * condition, whose body calls:
         *
         *   nitro_assertion_failed(<device>, "<filename>", "<function>", "<expression>", message,
         *                          <line>, <column>, &skipAssert);
         *
         * When the scope does not have the flag set, the statement is replaced by an empty one.
         */
        ArrayList arguments = new ArrayList();
        // Named by scope.makeLabel from "skipAssert", checked against the root scope, made static,
        // initialised false, and analyzed before being added to the scope.
        VariableDeclaration skipAssert = new VariableDeclaration(null, new BoolType(), scope.makeLabel("skipAssert"), new BoolValue(false));
        skipAssert.check(scope.getRoot());
        skipAssert.setStatic(true);
        skipAssert.analyze();

        scope.addStatement(skipAssert);

        // The same parenthesized reference is placed in the body, passed by address as the last
        // argument, and dereferenced in the guard.
        ParenthesizedExpr skipAssertRef = new ParenthesizedExpr(new NameReference(skipAssert.getDisplayName()));
        thenBody.addStatement(skipAssertRef);

        /*
         * Arguments of the call.
         */
        arguments.add(new StringLiteral(scope.getDeviceName()));
        // Backslashes become forward slashes, so "src\a.n" is passed as "src/a.n".
        arguments.add(new StringLiteral(scope.getSourceLocation().replace("\\", "/")));
        arguments.add(new StringLiteral(scope.getPrettyFunctionName()));
        // The condition's source text is passed as the expression string.
        arguments.add(new StringLiteral(condition.toSourceText()));
        arguments.add(message);
        // Line and column come from this statement's location and are passed as IntType constants.
        arguments.add(new IntegerConstant(new IntType(), getLocation().getLine()));
        arguments.add(new IntegerConstant(new IntType(), getLocation().getColumn()));
        arguments.add(new AddressOfExpr(skipAssertRef));

        thenBody.addStatement(new MethodCall(new NameReference("nitro_assertion_failed"), arguments));


        TypeRef guard = new LogicalAndExpr(new Dereference(skipAssertRef), new Dereference(condition));
        guard.setContext(getLocation());

        body = new IfStatement(guard, thenBody, null);
        body.setContext(getLocation());
        body.check(scope);
        body.analyze();
        // The if statement is bound, analyzed and resolved, and the resolved form replaces it as
        // the body.
        body = body.toResolved();

        // The fallback is chosen after the full if has been built and resolved.
        if (!scope.ownerHasFlag()) {
            initFallback();
        }
    }

    /**
     * Writes the statement as source text.
     *
     * @param output output stream
     */
    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        // Only the condition is printed, not the message, as in "assert x;".
        output.write("assert ");
        condition.writeSource(output);
        output.write(';');
        output.newLine();
    }


    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        // Each call resolves the stored body again rather than caching the result.
        return body.toResolved();
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    @Override
    public void generateCode(LlvmIrWriter ir) {
        throw new IllegalStateException("This instruction should have been reduced");
    }

    /*
     *  Object
     */

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return toResolved();
    }

    @Override
    public Node toSimpleType() {
        return toStatement();
    }

    @Override
    public Object clone() {
        return toStatement();
    }
}
