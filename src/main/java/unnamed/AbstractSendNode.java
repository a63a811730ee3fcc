/*
 * Builds, for a send statement, a Body of generated nodes that appends one event to a named port's
 * event buffer; the node itself emits nothing. The steps share fields and so depend on order:
 * findPort sets port, and buildEventWrite reads it to check the index, guard buffer growth and
 * compute the slot pointer. writeEvent and incrementEventCount then append to the code block that
 * buildEventWrite created. finishBlock checks and resolves that block, and toResolved and
 * toBoundType hand it out in place of this node.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

abstract class AbstractSendNode extends AbstractStatement {
    protected final String portName;
    /**
     * Null when the send names no index; emitIndex replaces it with its resolved form.
     */
    protected TypeRef portIndex;
    protected PortDeclaration port;
    /**
     * Block that collects every generated node; null until buildEventWrite runs, and replaced by
     * its resolved form in finishBlock.
     */
    protected Body code;
    protected ParenthesizedExpr eventCount;
    protected ParenthesizedExpr eventCapacity;
    protected MemberAccessExpr eventDataSize;
    protected ExpressionWrapper events;
    protected MemberAccessExpr grow;

    /**
     * Parenthesized port expression that serves as the shared base of every member access built in
     * buildEventWrite.
     */
    protected ParenthesizedExpr eventStruct;
    /**
     * Pointer, cast to the port's event data type, to the slot where the next event is written.
     */
    protected TypeRef sampleOffset;

    AbstractSendNode(final String portName, final TypeRef portIndex) {
        this.portName = portName;
        this.portIndex = portIndex;
    }

    @Override
    public void check(final ScopeContext context)
            throws DuplicateTypeException, CheckException {
        super.check(context);
        if (portIndex != null && !portIndex.isTypeChecked()) {
            portIndex.check(context);
        }
    }

    /**
     * Requires port to be set by findPort: a scalar port yields its bare name, an array port
     * yields name[portIndex].
     */
    TypeRef toPortExpr() {
        final NameReference name = new NameReference(portName);
        if (!port.isArray()) {
            return name;
        }
        return new ArrayAccessNode(name, portIndex);
    }

    void emitIndex(final Body block) throws ResolveException, CompileException {
        assert Assertions5.isTrue(block != null);
        TypeRef indexExpr = null;
        // The index is resolved and added to the block even when the port is not an array.
        if (portIndex != null) {
            portIndex.finishParse();
            portIndex = portIndex.resolve();
            final ParenthesizedExpr paren = new ParenthesizedExpr(portIndex);
            paren.finishParse();
            indexExpr = paren.resolve();
            block.add(indexExpr);
        }
        if (port.isArray()) {
            if (portIndex == null) {
                throw new CompileException(
                        "Missing port index, port: " + portName, getSourceLocation()
                );
            }
            assert Assertions5.isTrue(indexExpr != null);
            // A constant index is range-checked at compile time: with an array size of 4, index 3
            // passes and index 4 or -1 raises a CompileException.
            if (portIndex instanceof IntegerConstant) {
                // Simple integer index.
                final long index = ((IntegerConstant) portIndex).getValue();
                if (index < 0 || index >= port.getArraySize()) {
                    throw new CompileException(
                            "Port array index is out of range: " + portName + "[" + index + "]",
                            getSourceLocation()
                    );
                }
            } else {
                // Dynamic index, perform runtime assert check.
                AssertNode assert1 = new AssertNode(new GreaterEqualExpr(indexExpr, new IntegerConstant(0)));
                assert1.setSourceLocation(getSourceLocation());
                block.add(assert1);
                // The upper bound is the declared array size, so with a size of 4 the generated
                // runtime check is index < 4.
                assert1 = new AssertNode(new LessThanExpr(indexExpr, new IntegerConstant(port.getArraySize())));
                assert1.setSourceLocation(getSourceLocation());
                block.add(assert1);
            }
        }
    }

    protected void findPort() throws CompileException {
        final NitroComponent component = getContext().getLabelTarget();
        // The send must appear where a label target exists and the scope is a return scope;
        // otherwise compilation fails here.
        if (component == null || !getContext().isReturnScope()) {
            throw new CompileException(
                    "send must be used within the process method", getSourceLocation()
            );
        }
        // The loop has no break, so if several ports share the display name, the last one in the
        // list wins.
        for (final PortDeclaration candidate : (List<PortDeclaration>) component.getPorts()) {
            if (candidate.getDisplayName().equals(portName)) {
                port = candidate;
            }
        }
        if (port == null) {
            throw new CompileException(
                    "Port not found: " + portName, getSourceLocation()
            );
        }
    }

    protected void buildEventWrite() throws ResolveException, CompileException {
        // Reserve a place for generated code.
        code = new Body();
        code.setSourceLocation(getSourceLocation());
        emitIndex(code);
        // Grab an access to port data and make sure it is sufficient to store events.
        eventStruct = new ParenthesizedExpr(toPortExpr());
        eventCount = new ParenthesizedExpr(new MemberAccessExpr(eventStruct, "eventCount"));
        eventCapacity = new ParenthesizedExpr(new MemberAccessExpr(eventStruct, "eventCapacity"));
        eventDataSize = new MemberAccessExpr(eventStruct, "eventDataSize");
        events = new ExpressionWrapper(new MemberAccessExpr(eventStruct, "events"));
        grow = new MemberAccessExpr(eventStruct, "grow");
        // Only count and capacity are added to the block as standalone nodes; the other member
        // accesses appear only inside later expressions.
        code.add(eventCount);
        code.add(eventCapacity);
        eventStruct.setSourceLocation(getSourceLocation());
        eventCount.setSourceLocation(getSourceLocation());
        eventCapacity.setSourceLocation(getSourceLocation());
        eventDataSize.setSourceLocation(getSourceLocation());
        events.setSourceLocation(getSourceLocation());
        grow.setSourceLocation(getSourceLocation());
        // Perform event struct grow when needed.
        AssertNode assert1 = new AssertNode(new LessEqualExpr(eventCount, eventCapacity));
        assert1.setSourceLocation(getSourceLocation());
        code.add(assert1);
        final GreaterEqualExpr condition = new GreaterEqualExpr(eventCount, eventCapacity);
        // call_external(grow)
        final List<TypeRef> arguments = new ArrayList<TypeRef>();
        arguments.add(eventStruct);
        final MethodCall growCall = new MethodCall(grow, arguments);
        // Grow runs only when count >= capacity and receives the event struct as its only
        // argument; the statement has no else branch.
        final IfStatement ifGrow = new IfStatement(condition, growCall, null);
        code.add(ifGrow);
        // The post-grow assertion uses the node returned by copyWrapped rather than the capacity
        // node already used in the condition above.
        eventCapacity = eventCapacity.copyWrapped();
        assert1 = new AssertNode(new LessThanExpr(eventCount, eventCapacity));
        assert1.setSourceLocation(getSourceLocation());
        code.add(assert1);
        // The slot is the address of events[eventDataSize * eventCount]; for example, a data size
        // of 16 with 3 events already stored addresses element 48.
        sampleOffset = CastExpr.wrapWithCast(new AddressOfExpr(new ArrayAccessNode(
                events, new MultiplyExpr(eventDataSize, eventCount)
        )), new PointerType2(port.getEventData().getWrapped()), getContext(), false);
    }

    /**
     * Treats value as the event time and adds assertions whose lower bound depends on the port
     * kind, then assigns the time to the sampleOffset field of slot element 0.
     */
    protected void writeEvent(final TypeRef value) {
        final ParenthesizedExpr time = new ParenthesizedExpr(value);
        code.add(time);
        final GreaterEqualExpr nonNegative = new GreaterEqualExpr(time, new IntegerConstant(0));
        // -0x7FFFFFFF - 1 is the minimum 32-bit int; VALUE ports accept a time that is
        // non-negative or greater than that minimum, while EVENT ports require a non-negative
        // time.
        final GreaterThanExpr aboveMinimum = new GreaterThanExpr(time, new IntegerConstant(-0x7FFFFFFF - 1));
        if (port.getPortKind() == ValueKind.EVENT) {
            AssertNode timeCheck = new AssertNode(nonNegative);
            timeCheck.setSourceLocation(getSourceLocation());
            code.add(timeCheck);
        } else if (port.getPortKind() == ValueKind.VALUE) {
            AssertNode timeCheck = new AssertNode(new BitwiseOrExpression(nonNegative, aboveMinimum));
            timeCheck.setSourceLocation(getSourceLocation());
            code.add(timeCheck);
        }
        // The upper bound is registryOf() shifted left by 8; for example, registryOf() returning 4
        // requires time < 1024.
        AssertNode timeCheck = new AssertNode(new LessThanExpr(time, new IntegerConstant(
                getContext().getProgram().registryOf() << 8)
        ));
        timeCheck.setSourceLocation(getSourceLocation());
        code.add(timeCheck);
        // And write event, assign time.
        Assignment assignment = new Assignment(new MemberAccessExpr(
                new ArrayAccessNode(sampleOffset, new IntegerConstant(0)), "sampleOffset"
        ), time);
        assignment.setSourceLocation(getSourceLocation());
        code.add(assignment);
    }

    /**
     * Appends a SimpleType wrapping a fresh access to the struct's eventCount member.
     */
    protected void incrementEventCount() {
        code.add(new SimpleType(new MemberAccessExpr(eventStruct, "eventCount")));
    }

    /**
     * The block is checked against this node's context before it is parsed and resolved, and the
     * resolved result is what getCode asserts on.
     */
    protected void finishBlock() throws ResolveException, CompileException {
        code.check(getContext());
        code.finishParse();
        code = code.resolve();
    }

    /**
     * Produces no IR; the Body returned by getCode is emitted in this node's place.
     */
    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    void emit(final LlvmIrWriter writer)
            throws IOException, ResolveException, MissingFileException, CompileException {
    }

    /**
     * Callable only after semantic checking and finishBlock; before that, code is either null or
     * not yet type-resolved.
     */
    public Body getCode()
            throws ResolveException, CompileException {
        assert Assertions5.isTrue(isSemanticsChecked());
        assert Assertions5.isTrue(code.isTypeResolved());
        return code;
    }

    @Override
    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return getCode();
    }

    @Override
    public Node toBoundType() throws ResolveException, CompileException {
        return getCode();
    }
}
