package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Emits the instruction that converts a value into another type.
 */
@FunctionalInterface
interface Emitter
{
	TypedBinding cast(LlvmIrWriter writer, TypedBinding value, AbstractValue targetType, List metadata) throws IOException;
}
