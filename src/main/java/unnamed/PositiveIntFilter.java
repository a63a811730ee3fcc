/*
 * Integer filter that accepts only strictly positive values, so zero is rejected.
 */
package unnamed;

public class PositiveIntFilter extends IntFilter {
	public PositiveIntFilter(BankItemTarget target) {
		super(target);
	}

	@Override
	protected boolean accepts(int value) {
		return value > 0;
	}
}
