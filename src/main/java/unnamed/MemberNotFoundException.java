/*
 * Compile error for a missing member, with one constructor each for a type, a declaration or an
 * expression as the subject; each fills only its own subject field and leaves the others null, and
 * only the expression form passes a source location.
 */
package unnamed;

class MemberNotFoundException extends CompileException {
	public MemberNotFoundException(AbstractValue type, String memberName) {
		super("Member " + memberName + " not found in type: "
				+ type.getDescription());
		this.type = type;
		declaration = null;
		expression = null;
		this.memberName = memberName;
	}

	public MemberNotFoundException(DeclarationNode declaration, String memberName) {
		super("Member " + memberName + " not found in declaration: "
				+ declaration.getDescription());
		type = null;
		this.declaration = declaration;
		expression = null;
		this.memberName = memberName;
	}

	public MemberNotFoundException(TypeRef expression, String memberName) {
		// The message takes the form "Member m not found in expression: " followed by the
		// expression's description.
		super("Member " + memberName + " not found in expression: "
				+ expression.getDescription(), expression.getLocation());
		type = null;
		declaration = null;
		this.expression = expression;
		this.memberName = memberName;
	}

	private final TypeRef expression;
	private final String memberName;
	private final DeclarationNode declaration;
	private final AbstractValue type;
}
