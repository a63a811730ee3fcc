/*
 * Gives each thread its own MachineCodeSlots, created through createRegistry on that thread's
 * first get.
 */
package com.drarovan.flt.library.metadata.reader;

class ConnectionThreadLocal extends ThreadLocal {
    protected MachineCodeSlots createRegistry() {
        return new MachineCodeSlots();
    }

    protected Object initialValue() {
        return this.createRegistry();
    }
}
