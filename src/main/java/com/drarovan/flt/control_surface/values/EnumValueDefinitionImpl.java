/*
 * Immutable description of one enum value as the API sees it: its owning definition, id, position
 * and display name. The display name can be cut to a maximum length.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.EnumDefinition;
import com.drarovan.extension.controller.api.EnumValueDefinition;

import unnamed.Assertions;

class EnumValueDefinitionImpl implements EnumValueDefinition {
	EnumValueDefinitionImpl(EnumDefinitionImpl enumDefinition, String id, int index, String displayName) {
		// The id must be non-empty and the index below the owner's count, so the owner's array
		// must already be allocated.
		assert Assertions.verify(!id.isEmpty());
		assert Assertions.verify(index >= 0);
		assert Assertions.verify(index < enumDefinition.getValueCount());
		mEnumDefinition = enumDefinition;
		mId = id;
		mIndex = index;
		mDisplayName = displayName;
	}

	@Override
	public EnumDefinition enumDefinition() {
		return mEnumDefinition;
	}

	@Override
	public int getValueIndex() {
		return mIndex;
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getDisplayName() {
		return mDisplayName;
	}

	@Override
	public String getLimitedDisplayName(int maxSize) {
		// Keeps the first maxSize characters: "Sawtooth" with maxSize 3 gives "Saw". A negative
		// maxSize makes substring throw StringIndexOutOfBoundsException.
		if (mDisplayName.length() > maxSize)
			return mDisplayName.substring(0, maxSize);
		return mDisplayName;
	}

	private final EnumDefinitionImpl mEnumDefinition;
	private final String mId;
	private final int mIndex;
	private final String mDisplayName;
}
