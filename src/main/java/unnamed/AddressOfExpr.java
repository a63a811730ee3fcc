/*
 * Expression node for taking an operand's address. Checking resolves the operand, rejects a
 * non-composite base type and derives a pointer type from the operand's base type, which
 * getBaseType then reports. Emission adds no instructions of its own; the node's value is whatever
 * the operand emits. Copies carry only the operand and location, so the pointer type is derived
 * again when a copy is checked.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class AddressOfExpr extends DelegatingType {
    /**
     * Null until checkSemantics succeeds, so getBaseType returns null on an unchecked node or a
     * fresh copy.
     */
    private AbstractValue pointee;

    AddressOfExpr(TypeRef operand) {
        super(operand);
    }

    @Override
    AbstractValue getBaseType() {
        return this.pointee;
    }

    @Override
    public void writeSource(IrOutputStream out) throws IOException {
        out.write('&');
        this.operand.writeSource(out);
    }

    @Override
    int getPrecedence() {
        return 3;
    }


    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.operand.ensureChecked();
        this.operand = this.operand.resolve();
        // Only a composite base type passes; anything else is reported as an immediate value at
        // this node's location.
        if (!this.operand.getBaseType().isComposite()) {
            throw new CompileException("Can\'t take the address of an immediate value", this.getLocation());
        } else {
            // The pointer wraps the operand base type's getSelf().getSelf() and is resolved at
            // once, so later callers of getBaseType see the resolved form.
            this.pointee = new PointerType2(this.operand.getBaseType().getSelf().getSelf());
            this.pointee = this.pointee.resolve();
        }
    }

    @Override
    void prepareEmit(LlvmIrWriter writer) {
    }

    public AddressOfExpr resolve2() throws ResolveException, CompileException {
        assert Assertions5.holds(this.operand.isConsistent());
        assert Assertions5.holds(this.pointee.isConsistent());
        return this;
    }

    public AddressOfExpr copyExpr() {
        AddressOfExpr copy = new AddressOfExpr(this.operand.cloneType());
        copy.setLocation(this.getLocation());
        return copy;
    }

    @Override
    TypedBinding emitValue(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        // Reuses the operand's emitted value as this node's value rather than emitting a separate
        // instruction.
        this.node = this.operand.emitValue(writer);
        return this.node;
    }

    @Override
    public DelegatingType copy() {
        return this.copyExpr();
    }

    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        return this.resolve2();
    }

    @Override
    public TypeRef cloneType() {
        return this.copyExpr();
    }


    @Override
    public AbstractStatement toStatement() {
        return this.copyExpr();
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this.resolve2();
    }

    @Override
    public Node expandedValue() throws ResolveException, CompileException {
        return this.resolve2();
    }

    @Override
    public Node toSimpleType() {
        return this.copyExpr();
    }

    @Override
    public Object clone() {
        return this.copyExpr();
    }




}
