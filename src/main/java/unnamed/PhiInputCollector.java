/*
 * Gathers, during a visit, the operands and owning timeline of a linked phi block's header into
 * the inherited result, each part gated by its own flag.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhiInputCollector extends NodeVisitor {

   public PhiInputCollector(Node2 node) {
      super(node);
   }

   @Override
   public void visit(Node2 node, boolean visitOwner, boolean visitOperands) {
      var block = (BlockNode) node;
      var info = block.getInfo();
      // Only a linked phi block whose id equals its info's header is handled; every other block
      // returns with nothing added.
      if (!info.isPhiBlock() || !info.isLinked() || block.getId() != info.getHeader()) {
         return;
      }

      if (visitOperands) {
         var set = collectOperands(block);
         result.addOperands(set);
      }

      if (visitOwner) {
         var owner = (TimelineNode) node.getOwner();
         if (owner != null) {
            result.addTimeline(owner);
         }
      }
   }

   private Set collectOperands(BlockNode block) {
      if (block.getId() == block.getInfo().getHeader()) {
         // A hash set collapses duplicate operands into one entry.
         var set = new HashSet<>();
         for (TimelineNode operand : (List<TimelineNode>) block.getOperands()) {
            set.add(operand);
         }
         return set;
      }
      return Collections.emptySet();
   }
}
