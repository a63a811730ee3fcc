/*
 * Type node for a pointer to a single element type, which may not be composite. Most queries are
 * answered by the element type, including read-only, resolved, scope context, member lookup and
 * member or call evaluation, so a pointer acts like its target for those. Its IR name is the
 * element's name with a star appended, while write renders the element followed by '&'. Semantic
 * checking resolves the element in place, and resolve then returns the pointer itself. Copies
 * deep-copy the element and keep the source location.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

final class PointerType extends AbstractValue
{
    /**
     * Not final because checkSemantics replaces it with its resolved form.
     */
    private AbstractValue elementType;
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !PointerType.class.desiredAssertionStatus();
    }
    
    /**
     * The element must be non-null and not composite; both rules are checked only with assertions
     * enabled.
     */
    PointerType(final AbstractValue elementType) {
        if (!PointerType.assertionsDisabled && !Assertions5.check(elementType != null)) {
            throw new AssertionError();
        }
        if (!PointerType.assertionsDisabled && !Assertions5.check(!elementType.isComposite())) {
            throw new AssertionError();
        }
        this.elementType = elementType;
    }
    
    @Override
    public int getDepth() {
        return 8;
    }
    
    @Override
    protected int getPrecedence() {
        return 8;
    }
    
    @Override
    public String getIrTypeName() {
        // A pointer to void is named "i8*" in IR; otherwise a star is appended, so a pointer to a
        // type whose IR name is i32 gives "i32*", and a pointer to that pointer gives "i32**".
        if (this.elementType instanceof VoidType) {
            return "i8*";
        }
        return this.elementType.getIrTypeName() + "*";
    }
    
    public PointerType copy() {
        final PointerType pointerType = new PointerType(this.elementType.copyType());
        pointerType.setLocation(this.location());
        return pointerType;
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        this.elementType.write(irOutputStream);
        irOutputStream.write('&');
    }
    
    @Override
    public boolean isIdentical(final AbstractValue abstractValue) {
        // Identity requires both sides to be pointers whose element types are themselves
        // identical.
        if (!(abstractValue instanceof PointerType)) {
            return false;
        }
        final PointerType pointerType = (PointerType)abstractValue;
        return this.elementType.isIdentical(pointerType.elementType);
    }
    
    @Override
    public boolean isEqualTo(final AbstractValue abstractValue) {
        // True when the element type equals the argument, or when the superclass finds the two
        // equal.
        return this.elementType.isEqualTo(abstractValue) || super.isEqualTo(abstractValue);
    }
    
    @Override
    public boolean isConstant() {
        return true;
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        // An element that is already resolved is not checked again.
        if (!this.elementType.isResolved()) {
            this.elementType.check(scopeContext);
        }
    }
    
    @Override
    boolean isReadOnly() {
        return this.elementType.isReadOnly();
    }
    
    @Override
    boolean isResolved() {
        return this.elementType.isResolved();
    }
    
    @Override
    public ScopeContext getContext() {
        return this.elementType.getContext();
    }
    
    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        // The non-composite rule is checked both before and after resolution, since resolve may
        // return a different node.
        if (!PointerType.assertionsDisabled && !Assertions5.check(!this.elementType.isComposite())) {
            throw new AssertionError();
        }
        this.elementType.verify();
        this.elementType = this.elementType.resolve();
        if (!PointerType.assertionsDisabled && !Assertions5.check(!this.elementType.isComposite())) {
            throw new AssertionError();
        }
    }
    
    @Override
    public AbstractValue resolve() throws ResolveException, CompileException {
        // Requires a complete element and returns this pointer rather than a new node.
        if (!PointerType.assertionsDisabled && !Assertions5.check(this.elementType.isComplete())) {
            throw new AssertionError();
        }
        if (!PointerType.assertionsDisabled && !Assertions5.check(!this.elementType.isComposite())) {
            throw new AssertionError();
        }
        return this;
    }
    
    @Override
    public AbstractValue getWrapped() {
        return this.elementType;
    }
    
    @Override
    boolean isWrapped() {
        return this.elementType.isWrapped();
    }
    
    @Override
    boolean evaluateLong(final long n) {
        // Evaluation is delegated only for wrapped element types.
        if (!PointerType.assertionsDisabled && !Assertions5.check(this.isWrapped())) {
            throw new AssertionError();
        }
        return this.elementType.evaluateLong(n);
    }
    
    @Override
    DeclarationNode memberNotFound(final String s) throws PointerMemberAccessException, MemberNotFoundException {
        return this.elementType.memberNotFound(s);
    }
    
    @Override
    TypedBinding evaluateMember(final LlvmIrWriter llvmIrWriter, final TypedBinding typedBinding, final String s) throws IOException, MemberNotFoundException {
        return this.elementType.evaluateMember(llvmIrWriter, typedBinding, s);
    }
    
    @Override
    TypedBinding evaluateWith(final LlvmIrWriter llvmIrWriter, final TypedBinding typedBinding, final TypedBinding typedBinding2, final List list) throws IOException {
        return this.elementType.evaluateWith(llvmIrWriter, typedBinding, typedBinding2, list);
    }
    
    @Override
    AbstractValue getSelf() {
        // Both getSelf and getWrapped give the element type; ReferenceAssignment relies on this
        // when it matches a target against a source pointer.
        return this.elementType;
    }
    
    @Override
    IntegerNode compile(final DebugInfoBuilder debugInfoBuilder) throws MissingFileException, CompileException {
        // Debug info records a pointer as a reference type built from this node.
        return debugInfoBuilder.createReferenceType(this);
    }
    
    @Override
    public AbstractValue copyType() {
        // copyType, duplicate and clone each return a fresh deep copy made by copy.
        return this.copy();
    }
    
    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return this.resolve();
    }
    
    @Override
    public AbstractValue duplicate() {
        return this.copy();
    }
    
    @Override
    public Object clone() {
        return this.copy();
    }
}
