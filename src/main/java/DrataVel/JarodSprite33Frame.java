/*
 * One frame: its tile count and packed tile placements; toFree drops the array.
 */
package DrataVel;

public class JarodSprite33Frame 
{
	public int[] frameData;
	public int totalTiles;//矩形碎片的数量
	public void toFree()
	{
		frameData=null;		
	}
}
