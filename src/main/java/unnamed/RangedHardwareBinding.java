/*
 * Hardware binding with a range that exposes the minimum and maximum of that range.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareBindingWithRange;

public interface RangedHardwareBinding extends HardwareBindingWithRange {
    double getMinValue();

    double getMaxValue();
}
