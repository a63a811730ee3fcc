package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** An entry of the location of the packaged multi-samples ({@link PackagedSamplesLocation}). */
public class SampleEntry extends DeviceContext {
}
