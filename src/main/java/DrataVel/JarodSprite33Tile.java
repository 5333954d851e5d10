/*
 * A tile's source rectangle in the sprite bitmap, plus its drawn width and height.
 */
package DrataVel;

public class JarodSprite33Tile 
{
	public int x;
	public int y;
	public int w;
	public int h;
	public int left;
	public int top;
	public int right;
	public int bottom;
}
