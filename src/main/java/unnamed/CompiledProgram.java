/*
 * Builds and describes one compiled program: the create factory sets empty port-flag arrays and an
 * id, and the two list setters turn lists of Boolean connection states into port-flag arrays. The
 * display name comes from the title, falling back to the name.
 */
package unnamed;

import java.util.List;

/**
 * Result of compiling a nitro program: the generated code together with the settings, ports and
 * properties it was compiled for.
 */
public class CompiledProgram extends CompiledProgramBase implements ProgramDescription {

    public static CompiledProgram create() {
        CompiledProgram program = new CompiledProgram();
        program.initArrays();
        program.assignId();
        // The id check runs only when JVM assertions are enabled, and it needs assignId to have
        // run first.
        assert Diagnostics.check(NitroModule.isValidId(program.getId()));
        return program;
    }

    protected CompiledProgram() {
    }

    private void initArrays() {
        setPortFlags(new boolean[0], new boolean[0]);
    }

    public String getName() {
        // An empty title counts as absent, so the plain name is used.
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return name;
    }

    public void setInportsConnected(final List inportsConnected) {
        setInportFlags(toBooleanArray(inportsConnected));
    }

    public void setOutportsConnected(final List outportsConnected) {
        setOutportFlags(toBooleanArray(outportsConnected));
    }

    @Override
    public String toString() {
        return getName();
    }

    private static boolean[] toBooleanArray(final List portsConnected) {
        boolean[] result = new boolean[portsConnected.size()];
        for (int i = 0; i < result.length; ++i) {
            // Each element is unboxed, so a null element throws NullPointerException and a
            // non-Boolean element throws ClassCastException; an empty list gives an empty array.
            result[i] = (Boolean) portsConnected.get(i);
        }
        return result;
    }
}
