/*
 * Expression node for the slice type syntax [T...]. check binds the inner expression. resolveTypes
 * resolves it and wraps its base type in a SlicePointerType, which getBaseType returns. The node
 * denotes a type, not a value, so emitValue throws. resolve and the conversions resolve the inner
 * expression in place and return the same node.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Выражение, задающее фрагмент массива вида <i>[T...]</i>.
 */
final class ArrayPointerNode extends TypeRef {

    private TypeRef inner;
    /**
     * Null until resolveTypes builds it.
     */
    private SlicePointerType sliceType;

    public ArrayPointerNode(TypeRef inner) {
        this.inner = inner;
    }

    @Override
    int getPrecedence() {
        // With precedence 0, ArrayAccessNode never parenthesizes a slice base, since 2 < 0 is
        // false.
        return 0;
    }

    @Override
    AbstractValue getBaseType() {
        return sliceType;
    }

    @Override
    public void check(ScopeContext globalScope) throws DuplicateTypeException, CheckException {
        super.check(globalScope);
        // Unlike ArrayAccessNode, the inner expression is checked even if already resolved.
        inner.check(getContext());
    }

    @Override
    public TypeRef cloneType() {
        // The copy keeps the location but not sliceType, so it must be resolved again.
        ArrayPointerNode result = new ArrayPointerNode(inner.cloneType());
        result.setContext(getLocation());
        return result;
    }

    @Override
    protected void resolveTypes() throws ResolveException, CompileException {
        inner.analyze();
        inner = inner.resolve();

        // The inner expression's base type becomes the slice element type; the slice is then bound
        // to this node's scope.
        sliceType = new SlicePointerType(inner.getBaseType());

        sliceType.check(getContext());
    }

    @Override
    void generate(LlvmIrWriter ir) {
    }

    public ArrayPointerNode dereference() throws ResolveException, CompileException {
        // Only the inner expression is re-resolved; sliceType is not rebuilt here.
        inner = inner.resolve();

        return this;
    }

    @Override
    public void writeSource(IrOutputStream output) throws IOException {
        output.write('[');
        inner.writeSource(output);
        output.write("...]");
    }

    public TypeRef getInner() {
        return inner;
    }

    @Override
    TypedBinding emitValue(LlvmIrWriter ir) {
        // A slice expression names a type and has no runtime value to emit.
        throw new IllegalStateException();
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public AbstractStatement toStatement() {
        return cloneType();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return dereference();
    }

    @Override
    public Node toSimpleType() {
        return cloneType();
    }

    @Override
    public Object clone() {
        return cloneType();
    }
}
