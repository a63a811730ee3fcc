package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

abstract class PrintNode {
	PrintNode(int index) {
		assert Assertions5.isTrue(index >= 0 || index == -1);
		this.index = index;
	}

	abstract void write(IrOutputStream out) throws IOException;

	protected int index;
}
