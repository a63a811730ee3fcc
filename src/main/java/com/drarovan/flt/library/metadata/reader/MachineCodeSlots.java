/*
 * Holds one PluginHostConnection for each of X86, X64 and ARM64. Each slot stays null until set,
 * and each set replaces the earlier value.
 */
package com.drarovan.flt.library.metadata.reader;

import unnamed.Architecture;
import unnamed.Diagnostics;

final class MachineCodeSlots {
    private PluginHostConnection x64;
    private PluginHostConnection x86;
    private PluginHostConnection arm64;

    public PluginHostConnection get(final Architecture machineCode) {
        switch (machineCode) {
            case X86:
                return x86;
            case X64:
                return x64;
            case ARM64:
                return arm64;
            default:
                // Any architecture other than these three has no slot and fails here.
                throw new RuntimeException("Unknown Machine Code");
        }
    }

    public void set(final Architecture machineCode, final PluginHostConnection value) {
        switch (machineCode) {
            case X86:
                x86 = value;
                break;

            case X64:
                x64 = value;
                break;
            case ARM64:
                arm64 = value;
                break;
        }
        // For an architecture with no slot, set stores nothing; with assertions enabled, this
        // check then calls get, which throws.
        assert Diagnostics.checkState(get(machineCode) == value);
    }
}
