package unnamed;

/**
 * Emits the instruction that converts a value into another type (see {@link Emitter}).
 */
@FunctionalInterface
interface ConversionEmitter extends Emitter
{
}
