/*
 * Orders symbols with local ones first, then by ascending sort order.
 */
package unnamed;

import java.util.Comparator;

public class SortOrderComparator implements Comparator<SortableSymbol> {
	// local symbols come first, then by sort order
	@Override
	public int compare(SortableSymbol symbol1, SortableSymbol symbol2) {
		int order1 = symbol1.getSortOrder();
		int order2 = symbol2.getSortOrder();
		final boolean local1 = symbol1.isLocal();
		final boolean local2 = symbol2.isLocal();
		if (local1 == local2) {
			return Integer.compare(order1, order2);
		} else {
			// Example: a local symbol with order 9 still comes before a non-local one with order
			// 1.
			return local1 ? -1 : 1;
		}
	}
}
