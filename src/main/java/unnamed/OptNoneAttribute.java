/*
 * IR function attribute whose emitted name is LLVM's optnone, which disables optimization of the
 * function.
 */
package unnamed;

final class OptNoneAttribute extends IrAttribute {
    @Override
    String attributeName() {
        return "optnone";
    }
}
