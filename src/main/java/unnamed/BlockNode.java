package unnamed;

import java.util.Collections;
import java.util.List;

/** A block of a graph, with its operands; a block of a phi group knows the id of the group's header block. */
public class BlockNode extends Node2 {
    private final int id;
    private final Info info;
    private final List operands;

    public BlockNode(Object owner, int id, Info info, List operands) {
        super(owner);
        this.id = id;
        this.info = info;
        this.operands = operands;
    }

    public int getId() {
        return id;
    }

    public Info getInfo() {
        return info;
    }

    public List getOperands() {
        return Collections.unmodifiableList(operands);
    }

    /** What a block is part of: whether it is in a phi group, whether the group is linked, and its header. */
    public static class Info {
        private final boolean phiBlock;
        private final boolean linked;
        private final int header;

        public Info(boolean phiBlock, boolean linked, int header) {
            this.phiBlock = phiBlock;
            this.linked = linked;
            this.header = header;
        }

        public boolean isPhiBlock() {
            return phiBlock;
        }

        public boolean isLinked() {
            return linked;
        }

        public int getHeader() {
            return header;
        }
    }
}
