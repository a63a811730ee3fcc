package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.geom.IntPoint;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device chains a device holds, each at a place (column x, row y). */
public class DeviceGrid {
    private final Map<IntPoint, DeviceChain> chains = new LinkedHashMap<>();

    public void setChildAt(int x, int y, DeviceChain chain) {
        chains.put(new IntPoint(x, y), chain);
    }

    /** The chain at the place, or null. */
    public DeviceChain getChildAt(int x, int y) {
        return chains.get(new IntPoint(x, y));
    }

    /** The place of the chain, or null when the grid does not hold it. */
    public IntPoint positionOf(DeviceChain chain) {
        for (Map.Entry<IntPoint, DeviceChain> entry : chains.entrySet()) {
            if (entry.getValue() == chain) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The place of the chain that holds the device, or null when no chain of the grid does. */
    public IntPoint positionOfChainHolding(Device device) {
        for (Map.Entry<IntPoint, DeviceChain> entry : chains.entrySet()) {
            if (entry.getValue().contains(device)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
