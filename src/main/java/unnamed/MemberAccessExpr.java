/*
 * Expression for target.member. validate resolves the target, wraps it when it is a composite
 * wrapper or pointer, then either takes a replacement node for a field or looks up the member
 * declaration and derives its type. resolve needs validate to have run: it returns the replacement
 * if one was set, turns a const member into its value and an enum entry into a resolved entry
 * reference, and otherwise returns itself. emitValue hands emission of the member to the target.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class MemberAccessExpr extends TypeRef {
	MemberAccessExpr(TypeRef target, String memberName) {
		this.target = target;
		this.memberName = memberName;
	}

	int getPrecedence() {
		return 2;
	}

	public void check(ScopeContext scope) throws DuplicateTypeException,
			CheckException {
		// Checks run only for nodes not already pure, so this node and its target are each checked
		// at most when needed.
		if (!isPure())
			super.check(scope);
		if (!target.isPure())
			target.check(getContext());
	}

	AbstractValue getBaseType() {
		return type;
	}

	public void write(IrOutputStream out) throws IOException {
		// A target whose precedence number exceeds this node's 2 is parenthesised: precedence 3
		// prints "(t).m", while 2 or lower prints "t.m".
		if (getPrecedence() < target.getPrecedence()) {
			out.write('(');
			target.write(out);
			out.write(')');
		} else {
			target.write(out);
		}

		out.write('.');
		out.write(memberName);
	}

	protected void validate() throws ResolveException, CompileException {
		target.prepare();
		target = target.resolve();
		AbstractValue baseType = target.getBaseType();

		// access through a wrapper or pointer: wrap the target first
		if (baseType != null && baseType.isComposite()
				&& (baseType.isWrapper() || baseType.getSelf() instanceof PointerType2)) {
			// The wrapped target goes through check, prepare and resolve again so the member
			// lookup below works on the wrapped form.
			target = new ExpressionWrapper(target);
			target.check(getContext());
			target.prepare();
			target = target.resolve();
		}

		// When the target reports a field with this name, the node from failUnknownMember becomes
		// the replacement that resolve returns; member and type stay unset.
		if (target.hasFieldNamed(memberName)) {
			resolved = target.failUnknownMember(memberName);
			resolved.check(getContext());
			resolved.prepare();
			resolved = resolved.resolve();
			return;
		}
		try {
			member = target.lookupMember(memberName);
		} catch (MemberNotFoundException notFound) {
			throw new MemberNotFoundException(this, memberName);
		} catch (PointerMemberAccessException pointerError) {
			throw new PointerMemberAccessException(this);
		}

		member.prepare();
		member = member.resolve();

		if (member instanceof NestedScope) {
			// A nested scope has no value type, so type stays null and resolve must allow for
			// that.
			type = null;
		} else {
			type = member.getType().resolve();
			if (member instanceof VariableDeclaration)
				type = AbstractValue.wrapForced(type);
			if (!type.isPure())
				type.check(getContext());
		}
	}

	void generate(LlvmIrWriter writer) {
	}

	public TypeRef resolve() throws ResolveException, CompileException {
		assert Assertions5.isTrue(target.isResolved());

		if (resolved != null) {
			assert Assertions5.isTrue(resolved.isResolved());
			return resolved;
		}

		target = target.resolve();
		type = type != null ? type.resolve() : type;
		member = member.resolve();
		// A const member is replaced by its value, so the access disappears from the resolved
		// tree.
		if (member instanceof ConstDeclaration)
			return ((ConstDeclaration) member).getValue();

		if (member instanceof EnumEntry) {
			EnumEntryRef entryRef = new EnumEntryRef((EnumEntry) member);
			entryRef.check(getContext());
			entryRef.prepare();
			return entryRef.resolve();
		} else {
			return this;
		}
	}

	public MemberAccessExpr copy() {
		MemberAccessExpr result = new MemberAccessExpr(target.cloneType(),
				memberName);
		result.setLocation(getLocation());
		return result;
	}

	public DeclarationNode getNodeForm() {
		return member;
	}

	public TypeRef getTarget() {
		return target;
	}

	TypedBinding emitValue(LlvmIrWriter writer) throws IOException,
			ResolveException, MissingFileException, CompileException {
		node = target.emitMember(writer, memberName);
		return node;
	}

	public TypeRef cloneType() {
		return copy();
	}

	public AbstractStatement toStatement() {
		return copy();
	}

	public AbstractStatement toResolved() throws ResolveException,
			CompileException {
		return resolve();
	}

	public Node toBoundType() throws ResolveException, CompileException {
		return resolve();
	}

	public Node toSimpleType() {
		return copy();
	}

	public Object clone() {
		return copy();
	}

	private TypeRef target;
	private final String memberName;
	private DeclarationNode member;
	private AbstractValue type;
	private TypeRef resolved;
}
