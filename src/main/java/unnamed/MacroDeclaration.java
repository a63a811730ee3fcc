/*
 * Declaration of a named macro with parameter names and a body; checking registers it in the
 * scope's bindings under its name, it generates no code, and writing prints "macro name(p1, p2)"
 * followed by the body.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class MacroDeclaration extends DeclarationNode {
	MacroDeclaration(String name2, List params, AbstractStatement body) {
		this.name2 = name2;
		this.params = params;
		this.body = body;
	}

	public void check(ScopeContext scope) throws DuplicateTypeException,
			CheckException {
		super.check(scope);
		// The binding is added only after the inherited check returns without throwing.
		scope.getBindings().put(getDisplayName(), this);
	}

	void generate(LlvmIrWriter writer) {
	}

	public void generateCode(LlvmIrWriter writer) {
	}

	public String getDisplayName() {
		return name2;
	}

	public DeclarationNode copyNode() {
		// copyNode hands back this same instance, so toSimpleType and clone share the object
		// instead of building a new one.
		return this;
	}

	public void validate() {
	}

	public void write(IrOutputStream out) throws IOException {
		out.write("macro " + name2 + "(");

		boolean first = true;
		for (Iterator iterator = params.iterator(); iterator.hasNext();) {
			// Elements of params are cast to String, so the list must hold only strings or writing
			// fails with ClassCastException.
			String s = (String) iterator.next();
			if (first)
				first = false;
			else
				out.write(", ");
			out.write(s);
		}

		out.writeLine(")");
		body.write(out);
	}

	public Node toSimpleType() {
		return copyNode();
	}

	public Object clone() {
		return copyNode();
	}

	private final String name2;
	private final List params;
	private final AbstractStatement body;
}
