package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

/**
 * The model of a pitch bend mapping: the pitch bend of its channel, 14 bits (LSB first), sets the value from
 * its minimum (0) to its maximum (16383).
 */
public class PitchBendMappingSource extends MappingSource {
    public PitchBendMappingSource(int portIndex, int channel, RangedValueTarget target) {
        super(portIndex, channel, target);
    }

    @Override
    protected boolean accepts(int command, int data1, int data2) {
        return command == 0xE0;
    }

    @Override
    protected double normalizedValue(int command, int data1, int data2) {
        return ((data2 << 7) | data1) / 16383.0;
    }
}
