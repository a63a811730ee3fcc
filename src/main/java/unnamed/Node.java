package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of every node of a Nitro program: declarations, statements, expressions and types.
 *
 * A node goes through these passes, in order:
 * <ol>
 * <li>{@link #check(ScopeContext)}: binds the node to its scope and declares its names there,</li>
 * <li>{@link #analyze()}: resolves names and types, once ({@link #checkSemantics()} and its other names),</li>
 * <li>{@link #finish()}: completes what depends on every other node being analysed,</li>
 * <li>{@link #generate(LlvmIrWriter)}: emits what must come before the code (allocations),</li>
 * <li>{@link #generateCode(LlvmIrWriter)}: emits the code.</li>
 * </ol>
 * {@link #write(IrOutputStream)} prints the node back as Nitro source.
 */
public abstract class Node implements Cloneable, ExprNode
{
	private ScopeContext context;
	private SourceLocation sourceLocation;
	/** The debug metadata attached to the instructions of this node ({@code !dbg}), set when its code starts. */
	protected List location;
	protected List metadata;
	protected List debugLocation;
	protected List noAttrs;
	protected List flags;
	protected List constantList;
	protected List operands;
	private boolean resolved = false;
	private boolean verified = false;
	private boolean analyzing = false;

	/*
	 * Scope pass
	 */

	public void check(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		this.context = context;
	}

	/** Binds the node to the scope where no declaration error can come up (copies, constants). */
	public final void setContext(final ScopeContext context)
	{
		try
		{
			check(context);
		}
		catch (final CompileException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public final void resolveScope(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public final void enterScope(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public final void analyze(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public final void attach(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public final void bindTo(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public final void resolve(final ScopeContext context) throws DuplicateTypeException, CheckException
	{
		check(context);
	}

	public ScopeContext getContext()
	{
		return context;
	}

	/** Whether the node is bound to its scope (a constant needs none). */
	public boolean isChecked()
	{
		return getContext() != null || isSynthetic();
	}

	public boolean isTypeChecked()
	{
		return context != null;
	}

	/*
	 * Source location
	 */

	public void setLocation(final SourceLocation location)
	{
		this.sourceLocation = location;
	}

	public final void setSourceLocation(final SourceLocation location)
	{
		setLocation(location);
	}

	public final void setContext(final SourceLocation location)
	{
		setLocation(location);
	}

	public SourceLocation getLocation()
	{
		return sourceLocation;
	}

	public SourceLocation location()
	{
		return sourceLocation;
	}

	public SourceLocation getPosition()
	{
		return sourceLocation;
	}

	public final void setPosition(final SourceLocation location)
	{
		setLocation(location);
	}

	/** The settings the program is compiled for. */
	public EngineConfig getSettings()
	{
		return context.getProgram();
	}

	public SourceLocation getSourceLocation()
	{
		return sourceLocation;
	}

	/** Where the node was read from. */
	public SourceLocation getSourceInfo()
	{
		return sourceLocation != null ? sourceLocation : SourceLocation.EMPTY;
	}

	/*
	 * Analysis pass: runs the node's own analysis once, under whichever name the node writes it. The names of
	 * the analysis are called from outside too: where the node doesn't write one, it starts the analysis.
	 */

	public final void analyze() throws ResolveException, CompileException
	{
		if (resolved || analyzing)
			return;
		analyzing = true;
		try
		{
			validate();
			finishParse();
			doAnalyze();
			onAnalyze();
			resolveTypes();
			checkTypes();
			reduceOperand();
			checkSemantics();
		}
		finally
		{
			analyzing = false;
		}
		resolved = true;
		verified = true;
	}

	public final void validateSemantics() throws ResolveException, CompileException
	{
		analyze();
	}

	public final void prepare() throws ResolveException, CompileException
	{
		analyze();
	}

	public final void ensureChecked() throws ResolveException, CompileException
	{
		analyze();
	}

	public final void verify() throws ResolveException, CompileException
	{
		analyze();
	}

	public Node resolve() throws ResolveException, CompileException
	{
		analyze();
		return this;
	}

	protected void validate() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void finishParse() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void doAnalyze() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void onAnalyze() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void resolveTypes() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void checkTypes() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void reduceOperand() throws ResolveException, CompileException
	{
		analyze();
	}

	protected void checkSemantics() throws ResolveException, CompileException
	{
		analyze();
	}

	boolean isResolved()
	{
		return resolved;
	}

	boolean isTypeResolved()
	{
		return resolved;
	}

	public boolean isAnalyzed()
	{
		return resolved;
	}

	public final void check() throws ResolveException, CompileException
	{
		analyze();
	}

	public void reduce() throws ResolveException, CompileException
	{
		analyze();
	}

	/** Completes the node (see {@link #finish()}). */
	public final void resolve3() throws ResolveException, CompileException
	{
		finish();
	}

	public final void resolveMembers() throws ResolveException, CompileException
	{
		finish();
	}

	/** A text that tells the node from others of its kind (the key of a template instance). */
	public String getKey()
	{
		return toSourceText();
	}

	boolean hasVariableSize()
	{
		return false;
	}

	public final void resolveAll() throws ResolveException, CompileException
	{
		analyze();
	}

	public Node normalize() throws ResolveException, CompileException
	{
		analyze();
		return this;
	}

	/** Marks where a member is not found (see {@link TypeRef#failUnknownMember(String)}); takes the debug location. */
	protected void failUnknownMember(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		updateDebugLocation(builder);
	}

	/** Marks a node made already analysed (a constant made by folding). */
	public void markComplete()
	{
		resolved = true;
		verified = true;
	}

	public boolean isComplete()
	{
		return resolved;
	}

	/** Whether the node is analysed, or (a type made while analysing, such as the reference to an element) bound to its scope. */
	public boolean isNormalized()
	{
		return resolved || getContext() != null;
	}

	public boolean isConsistent()
	{
		return isNormalized();
	}

	public boolean isWellTyped()
	{
		return resolved;
	}

	public boolean isReady()
	{
		return resolved;
	}

	public boolean isFinished()
	{
		return resolved;
	}

	public boolean isValid()
	{
		return true;
	}

	public boolean isSemanticsChecked()
	{
		return resolved;
	}

	/** Whether the node is analysed; a constant needs no analysis. */
	public boolean isVerified()
	{
		return verified || isSynthetic();
	}

	/** The node that stands for this one once analysed (a constant for a constant expression, ...). */
	public Node expandedValue() throws ResolveException, CompileException
	{
		return resolve();
	}

	public Node toBoundType() throws ResolveException, CompileException
	{
		return resolve();
	}

	public Node simplified() throws ResolveException, CompileException
	{
		return resolve();
	}

	public Node resolveAsNode() throws ResolveException, CompileException
	{
		return resolve();
	}

	public Node compile() throws ResolveException, CompileException
	{
		return resolve();
	}

	public Node resolved() throws ResolveException, CompileException
	{
		return resolve();
	}

	/** Creates the debug information of this node. */
	protected void analyze(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
	}

	/** Completes the node once every node is analysed. */
	public Node finish() throws ResolveException, CompileException
	{
		return this;
	}

	public Node optimizeExpr() throws ResolveException, CompileException
	{
		return resolve();
	}

	/*
	 * Whether the node is a constant, under the names the nodes use.
	 */

	/** Whether the node is a constant value. */
	boolean isConstant()
	{
		return isSynthetic();
	}

	/** Whether the node is bound to its scope already. */
	boolean isPure()
	{
		return isChecked();
	}

	/** Whether the node is a constant known when compiling. */
	boolean isFoldable()
	{
		return hasConstantValue();
	}

	boolean hasConstantValue()
	{
		return isSynthetic();
	}

	boolean isSynthetic()
	{
		return false;
	}

	boolean isReadOnly()
	{
		return false;
	}

	/** Whether the value needs a check when the program runs (an index, a cast). */
	boolean needsRuntimeCheck()
	{
		return false;
	}

	protected void resetState()
	{
	}

	protected void reset()
	{
		resetState();
	}

	/*
	 * Code generation: the preparing part and the code part, each under the names the nodes use.
	 */

	/*
	 * The names of one pass call each other in a ring, so that a call under any name reaches the one the node
	 * writes; a ring without any written name ends where it started.
	 */

	private int[] ringDepths;

	/** Enters the ring of the given number; false when a call went round the ring without finding a written name. */
	final boolean enterRing(final int ring, final int size)
	{
		if (ringDepths == null)
			ringDepths = new int[32];
		if (ringDepths[ring] >= size - 1)
			return false;
		ringDepths[ring]++;
		return true;
	}

	final void leaveRing(final int ring)
	{
		ringDepths[ring]--;
	}

	/** Gives what the next name of the ring gives, or the fallback when a call went round the ring already. */
	final <R> R inRing(final int ring, final int size, final Supplier<R> next, final Supplier<R> fallback)
	{
		if (!enterRing(ring, size))
			return fallback.get();
		try
		{
			return next.get();
		}
		finally
		{
			leaveRing(ring);
		}
	}

	/** A name of a ring of code generation. */
	interface RingCall
	{
		void call(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException;
	}

	/** Calls the next name of the ring, unless a call went round the ring already. */
	private void callInRing(final int ring, final int size, final RingCall next, final LlvmIrWriter writer)
		throws IOException, ResolveException, MissingFileException, CompileException
	{
		if (!enterRing(ring, size))
			return;
		try
		{
			next.call(writer);
		}
		finally
		{
			leaveRing(ring);
		}
	}

	void generate(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		callInRing(0, 3, this::prepareEmit, writer);
	}

	void prepareEmit(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		callInRing(0, 3, this::generateNothing, writer);
	}

	void generateNothing(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		callInRing(0, 3, this::generate, writer);
	}

	void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		callInRing(1, 2, this::emit, writer);
	}

	void emit(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		callInRing(1, 2, this::generateCode, writer);
	}

	/** Starts the code of this node: tells the writer where in the source it is. */
	protected void beginEmit(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		updateDebugLocation(writer.getMetadata());
	}

	protected void emitLocation(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		beginEmit(writer);
	}

	protected void emitEntry(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		beginEmit(writer);
	}

	protected void emitMask(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		beginEmit(writer);
	}

	protected void attachMetadata(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		updateDebugLocation(builder);
	}

	protected void declare(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		updateDebugLocation(builder);
	}

	/** The comment written after the loads of the node's code. */
	protected String getAccessFlags()
	{
		return describe();
	}

	protected void emitPrologue(final LlvmIrWriter writer) throws MissingFileException, CompileException
	{
		beginEmit(writer);
	}

	/** Takes the debug location of the instructions that follow from the writer's debug information. */
	protected void updateDebugLocation(final DebugInfoBuilder builder) throws MissingFileException, CompileException
	{
		location = new ArrayList();
		final LocationMetadata debugLocation = builder.createLocalVariable(sourceLocation, context);
		if (debugLocation != null)
			location.add(debugLocation);
		metadata = location;
		this.debugLocation = location;
		noAttrs = location;
		flags = location;
		constantList = location;
		operands = location;
	}

	/*
	 * Printing as source, under the names the nodes use.
	 */

	/** A name of the ring of printing. */
	interface WriteCall
	{
		void call(IrOutputStream out) throws IOException;
	}

	/** Calls the next name of the ring of printing, unless a call went round the ring already. */
	private void writeInRing(final WriteCall next, final IrOutputStream out) throws IOException
	{
		if (!enterRing(2, 5))
			return;
		try
		{
			next.call(out);
		}
		finally
		{
			leaveRing(2);
		}
	}

	public void write(final IrOutputStream out) throws IOException
	{
		writeInRing(this::writeSource, out);
	}

	public void writeSource(final IrOutputStream out) throws IOException
	{
		writeInRing(this::writeTo, out);
	}

	public void writeTo(final IrOutputStream out) throws IOException
	{
		writeInRing(this::print, out);
	}

	public void print(final IrOutputStream out) throws IOException
	{
		writeInRing(this::emit, out);
	}

	public void emit(final IrOutputStream out) throws IOException
	{
		writeInRing(this::write, out);
	}

	/** The node printed as source. */
	public String toSource()
	{
		final StringWriter text = new StringWriter();
		try
		{
			write(new IrOutputStream(text));
		}
		catch (final IOException e)
		{
			throw new IllegalStateException(e);
		}
		return text.toString();
	}

	public String describe()
	{
		return toSource().trim();
	}

	public String toSourceText()
	{
		return toSource().trim();
	}

	public String getDisplayName()
	{
		return describe();
	}

	public String getDescription()
	{
		return describe();
	}

	protected boolean describeSelf()
	{
		return true;
	}

	/*
	 * Copies, under the names the nodes use.
	 */

	@Override
	public Object clone()
	{
		return toValue();
	}

	public Node toValue()
	{
		return toSimpleType();
	}

	public Node toSimpleType()
	{
		return duplicate();
	}

	public Node duplicate()
	{
		return copyAsNode();
	}

	public Node copyAsNode()
	{
		return copyTree();
	}

	public Node copyTree()
	{
		return asNode();
	}

	public Node asNode()
	{
		return copyUnsupported();
	}

	public Node copyValue()
	{
		return (Node) clone();
	}

	public Node getValueType()
	{
		return copyValue();
	}

	public SyntaxNode copyNode()
	{
		return (SyntaxNode) clone();
	}

	public ExprNode copyExpr()
	{
		return (ExprNode) clone();
	}

	public Node copyUnsupported()
	{
		try
		{
			return (Node) super.clone();
		}
		catch (final CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + (sourceLocation != null ? " at " + sourceLocation : "");
	}
}
