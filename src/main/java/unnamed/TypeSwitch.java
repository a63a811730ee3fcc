/*
 * Type node that selects one of several types by a constant integer index. check resolves the
 * operand and each type. reduceOperand turns the operand into an IntegerConstant, checks the index
 * range and reduces every type in place, after which resolve returns the chosen type. Before
 * reduceOperand the index is -1 and resolve's assertions fail, while depth, precedence, display
 * name and compile always throw. writeTo prints type_switch(operand, type, ...).
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class TypeSwitch extends AbstractValue
{
    private TypeRef operand;
    /**
     * Kept as passed in, not copied, so the in-place replacements made by reduceOperand also show
     * in the caller's list.
     */
    private final List types;
    /**
     * Holds -1 until reduceOperand validates the constant; afterwards 0 <= index < types.size().
     */
    private int index;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !TypeSwitch.class.desiredAssertionStatus();
    }
    
    TypeSwitch(final TypeRef operand, final List types) {
        this.index = -1;
        if (!TypeSwitch.assertionsDisabled && !Assertions5.check(operand != null)) {
            throw new AssertionError();
        }
        if (!TypeSwitch.assertionsDisabled && !Assertions5.check(types != null && !types.isEmpty())) {
            throw new AssertionError();
        }
        this.operand = operand;
        this.types = types;
    }
    
    @Override
    public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
        super.check(context);
        this.operand.resolve(context);
        final Iterator<AbstractValue> iterator = this.types.iterator();
        while (iterator.hasNext()) {
            iterator.next().resolve(context);
        }
    }
    
    @Override
    public int getDepth() {
        throw new IllegalStateException();
    }
    
    @Override
    protected int getPrecedence() {
        throw new IllegalStateException();
    }
    
    @Override
    public String getDisplayName() {
        throw new IllegalStateException();
    }
    
    @Override
    public AbstractValue cloneType() {
        // A fresh list of cloned types, so reducing the copy leaves this switch's own list
        // untouched.
        final ArrayList<AbstractValue> list = new ArrayList<AbstractValue>(this.types.size());
        final Iterator<AbstractValue> iterator = this.types.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().cloneType());
        }
        final TypeSwitch typeSwitch = new TypeSwitch(this.operand.cloneType(), list);
        typeSwitch.setSourceLocation(this.getSourceLocation());
        return typeSwitch;
    }
    
    @Override
    protected void reduceOperand() throws ResolveException, CompileException {
        this.operand.reduce();
        this.operand = this.operand.resolve();
        // An isNullable() result of false is reported as a non-constant operand. A constant that
        // is not an integer then fails with a mismatch against any integer type.
        if (!this.operand.isNullable()) {
            throw new CompileException(this.operand.describe() + " must be a constant value", this.operand.getSourceLocation());
        }
        if (!(this.operand instanceof IntegerConstant)) {
            throw new TypeMismatchError(this.operand, new AnyIntType());
        }
        this.index = (int)((IntegerConstant)this.operand).getValue();
        if (this.index < 0) {
            throw new CompileException("type_switch index must be greater of equal to 0", this.operand.getSourceLocation());
        }
        // For example, with three types, index 2 selects the third, while index 3 fails with "(3
        // >= 3)".
        if (this.index >= this.types.size()) {
            throw new CompileException("type_switch index must be less than the number of types (" + this.index + " >= " + this.types.size() + ")", this.operand.getSourceLocation());
        }
        // Every type is reduced and resolved, not only the selected one, so an error in any
        // alternative fails the whole switch.
        for (int i = 0; i < this.types.size(); ++i) {
            final AbstractValue type = (AbstractValue)this.types.get(i);
            type.reduce();
            final AbstractValue resolve = type.resolve();
            this.types.set(i, resolve);
        }
    }
    
    @Override
    public AbstractValue resolve() {
        if (!TypeSwitch.assertionsDisabled && !Assertions5.check(this.index >= 0)) {
            throw new AssertionError();
        }
        if (!TypeSwitch.assertionsDisabled && !Assertions5.check(this.index < this.types.size())) {
            throw new AssertionError();
        }
        // Does no reduction; it only reads the entry that reduceOperand stored.
        return (AbstractValue)this.types.get(this.index);
    }
    
    @Override
    public void writeTo(final IrOutputStream irOutputStream) throws IOException {
        irOutputStream.write("type_switch(");
        this.operand.writeTo(irOutputStream);
        final Iterator<AbstractValue> iterator = this.types.iterator();
        while (iterator.hasNext()) {
            irOutputStream.write(", ");
            iterator.next().writeTo(irOutputStream);
        }
        irOutputStream.write(")");
    }
    
    @Override
    IntegerNode compile(final DebugInfoBuilder debugInfoBuilder) {
        throw new IllegalStateException("This type should have been reduced.");
    }
    
    @Override
    public Node toBoundType() {
        return this.resolve();
    }
    
    @Override
    public Node toSimpleType() {
        return this.cloneType();
    }
    
    @Override
    public Object clone() {
        return this.cloneType();
    }
}
