/*
 * Base for printable nodes holding an index that must be non-negative or -1, copied into a fixed
 * id at construction.
 */
package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class PrintNode {
	PrintNode(int index) {
		assert Assertions5.isTrue(index >= 0 || index == -1);
		this.index = index;
		this.id = index;
	}

	void write(IrOutputStream out) throws IOException {
		writeSource(out);
	}

	void writeSource(IrOutputStream out) throws IOException {
		write(out);
	}

	protected int index;
	protected final int id;
}
