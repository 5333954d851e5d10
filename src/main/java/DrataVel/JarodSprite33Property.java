/*
 * Reads a binary sprite description from a named resource into tiles, frames and actions, and
 * caches the result by name in a static list. The frame and action records are packed into int
 * arrays. Their header slots are addressed by the *_BIT constants, and slot 0 holds the array's
 * own length. A second request for a loaded name returns a new object that shares the first one's
 * lists and bitmap. toClearAll frees only the loaded originals and then empties the cache.
 */
package DrataVel;

import android.graphics.Bitmap;

import valriBex.JarodResource;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class JarodSprite33Property
{	
	/**
	 * Holds every loaded and shared instance. Each getSprite33Property call adds one entry, even
	 * when the name was already loaded.
	 */
	public static Vector<JarodSprite33Property> propertyVector=new Vector<JarodSprite33Property>();
	/**
	 * These are the slots in actionData. Slot 0 is the length, and per-frame entries start at
	 * ACTION_HEADER_SIZE.
	 */
	public static final int ACTION_TRANSFORM_BIT=3;
	public static final int ACTION_SEQUENCE_DELAY_BIT=2;
	public static final int ACTION_SEQUENCE_LENGTH_BIT=1;	
	/**
	 * These are the slots in frameData. The four bound slots are filled in the file order top,
	 * bottom, left, right, and tile data starts at FRAME_HEADER_SIZE.
	 */
	public static final int FRAME_RIGHT_POS_BIT=7;
	public static final int FRAME_LEFT_POS_BIT=6;
	public static final int FRAME_BOTTOM_POS_BIT=5;
	public static final int FRAME_TOP_POS_BIT=4;	
	public static final int FRAME_REFERENCE_POINT_COUNT_BIT=3;
	public static final int FRAME_COLLISION_COUNT_BIT=2;
	public static final int FRAME_TILE_COUNT_BIT=1;
	public static final int ACTION_HEADER_SIZE=4;
	public static final int FRAME_HEADER_SIZE=8;
	public static final int TRANS_MIRROR=2;
	public static final int TRANS_MIRROR_ROT180=1;
		
	public Vector<JarodSprite33Tile> tileVector;
	public Vector<JarodSprite33Frame> frameVector;
	public Vector<JarodSprite33Action> actionVector;
	public String ownName;
	public Bitmap bitmap;	
	
	private JarodSprite33Property()
	{
		ownName="";
		tileVector=new Vector<JarodSprite33Tile>();
		frameVector=new Vector<JarodSprite33Frame>();
		actionVector=new Vector<JarodSprite33Action>();
	}
	private JarodSprite33Property(JarodSprite33Property objP)
	{
		copy(objP);
	}
	/**
	 * Shares references instead of copying the lists. The name "copy" tells toClearAll not to free
	 * this entry, because freeing the original already empties the shared lists.
	 */
	private void copy(JarodSprite33Property objP)
	{
		ownName="copy";
		tileVector=objP.tileVector;
		actionVector=objP.actionVector;
		bitmap=objP.bitmap;
		frameVector=objP.frameVector;
	}
	
	/**
	 * Searches by name. On a hit it returns a sharing instance and ignores bitmapP, keeping the
	 * first bitmap. On a miss it loads from the resource.
	 */
	public static JarodSprite33Property getSprite33Property(String nameP,Bitmap bitmapP)
	{
		int sizeTemp=propertyVector.size();
		JarodSprite33Property propertyTemp;
		for(int i=0;i<sizeTemp;i++)
		{
			propertyTemp=propertyVector.elementAt(i);
			if(propertyTemp.ownName.equals(nameP))
			{
				JarodSprite33Property objPTemp=new JarodSprite33Property(propertyTemp);
				propertyVector.add(objPTemp);
				return objPTemp;
			}
		}
		JarodSprite33Property objPTemp=new JarodSprite33Property();
		objPTemp.bitmap=bitmapP;
		objPTemp.loadSprite33Property(nameP);
		propertyVector.add(objPTemp);
		return objPTemp;
	}	

	private void loadSprite33Property(String nameP)
	{
		ownName=nameP;
		try
		{
			InputStream is = JarodResource.getInputStream(nameP);
			DataInputStream data=new DataInputStream(is);
			// 跳过文件头
			data.readInt();
			data.readByte();
			data.readByte();

			// Each tile holds four ints: x, y, w and h. right and bottom are precomputed as x+w
			// and y+h.
			int totalTiles=data.readInt();
			JarodSprite33Tile tile;
			for(int i=0;i<totalTiles;i++)
			{
				tile=new JarodSprite33Tile();
				tile.x=data.readInt();
				tile.y=data.readInt();
				tile.w=data.readInt();
				tile.h=data.readInt();
				tile.left=tile.x;
				tile.top=tile.y;
				tile.right=tile.x+tile.w;
				tile.bottom=tile.y+tile.h;
				tileVector.add(tile);
			}
			
			int totalFrames=data.readInt();		
			for(int i=0;i<totalFrames;i++)
			{
				int totalTilesTemp=data.readInt();
				int totalCollisionRectsTemp=data.readInt();
				int totalReferencePointsTemp=data.readInt();
				// A frame holds 4 ints per tile, 4 per collision rect and 2 per reference point
				// after the header. For example, 2 tiles, 1 rect and 1 point give 8+8+4+2 = 22.
				int lengthTemp=FRAME_HEADER_SIZE+4*totalTilesTemp+4*totalCollisionRectsTemp+2*totalReferencePointsTemp;
				int[] frameData=new int[lengthTemp];								
				frameData[0]=lengthTemp;
				frameData[FRAME_TILE_COUNT_BIT]=totalTilesTemp;
				frameData[FRAME_COLLISION_COUNT_BIT]=totalCollisionRectsTemp;
				frameData[FRAME_REFERENCE_POINT_COUNT_BIT]=totalReferencePointsTemp;
				frameData[FRAME_TOP_POS_BIT]=data.readInt();
				frameData[FRAME_BOTTOM_POS_BIT]=data.readInt();
				frameData[FRAME_LEFT_POS_BIT]=data.readInt();
				frameData[FRAME_RIGHT_POS_BIT]=data.readInt();				
				//计算碎片位置
				int offset=FRAME_HEADER_SIZE;
				for(int j=0;j<totalTilesTemp;j++)
				{
					frameData[offset+0]=data.readInt();
					frameData[offset+1]=data.readInt();
					frameData[offset+2]=data.readInt();
					frameData[offset+3]=data.readInt();
					offset+=4;
				}
				//计算碰撞
				for(int j=0;j<totalCollisionRectsTemp;j++)
				{
					frameData[offset+0]=data.readInt();
					frameData[offset+1]=data.readInt();
					frameData[offset+2]=data.readInt();
					frameData[offset+3]=data.readInt();
					offset+=4;
				}
				//动画参考点
				for(int j=0;j<totalReferencePointsTemp;j++)
				{
					frameData[offset+0]=data.readInt();
					frameData[offset+1]=data.readInt();
					offset+=2;
				}	
				JarodSprite33Frame frameTemp=new JarodSprite33Frame();
				frameTemp.frameData=frameData;
				frameTemp.totalTiles=totalTilesTemp;
				frameVector.add(frameTemp);
			}

			int totalActions=data.readInt();
			for(int i=0;i<totalActions;i++)
			{
				// An action is stored as a length int, a delay byte and a transform int, followed
				// by one or two ints per entry. The second int is read only when the delay byte is
				// 1; otherwise it is stored as 0. For example, 3 entries give 4+3*2 = 10 slots.
				int sequenceLengthTemp=data.readInt();
				byte perFrameDelay=data.readByte();			
				int lengthTemp=ACTION_HEADER_SIZE+sequenceLengthTemp *2;
				int[] actionData=new int[lengthTemp];
				actionData[ACTION_SEQUENCE_LENGTH_BIT]=sequenceLengthTemp;// 序列长度
				actionData[ACTION_SEQUENCE_DELAY_BIT]=perFrameDelay;// 动作是否每帧延迟
				actionData[ACTION_TRANSFORM_BIT]=data.readInt();// 变换位
				actionData[0]=lengthTemp;	
				int offsetTemp=ACTION_HEADER_SIZE;
				for(int j=0;j<sequenceLengthTemp;j++)
				{
					actionData[offsetTemp]=data.readInt();
					if(perFrameDelay==1)
					{
						actionData[offsetTemp+1]=data.readInt();
					}
					else
					{
						actionData[offsetTemp+1]=0;
					}
					offsetTemp+=2;
				}
				JarodSprite33Action spriteAction=new JarodSprite33Action();
				spriteAction.sequenceLength=sequenceLengthTemp;
				spriteAction.actionData=actionData;
				actionVector.add(spriteAction);
			}
			
			is.close();
			data.close();
		}
		catch(Exception e)
		{
			// Any read or parse failure, including a short file, is rethrown unchecked with the
			// resource name.
			throw new RuntimeException(nameP + " could not be loaded", e);
		}
	}	
	
	public static void toClearAll()
	{
		int sizeTemp=propertyVector.size();
		for(int i=0;i<sizeTemp;i++)
		{
			JarodSprite33Property propertyTemp=propertyVector.elementAt(i);
			if(!propertyTemp.ownName.equals("copy"))
			{
				propertyTemp.toFree();
			}
		}
		propertyVector.removeAllElements();
	}
	
	/**
	 * Empties the lists this instance shares with its copies, lets each frame and action free
	 * itself, and drops the bitmap reference.
	 */
	private void toFree()
	{
		tileVector.removeAllElements();
		int sizeTemp=frameVector.size();
		JarodSprite33Frame frame;
		for(int i=0;i<sizeTemp;i++)
		{
			frame=frameVector.elementAt(i);
			frame.toFree();
		}
		frameVector.removeAllElements();
		sizeTemp=actionVector.size();
		JarodSprite33Action action;
		for(int i=0;i<sizeTemp;i++)
		{
			action=actionVector.elementAt(i);
			action.toFree();
		}
		actionVector.removeAllElements();
		bitmap=null;
	}
}
