package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;

/** An object of the model that can be listened to: its type under the names callers use, and copies of its state. */
public interface Observable {
    Host host();

    FlagBase asFlagBase();

    Environment environment();

    ModelContext modelContext();

    InterpolationKind asInterpolationKind();

    DeviceContext deviceContext();

    void dispose();
}
