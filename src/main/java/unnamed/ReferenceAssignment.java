/*
 * Statement that binds a target to a source reference, written as target =& source. check runs
 * both sides in the statement's scope. checkSemantics resolves them and requires the source's type
 * to be a pointer whose element is identical to the target's underlying type. Emission stores the
 * source value into the target value.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class ReferenceAssignment extends AbstractStatement
{
    private TypeRef target;
    private TypeRef source;
    
    ReferenceAssignment(final TypeRef target, final TypeRef source) {
        this.target = target;
        this.source = source;
    }
    
    @Override
    public AbstractStatement toStatement() {
        // Both sides are cloned and the location is kept; duplicate and clone return this copy.
        final ReferenceAssignment referenceAssignment = new ReferenceAssignment(this.target.cloneType(), this.source.cloneType());
        referenceAssignment.setLocation(this.location());
        return referenceAssignment;
    }
    
    @Override
    public void check(final ScopeContext scopeContext) throws DuplicateTypeException, CheckException {
        super.check(scopeContext);
        this.target.check(this.getContext());
        this.source.check(this.getContext());
    }
    
    @Override
    protected void checkSemantics() throws ResolveException, CompileException {
        this.target.verify();
        this.target = this.target.resolve();
        // getSelf is applied twice to the target's base type; for a PointerType each step yields
        // its element type.
        final AbstractValue self = this.target.getBaseType().getSelf().getSelf();
        this.source.verify();
        this.source = this.source.resolve();
        final AbstractValue baseType = this.source.getBaseType();
        // Sources of type PointerType2 and PointerType are both matched by their wrapped element
        // type; any other source type raises IllegalStateException instead of a type mismatch.
        if (baseType instanceof PointerType2) {
            final PointerType2 pointerType2 = (PointerType2)baseType;
            if (!self.isIdentical(pointerType2.getWrapped())) {
                throw new TypeMismatchError(pointerType2.getWrapped(), self, this.source.location());
            }
        }
        else {
            if (!(baseType instanceof PointerType)) {
                throw new IllegalStateException("Unexpected type: " + baseType.getDisplayName());
            }
            final PointerType pointerType = (PointerType)baseType;
            if (!self.isIdentical(pointerType.getWrapped())) {
                throw new TypeMismatchError(pointerType.getWrapped(), self, this.source.location());
            }
        }
    }
    
    @Override
    public void write(final IrOutputStream irOutputStream) throws IOException {
        this.target.write(irOutputStream);
        irOutputStream.write(" =& ");
        this.source.write(irOutputStream);
        irOutputStream.writeLine(";");
    }
    
    @Override
    void prepareEmit(final LlvmIrWriter llvmIrWriter) {
        this.target.prepareEmit(llvmIrWriter);
        this.source.prepareEmit(llvmIrWriter);
    }
    
    @Override
    void emit(final LlvmIrWriter llvmIrWriter) throws IOException, ResolveException, MissingFileException, CompileException {
        this.declare(llvmIrWriter.getMetadata());
        // Java evaluates arguments left to right, so the target's IR is emitted before the
        // source's, after the metadata has been declared.
        llvmIrWriter.store(this.target.emitValue(llvmIrWriter), this.source.emitValue(llvmIrWriter), 8, this.metadata);
    }
    
    @Override
    public Node duplicate() {
        return this.toStatement();
    }
    
    @Override
    public Object clone() {
        return this.toStatement();
    }
}
