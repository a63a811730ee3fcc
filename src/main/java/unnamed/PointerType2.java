/*
 * Models a pointer type in the IR compiler as a node that wraps a pointee value and hands most
 * questions to it: whether it is writable, plain, its context, member lookup and member
 * evaluation. Resolving replaces the pointee in place and returns this same node, while copying
 * always builds a new node around a duplicated pointee. Its IR name is the pointee's name with a
 * star, and validation resolves the pointee and then rejects a void pointee.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

final class PointerType2
    extends TypedNode {

  /**
   * Never null (the constructor asserts it); not final because resolveInPlace and validate replace
   * it with its resolved form.
   */
  private AbstractValue pointee;

  PointerType2(AbstractValue pointee) {
    assert Assertions.check(pointee != null);
    this.pointee = pointee;
  }

  @Override
  public boolean isConstant() {
    return true;
  }

  @Override
  public void check(ScopeContext outer) throws DuplicateTypeException, CheckException {
    ((Node) pointee).check(outer);
  }

  @Override
  public String getIrName() {
    // A void pointee is spelled as a byte pointer, the usual LLVM form; otherwise stars stack up
    // through recursion, so a pointer to a pointer to a type named i32 yields "i32**".
    if (pointee instanceof VoidType) {
      return "i8*";
    } else {
      return pointee.getIrName() + "*";
    }
  }

  @Override
  public void write(IrOutputStream writer) throws IOException {
    // Writes the pointee and then a star, with no special case for a void pointee.
    pointee.write(writer);
    writer.writeChar('*');
  }

  @Override
  public ScopeContext getContext() {
    return pointee.getContext();
  }

  @Override
  boolean isWritable() {
    return pointee.isWritable();
  }

  @Override
  DeclarationNode memberNotFound(String name) throws PointerMemberAccessException, MemberNotFoundException {
    // A pointer to a pointer has no members to reach, so lookup fails at once; a single-level
    // pointer reaches through to its pointee's members.
    if (pointee instanceof PointerType2) {
      throw new PointerMemberAccessException(this, name);
    } else {
      return pointee.memberNotFound(name);
    }
  }

  @Override
  TypedBinding evaluateMember(LlvmIrWriter writer, TypedBinding value, String name) throws IOException, MemberNotFoundException {
    return pointee.evaluateMember(writer, value, name);
  }

  @Override
  TypedBinding evaluateWith(LlvmIrWriter writer, TypedBinding value, TypedBinding part, List parts) throws IOException {
    // Indexing through a pointer becomes an element-pointer instruction built from the value, the
    // first index and the rest of the indices.
    return writer.getElementPointer(value, part, parts);
  }

  @Override
  boolean isPlainType() {
    return pointee.isPlainType();
  }

  @Override
  IntegerNode compile(DebugInfoBuilder writer) throws MissingFileException, CompileException {
    return writer.createPointerType(this);
  }

  @Override
  public TypedNode expanded() throws ResolveException, CompileException {
    return resolveInPlace();
  }

  @Override
  public TypedNode simplified() {
    return copyPointer();    
  }

  @Override
  public boolean evaluateLong(long index) {
    // Only zero and positive indices are accepted: 0 gives true, -1 gives false.
    return index >= 0L;
  }

  @Override
  public AbstractValue getWrapped() {
    return pointee;
  }

  @Override
  public AbstractValue resolve() throws ResolveException, CompileException {
    return resolveInPlace();
  }

  /**
   * Changes this node and returns it, so expanded, resolve and expandedValue all give back the
   * same instance; simplified, toValue, clone and duplicate give a fresh copy instead.
   */
  PointerType2 resolveInPlace()
    throws ResolveException, CompileException {
    pointee = pointee.resolve();
    return this;
  }

  @Override
  public Node expandedValue() throws ResolveException, CompileException {
    return resolveInPlace();
  }

  @Override
  public Node toValue() {
    return copyPointer();
  }

  @Override
  public int getPrecedence() {
    return 8;
  }

  @Override
  public int getDepth() {
    return 8;
  }

  public PointerType2 copyPointer() {
    // The pointee is duplicated so the copy and the original can be resolved on their own; the
    // source location is carried over.
    PointerType2 ret = new PointerType2(pointee.duplicate());
    ((Node) ret).setLocation(getLocation());
    return ret;
  }

  @Override
  public Object clone() {
    return copyPointer();
  }

  @Override
  public boolean isIdentical(AbstractValue other) {
    if (!(other instanceof PointerType2)) {
      return false;
    } else {
      PointerType2 ptr = (PointerType2) other;
      return getWrapped().isIdentical(ptr.getWrapped());
    }
  }

  @Override
  public boolean isEqualTo(AbstractValue other) {
    if (!(other instanceof PointerType2)) {
      return false;
    }
    PointerType2 ptr = (PointerType2) other;
    AbstractValue otherPointee = ptr.getWrapped();
    // When the other pointee is an array type, this pointee is first compared with that array's
    // wrapped value. So a pointer to T equals a pointer to an array whose wrapped value is T; only
    // the other side is checked for an array.
    if (otherPointee instanceof ArrayTypeNode) {
      if (getWrapped().isEqualTo(otherPointee.getWrapped())) {
        return true;
      }
    }
    return getWrapped().isEqualTo(ptr.getWrapped());
  }

  @Override
  protected void validate()
      throws ResolveException, CompileException
  {
    // The pointee is prepared before it is resolved, and the void check runs on the resolved form.
    pointee.prepare();
    pointee = pointee.resolve();
    if (pointee instanceof VoidType) {
      throw new CompileException("void pointers are not allowed by nitro", getLocation());
    } else {
      return;
    }
  }

  @Override
  public AbstractValue duplicate() {
    return copyPointer();
  }
}
