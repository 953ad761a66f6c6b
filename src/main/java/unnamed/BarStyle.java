package unnamed;

/**
 * Which edges of a bar are drawn, and whether they meet in the centre.
 */
public class BarStyle
{
	public boolean leftEdge = true;
	public boolean rightEdge = true;
	public boolean center;

	public boolean isLeftEdge()		{ return leftEdge; }
	public boolean isRightEdge()	{ return rightEdge; }
	public boolean isCenter()		{ return center; }
}
