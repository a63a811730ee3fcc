/*
 * Supplies both the source model and the model context from the single object returned by
 * getDelegate.
 */
package unnamed;

import com.drarovan.ramona.core.ModelContext;

public interface DelegatingSource extends ModelSource
{
	public DelegateModel getDelegate();

	@Override
	default SourceModel getSourceModel()
	{
		return getDelegate();
	}

	@Override
	default ModelContext getModelContext()
	{
		return getDelegate();
	}
}
