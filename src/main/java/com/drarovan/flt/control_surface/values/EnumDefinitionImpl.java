/*
 * Builds the extension API's view of an enum as an array of value definitions, each holding an id,
 * its position and a display name. One constructor derives ids and names from a native definition
 * through supplied functions. The other uses each string as both id and name. Values are found by
 * position or by id.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.EnumDefinition;
import com.drarovan.extension.controller.api.EnumValueDefinition;
import com.drarovan.ramona.core.EnumValue2;

import java.util.function.Function;

import unnamed.ParameterException;
import unnamed.NativeEnumDefinition;
import unnamed.Preconditions;

class EnumDefinitionImpl implements EnumDefinition {
	EnumDefinitionImpl(NativeEnumDefinition enumDefinition, Function<EnumValue2, String> idFunction, Function<EnumValue2, String> shortDisplayNameFunction) {
		EnumValue2[] entries = enumDefinition.getValues();
		// The array must exist before the loop, because each EnumValueDefinitionImpl asserts its
		// index against getValueCount, which reads this array's length.
		mEnumValueDefinitions = new EnumValueDefinitionImpl[entries.length];
		for (int i = 0; i < entries.length; i++) {
			EnumValue2 entry = entries[i];
			final String id = idFunction.apply(entry);
			final String shortDisplayName = shortDisplayNameFunction.apply(entry);
			// The index is the value's position in getValues order.
			mEnumValueDefinitions[i] = new EnumValueDefinitionImpl(this, id, i, shortDisplayName);
		}
	}

	EnumDefinitionImpl(String[] entries) {
		mEnumValueDefinitions = new EnumValueDefinitionImpl[entries.length];
		for (int i = 0; i < entries.length; i++) {
			mEnumValueDefinitions[i] = new EnumValueDefinitionImpl(this, entries[i], i, entries[i]);
		}
	}

	@Override
	public int getValueCount() {
		return mEnumValueDefinitions.length;
	}

	@Override
	public EnumValueDefinition valueDefinitionAt(int valueIndex) {
		// Valid positions run from 0 to length-1. With three values, index 3 fails the
		// precondition.
		Preconditions.inRange(valueIndex, 0, mEnumValueDefinitions.length-1, "valueIndex");
		return mEnumValueDefinitions[valueIndex];
	}

	@Override
	public EnumValueDefinition valueDefinitionFor(String s) {
		Preconditions.notEmpty(s, "value");
		for (EnumValueDefinitionImpl enumValueDefinition : mEnumValueDefinitions) {
			// If ids repeat, the first match wins. An id that matches no value throws
			// ParameterException instead of returning null.
			if (enumValueDefinition.getId().equals(s))
				return enumValueDefinition;
		}
		throw new ParameterException("Internal error: index not found for enum value " + s);
	}

	private final EnumValueDefinitionImpl[] mEnumValueDefinitions;
}
