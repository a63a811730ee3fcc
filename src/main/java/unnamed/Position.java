package unnamed;

/** A position in a view: x and y. */
public final class Position
{
	private final double x;
	private final double y;

	public Position(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}
}
