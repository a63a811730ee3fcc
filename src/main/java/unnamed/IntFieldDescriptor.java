package unnamed;

/**
 * An integer field of a model object type, with its default (0 where none is given) and the range it allows.
 */
public class IntFieldDescriptor extends FieldDescriptor {
	private final Integer defaultValue;
	private final int minValue;
	private final int maxValue;

	public IntFieldDescriptor(String name, int id, ModelObjectDescriptor owner, Integer defaultValue, int flags,
			int minValue, int maxValue) {
		super(name, id, owner, flags);
		assert DescriptorChecks.check(minValue <= maxValue);
		this.defaultValue = defaultValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getDefaultValue() {
		return defaultValue != null ? defaultValue : Math.max(minValue, Math.min(maxValue, 0));
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public boolean isValid(int value) {
		return value >= minValue && value <= maxValue;
	}
}
