/*
 * Represents a break that leaves one or more enclosing marked frames, where level counts how many
 * frames to leave. The semantic check keeps level between 1 and the current mark depth. Generation
 * branches to that frame's label and then opens a new label, so any code after the break starts in
 * a block of its own.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

final class BreakStatement extends AbstractStatement {
    /**
     * A level of 1 means the innermost frame; writeSource prints any level of 1 or less as a bare
     * "break;".
     */
    private final long level;

    BreakStatement(final long level) {
        this.level = level;
    }

    @Override
    public void writeSource(final IrOutputStream out) throws IOException {
        if (level > 1) {
            out.writeLine("break " + level + ";");
        } else {
            out.writeLine("break;");
        }
    }

    @Override
    protected void checkSemantics() throws CompileException {
        // Outside a marked frame there is no label to branch to, so the statement is rejected.
        if (!getContext().isInMarkedFrame()) {
            throw new UnexpectedStatementException(this);
        }
        if (level < 1) {
            throw new CompileException("Invalid break level: " + level,
                    getLocation());
        }
        // Inside two nested loops markDepth is 2, so "break 2" passes while "break 3" fails below.
        final int depth = getContext().markDepth();
        if (level > depth) {
            throw new CompileException("Break level greater than loop nesting lever: " + level +
                    " > " + depth, getLocation());
        }

    }

    @Override
    void prepareEmit(final LlvmIrWriter writer) {
    }

    @Override
    public void generate(final LlvmIrWriter writer) throws IOException, MissingFileException, CompileException {
        emitPrologue(writer);
        writer.branch(getContext().labelAt(level), location);
        // The branch ends the current block, so a fresh label is needed for any instructions that
        // follow; the writer's next id supplies the suffix.
        writer.emitLabel("PostBreak_" + writer.nextAttributeGroupId());
    }

    public BreakStatement copy() {
        final BreakStatement result = new BreakStatement(level);
        result.setLocation(getLocation());
        return result;
    }

    @Override
    public AbstractStatement toStatement() {
        return copy();
    }

    @Override
    public Node copyAsNode() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
