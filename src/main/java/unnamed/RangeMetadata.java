package unnamed;

import com.drarovan.base.io.IrOutputStream;
import java.io.IOException;

/**
 * Debug metadata of the index range of an array or vector ({@code !DISubrange}), from {@code lo} up to {@code hi}
 * not included.
 */
final class RangeMetadata extends SizedNode
{
	RangeMetadata(int id, int lo, int hi)
	{
		super(id);
		this.lo = lo;
		this.hi = hi;
	}

	@Override
	void writeSource(IrOutputStream out) throws IOException
	{
		out.writeLine("!" + id + " = !DISubrange(count: " + (hi - lo) + ", lowerBound: " + lo + ")");
	}

	private final int lo;
	private final int hi;
}
