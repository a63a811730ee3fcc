/*
 * Abstract integer node that passes its size straight to the sized-node base.
 */
package unnamed;

abstract class IntegerNode extends SizedNode
{
	IntegerNode(int size)
	{
		super(size);
	}

}
