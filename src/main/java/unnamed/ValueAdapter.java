package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** Reads and writes one value of an object of the model. */
public interface ValueAdapter {
    Object read(DeviceContext context);

    void write(DeviceContext context, Object value);
}
