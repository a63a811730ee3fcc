/*
 * Ranged value view of an IndexedAtom in which values are item indices. Conversion to and from
 * normalized values is delegated to the atom's item list, and the target reports itself as not
 * continuous.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.ParameterValue;

import unnamed.Assertions;
import unnamed.IndexedAtom;

class IndexedValueAtomValueTarget extends ParameterValueTarget {
	public IndexedValueAtomValueTarget(IndexedAtom atom) {
		super(atom);
	}

	@Override
	public unnamed.ObservableValue getParameterValue() {
		return ((IndexedAtom)mAtom).getParameterValue();
	}

	@Override
	public double getCurrentValue() {
		return ((IndexedAtom)mAtom).getCurrentValue();
	}

	@Override
	public double valueToNormalizedValue(final double value) {
		// Rounds to the nearest index first: 1.6 becomes 2, and 2.5 becomes 3 because Math.round
		// rounds halves up.
		int v = (int) Math.round(value);
		return ((IndexedAtom)mAtom).getItemList().indexToNormalized(v);
	}

	@Override
	public double normalizedValueToValue(double normalized) {
		// The normalized value must lie in 0..1.
		assert Assertions.check(normalized >= 0 && normalized <= 1);
		return ((IndexedAtom)mAtom).getItemList().normalizedToIndex(normalized);
	}

	@Override
	public boolean isContinuous() {
		return false;
	}
}
