/*
 * Models a named port declaration that wraps a port statement and derives the port's type,
 * latency, array size and event structures. check resolves the wrapped statement and any
 * array-size expression in this node's context. validate then reads the attached annotations,
 * folds the array size to a positive constant and classifies the statement. Value statements get a
 * floating-point or vector type and a latency; other typed statements get an internal event
 * struct, and every port gets an event-data struct built from its type. The getters and setters
 * report the results, while the copying methods all throw IllegalStateException.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.List;

public final class PortDeclaration extends DeclarationNode {
    private final String name;
    private String nameOverride = "";
    private String description = "";
    private String label = "";
    /**
     * index, width and height are only stored and returned here; callers set them through the
     * setters.
     */
    private int index;
    private int width;
    private int height;
    /**
     * Number of samples the port carries per call, set by validate; it stays 0 for event and
     * typed-statement ports.
     */
    private int latency = 0;
    private AbstractValue portType;
    private Body portInfo;
    private final ScopedStatement port;
    private TypeRef valueExpr;
    private TypeRef overrideExpr;
    private StructDecl eventNode;
    private StructDecl eventData;
    private TypeRef arrayExpr = null;
    /**
     * Overwritten by validate: it becomes the folded array size when arrayExpr is set, otherwise
     * 0.
     */
    private int arraySize = 1;
    private boolean blockOptim = false;
    private BoolExpr condition = null;

    PortDeclaration(final ScopedStatement process, final String name) {
        this.port = process;
        this.name = name;
    }

    @Override
    public void check(final ScopeContext parent) throws DuplicateTypeException, CheckException {
        super.check(parent);
        ((Node) this.port).check(this.getContext());
        if (this.arrayExpr != null) {
            this.arrayExpr.check(this.getContext());
        }
    }
    
    @Override
    void generate(final LlvmIrWriter writer) {
    }

    @Override
    public void generateCode(final LlvmIrWriter writer) {
    }

    @Override
    public void write(final IrOutputStream stream) throws IOException {
        this.port.write(stream);
        stream.writeChar(' ');
        stream.writeText(this.name);
    }

    @Override
    protected void validate() throws ResolveException, CompileException {
        this.port.prepare();
        if (this.children != null) {
            // Each child is one of three kinds: a typed-name annotation carrying text, a boolean
            // condition, or a bare annotation that must be @block_optim; anything else is
            // rejected.
            for (final StringNode child : (List<StringNode>) this.children) {
                if (child instanceof TypedNameNode) {
                    switch (child.getText()) {
                        // Here continue moves on to the next child in the for loop, not just out
                        // of the switch.
                        case "@name": { this.nameOverride = ((TypedNameNode) child).getTypeName(); continue; }
                        case "@desc": { this.description = ((TypedNameNode) child).getTypeName(); continue; }
                        default: { throw new UnexpectedAnnotationError((StringNode) child); }
                    }
                }
                else if (child instanceof BoolExpr) {
                    // Only the last condition child is kept, because a later one replaces an
                    // earlier one.
                    this.condition = (BoolExpr) child;
                }
                else {
                    if (!child.getText().equals("@block_optim")) {
                        throw new UnexpectedAnnotationError((StringNode) child);
                    }
                    this.blockOptim = true;
                }
            }
        }
        if (this.arrayExpr != null) {
            this.arrayExpr.prepare();
            // Folds the expression to a constant, so a size such as 2 * 3 becomes the integer
            // constant 6 before the type test.
            this.arrayExpr = this.arrayExpr.evaluate();
            if (!(this.arrayExpr instanceof IntegerConstant)) {
                throw new TypeMismatchError(this.arrayExpr, AnyIntType.getInstance());
            }
            this.arraySize = (int)((IntegerConstant) this.arrayExpr).getValue();
            if (this.arraySize <= 0) {
                throw new CompileException("Port array size must be larger than 0", this.arrayExpr.getLocation());
            }
        } else {
            // A zero here, rather than the initial 1, separates non-array ports; getChannelCount
            // still reports 1 because it tests isArray instead.
            this.arraySize = 0;
        }
        portKind: {
            // Value statements get audio handling: their type sets latency, the number of float
            // samples per call.
            if (this.port instanceof TypedValueNode) {
                final TypedValueNode statement = (TypedValueNode) this.port;
                final AbstractValue type = statement.getType();
                if (type == null) {
                    // untyped audio port defaults to a float vector of the block size
                    final AbstractValue vectorType = new VectorType(new FloatType(), new IntegerConstant(this.getContext().getProgram().getBlockSize()));
                    ((Node) vectorType).check(this.getContext());
                    vectorType.prepare();
                    vectorType.resolve();
                    statement.setType(vectorType);
                    this.latency = this.getContext().getProgram().getBlockSize();
                }
                else if (type instanceof ArrayTypeNode) {
                    final ArrayTypeNode arrayType = (ArrayTypeNode) type;
                    arrayType.prepare();
                    arrayType.resolveElement();
                    // Latency is the array length, multiplied by the vector width when the
                    // elements are vectors; for example, 4 vectors of 8 floats give 32.
                    this.latency = (int)arrayType.getLength();
                    if (arrayType.getWrapped() instanceof VectorType) {
                        final VectorType v = (VectorType) arrayType.getWrapped();
                        this.latency = (int)(this.latency * v.getElementCount());
                    }
                    else if (!(arrayType.getWrapped() instanceof FloatingType)) {
                        throw new CompileException("Unsupported type for audio port", this.port.getLocation());
                    }
                }
                else if (type instanceof VectorType) {
                    final VectorType v2 = (VectorType) type;
                    v2.prepare();
                    v2.finish();
                    this.latency = (int)v2.getElementCount();
                    if (!(v2.getElementType() instanceof FloatingType)) {
                        throw new CompileException("Unsupported type for audio port", this.port.getLocation());
                    }
                }
                else {
                    if (!(type instanceof FloatingType)) {
                        throw new CompileException("Unsupported type for audio port", this.port.getLocation());
                    }
                    // A scalar floating-point port carries one sample per call.
                    this.latency = 1;
                }
                this.portType = statement.getType();
            }
            else if (this.port instanceof EventStatement) {
                this.portType = ((EventStatement) this.port).getType();
                // Event and other typed ports get a generated struct instead of a latency; it
                // takes this declaration's location so its diagnostics point here.
                this.eventNode = InternalEventPortFactory.create(this);
                this.eventNode.setLocation(this.getLocation());
                this.eventNode.check(this.getContext());
                this.eventNode.prepare();
            }
            else {
                if (!(this.port instanceof TypedStatement)) {
                    // Statements of any other kind leave portType and eventNode unset.
                    break portKind;
                }
                this.portType = ((TypedStatement) this.port).getType();
                this.eventNode = InternalEventPortFactory.create(this);
                this.eventNode.setLocation(this.getLocation());
                this.eventNode.check(this.getContext());
                this.eventNode.prepare();
            }
        }
        this.port.prepare();
        // The event-data struct is named after the port, so a port called gain yields
        // gain_event_data.
        this.eventData = EventInputSignature.create(this.name + "_event_data", this.portType);
        this.eventData.check(this.getContext());
        this.eventData.prepare();
        this.eventData.setLocation(this.portType.getLocation());
    }

    @Override
    public String getDisplayName() {
        return this.name;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getLatency() {
        return this.latency;
    }

    public boolean isInput() {
        return this.port.isInputDirection();
    }

    public boolean isOutput() {
        return this.port.isOutputDirection();
    }

    public ValueKind getPortKind() {
        return this.port.getValueKind();
    }

    public PortDeclaration copyUnsupported() {
        throw new IllegalStateException();
    }

    public String getEffectiveName() {
        return this.nameOverride.isEmpty() ? this.name : this.nameOverride;
    }

    public String getDescription() {
        return this.description;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public Body getPortInfo() {
        // Returns null until both a port type exists and info has been set, even if info was set
        // first.
        return (this.portType != null && this.portInfo != null) ? this.portInfo : null;
    }

    public void setPortInfo(final Body info) {
        this.portInfo = info;
    }

    public AbstractValue getPortType() {
        return this.portType;
    }

    /** The type of the port's events (send_emplace builds one in place). */
    @Override
    public AbstractValue getType() {
        return this.getPortType();
    }

    private AbstractValue makeArrayType() {
        assert Assertions.check(this.isArray());
        // The element type is the port type and the length is the folded arraySize, so callers get
        // a fixed-size array of per-channel values.
        return new ArrayTypeNode(this.portType, new IntegerConstant(this.arraySize));
    }

    public AbstractValue getEffectiveType() {
        // Array ports yield a new array type on each call; other ports return the stored port
        // type.
        return this.isArray() ? this.makeArrayType() : this.getPortType();
    }

    public void setValueExpr(final TypeRef valueExpr) {
        this.valueExpr = valueExpr;
    }

    public TypeRef getElementExpr() {
        // Array ports wrap the value expression so that it addresses elements through a pointer.
        return this.isArray() ? new ArrayPointerNode(this.valueExpr) : this.valueExpr;
    }

    public void setOverrideExpr(final TypeRef overrideExpr) {
        this.overrideExpr = overrideExpr;
    }

    public TypeRef getEffectiveExpr() {
        // An override expression, once set, takes precedence over the value expression.
        return (this.overrideExpr != null) ? this.overrideExpr : this.valueExpr;
    }

    public boolean isUsable() {
        // Output ports are never usable; an input port is usable when it has port info or is a
        // plain value port.
        return this.isInput() && (this.portInfo != null || this.getPortKind() == ValueKind.VALUE);
    }

    public StructType2 getEventNodeValue() {
        // eventNode is only created for event and typed-statement ports, so this relies on
        // validate having taken one of those branches.
        return this.eventNode.getScope();
    }

    public StructDecl getEventData() {
        return this.eventData;
    }

    public boolean isArray() {
        return this.arrayExpr != null;
    }

    public void setArrayExpr(final TypeRef arrayExpr) {
        this.arrayExpr = arrayExpr;
    }

    public int getArraySize() {
        // Valid only after validate has folded the size of an array port; for non-array ports
        // arraySize is 0.
        assert Assertions.check(this.isArray());
        assert Assertions.check(this.arraySize >= 1);
        return this.arraySize;
    }

    public int getChannelCount() {
        return this.isArray() ? this.getArraySize() : 1;
    }

    public boolean isBlockOptim() {
        return this.blockOptim;
    }

    public boolean evaluateCondition(final ScopeContext parent, final int arraySize) throws ResolveException, CompileException {
        // A port without a condition annotation reports false, not true.
        if (this.condition == null) {
            return false;
        }
        // The condition is evaluated in a fresh child scope, so the index constant does not leak
        // into the parent.
        final ScopeContext context = new ScopeContext(parent, "");
        final String name = this.condition.getIndexName();
        if (name != null && !name.isBlank()) {
            // Binds the condition's index name to the given size; for example, an index named n
            // with arraySize 4 lets the condition test n > 2 and get true.
            new ConstDeclaration(new AnyIntType(), name, new IntegerConstant(arraySize)).check(context);
        }
        // The condition is copied so that checking and folding do not alter the stored expression,
        // which lets it be evaluated again with other sizes.
        final TypeRef test = this.condition.getCondition().copy();
        test.check(context);
        test.prepare();
        final TypeRef result = test.evaluate();
        // Anything that does not fold to a boolean constant, such as an expression on a runtime
        // value, is a compile error.
        if (!(result instanceof BoolValue)) {
            throw new CompileException(this.condition.describeLocation() + ": must evaluate at compile time to true or false");
        }
        return ((BoolValue) result).isTrue();
    }

    @Override
    public DeclarationNode copyNode() {
        // Port declarations cannot be duplicated, so each copying entry point throws
        // IllegalStateException.
        return this.copyUnsupported();
    }

    @Override
    public Node toValue() {
        return this.copyUnsupported();
    }

    @Override
    public Object clone() {
        return this.copyUnsupported();
    }

    public ValueKind getKind() {
        return this.getPortKind();
    }

    /** The name shown for the port: the one given by {@code @name}, else its own. */
    public String getDisplayName3() {
        return this.getEffectiveName();
    }
}
