/*
 * Error for member access applied to a pointer of a pointer, built from the pointer and member
 * name, or from the access expression with its location.
 */
package unnamed;

public class PointerMemberAccessException extends MemberAccessException {
	PointerMemberAccessException(PointerType2 pointer, String member) {
		super("Member access can't be applied to pointer of pointer: "
				+ pointer.getDescription() + "." + member);
	}

	public PointerMemberAccessException(MemberAccessExpr access) {
		super("Member access can't be applied to pointer of pointer: "
				+ access.getDescription(), access.getLocation());
	}
}
