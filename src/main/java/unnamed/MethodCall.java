/*
 * Represents a call expression made of a target and an argument list. The semantic check resolves
 * the target and arguments, then chooses the callee from what the target declares: an overload
 * search in a scope that can add an implicit receiver, a single function that must match, a
 * variable of function type called indirectly, or a template deduced from the arguments. Each
 * argument is then cast to its parameter type, and a composite target may be wrapped. Emission
 * evaluates the arguments in list order and calls either the chosen method or the target's value.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MethodCall extends TypeRef {
		/**
		 * The call's result type, known only after checkSemantics.
		 */
		private AbstractValue type;
		private TypeRef target;
		private final List args;
		/**
		 * A successful check sets method for scope, function and template callees; for a
		 * function-typed variable it sets only staticMethod.
		 */
		private FunctionDecl method;
		private IrFunctionType staticMethod;

		MethodCall(final TypeRef target, final List list) {
				assert Checks.holds(target != null);
				this.target = target;
				args = list;
		}

		@Override
		int getPrecedence() {
				return 2;
		}

		@Override
		public void check(final ScopeContext context) throws DuplicateTypeException, CheckException {
				super.check(context);
				target.setContext(getContext());
				for (final TypeRef arg : (List<TypeRef>) args) {
						// Arguments that are already resolved keep their own context.
						if (!arg.isResolved()) {
								arg.setContext(getContext());
						}
				}
		}

		@Override
		AbstractValue getBaseType() {
				return type;
		}

		@Override
		public void writeSource(final IrOutputStream out) throws IOException {
				target.writeSource(out);
				out.write('(');
				boolean first = true;
				for (final TypeRef arg : (List<TypeRef>)args) {
						if (first) {
								first = false;
						} else {
								out.write(", ");
						}
						arg.writeSource(out);
				}
				out.write(')');
		}

		@Override
		protected void checkSemantics() throws ResolveException, CompileException {
				target.validateSemantics();
				target = target.resolve();
				// Decided on the resolved target, so a member access that resolves to something
				// else no longer counts as one.
				final boolean isMember = target instanceof MemberAccessExpr;

				for (int i = 0; i < args.size(); i++) {
						final TypeRef arg = (TypeRef) args.get(i);
						arg.validateSemantics();
						final TypeRef resolved = arg.resolve();
						// The argument list passed to the constructor is updated in place here and
						// below, so the call owns and changes that list.
						args.set(i, resolved);
				}

				final DeclarationNode value = target.getNodeForm();
				if (value instanceof NestedScope) {
						final Scope scope = getContext().getBindings();
						TypeRef receiver = null;
						// The receiver is the object before the dot for a member call; for a bare
						// name it is a resolved "this" if the scope binds one, and otherwise null.
						if (isMember) {
								receiver = ((MemberAccessExpr) target).getTarget();
						} else {
								if (scope.hasEntity("this")) {
										receiver = new NameReference("this");
										receiver.setContext(getContext());
										receiver.validateSemantics();
										receiver = receiver.resolve();
								}
						}
						final FunctionDecl found = ((NestedScope) value).findMethodByArgs(args, receiver);
						if (found != null) {
								method = found;
								type = found.getReturnType();
								// The receiver becomes the first argument only when the chosen
								// method takes exactly one more parameter than was given, so
								// obj.f(a) matching f(self, a) gives the arguments [obj, a].
								if (method.getParams().size() == args.size() + 1 && receiver != null) {
										args.add(0, receiver);
								}
						} else {
								throw new ArgumentMismatchException((NestedScope) value, args, getLocation());
						}
				} else if (value instanceof FunctionDecl) {
						final FunctionDecl function = (FunctionDecl) value;
						function.validateSemantics();
						// Unlike the scope search, a single function must match the arguments as
						// given, and no receiver is inserted.
						if (function.matches(args)) {
								method = function;
								type = function.getReturnType();
						} else {
								throw new ArgumentMismatchException(function, args, getLocation());
						}
				} else if (value instanceof VariableDeclaration) {
						final VariableDeclaration decl = (VariableDeclaration) value;
            final AbstractValue variableType = decl.getType();
            final AbstractValue declType = variableType.getSelf();
            // Calling through a variable requires its type, after getSelf, to be a function type;
            // any other type ends in a CompileException.
            if (declType instanceof IrFunctionType) {
								staticMethod = (IrFunctionType) declType;
								type = staticMethod.getReturnType();
						} else {
								throw new CompileException();
						}
				} else if (value instanceof TemplateDecl) {
						final TemplateDecl templateDecl = (TemplateDecl) value;
						method = templateDecl.deduceArgs(args);
						type = method.getReturnType();
				} else {
						throw new CompileException();
				}

				if (method != null) {
						// Only declared methods are prepared; calls through a function-typed
						// variable skip this.
						method.prepareCall();
				}

				// Check arg types: if the args aren't the same,
				// we need to insert cast operators.
				int i = 0;
				// The offset i stays 0, so argument n is matched with parameter n, and an inserted
				// receiver already sits at index 0.
				for (int index = 0; index < args.size(); index++) {
						TypeRef arg = (TypeRef) args.get(index);
						final AbstractValue paramType;
						if (method != null) {
								paramType = method.getParamType(index + i);
						} else {
								paramType = staticMethod.getParamType(index + i);
						}

						// Wrapper arguments, and composite arguments passed to non-composite
						// parameters, are wrapped by ExpressionWrapper before the type comparison.
						if (arg.getBaseType().isWrapper()) {
								arg = ExpressionWrapper.build(arg);
						}
						if (arg.getBaseType().isComposite() && !paramType.isComposite()) {
								arg = ExpressionWrapper.build(arg);
						}
						if (!arg.getBaseType().isSameType(paramType)) {
								// Remaining mismatches get a checked cast, which may fold a
								// constant or return the argument itself.
								arg = CastExpr.wrapWithCast(arg, paramType, getContext(), true);
						}
						args.set(index, arg);
				}

				// A composite target that wraps a value or points to one is dereferenced before the call.
				final AbstractValue targetType = target.getBaseType();
				// Applies only to a composite target that is a wrapper or whose self type is a
				// PointerType2 or an IrFunctionType.
				if (targetType != null && targetType.isComposite() &&
						(targetType.isWrapper() || (targetType.getSelf() instanceof PointerType2) || targetType.getSelf() instanceof IrFunctionType)) {
						target = new ExpressionWrapper(target);
						target.setContext(getContext());
						target.validateSemantics();
						target = target.resolve();
				}
		}

		@Override
		void prepareEmit(final LlvmIrWriter writer) {
		}

		@Override
		public TypeRef resolve() throws ResolveException, CompileException {
				// Only the arguments are resolved again; target, callee and type stay as
				// checkSemantics left them.
				for (int i = 0; i < args.size(); i++) {
						args.set(i, ((TypeRef) args.get(i)).resolve());
				}
				return this;
		}

		public MethodCall copyAsCall() {
				// Target and arguments are cloned, but type, method and staticMethod are not
				// copied, so the copy must pass checkSemantics before it can be emitted.
				final ArrayList list = new ArrayList<>();
				for (final TypeRef arg : (List<TypeRef>) args) {
						list.add(arg.cloneType());
				}

				final MethodCall call = new MethodCall(target.cloneType(), list);
				call.setLocation(getLocation());
				return call;
		}

		@Override
		protected TypedBinding emitValue(final LlvmIrWriter writer)
				throws IOException, ResolveException, MissingFileException, CompileException {
				emitPrologue(writer);

				final List list = new ArrayList();
				for (final TypeRef arg : (List<TypeRef>)args) {
						// Arguments are emitted in list order, so an inserted receiver is
						// evaluated first.
						arg.emitValue(writer);
						list.add(arg.getEmittedValue());
				}

				if (method != null) {
						// A direct call uses the declared method's own IR value as the callee.
						emittedValue = writer.call(type, method.createValue(), list, location);
				}
				else {
						// Without a declared method the target is emitted as a value and called
						// indirectly with the type found in the check.
						emittedValue = writer.call(type, target.emitValue(writer), list, location);
				}
				return emittedValue;
		}

		@Override
		public TypeRef cloneType() {
				return copyAsCall();
		}

		@Override
		public AbstractStatement toStatement() {
				return copyAsCall();
		}

		@Override
		public AbstractStatement toResolved() throws ResolveException, CompileException {
				return resolve();
		}

		@Override
		public Node resolveAsNode() throws ResolveException, CompileException {
				return resolve();
		}

		@Override
		public Node copyAsNode() {
				return copyAsCall();
		}

		@Override
		public Object clone() {
				return copyAsCall();
		}
}
