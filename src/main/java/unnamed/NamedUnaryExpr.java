/*
 * Node pairing a keyword text with one operand, printed as the text, a space, the operand and a
 * line end.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public final class NamedUnaryExpr extends StringNode {
	NamedUnaryExpr(String name, TypeRef operand) {
		super(name);
		this.operand = operand;
	}

	public void write(IrOutputStream out) throws IOException {
		out.write(getText() + " ");
		operand.write(out);
		out.endLine();
	}

	public NamedUnaryExpr copy() {
		// copy rebuilds the node from the same text and operand.cloneType() and keeps the source
		// location; self, toSimpleType and clone each return such a copy.
		NamedUnaryExpr result = new NamedUnaryExpr(getText(), operand.cloneType());
		result.setLocation(getLocation());
		return result;
	}

	public TypeRef getOperand() {
		return operand;
	}

	public StringNode self() {
		return copy();
	}

	public Node toSimpleType() {
		return copy();
	}

	public Object clone() {
		return copy();
	}

	private final TypeRef operand;
}
