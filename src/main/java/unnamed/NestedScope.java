/*
 * Holds a group of same-named method declarations whose scopes nest through a parent link, so an
 * inner scope sees every method of its ancestors. addMethod rejects a declaration whose parameter
 * types match one already visible, and findMethod picks the declaration that matches the most
 * arguments, trying a second time with the receiver type added at the front. The scope is never
 * compiled, written or copied itself, since those calls throw. validate prepares only this scope's
 * own methods, while writeMembers writes the inherited ones too.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NestedScope extends DeclarationNode {

  private final NestedScope parent;
  /**
   * Only this scope's own declarations; ancestors keep theirs in their own lists.
   */
  private final List methods = new ArrayList();

  NestedScope(NestedScope parent) {
    this.parent = parent;
  }

  /**
   * Throws CheckException on a clash with any visible method, ancestors included; for example an
   * existing (int, float) rejects a new (int, float), while a new (int) is skipped by the size
   * check.
   */
  public void addMethod(FunctionDecl node) throws CheckException {
    List existing = collectMethods();
    for (Iterator it = existing.iterator(); it.hasNext();) {
      FunctionDecl existingMethod = (FunctionDecl) it.next();
      List existingParams = ((FunctionDecl) existingMethod).getParameters();
      List params = node.getParameters();
      if (existingParams.size() != params.size()) {
        continue;
      } else {
        boolean matches = true;
        for (int i = 0; i < existingParams.size(); i++) {
          if (!((FunctionArgument) existingParams.get(i)).getArgumentType().isIdentical(((FunctionArgument) params.get(i)).getArgumentType())) {
            matches = false;
            break;
          }
        }
        if (matches) {
          throw new CheckException(node);
        }
      }
    }
    methods.add(node);
  }

  /**
   * Returns the first method whose match position equals the argument count; otherwise the method
   * with the highest position across both passes. Because the test is a strict greater-than, an
   * earlier method (outer scopes come first) wins ties, and null comes back when no method is
   * visible.
   */
  FunctionDecl findMethod(List args, AbstractValue selfType) {
    List values = args;
    List required = collectMethods();
    int bestPosition = -1;
    FunctionDecl bestMethod = null;
    for (Iterator it = required.iterator(); it.hasNext();) {
      FunctionDecl method = (FunctionDecl) it.next();
      int pos = method.matchArguments(values);
      // A position equal to the argument count means every argument matched.
      if (pos == values.size()) {
        return method;
      }
      if (pos > bestPosition) {
        bestMethod = method;
        bestPosition = pos;
      }
    }
    // retry with the receiver type prepended as the first argument
    if (selfType != null) {
      ArrayList texts = new ArrayList(values.size() + 1);
      texts.add(selfType);
      texts.addAll(values);
      values = texts;
      for (Iterator it = required.iterator(); it.hasNext();) {
        FunctionDecl method = (FunctionDecl) it.next();
        int pos = method.matchArguments(values);
        if (pos == values.size()) {
          return method;
        }
        if (pos > bestPosition) {
          bestMethod = method;
          bestPosition = pos;
        }
      }
    }
    return bestMethod;
  }
  /**
   * Converts the type nodes to their result types, then delegates to findMethod.
   */
  FunctionDecl findMethodByArgs(List types, TypeRef selfNode) {
    List args = new ArrayList();
    for (Iterator it = types.iterator(); it.hasNext();) {
      TypeRef argNode = (TypeRef) it.next();
      args.add(argNode.getResultType());
    }
    return findMethod(args, selfNode != null ? selfNode.getResultType() : null);
  }

  @Override
  public void generateCode(LlvmIrWriter writer) {
    throw new IllegalStateException("should not be compiled");
  }

  @Override
  void generate(LlvmIrWriter writer) {
  }

  @Override
  public String getDisplayName() {
    assert Assertions.check(!methods.isEmpty());
    return methods.isEmpty() ? null : ((FunctionDecl) methods.get(0)).getDisplayName();
  }

  @Override
  public void write(IrOutputStream writer) {
    throw new IllegalStateException();
  }

  @Override
  public DeclarationNode copyNode() {
    throw new IllegalStateException();
  }

  /**
   * Goes through copyNode, so it throws as well.
   */
  @Override
  public Node toValue() {
    return copyNode();
  }

  @Override
  public Object clone() {
    return copyNode();
  }

  @Override
  protected void validate() throws ResolveException, CompileException {
    FunctionDecl method;
    // The update clause runs after each assignment, so prepare is called once for every own
    // method, in order.
    for (Iterator it = methods.iterator(); it.hasNext(); method.prepare())
      method = (FunctionDecl) it.next();

  }

  /**
   * Writes inherited declarations before this scope's own, each followed by a newline.
   */
  public void writeMembers(IrOutputStream writer) throws IOException {
    for (Iterator it = collectMethods().iterator(); it.hasNext();) {
      FunctionDecl method = (FunctionDecl) it.next();
      method.writeDeclaration(writer);
      writer.newLine();
    }

  }

  /**
   * Builds a fresh list on every call, with the root ancestor's methods first and this scope's
   * last.
   */
  private List collectMethods() {
    List result = parent == null ? new ArrayList() : parent.collectMethods();
    result.addAll(methods);
    return result;
  }


}
