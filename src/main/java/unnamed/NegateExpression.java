/*
 * Unary minus over one operand, written out as '-' followed by the operand. reduceOperand wraps
 * and reduces the operand and accepts only integer or floating types, or vectors of them. resolve
 * folds integer and double constants into a new negated constant, and emitValue handles every
 * other case by subtracting the value from zero. Copies are built over a cloned operand and keep
 * this node's source location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class NegateExpression extends DelegatingType
{
    public NegateExpression(final TypeRef typeRef) {
        super(typeRef);
    }
    
    @Override
    int getPrecedence() {
        // Uses the same precedence value, 3, as PrefixIncrement.
        return 3;
    }
    
    @Override
    AbstractValue getBaseType() {
        return this.operand.getBaseType();
    }
    
    @Override
    public void writeTo(final IrOutputStream irOutputStream) throws IOException {
        irOutputStream.write('-');
        this.writeWithPrecedence(irOutputStream, this.operand);
    }
    
    /**
     * The operand is replaced by an ExpressionWrapper before it is reduced, so later getBaseType,
     * resolve and emitValue calls all see the wrapper.
     */
    @Override
    public void reduceOperand() throws ResolveException, CompileException {
        (this.operand = new ExpressionWrapper(this.operand)).reduce();
        final AbstractValue baseType = this.operand.getBaseType();
        AbstractValue abstractValue = baseType;
        // For a vector, the element check uses getWrapped, so a vector of floats passes. The error
        // still reports the whole vector type, not the element type.
        if (baseType instanceof VectorType) {
            abstractValue = baseType.getWrapped();
        }
        if (!(abstractValue instanceof IntegerType) && !(abstractValue instanceof FloatingType)) {
            throw new InvalidOperatorTypeException(this, baseType);
        }
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter registerNameGenerator) {
    }
    
    @Override
    public TypeRef resolve() throws ResolveException, CompileException {
        // The operand is resolved first. Only a resolved IntegerConstant or DoubleConstant is
        // folded; anything else keeps this node.
        this.operand = this.operand.resolve();
        TypeRef o;
        if (this.operand instanceof IntegerConstant) {
            // For example, a resolved constant 7 becomes a new IntegerConstant -7.
            o = new IntegerConstant(-((IntegerConstant)this.operand).getValue());
        }
        else {
            if (!(this.operand instanceof DoubleConstant)) {
                return this;
            }
            o = new DoubleConstant(-((DoubleConstant)this.operand).value);
        }
        // The new constant takes this node's location and context, so any error raised for it
        // points at the negation.
        o.setSourceLocation(this.getSourceLocation());
        o.resolve(this.getContext());
        o.reduce();
        return o;
    }
    
    @Override
    protected TypedBinding emitValue(final LlvmIrWriter registerNameGenerator) throws IOException, ResolveException, MissingFileException, CompileException {
        // The operand is emitted first, and negation is computed as 0 - x. For an integer x that
        // is sub of integer 0 of the same type and x; for a floating x it is fsub from 0.0.
        final TypedBinding node = this.operand.emitValue(registerNameGenerator);
        if (this.getBaseType() instanceof IntegerType) {
            this.node = registerNameGenerator.sub(registerNameGenerator.intConstantOfType((IntegerType)this.getBaseType(), 0L), node, this.metadata);
        }
        else if (this.getBaseType() instanceof FloatingType) {
            this.node = registerNameGenerator.fsub(registerNameGenerator.floatConstant((FloatingType)this.getBaseType(), 0.0), node, this.metadata);
        }
        else {
            // A vector is subtracted from zeroConstant of its own type, using sub or fsub by
            // element type. Any other base type, or a vector of other elements, throws
            // IllegalStateException.
            if (!(this.getBaseType() instanceof VectorType)) {
                throw new IllegalStateException("Unsupported type");
            }
            final VectorType vectorType = (VectorType)this.getBaseType();
            final ValueType elementType = vectorType.getElementType();
            if (elementType instanceof IntegerType) {
                this.node = registerNameGenerator.sub(registerNameGenerator.zeroConstant(vectorType), node, this.metadata);
            }
            else {
                if (!(elementType instanceof FloatingType)) {
                    throw new IllegalStateException("Unsupported type");
                }
                this.node = registerNameGenerator.fsub(registerNameGenerator.zeroConstant(vectorType), node, this.metadata);
            }
        }
        // The result is also stored in node, so this object keeps the value it emitted.
        return this.node;
    }
    
    public NegateExpression copyNegate() {
        // The copy is built over operand.cloneType() rather than over the operand object itself.
        final NegateExpression negateExpression = new NegateExpression(this.operand.cloneType());
        negateExpression.setSourceLocation(this.getSourceLocation());
        return negateExpression;
    }
    
    @Override
    public DelegatingType copy() {
        return this.copyNegate();
    }
    
    @Override
    public TypeRef cloneType() {
        return this.copyNegate();
    }
    
    @Override
    public AbstractStatement toStatement() {
        return this.copyNegate();
    }
    
    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public Node toSimpleType() {
        return this.copyNegate();
    }
    
    @Override
    public Object clone() {
        return this.copyNegate();
    }
}
