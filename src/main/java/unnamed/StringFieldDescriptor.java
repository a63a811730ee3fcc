package unnamed;

import java.util.function.Predicate;

/**
 * A text field of a model object type, with its default and the lengths it allows.
 */
public class StringFieldDescriptor extends FieldDescriptor {
	private final String defaultValue;
	private final Predicate<String> validator;
	private final int minLength;
	private final int maxLength;

	public StringFieldDescriptor(String name, int id, ModelObjectDescriptor owner, String defaultValue,
			Predicate<String> validator, int minLength, int maxLength, int flags) {
		super(name, id, owner, flags);
		this.defaultValue = defaultValue;
		this.validator = validator;
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Whether the field may hold the text: null only where the default is null, a length in range, and whatever the
	 * field's validator asks.
	 */
	public boolean isValid(String value) {
		if (value == null)
			return defaultValue == null;
		return value.length() >= minLength && value.length() <= maxLength
				&& (validator == null || validator.test(value));
	}
}
