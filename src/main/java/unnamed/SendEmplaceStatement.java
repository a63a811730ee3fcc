/*
 * Emplaces a value directly into a port's event slot. checkTypes fills the inherited code block in
 * this order: declare a pointer named targetName, write the event header, point the target at the
 * event, call the struct's function when there is one, run the slot body, add invariant checks,
 * count the event, and for VALUE ports store the result into the port. generateCode only emits
 * that block, so checkTypes must run first.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;

import java.io.IOException;
import java.util.ArrayList;

public class SendEmplaceStatement extends AbstractSendNode {
    private final String targetName;
    private final Body slot;

    SendEmplaceStatement(String portName, TypeRef portIndex, String targetName, Body slot) {
        super(portName, portIndex);
        this.targetName = targetName;
        this.slot = slot;
    }

    @Override
    public void print(IrOutputStream bs) throws IOException {
        bs.write("send_emplace ");
        bs.write(this.portName);
        if (this.portIndex != null) {
            bs.write('[');
            this.portIndex.print(bs);
            bs.write(']');
        }

        bs.write(' ');
        bs.writeText(this.targetName);
        // Once checkTypes has built the code block, the expanded statements are printed instead of
        // the original slot body.
        if (this.code != null) {
            bs.newline();
            this.code.print(bs);
        } else {
            this.slot.print(bs);
        }

        bs.newline();
    }


    /**
     * The port index and slot objects are passed through without cloning, so the copy shares them
     * with this statement.
     */
    public SendEmplaceStatement copy() {
        var result = new SendEmplaceStatement(this.portName, this.portIndex, this.targetName, this.slot);
        result.setSourceLocation(this.getSourceLocation());
        return result;
    }

    @Override
    protected void checkTypes() throws ResolveException, CompileException {
        this.findPort();
        this.buildEventWrite();
        // The target variable is a pointer to the port's element type.
        var declaration = new VariableDeclaration(null, new PointerType(this.port.getType()), this.targetName, null);
        declaration.setSourceLocation(this.getSourceLocation());
        this.code.addStatement(declaration);
        // The header is __sampleIndex converted to int and shifted left by 8. For example, a
        // sample index of 3 writes 768.
        this.writeEvent(new ShiftLeftExpr(CastExpr.wrapWithCast(new NameReference("__sampleIndex"), new IntType(), this.getContext(), false), new IntegerConstant(8L)));
        // Points the target at the event member of the first entry of sampleOffset.
        this.code.addStatement(new ReferenceAssignment(new NameReference(this.targetName), new AddressOfExpr(new MemberAccessExpr(new ArrayAccessNode(this.sampleOffset, new IntegerConstant(0L)), "event"))));
        // For struct-typed ports, the struct's function is called on the target before the slot
        // body runs.
        if (this.port.getType() instanceof StructType2) {
            var function = ((StructType2)this.port.getType()).getStruct().getFunction();
            var call = new MethodCall(new MemberAccessExpr(new NameReference(this.targetName), function.getDisplayName()), new ArrayList());
            this.code.addStatement(call);
        }

        // The slot body runs after the target is set up, so it sees the prepared event storage.
        this.code.addStatement(this.slot.getStatement());
        // Invariant checks run after the slot body, on whatever the body left in the target.
        InvariantChecks.addInvariantCheck(this.code, new NameReference(this.targetName), this.port.getType());
        this.incrementEventCount();
        // For VALUE ports, the emplaced element is copied back into the port, at portIndex when
        // one is given.
        if (this.port.getKind() == ValueKind.VALUE) {
            var assignment = new Assignment(NitroComponent.create(this.port, this.portIndex), new ArrayAccessNode(new NameReference(this.targetName), new IntegerConstant(0L)));
            this.code.addStatement(assignment);
        }

        this.finishBlock();
    }

    @Override
    void generateNothing(LlvmIrWriter writer) {
    }

    @Override
    public void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException {
        this.code.generateStatements(writer);
    }

    @Override
    public AbstractStatement toStatement() {
        return this.copy();
    }


    @Override
    public Node copyTree() {
        return this.copy();
    }

    @Override
    public Object clone() {
        return this.copy();
    }
}
