/*
 * Holds a compiled program's data in plain fields set one by one: its names, code, the settings it
 * was compiled for, its component's attributes, which ports are connected, and lists of ports and
 * properties that grow through the add methods. The getters hand out the live lists, but the port
 * flag arrays only as copies. getParameters turns the four property lists into one list of
 * parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The data of a compiled Nitro program: its code (LLVM IR), the settings it was compiled for, the attributes of its
 * component, its ports and its properties. Written whole to the program cache and read back.
 */
public abstract class CompiledProgramBase
{
	/**
	 * Stays null until assignId is called.
	 */
	private String id;
	/** The name shown for the program (the component's display name). */
	protected String title;
	/** The short name of the program. */
	protected String name;
	private String key;
	private String code;
	private String componentId;
	private String version;
	private String category;
	private String subcategory;
	/**
	 * Raw lists set from outside and returned as they are; null until set.
	 */
	private List tags;
	private List keywords;
	private String color;
	private String helpText;
	private String group;
	/**
	 * The numeric settings are 0 and the flags false until set.
	 */
	private int sampleRate;
	private int blockSize;
	private int fftOrder;
	private int channels;
	private String iconPath;
	private String description;
	private boolean polyphonic;
	private boolean parallel;
	private boolean assertEnabled;
	private boolean debug;
	private boolean strictlyMono;
	/**
	 * Empty at first, so both port tests answer false for every index before flags are set.
	 */
	private boolean[] inportFlags = new boolean[0];
	private boolean[] outportFlags = new boolean[0];
	/**
	 * Made once and only grown through the add methods; nothing here removes from them.
	 */
	private final List audioInputs = new ArrayList();
	private final List audioOutputs = new ArrayList();
	private final List eventInputs = new ArrayList();
	private final List eventOutputs = new ArrayList();
	private final List intProperties = new ArrayList();
	private final List floatProperties = new ArrayList();
	private final List boolProperties = new ArrayList();
	private final List enumProperties = new ArrayList();

	/** Gives the program an id of its own. */
	protected void assignId()
	{
		// A new random UUID on each call, so calling it again replaces the id.
		id = UUID.randomUUID().toString();
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Sets title, which getDisplayName returns; setDisplayName2 sets name instead.
	 */
	public void setDisplayName(final String displayName)
	{
		this.title = displayName;
	}

	public String getDisplayName()
	{
		return title;
	}

	public void setDisplayName2(final String displayName2)
	{
		this.name = displayName2;
	}

	public String getDisplayName2()
	{
		return name;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(final String key)
	{
		this.key = key;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(final String code)
	{
		this.code = code;
	}

	public String getComponentId()
	{
		return componentId;
	}

	public void setComponentId(final String componentId)
	{
		this.componentId = componentId;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(final String version)
	{
		this.version = version;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(final String category)
	{
		this.category = category;
	}

	public String getSubcategory()
	{
		return subcategory;
	}

	public void setSubcategory(final String subcategory)
	{
		this.subcategory = subcategory;
	}

	public List getTags()
	{
		return tags;
	}

	public void setTags(final List tags)
	{
		this.tags = tags;
	}

	public List getKeywords()
	{
		return keywords;
	}

	public void setKeywords(final List keywords)
	{
		this.keywords = keywords;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(final String color)
	{
		this.color = color;
	}

	public String getHelpText()
	{
		return helpText;
	}

	public void setHelpText(final String helpText)
	{
		this.helpText = helpText;
	}

	public String getGroup()
	{
		return group;
	}

	public void setGroup(final String group)
	{
		this.group = group;
	}

	public int getSampleRate()
	{
		return sampleRate;
	}

	public void setSampleRate(final int sampleRate)
	{
		this.sampleRate = sampleRate;
	}

	public int getBlockSize()
	{
		return blockSize;
	}

	public void setBlockSize(final int blockSize)
	{
		this.blockSize = blockSize;
	}

	public int getFftOrder()
	{
		return fftOrder;
	}

	public void setFftOrder(final int fftOrder)
	{
		this.fftOrder = fftOrder;
	}

	public int getChannels()
	{
		return channels;
	}

	public void setChannels(final int channels)
	{
		this.channels = channels;
	}

	public String getIconPath()
	{
		return iconPath;
	}

	public void setIconPath(final String iconPath)
	{
		this.iconPath = iconPath;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public boolean isPolyphonic()
	{
		return polyphonic;
	}

	public void setPolyphonic(final boolean polyphonic)
	{
		this.polyphonic = polyphonic;
	}

	public boolean isParallel()
	{
		return parallel;
	}

	public void setParallel(final boolean parallel)
	{
		this.parallel = parallel;
	}

	public boolean isAssertEnabled()
	{
		return assertEnabled;
	}

	public void setAssertEnabled(final boolean assertEnabled)
	{
		this.assertEnabled = assertEnabled;
	}

	public boolean isDebug()
	{
		return debug;
	}

	public void setDebug(final boolean debug)
	{
		this.debug = debug;
	}

	public boolean isStrictlyMono()
	{
		return strictlyMono;
	}

	public void setStrictlyMono(final boolean strictlyMono)
	{
		this.strictlyMono = strictlyMono;
	}

	protected void setPortFlags(final boolean[] inportFlags, final boolean[] outportFlags)
	{
		// The arrays are kept as given, not copied, so the caller's later writes to them change
		// what the port tests answer.
		this.inportFlags = inportFlags;
		this.outportFlags = outportFlags;
	}

	protected void setInportFlags(final boolean[] inportFlags)
	{
		this.inportFlags = inportFlags;
	}

	protected void setOutportFlags(final boolean[] outportFlags)
	{
		this.outportFlags = outportFlags;
	}

	/** Whether the input port of the index is connected. */
	public boolean isInportConnected(final int index)
	{
		// An index past the end answers false rather than throwing, e.g. index 4 with three flags;
		// a negative index still throws ArrayIndexOutOfBoundsException.
		return index < inportFlags.length && inportFlags[index];
	}

	public boolean isOutportConnected(final int index)
	{
		return index < outportFlags.length && outportFlags[index];
	}

	public void addAudioInput(final Object port)
	{
		audioInputs.add(port);
	}

	public List getAudioInputs()
	{
		// The live list: a caller that adds to it changes the program.
		return audioInputs;
	}

	public void addAudioOutput(final Object port)
	{
		audioOutputs.add(port);
	}

	public List getAudioOutputs()
	{
		return audioOutputs;
	}

	public void addEventInput(final Object port)
	{
		eventInputs.add(port);
	}

	public List getEventInputs()
	{
		return eventInputs;
	}

	public void addEventOutput(final Object port)
	{
		eventOutputs.add(port);
	}

	public List getEventOutputs()
	{
		return eventOutputs;
	}

	public void addIntProperty(final Object property)
	{
		intProperties.add(property);
	}

	public List getIntProperties()
	{
		return intProperties;
	}

	public void addFloatProperty(final Object property)
	{
		floatProperties.add(property);
	}

	public List getFloatProperties()
	{
		return floatProperties;
	}

	public void addBoolProperty(final Object property)
	{
		boolProperties.add(property);
	}

	public List getBoolProperties()
	{
		return boolProperties;
	}

	public void addEnumProperty(final Object property)
	{
		enumProperties.add(property);
	}

	public List getEnumProperties()
	{
		return enumProperties;
	}

	/**
	 * False until setLocked(true).
	 */
	private boolean locked;

	/** Whether the program's source is locked (it came encoded), so its code is not shown to be edited. */
	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(final boolean locked)
	{
		this.locked = locked;
	}

	public int getChannelCount()
	{
		// Reads the same field as getChannels.
		return channels;
	}

	/** The first line of the description, or an empty text. */
	public String getSummary()
	{
		if (description == null)
			return "";
		final int end = description.indexOf('\n');
		// Only the part before the first line feed, trimmed: "Soft clip \nmore" gives "Soft clip";
		// a description without a line feed is trimmed whole.
		return (end < 0 ? description : description.substring(0, end)).trim();
	}

	public boolean[] getInputFlags()
	{
		// A copy, so the caller cannot change the stored flags through it.
		return inportFlags.clone();
	}

	public boolean[] getOutputFlags()
	{
		return outportFlags.clone();
	}

	public int getAudioInputCount()
	{
		// Counts of the live lists, so they follow each add.
		return audioInputs.size();
	}

	public int getAudioOutputCount()
	{
		return audioOutputs.size();
	}

	/** The event and value ports going in. */
	public List getValueInputs()
	{
		// The same list as getEventInputs, not a copy or a filter.
		return eventInputs;
	}

	public List getValueOutputs()
	{
		return eventOutputs;
	}

	public int getValueInputCount()
	{
		return eventInputs.size();
	}

	public int getValueOutputCount()
	{
		return eventOutputs.size();
	}

	/**
	 * The program's properties as device parameters, at the values the program was compiled with: integer, float,
	 * bool and enum properties in that order.
	 */
	public List getParameters()
	{
		// A new list on each call; each element is cast to the kind its list must hold, and a
		// wrong kind throws ClassCastException.
		final List parameters = new ArrayList();
		// E.g. two integer properties and one bool give three parameters, the two integer ones
		// first.
		for (final Object property : intProperties)
			parameters.add(LongParameter.of((IntOption) property));
		for (final Object property : floatProperties)
			parameters.add(DoubleParameter.of((FloatPropertyValue) property));
		for (final Object property : boolProperties)
			parameters.add(ToggleParameter.of((BoolProperty) property));
		for (final Object property : enumProperties)
			parameters.add(EnumParameter.of((EnumProperty) property));
		return parameters;
	}
}
