/*
 * Keeps a 4 by 4 grid of fruit ids, draws it through a shared Fruit, and clears a tile when a
 * touch lands on it. initArray must run before drawing or touching, since it creates the grid and
 * sets the touch bounds, and setFruit must be called before drawFruitArray. A cleared tile holds
 * 0, which drawSelf skips, and each clear is followed by a scan for remaining fruit.
 */
package Test;

import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;

public class FruitTileArrayManager 
{
	private final static int ARRAY_WIDTH = 4;
	private final static int ARRAY_HEIGHT = 4;
	
	private final static int EACH_TILE_WIDTH = 128;
	private final static int EACH_TILE_HEIGHT = 128;
	
	private final static int firstTilePositionX = 105;
	private final static int firstTilePositionY = 105;
	
	/**
	 * Indexed as [column][row], matching the x and y order used in drawing and touch lookup.
	 */
	private int[][] fruitIndexArray = null;//设定为0表示当前位置的为空。
	private Fruit fruit = null;

	private float touchScopeMinX = 0;
	private float touchScopeMaxX = 0;
	private float touchScopeMinY = 0;
	private float touchScopeMaxY = 0;

	public void setFruit(Fruit objP)
	{
		this.fruit = objP;
	}
	
	public void initArray()
	{
		this.fruitIndexArray = new int[ARRAY_WIDTH][ARRAY_HEIGHT];
		
		for(int i = 0;i < ARRAY_WIDTH;i++)
		{
			for(int j = 0;j < ARRAY_HEIGHT;j++)
			{
				this.fruitIndexArray[i][j] = JarodMathTools.getRandomInt(1, 6);
			}
		}
		
		// Bounds are inset by one pixel on each side: x runs from 106 to 105 + 4 * 128 - 1 = 616.
		this.touchScopeMinX = firstTilePositionX + 1;
		this.touchScopeMinY = firstTilePositionY + 1;
		this.touchScopeMaxX = firstTilePositionX + ARRAY_WIDTH * EACH_TILE_WIDTH - 1;
		this.touchScopeMaxY = firstTilePositionY + ARRAY_HEIGHT * EACH_TILE_HEIGHT - 1;
	}
	
	public void drawFruitArray(Canvas canvasP,Paint paintP)
	{
		for(int i = 0;i < ARRAY_WIDTH;i++)
		{
			for(int j = 0;j < ARRAY_HEIGHT;j++)
			{
				int fruitId = this.fruitIndexArray[i][j];
				this.fruit.drawSelf(fruitId, firstTilePositionX + i * EACH_TILE_WIDTH, firstTilePositionY + j * EACH_TILE_HEIGHT, canvasP, paintP);
			}
		}
	}
	
	public void touchDown(float xP,float yP)
	{
		//先判断水果点触是否在有效区间内。
		if(xP < this.touchScopeMinX || xP > this.touchScopeMaxX || yP < this.touchScopeMinY || yP > this.touchScopeMaxY)
		{
			return;
		}
		
		// For x = 300, (300 - 105) / 128 = 1.52 truncates to column 1; the largest allowed x, 616,
		// gives 3.99, so the index stays within 0 to 3.
		int wIndex = (int) ((xP - firstTilePositionX) / EACH_TILE_WIDTH);
		int hIndex = (int) ((yP - firstTilePositionY) / EACH_TILE_HEIGHT);
		
		if(this.fruitIndexArray[wIndex][hIndex] == 0)//如果当前位置的水果被已经取走了，则直接退出此函数。
		{
			return;
		}
		
		this.fruitIndexArray[wIndex][hIndex] = 0;
		
		this.toJudgeIsWin();
	}
	
	/**
	 * Returns false at the first nonzero cell and true only when every cell is 0.
	 */
	private boolean toJudgeIsWin()
	{
		for(int i = 0;i < ARRAY_WIDTH;i++)
		{
			for(int j = 0;j < ARRAY_HEIGHT;j++)
			{
				int fruitId = this.fruitIndexArray[i][j];
				if(fruitId != 0)
				{
					return false;
				}
			}
		}
		
		return true;
	}
}
