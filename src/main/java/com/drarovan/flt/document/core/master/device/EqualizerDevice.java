/*
 * Builds the built-in equalizers from a device id. create picks the layout, and addBand registers
 * each band's five parameters under CONTENTS/ paths, so DeviceBase's findAtom and findParameter
 * reach them by path. Any id other than the three equalizers is refused.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.util.UUID;

import unnamed.BoolAtom;
import unnamed.EnumAtom;
import unnamed.EnumDefinition2;
import unnamed.EqFilterType;
import unnamed.LogValueRangeSource;
import unnamed.ParameterUnit;
import unnamed.RealAtom;
import unnamed.ValueRangeSource;

/**
 * The built-in equalizers: EQ+ with 8 bands and EQ-5 with 5 (FREQn, GAINn, Qn, ENABLEn, TYPEn), and EQ-2
 * with a low and a high band (LO_/HI_ FREQ, GAIN, Q, ENABLE; TYPE1 and HI_TYPE).
 */
public class EqualizerDevice extends DeviceBase implements BuiltinSource {
    private final DeviceDefinition mDefinition;

    private EqualizerDevice(String name, UUID uuid) {
        super(name);
        mDefinition = new DeviceDefinition(uuid);
    }

    public static EqualizerDevice create(UUID uuid) {
        // EQ-2 is checked first because its two shelf bands have their own names and defaults;
        // note that the low band's type is TYPE1 while the high one's is HI_TYPE.
        if (uuid.equals(CoreDeviceRegistry.eq2Device)) {
            final EqualizerDevice device = new EqualizerDevice("EQ-2", uuid);
            device.addBand("LO_FREQ", "LO_GAIN", "LO_Q", "LO_ENABLE", "TYPE1", EqFilterType.LOSHELF, 200.0);
            device.addBand("HI_FREQ", "HI_GAIN", "HI_Q", "HI_ENABLE", "HI_TYPE", EqFilterType.HISHELF, 5000.0);
            return device;
        }
        final boolean isEq5 = uuid.equals(CoreDeviceRegistry.eq5Device);
        // Any id other than EQ-5 or EQ+ throws here, so no device is made for it.
        if (!isEq5 && !uuid.equals(CoreDeviceRegistry.eqPlusDevice)) {
            throw new IllegalArgumentException("Not an equalizer: " + uuid);
        }
        final EqualizerDevice device = new EqualizerDevice(isEq5 ? "EQ-5" : "EQ+", uuid);
        final int bands = isEq5 ? 5 : 8;
        // Bands are numbered from 1, so EQ-5 gets FREQ1 to FREQ5 and EQ+ gets FREQ1 to FREQ8, each
        // starting bypassed at 1000 Hz.
        for (int band = 1; band <= bands; band++) {
            device.addBand("FREQ" + band, "GAIN" + band, "Q" + band, "ENABLE" + band, "TYPE" + band,
                EqFilterType.BYPASS, 1000.0);
        }
        return device;
    }

    private void addBand(String freq, String gain, String q, String enable, String type, EqFilterType filterType,
        double defaultFrequency) {
        // The frequency runs logarithmically from 20 Hz to 20 kHz. Gain spans -24 to 24 dB around
        // 0, and Q runs from 0.1 to 18 with 0.71 as default.
        addAtom(CONTENTS + freq, new RealAtom(freq,
            LogValueRangeSource.create(20.0, 20000.0, defaultFrequency, ParameterUnit.HERTZ)));
        addAtom(CONTENTS + gain, new RealAtom(gain,
            ValueRangeSource.create(-24.0, 24.0, 0.0, ParameterUnit.DECIBEL, ParameterUnit.DECIBEL)));
        addAtom(CONTENTS + q, new RealAtom(q, ValueRangeSource.create(0.1, 18.0, 0.71)));
        addAtom(CONTENTS + enable, new BoolAtom(enable, true));
        // The type offers every filter type name and starts at the band's given type.
        final EnumAtom typeAtom = new EnumAtom(type, new EnumDefinition2(EqFilterType.names(), filterType.value()));
        addAtom(CONTENTS + type, typeAtom);
    }

    @Override
    public String deviceId() {
        // The id is the text form of the UUID the device was made for.
        return mDefinition.uuid().toString();
    }

    @Override
    public DeviceDefinition deviceDefinition() {
        return mDefinition;
    }
}
