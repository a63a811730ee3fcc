package unnamed;

/**
 * The annotation {@code @condition(i: expression)} of a port of an array: the condition, evaluated at compile
 * time for each index, under which the port exists.
 */
final class BoolExpr extends StringNode
{
	private final String indexName;
	private final TypeRef condition;

	BoolExpr(final String indexName, final TypeRef condition)
	{
		super("@condition");
		this.indexName = indexName;
		this.condition = condition;
	}

	public String getIndexName()
	{
		return indexName;
	}

	public TypeRef getCondition()
	{
		return condition;
	}

	public String describeLocation()
	{
		return getLocation() != null ? getLocation().toString() : getText();
	}
}
