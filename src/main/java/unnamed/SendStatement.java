/*
 * Send statement targeting a named port, with an optional index. check resolves the body in this
 * node's scope. checkSemantics then lowers the send into generated code: it finds the port, starts
 * the event write, wraps the body, adds an invariant check against the port type, writes the event
 * time, stores the value in the event field, and increments the event count. For value ports it
 * also assigns the port variable. generateCode throws, so this node is only used through the code
 * it builds.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

public class SendStatement extends AbstractSendNode {

   private final TypeRef body;
   private final boolean useSampleIndex;

   SendStatement(final String portName, final TypeRef portIndex, final TypeRef body, boolean useSampleIndex) {
      super(portName, portIndex);
      this.body = body;
      this.useSampleIndex = useSampleIndex;
   }

   @Override
   public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException {
      super.check(scope);
      body.resolveScope(getContext());
   }

   @Override
   public void writeTo(final IrOutputStream out) throws IOException {
      out.write("send ");
      out.write(portName);
      if (portIndex != null) {
         out.write('[');
         portIndex.writeTo(out);
         out.write(']');
      }
      out.write(' ');
      body.writeTo(out);
      if (code != null) {
         out.newLine();
         code.writeTo(out);
      }
      else {
         out.write(';');
      }
      out.newLine();
   }

   public SendStatement copy() {
      // Only the body is cloned; the port name, the index expression and the flag are passed to
      // the copy as they are.
      final SendStatement result = new SendStatement(portName, portIndex, body.cloneType(), useSampleIndex);
      result.setLocation(getLocation());
      return result;
   }

   @Override
   protected void checkSemantics() throws ResolveException, CompileException {
      // findPort must run before anything reads port, which checks and assignments below do
      // repeatedly.
      findPort();
      buildEventWrite();
      // The value wraps a clone of the body, so the original body tree stays untouched. This one
      // value node is reused by the invariant check and by each assignment below.
      final ParenthesizedExpr value = new ParenthesizedExpr(body.cloneType());
      code.add(value);
      InvariantChecks.addInvariantCheck(code, value, port.getPortType());

      TypeRef eventTime;
      if (useSampleIndex) {
         eventTime = new IntegerConstant(Integer.MIN_VALUE);
      } else {
         eventTime = new ShiftLeftExpr(
            CastExpr.wrapWithCast(new NameReference("__sampleIndex"), new IntType(), getContext(), false),
            new IntegerConstant(8));
      }
      writeEvent(eventTime);

      // Composite port types are stored with a ReferenceAssignment and other types with a plain
      // Assignment; both target the event field of element 0 of sampleOffset.
      if (port.getPortType().isComposite()) {
         final ReferenceAssignment assignment = new ReferenceAssignment(new MemberAccessExpr(
            new ArrayAccessNode(sampleOffset, new IntegerConstant(0)), "event"), value);
         assignment.setLocation(getLocation());
         code.add(assignment);
      }
      else {
         final Assignment assignment = new Assignment(new MemberAccessExpr(new ArrayAccessNode(sampleOffset, new IntegerConstant(0)),
            "event"), value);
         assignment.setLocation(getLocation());
         code.add(assignment);
      }
      incrementEventCount();
      // For VALUE ports the value is also written to the port's own reference, using a cloned
      // index when one is given and null otherwise.
      if (port.getKind() == ValueKind.VALUE) {
         final Assignment assignment = new Assignment(NitroComponent.makeReference(port,
             portIndex != null ? portIndex.cloneType() : null), value);
         assignment.setLocation(getLocation());
         code.add(assignment);
      }
      // finishBlock comes after every generated statement has been added to code.
      finishBlock();
   }

   @Override
   void generate(LlvmIrWriter writer) {
   }

   @Override
   public void generateCode(final LlvmIrWriter writer) {
      throw new IllegalStateException("should never compile this statement");
   }

   @Override
   public AbstractStatement toStatement() {
      return copy();
   }

   @Override
   public Node toValue() {
      return copy();
   }

   @Override
   public Object clone() {
      return copy();
   }
}
