/*
 * Declaration node for a named, typed property with a constant value and optional @min and @max
 * bounds. check runs the type and value in the node's scope. checkSemantics then resolves both,
 * requires the value's base type to equal the declared type, and shares the value through a
 * constant registered in the root scope under the property's name. The bounds come from the node's
 * children and are checked against the type and against each other. The node adds itself as a
 * statement of the root scope and writes out as a single property line.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

final class PropertyDeclaration extends DeclarationNode
{
    private final String name;
    private AbstractValue type;
    /**
     * Replaced during checkSemantics, either by its resolved form or by the value of an existing
     * root constant.
     */
    private TypeRef value;
    /**
     * Set only by checkSemantics from the children; null means no bound, and the same holds for
     * maxValue.
     */
    private TypeRef minValue;
    private TypeRef maxValue;
    
    PropertyDeclaration(final String name, AbstractValue type, final TypeRef value) {
        this.minValue = null;
        this.name = name;
        this.type = type;
        this.value = value;
    }
    
    @Override
    void generate(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public void generateCode(final LlvmIrWriter llvmIrWriter) {
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public DeclarationNode copyNode() {
        // Only the name, type and value are copied, so the copy starts with no bounds.
        final PropertyDeclaration propertyDeclaration = new PropertyDeclaration(this.name, this.type.copyType(), this.value.cloneType());
        propertyDeclaration.setLocation(this.location());
        return propertyDeclaration;
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        super.check(scopeContext);
        this.type.check(this.getContext());
        this.value.check(this.getContext());
    }
    
    @Override
    public void checkSemantics() throws ResolveException, CompileException {
        this.type.verify();
        this.type = this.type.resolve();
        this.value.verify();
        this.value = this.value.resolve();
        // A resolved value for which isNullable() returns false is rejected with the
        // constant-value error.
        if (!this.value.isNullable()) {
            throw new CompileException("Property value must be constant", this.value.location());
        }
        if (!this.type.isEqualTo(this.value.getBaseType())) {
            throw new TypeMismatchError(this.value, this.type);
        }
        // the first declaration of a property registers a constant in the root scope; later ones reuse its value
        final ScopeContext root = this.getContext().getRoot();
        final DeclarationNode declarationNode = root.getBindings().get(this.name);
        // With no binding yet, a constant made of this type, name and value is checked, verified
        // and stored as a copy, so later properties with the same name find it.
        if (declarationNode == null) {
            final ConstDeclaration constDeclaration = new ConstDeclaration(this.type, this.name, this.value);
            constDeclaration.check(this.getContext());
            constDeclaration.verify();
            root.getBindings().put(this.name, constDeclaration.copy());
        }
        else if (declarationNode instanceof ConstDeclaration) {
            // The existing constant's value replaces this declaration's own value and is
            // re-checked, verified and resolved in this node's scope; a binding that is not a
            // ConstDeclaration leaves the value as it is.
            this.value = ((ConstDeclaration)declarationNode).getValue();
            this.value.check(this.getContext());
            this.value.verify();
            this.value = this.value.resolve();
        }
        // The node is added to the root scope whether or not a constant was created.
        root.addStatement(this);
        // Children are verified in order; a UnaryExpr sets the min bound and a NamedUnaryExpr sets
        // the max, while other children are only verified. A later bound of the same kind replaces
        // an earlier one.
        for (final StringNode stringNode : (List<StringNode>) this.children) {
            stringNode.verify();
            if (stringNode instanceof UnaryExpr) {
                final TypeRef operand = ((UnaryExpr)stringNode).getOperand();
                final AbstractValue baseType = operand.getBaseType();
                if (!baseType.isEqualTo(this.getType())) {
                    throw new TypeMismatchError(baseType, this.getType(), operand.location());
                }
                // Only integer and double constant literals are accepted as bounds.
                if (!(operand instanceof IntegerConstant) && !(operand instanceof DoubleConstant)) {
                    throw new CompileException("@min must provide a constant expression", operand.location());
                }
                this.minValue = operand;
            }
            else {
                if (!(stringNode instanceof NamedUnaryExpr)) {
                    continue;
                }
                final TypeRef operand = ((NamedUnaryExpr)stringNode).getOperand();
                final AbstractValue baseType = operand.getBaseType();
                if (!baseType.isEqualTo(this.getType())) {
                    throw new TypeMismatchError(baseType, this.getType(), operand.location());
                }
                if (!(operand instanceof IntegerConstant) && !(operand instanceof DoubleConstant)) {
                    throw new CompileException("@max must provide a constant expression", operand.location());
                }
                this.maxValue = operand;
            }
        }
        if (this.hasMinValue() && this.hasMaxValue()) {
            // The comparison is built on clones of the bounds and must fold to a BoolValue; min 10
            // with max 5 folds to false and raises the greater-than error, while equal bounds
            // pass.
            final LessEqualExpr lessEqualExpr = new LessEqualExpr(this.minValue.cloneType(), this.maxValue.cloneType());
            lessEqualExpr.check(this.getContext());
            lessEqualExpr.verify();
            final TypeRef resolved = lessEqualExpr.resolve();
            if (!(resolved instanceof BoolValue)) {
                throw new CompileException("The expression (@min <= @max) is not constant", this.location());
            }
            if (!((BoolValue)resolved).getValue()) {
                throw new CompileException("@min is greater than @Max!", this.location());
            }
        }
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        // Written on one line as the word property, the type, the name, an equals sign, the value
        // and a closing semicolon.
        irOutputStream.write("property ");
        this.type.write(irOutputStream);
        irOutputStream.write(" " + this.name + " = ");
        this.value.write(irOutputStream);
        irOutputStream.writeLine(";");
    }
    
    @Override
    public boolean isValidChild() {
        return false;
    }
    
    public TypeRef getValue() {
        return this.value;
    }
    
    @Override
    public AbstractValue getType() {
        return this.type;
    }
    
    public boolean hasMinValue() {
        return this.minValue != null;
    }
    
    public TypeRef getMinValue() {
        return this.minValue;
    }
    
    public boolean hasMaxValue() {
        return this.maxValue != null;
    }
    
    public TypeRef getMaxValue() {
        return this.maxValue;
    }
    
    @Override
    public Node duplicate() {
        return this.copyNode();
    }
    
    @Override
    public Object clone() {
        return this.copyNode();
    }
}
