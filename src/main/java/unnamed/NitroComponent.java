package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The component of a Nitro program: its ports, properties, state and the blocks the engine runs
 * (init, process, pre_process, start, stop, should_process), with the attributes that describe it
 * ({@code @id}, {@code @version}, {@code @category}, ...).
 * Each block becomes a function of the module, visible to the engine under the block's name.
 */
public final class NitroComponent extends DeclarationNode
{
	private static Consumer errorHandler;

	/** Where errors found while a compiled component runs are reported. */
	public static void registerErrorHandler(final Consumer handler)
	{
		errorHandler = handler;
	}

	static void reportError(final Object message)
	{
		if (errorHandler != null)
			errorHandler.accept(message);
	}

	/** The expression that names the current value of a value port (an element of it for a port array). */
	static TypeRef makeReference(final PortDeclaration port, final TypeRef index)
	{
		final TypeRef value = port.getEffectiveExpr().cloneType();
		return index != null && port.isArray() ? new ArrayAccessNode(value, index.cloneType()) : value;
	}

	static TypeRef create(final PortDeclaration port, final TypeRef index)
	{
		return makeReference(port, index);
	}

	private final String name;
	private final List members;
	private final Map attributes = new HashMap();
	private final List ports = new ArrayList();
	final List<VariableDeclaration> outputs = new ArrayList<>();
	/** The storage of the ports under their names (see {@link #declarePort(PortDeclaration)}), then the sample index. */
	private final List<VariableDeclaration> portStorage = new ArrayList<>();
	private final List blocks = new ArrayList();
	private final ComponentDecl type = new ComponentDecl(this);

	NitroComponent(final String name, final List members)
	{
		this.name = name;
		this.members = members;
		setName(name);
	}

	/** Sets an attribute written before the component ({@code @version "1.0"}). */
	void setAttribute(final String key, final String value)
	{
		attributes.put(key, value);
	}

	private String attribute(final String key)
	{
		final Object value = attributes.get(key);
		return value != null ? (String) value : "";
	}

	public String getId()
	{
		final String id = attribute("id");
		return id.isEmpty() ? name : id;
	}

	public String getVersion()
	{
		return attribute("version");
	}

	public String getCategory()
	{
		return attribute("category");
	}

	public String getSubcategory()
	{
		return attribute("subcategory");
	}

	public List getTags()
	{
		return split(attribute("tags"));
	}

	public List getKeywords()
	{
		return split(attribute("keywords"));
	}

	private static List split(final String text)
	{
		final List list = new ArrayList();
		for (final String item : text.split(","))
		{
			if (!item.isBlank())
				list.add(item.trim());
		}
		return list;
	}

	public String getColor()
	{
		return attribute("color");
	}

	public String getHelpText()
	{
		return attribute("help");
	}

	public String getGroup()
	{
		return attribute("group");
	}

	public String getIconName()
	{
		return attribute("icon");
	}

	public String getDescription()
	{
		return attribute("desc");
	}

	@Override
	public String getDisplayName()
	{
		final String displayName = attribute("name");
		return displayName.isEmpty() ? name : displayName;
	}

	public String getDisplayName2()
	{
		final String shortName = attribute("short_name");
		return shortName.isEmpty() ? getDisplayName() : shortName;
	}

	public boolean isParallel()
	{
		return attributes.containsKey("parallel");
	}

	public boolean isStrictlyMono()
	{
		return attributes.containsKey("mono");
	}

	public List getPorts()
	{
		return Collections.unmodifiableList(ports);
	}

	public List getMembers()
	{
		return members;
	}

	@Override
	public AbstractValue getType()
	{
		return type;
	}

	@Override
	public void check(final ScopeContext scope) throws DuplicateTypeException, CheckException
	{
		final ScopeContext componentScope = new ScopeContext(scope, "component " + name, getLocation());
		componentScope.setLabelTarget(this);
		super.check(componentScope);
		scope.getBindings().declareEntity(name, this);
		for (final Object member : members)
		{
			final DeclarationNode declaration = (DeclarationNode) member;
			if (declaration instanceof PortDeclaration)
				ports.add(declaration);
			else if (declaration instanceof PropertyDeclaration)
				scope.getRoot().declare((PropertyDeclaration) declaration);
			else if (declaration instanceof VariableDeclaration)
			{
				// the state of the component lives as long as the component: a global of the module
				((VariableDeclaration) declaration).setStatic(true);
				outputs.add((VariableDeclaration) declaration);
			}
		}
		for (final Object member : members)
		{
			final DeclarationNode declaration = (DeclarationNode) member;
			final Body body = blockBody(declaration);
			if (body != null)
			{
				final Function2 function = new Function2(declaration.getName(),
					declaration instanceof ShouldProcessStatement ? new BoolType() : new VoidType(), new ArrayList(),
					body, false);
				function.setLocation(declaration.getLocation());
				function.setLinkage(IrLinkage.EXTERNAL);
				function.setFlags(IrFunctionFlags.VISIBLE);
				function.setComplete(true);
				final ScopeContext blockScope = new ScopeContext(getContext(), declaration.getName(),
					declaration.getLocation());
				blockScope.setReturnScope(true);
				function.check(blockScope);
				blocks.add(function);
			}
			else
			{
				declaration.check(getContext());
			}
		}
	}

	/**
	 * Declares the storage of a port under the port's name in the component's scope, where the blocks read it
	 * and send writes to it: a pointer to the engine's buffer of the port, its events (InternalEventPort_name)
	 * for event and value ports, its samples for audio ports; an array of them for a port array.
	 */
	private void declarePort(final PortDeclaration port) throws ResolveException, CompileException
	{
		AbstractValue type = new PointerType2(
			port.getPortKind() == ValueKind.AUDIO ? port.getPortType() : port.getEventNodeValue());
		if (port.isArray())
			type = new ArrayTypeNode(type, new IntegerConstant(port.getArraySize()));
		declareStorage(new VariableDeclaration(null, type, port.getDisplayName(), null));
		if (port.getPortKind() == ValueKind.VALUE)
		{
			// the value the port holds between its events, which send sets
			final String valueName = "__" + port.getDisplayName() + "_value";
			declareStorage(new VariableDeclaration(null, port.getEffectiveType(), valueName, null));
			port.setValueExpr(new NameReference(valueName));
		}
	}

	private void declareStorage(final VariableDeclaration variable) throws ResolveException, CompileException
	{
		variable.setLocation(getLocation());
		variable.setStatic(true);
		variable.check(getContext());
		variable.analyze();
		portStorage.add(variable);
	}

	/** The code of a block of the component, or null for other members. */
	private static Body blockBody(final DeclarationNode member)
	{
		if (member instanceof ProcessStatement)
			return ((ProcessStatement) member).getBody();
		if (member instanceof PreProcessStatement)
			return ((PreProcessStatement) member).getBody();
		if (member instanceof ProcessStartStatement)
			return ((ProcessStartStatement) member).body;
		if (member instanceof ProcessStopNode)
			return ((ProcessStopNode) member).body;
		if (member instanceof ShouldProcessStatement)
			return ((ShouldProcessStatement) member).getExpression();
		if (member instanceof InitStatement)
			return ((InitStatement) member).getCall();
		return null;
	}

	@Override
	protected void checkSemantics() throws ResolveException, CompileException
	{
		int inputs = 0;
		int outputCount = 0;
		for (final Object port : ports)
		{
			final PortDeclaration declaration = (PortDeclaration) port;
			declaration.analyze();
			declarePort(declaration);
			if (declaration.isInput())
			{
				declaration.setIndex(inputs);
				inputs += declaration.getChannelCount();
			}
			else
			{
				declaration.setIndex(outputCount);
				outputCount += declaration.getChannelCount();
			}
		}
		// the position of the event in the block that send writes (__sampleIndex << 8)
		declareStorage(new VariableDeclaration(null, new IntType(), "__sampleIndex", null));
		for (final Object member : members)
		{
			final DeclarationNode declaration = (DeclarationNode) member;
			if (blockBody(declaration) == null && !(declaration instanceof PortDeclaration))
				declaration.analyze();
		}
		for (final Object block : blocks)
			((Function2) block).analyze();
	}

	@Override
	public Node finish() throws ResolveException, CompileException
	{
		for (final Object member : members)
			((DeclarationNode) member).finish();
		return this;
	}

	@Override
	void generate(final LlvmIrWriter writer)
	{
	}

	@Override
	void generateCode(final LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException
	{
		for (final VariableDeclaration storage : portStorage)
			storage.generateCode(writer);
		for (final Object member : members)
		{
			final DeclarationNode declaration = (DeclarationNode) member;
			if (blockBody(declaration) == null)
				declaration.generateCode(writer);
		}
		for (final Object block : blocks)
			((Function2) block).generateCode(writer);
	}

	@Override
	public void write(final IrOutputStream out) throws IOException
	{
		for (final Object key : attributes.keySet())
			out.writeLine("@" + key + " \"" + attributes.get(key) + "\"");
		out.writeLine("component " + name);
		out.writeLine("{");
		out.indent();
		for (final Object member : members)
		{
			((DeclarationNode) member).write(out);
			out.endLine();
		}
		out.dedent();
		out.writeLine("}");
	}

	@Override
	public DeclarationNode copyNode()
	{
		final List copies = new ArrayList();
		for (final Object member : members)
			copies.add(((DeclarationNode) member).copyNode());
		final NitroComponent copy = new NitroComponent(name, copies);
		copy.attributes.putAll(attributes);
		copy.setLocation(getLocation());
		return copy;
	}
}
