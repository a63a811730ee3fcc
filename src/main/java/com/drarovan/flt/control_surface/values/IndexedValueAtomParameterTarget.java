/*
 * Parameter target for an IndexedAtom. Each call to either getter creates a new wrapper, plain or
 * modulated, over the same atom.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.IndexedAtom;

class IndexedValueAtomParameterTarget extends ValueAtomParameterTarget {
	public IndexedValueAtomParameterTarget(IndexedAtom atom) {
		super(atom);
	}

	@Override
	public RangedValueTarget getValueTarget() {
		return new IndexedValueAtomValueTarget((IndexedAtom)getAtom());
	}

	@Override
	public RangedValueTarget getModulatedValueTarget() {
		return new ModulatedIndexedValueAtomValueTarget((IndexedAtom)getAtom());
	}
}
