package unnamed;

/**
 * Debug metadata that is the scope of other metadata: a subprogram or a lexical block.
 */
abstract class ScopeMetadata extends SizedNode
{
	ScopeMetadata(int id)
	{
		super(id);
	}
}
