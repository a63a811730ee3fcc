/*
 * Collects PrintNode references through addNode and prints them as a single LLVM metadata tuple,
 * naming each element by its index in insertion order.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class MdTuple extends PrintNode {
	List nodes = new ArrayList();

	MdTuple(int id) {
		super(id);
	}

	@Override
	void write(IrOutputStream out) throws IOException {
		// If this tuple's index is 5 and it holds nodes with indices 2 and 3, this prints !5 =
		// !{!2, !3}, with no trailing newline.
		out.write("!" + index + " = !{");
		writeElements(out);
		out.print("}");
	}

	void writeElements(IrOutputStream out) throws IOException {
		boolean first = true;
		for (PrintNode node : (List<PrintNode>) this.nodes) {
			if (first)
				first = false;
			else
				out.write(", ");
			out.write("!" + node.index);
		}
	}

	void addNode(PrintNode node) {
		assert Assertions.check(node != null);
		this.nodes.add(node);
	}
}
