/*
 * Parameter target for an IntegerAtom2. Each call to either getter creates a new wrapper, plain or
 * modulated, over the same atom.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.IntegerAtom2;

class IntegerValueAtomParameterTarget extends ValueAtomParameterTarget {
	public IntegerValueAtomParameterTarget(IntegerAtom2 atom) {
		super(atom);
	}

	@Override
	public RangedValueTarget getValueTarget() {
		return new IntegerValueAtomValueTarget((IntegerAtom2)getAtom());
	}

	@Override
	public RangedValueTarget getModulatedValueTarget() {
		return new ModulatedIntegerValueAtomValueTarget((IntegerAtom2)getAtom());
	}

}
