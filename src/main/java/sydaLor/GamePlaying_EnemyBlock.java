/*
 * Represents one enemy block, a typed and positioned sprite that balls and bullets are tested
 * against. The six block bitmaps are held in a static vector that loadAllBlockBitmap fills once.
 * That call must come before any toType method or drawEnemyBlockShow, because those index into the
 * vector. The collision extents and the three callback interfaces are also static, so one setting
 * applies to every block. The hit tests compare a point's offset from the block centre with those
 * half-extents on each axis.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;
import valriBex.JarodResource;

import java.util.Vector;

public class GamePlaying_EnemyBlock
{
	public static final int ENEMY_BLOCK_WIDTH=68;
	public static final int ENEMY_BLOCK_HEIGHT=32;
	public static final int TYPE_A=1;
	public static final int TYPE_B=2;
	public static final int TYPE_C=3;
	public static final int TYPE_D=4;
	public static final int TYPE_E=5;
	public static final int TYPE_F=6;
	/**
	 * Index i holds the image for type i+1, matching TYPE_A through TYPE_F.
	 */
	private static Vector<Bitmap> bitmapVector=null;	
	private Bitmap blockBitmap;
	private float positionX,positionY;
	private int ownType;
	/**
	 * Half-extents for ball hits, set by setBallCollision. Every block shares the same values.
	 */
	public static float BALL_COLLISION_WIDTH;
	public static float BALL_COLLISION_HEIGHT;
	public static float BULLET_COLLISION_WIDTH;
	public static float BULLET_COLLISION_HEIGHT;
	/**
	 * These three are only stored and returned by the accessors below; nothing in this class calls
	 * them.
	 */
	private static EnemyBlockItemDropJudgerInterface enemyBlockItemDropJudgerInterface;
	private static EnemyBlockItemGiftDropJudgerInterface enemyBlockItemGiftDropJudgerInterface;
	private static EnemyBlockChipCreaterInterface enemyBlockChipCreaterInterface;
	
	public static void setEnemyBlockItemDropJudgerInterface(EnemyBlockItemDropJudgerInterface objP)
	{
		enemyBlockItemDropJudgerInterface=objP;
	}
	
	public static EnemyBlockItemDropJudgerInterface getEnemyBlockItemDropJudgerInterface()
	{
		return enemyBlockItemDropJudgerInterface;
	}
	
	public static void setEnemyBlockItemGiftDropJudgerInterface(EnemyBlockItemGiftDropJudgerInterface objP)
	{
		enemyBlockItemGiftDropJudgerInterface=objP;
	}
	
	public static EnemyBlockItemGiftDropJudgerInterface getEnemyBlockItemGiftDropJudgerInterface()
	{
		return enemyBlockItemGiftDropJudgerInterface;
	}
	
	public static void setEnemyBlockChipCreaterInterface(EnemyBlockChipCreaterInterface objP)
	{
		enemyBlockChipCreaterInterface=objP;
	}
	
	public static EnemyBlockChipCreaterInterface getEnemyBlockChipCreaterInterface()
	{
		return enemyBlockChipCreaterInterface;
	}
	
	public static void loadAllBlockBitmap()
	{
		// The guard makes repeated calls keep the first loaded set.
		if(bitmapVector==null)
		{
			Bitmap bitmapA=JarodResource.getBitmap("blockA.png");
			Bitmap bitmapB=JarodResource.getBitmap("blockB.png");
			Bitmap bitmapC=JarodResource.getBitmap("blockC.png");
			Bitmap bitmapD=JarodResource.getBitmap("blockD.png");
			Bitmap bitmapE=JarodResource.getBitmap("blockE.png");
			Bitmap bitmapF=JarodResource.getBitmap("blockF.png");
			bitmapVector=new Vector<Bitmap>();
			
			bitmapVector.add(bitmapA);
			bitmapVector.add(bitmapB);
			bitmapVector.add(bitmapC);
			bitmapVector.add(bitmapD);
			bitmapVector.add(bitmapE);
			bitmapVector.add(bitmapF);
		}		
	}
	
	public int getOwnType()
	{
		return ownType;
	}
	
	/**
	 * Each toType method sets the type and takes bitmap type-1 from the vector. Calling one before
	 * loadAllBlockBitmap throws on the null vector.
	 */
	public void toTypeA()
	{
		ownType=TYPE_A;
		this.blockBitmap=bitmapVector.elementAt(0);
	}
	
	public void toTypeB()
	{
		ownType=TYPE_B;
		this.blockBitmap=bitmapVector.elementAt(1);
	}
	
	public void toTypeC()
	{
		ownType=TYPE_C;
		this.blockBitmap=bitmapVector.elementAt(2);
	}
	
	public void toTypeD()
	{
		ownType=TYPE_D;
		this.blockBitmap=bitmapVector.elementAt(3);
	}
	
	public void toTypeE()
	{
		ownType=TYPE_E;
		this.blockBitmap=bitmapVector.elementAt(4);
	}
	
	public void toTypeF()
	{
		ownType=TYPE_F;
		this.blockBitmap=bitmapVector.elementAt(5);
	}
	
	public static void setBallCollision(float wP,float hP)
	{
		BALL_COLLISION_WIDTH=wP;
		BALL_COLLISION_HEIGHT=hP;
	}
	
	public static void setBulletCollision(float wP,float hP)
	{
		BULLET_COLLISION_WIDTH=wP;
		BULLET_COLLISION_HEIGHT=hP;
	}
	
	public void setPosition(float xP,float yP)
	{
		this.positionX=xP;
		this.positionY=yP;
	}
	
	public float getPositionX()
	{
		return positionX;
	}
	
	public float getPositionY()
	{
		return positionY;
	}
	
	public void setPositionY(float yP)
	{
		this.positionY=yP;
	}	
	
	public boolean getIsCollideBall(float xP,float yP)
	{
		// A hit needs both axis offsets to be strictly below the half-extents, and the y test runs
		// first. For example, with BALL_COLLISION_WIDTH 40 and the block at x 100, a ball at x 139
		// passes the x test and one at x 140 does not.
		if(JarodMathTools.getAbs(yP-positionY)>=BALL_COLLISION_HEIGHT)
		{
			return false;
		}
		
		if(JarodMathTools.getAbs(xP-positionX)>=BALL_COLLISION_WIDTH)
		{
			return false;
		}
		return true;
	}	
	
	/**
	 * Same test as getIsCollideBall, but against the separately set bullet extents.
	 */
	public boolean getIsCollideBullet(float xP,float yP)
	{
		if(JarodMathTools.getAbs(yP-positionY)>=BULLET_COLLISION_HEIGHT)
		{
			return false;
		}
		if(JarodMathTools.getAbs(xP-positionX)>=BULLET_COLLISION_WIDTH)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Tests only the x axis against the ball width; yP is not read.
	 */
	public boolean getIsCollideDirX(float xP,float yP)
	{
		if(JarodMathTools.getAbs(xP-positionX)>=BALL_COLLISION_WIDTH)
		{
			return false;
		}
		return true;
	}

	/**
	 * The y-axis counterpart of getIsCollideDirX; xP is not read.
	 */
	public boolean getIsCollideDirY(float xP,float yP)
	{
		if(JarodMathTools.getAbs(yP-positionY)>=BALL_COLLISION_HEIGHT)
		{
			return false;
		}
		return true;
	}
	
	public void drawSelf(Canvas canvasP,Paint paintP)
	{
		// The bitmap is offset by half the 68x32 block size, so the position is its centre.
		canvasP.drawBitmap(blockBitmap,positionX-ENEMY_BLOCK_WIDTH/2f,positionY-ENEMY_BLOCK_HEIGHT/2f,paintP);
	}
	
	public static void drawEnemyBlockShow(int id,float xP,float yP,Canvas canvasP,Paint paintP)
	{
		// An id of 0 draws nothing, and ids 1 to 6 map to vector entries 0 to 5. Here xP and yP
		// are the top-left corner, not the centre as in drawSelf.
		if(id!=0)
		{
			canvasP.drawBitmap(bitmapVector.elementAt(id-1),xP,yP,paintP);
		}		
	}
	
	
}
