/*
 * Expression node for an operand applied to an argument list, printed as operand!(a, b); it has no
 * base type, generates nothing, and emitValue always throws IllegalStateException.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

class BangCallExpr extends TypeRef {
	BangCallExpr(TypeRef operand, List args) {
		this.operand = operand;
		this.args = args;
	}

	protected void validate() {
	}

	int getPrecedence() {
		return 3;
	}

	AbstractValue getBaseType() {
		return null;
	}

	void generate(LlvmIrWriter writer) {
	}

	public TypeRef cloneType() {
		return null;
	}

	public void write(IrOutputStream out) throws IOException {
		operand.write(out);
		out.write("!(");
		boolean first = true;

		// Elements of args are cast to TypeRef, so the list must hold only type references or
		// printing fails with ClassCastException.
		for (Iterator iterator = args.iterator(); iterator.hasNext();) {
			TypeRef arg = (TypeRef) iterator.next();
			// The first flag suppresses the separator before the first argument, giving "f!(a, b)"
			// for two arguments and "f!()" for an empty list.
			if (first)
				first = false;
			else
				out.write(", ");
			arg.write(out);
		}

		out.writeLine(")");
	}

	TypedBinding emitValue(LlvmIrWriter writer) {
		throw new IllegalStateException();
	}

	public AbstractStatement toStatement() {
		return cloneType();
	}

	public Node toSimpleType() {
		return cloneType();
	}

	public Object clone() {
		return cloneType();
	}

	private final TypeRef operand;
	private final List args;
}
