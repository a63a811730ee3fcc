package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Walks the nodes of a graph from its root node and collects what it finds in its {@link Result}. */
public abstract class NodeVisitor {
    protected final Node2 root;
    protected final Result result = new Result();

    protected NodeVisitor(Node2 root) {
        this.root = root;
    }

    /**
     * Visits the node; the flags say whether the node's owner and its operands are wanted.
     */
    public abstract void visit(Node2 node, boolean visitOwner, boolean visitOperands);

    public Result getResult() {
        return result;
    }

    /** The operands and the owning timelines a visitor found, each once, in the order found. */
    public static class Result {
        private final Set operands = new LinkedHashSet();
        private final List<TimelineNode> timelines = new ArrayList<>();

        public void addOperands(Set operands) {
            this.operands.addAll(operands);
        }

        public void addTimeline(TimelineNode timeline) {
            if (!timelines.contains(timeline)) {
                timelines.add(timeline);
            }
        }

        public Set getOperands() {
            return Collections.unmodifiableSet(operands);
        }

        public List<TimelineNode> getTimelines() {
            return Collections.unmodifiableList(timelines);
        }
    }
}
