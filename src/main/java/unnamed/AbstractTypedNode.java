/*
 * Abstract two-operand node that is never an lvalue, constant or volatile, writes no IR, and
 * routes every copy and conversion method through the one abstract copy().
 */
package unnamed;

abstract class AbstractTypedNode extends BinaryExpr2 {
	AbstractTypedNode(TypeRef left, TypeRef right) {
		super(left, right);
	}

	AbstractValue getBaseType() {
		// Checked only when assertions are enabled; type must be unset or a BoolType.
		assert Assertions5.isTrue(type == null || type instanceof BoolType);
		return type;
	}

	void generate(LlvmIrWriter writer) {
	}

	public boolean isLvalue() {
		return false;
	}

	/**
	 * Each method below returns this result, so a subclass's copy serves all of them.
	 */
	public abstract AbstractTypedNode copy();

	public AbstractTypedNode copyTypedNode() {
		return copy();
	}

	public boolean isConstantExpr() {
		return false;
	}

	public boolean isVolatile() {
		return false;
	}

	public BinaryExpr2 copyBinary() {
		return copy();
	}

	public TypeRef cloneType() {
		return copy();
	}

	public AbstractStatement toStatement() {
		return copy();
	}

	public Node toSimpleType() {
		return copy();
	}

	public Object clone() {
		return copy();
	}
}
