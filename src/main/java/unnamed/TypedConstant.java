package unnamed;

/**
 * A constant without a type of its own: it takes the type of the variable it is assigned to.
 */
interface TypedConstant
{
	void setType(AbstractValue type);
}
