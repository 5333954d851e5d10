/*
 * One animation: its frame count and packed frame data; toFree drops the array.
 */
package DrataVel;

public class JarodSprite33Action 
{
	public int sequenceLength;//序列长度
	public int[] actionData;
	public void toFree()
	{
		actionData=null;
	}
}
