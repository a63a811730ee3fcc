package unnamed;

import java.io.IOException;

abstract class AbstractStatement extends Node {

    abstract void generate(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException;

    abstract void generateCode(LlvmIrWriter writer) throws IOException, ResolveException, MissingFileException, CompileException;

    public AbstractStatement toResolved() throws ResolveException, CompileException {
        return this;
    }

    boolean isTerminal() throws ResolveException, CompileException {
        return false;
    }

    public abstract AbstractStatement toStatement();

    @Override
    public Node expandedValue() throws ResolveException, CompileException {
        return toResolved();
    }

    @Override
    public Node toValue() {
        return toStatement();
    }

    @Override
    public Object clone() {
        return toStatement();
    }
}
