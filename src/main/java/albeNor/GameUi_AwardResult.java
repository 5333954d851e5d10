/*
 * Shows one reward image at a time (a day badge, an item icon, a gift picture or a caption) and
 * animates it in with a pop effect. The first constructor call loads every image into static
 * fields that all instances share. Each instance keeps its own source and destination rects,
 * scale, alpha and state. A caller picks the image with a toType method, places it with
 * setPosition and starts the animation with toEnterScreen, then calls runLogic each frame before
 * drawSelf. The scale grows from 0 to 1.2 while fading in, then settles through 0.9 and 1.05 to
 * rest at 1.0, over at least about 0.75 time units in total.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import sydaLor.GamePlaying_MoneyItem;

import valriBex.JarodResource;

public class GameUi_AwardResult
{
	/**
	 * Each static image is loaded only while it is still null, so creating more instances does not
	 * load it again.
	 */
	private static Bitmap bitmapDay1 = null;
	private static Bitmap bitmapDay2 = null;
	private static Bitmap bitmapDay3 = null;
	private static Bitmap bitmapDay4 = null;
	private static Bitmap bitmapDay5 = null;
	private static Bitmap bitmapDay6 = null;
	private static Bitmap bitmapDay7 = null;
	
	private static Bitmap bitmapFireBall = null;
	private static Bitmap bitmapDefense = null;
	private static Bitmap bitmapLong = null;
	private static Bitmap bitmapGift = null;
	private static Bitmap bitmapShot = null;
	
	private static Bitmap bitmapWordsA = null;
	
	/**
	 * STATE_0 is idle: it is the starting value of stateNow and the state the animation ends in.
	 * STATE_1 to STATE_4 are the successive pop phases handled by runLogic.
	 */
	private static final int STATE_0 = 0;
	private static final int STATE_1 = 1;
	private static final int STATE_2 = 2;
	private static final int STATE_3 = 3;
	private static final int STATE_4 = 4;
	
	/**
	 * src keeps left and top at 0, and each toType call sets its right and bottom, so the region
	 * sampled runs from the origin to bitmapWidth by bitmapHeight.
	 */
	private Rect src;
	private RectF dst;
	/**
	 * A new instance has scale and alpha of 0, so anything drawn before toEnterScreen has zero
	 * size and is fully transparent.
	 */
	private float scale;
	private Bitmap currentBitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	
	private float positionX;
	private float positionY;
	public void setPosition(float xP, float yP)
	{
		positionX = xP;
		positionY = yP;
	}
	
	private int stateNow;	// 当前状态
	private float stateTimeCount;	// 状态涵盖时间计数器
	private int alpha;
	
	/**
	 * Loads any shared image that is still missing. Later instances find all of them set and only
	 * allocate their own empty rects.
	 */
	public GameUi_AwardResult()
	{
		if (bitmapDay1 == null)
		{
			bitmapDay1 = JarodResource.getBitmap("day1.png");
		}
		if (bitmapDay2 == null)
		{
			bitmapDay2 = JarodResource.getBitmap("day2.png");
		}
		if (bitmapDay3 == null)
		{
			bitmapDay3 = JarodResource.getBitmap("day3.png");
		}
		if (bitmapDay4 == null)
		{
			bitmapDay4 = JarodResource.getBitmap("day4.png");
		}
		if (bitmapDay5 == null)
		{
			bitmapDay5 = JarodResource.getBitmap("day5.png");
		}
		if (bitmapDay6 == null)
		{
			bitmapDay6 = JarodResource.getBitmap("day6.png");
		}
		if (bitmapDay7 == null)
		{
			bitmapDay7 = JarodResource.getBitmap("day7.png");
		}
		
		if (bitmapFireBall == null)
		{
			bitmapFireBall = JarodResource.getBitmap("moneyItemA.png");
		}
		if (bitmapDefense == null)
		{
			bitmapDefense = JarodResource.getBitmap("moneyItemB.png");
		}
		if (bitmapLong == null)
		{
			bitmapLong = JarodResource.getBitmap("moneyItemC.png");
		}
		if (bitmapShot == null)
		{
			bitmapShot = JarodResource.getBitmap("moneyItemE.png");
		}
		if (bitmapGift == null)
		{
			bitmapGift = JarodResource.getBitmap("moneyItemGift.png");
		}
		if (bitmapWordsA == null)
		{
			bitmapWordsA = JarodResource.getBitmap("dayMoneyItemGet.png");
		}
		
		src = new Rect(0,0,0,0);
		dst = new RectF(0,0,0,0);
	}
	
	/**
	 * Each toType method records the draw size for its image and selects that image. One of them
	 * has to run before drawSelf, because currentBitmap starts null and src starts empty.
	 */
	public void toTypeDay1()
	{
		bitmapWidth = 241;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay1;
	}
	
	public void toTypeDay2()
	{
		bitmapWidth = 173;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay2;
	}
	
	public void toTypeDay3()
	{
		bitmapWidth = 207;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay3;
	}
	
	public void toTypeDay4()
	{
		bitmapWidth = 241;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay4;
	}
	
	public void toTypeDay5()
	{
		bitmapWidth = 173;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay5;
	}
	
	public void toTypeDay6()
	{
		bitmapWidth = 172;
		bitmapHeight = 43;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay6;
	}
	
	public void toTypeDay7()
	{
		bitmapWidth = 438;
		bitmapHeight = 32;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDay7;
	}
	
	/**
	 * The four item types take their size from GamePlaying_MoneyItem, so they follow whatever item
	 * size that class defines.
	 */
	public void toTypeFireBall()
	{
		bitmapWidth = GamePlaying_MoneyItem.BITMAP_ITEM_WIDTH;
		bitmapHeight = GamePlaying_MoneyItem.BITMAP_ITEM_HEIGHT;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapFireBall;
	}
	
	public void toTypeDefense()
	{
		bitmapWidth = GamePlaying_MoneyItem.BITMAP_ITEM_WIDTH;
		bitmapHeight = GamePlaying_MoneyItem.BITMAP_ITEM_HEIGHT;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapDefense;
	}
	
	public void toTypeLong()
	{
		bitmapWidth = GamePlaying_MoneyItem.BITMAP_ITEM_WIDTH;
		bitmapHeight = GamePlaying_MoneyItem.BITMAP_ITEM_HEIGHT;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapLong;
	}
	
	public void toTypeShot()
	{
		bitmapWidth = GamePlaying_MoneyItem.BITMAP_ITEM_WIDTH;
		bitmapHeight = GamePlaying_MoneyItem.BITMAP_ITEM_HEIGHT;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapShot;
	}
	
	public void toTypeGift()
	{
		bitmapWidth = 488;
		bitmapHeight = 128;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapGift;
	}
	
	public void toTypeWordsA()
	{
		bitmapWidth = 287;
		bitmapHeight = 79;
		src.right = bitmapWidth;
		src.bottom = bitmapHeight;
		currentBitmap = bitmapWordsA;
	}
	
	/**
	 * Starts the animation at STATE_1 with zero scale, alpha and elapsed time. Calling it during
	 * an animation restarts the animation from the beginning.
	 */
	public void toEnterScreen()
	{
		stateNow = STATE_1;
		scale = 0f;
		alpha = 0;
		stateTimeCount = 0f;
	}
	
	/**
	 * Advances the animation by timeP, in the same unit as the phase lengths 0.25 and 0.167. Each
	 * phase interpolates linearly by elapsed time over its length. When that length is reached,
	 * the next phase starts with the counter reset to zero, so time past the boundary is not
	 * carried over.
	 */
	public void runLogic(float timeP)
	{
		if (stateNow == STATE_0)
		{
			// idle
		}
		else if (stateNow == STATE_1)
		{
			final float stateTimeNeed = 0.25f;
			stateTimeCount = stateTimeCount + timeP;
			if (stateTimeCount >= stateTimeNeed)
			{
				stateNow = STATE_2;
				stateTimeCount = 0f;
				// On the frame that ends this phase, scale keeps its last value and alpha jumps to
				// 255. Full opacity then holds through all later phases.
				alpha = 255;
			}
			else
			{
				final float scaleBegin = 0f;
				final float scaleEnd = 1.2f;
				// Example: at stateTimeCount 0.125 (halfway), scale is 1.2 * 0.5 = 0.6 and alpha
				// is (int)127.5 = 127.
				scale = scaleBegin + (scaleEnd - scaleBegin) * stateTimeCount / stateTimeNeed;
				final float alphaBegin = 0f;
				final float alphaEnd = 255f;
				alpha = (int)(alphaBegin + (alphaEnd - alphaBegin) * stateTimeCount / stateTimeNeed);
			}
		}
		else if (stateNow == STATE_2)
		{
			// Shrinks from 1.2 to 0.9 over 0.167. The next phase starts at that same 0.9, so the
			// scale does not jump.
			final float stateTimeNeed = 0.167f;
			stateTimeCount = stateTimeCount + timeP;
			if (stateTimeCount >= stateTimeNeed)
			{
				stateNow = STATE_3;
				stateTimeCount = 0f;
			}
			else
			{
				final float scaleBegin = 1.2f;
				scale = scaleBegin - 0.3f * stateTimeCount / stateTimeNeed;
			}
		}
		else if (stateNow == STATE_3)
		{
			// Grows from 0.9 to 1.05, which is exactly where STATE_4 begins.
			final float stateTimeNeed = 0.167f;
			stateTimeCount = stateTimeCount + timeP;
			if (stateTimeCount >= stateTimeNeed)
			{
				stateNow = STATE_4;
				stateTimeCount = 0f;
			}
			else
			{
				final float scaleBegin = 0.9f;
				scale = scaleBegin + 0.15f * stateTimeCount / stateTimeNeed;
			}
		}
		else if (stateNow == STATE_4)
		{
			// Eases from 1.05 down to 1.0. It then pins scale at exactly 1.0 and returns to the
			// idle state, where runLogic changes nothing.
			final float stateTimeNeed = 0.167f;
			stateTimeCount = stateTimeCount + timeP;
			if (stateTimeCount >= stateTimeNeed)
			{
				stateNow = STATE_0;
				stateTimeCount = 0f;
				scale = 1.0f;
			}
			else
			{
				final float scaleBegin = 1.05f;
				scale = scaleBegin - 0.05f * stateTimeCount / stateTimeNeed;
			}
		}
	}
	
	/**
	 * Centres the image on the position at its size times scale. Example: bitmapWidth 241, scale
	 * 1.2 and positionX 400 give left 255.4 and right 544.6.
	 */
	public void drawSelf(Canvas canvasP, Paint paintP)
	{
		dst.left = positionX - bitmapWidth * scale / 2f;
		dst.right = positionX + bitmapWidth * scale / 2f;
		dst.top = positionY - bitmapHeight * scale / 2f;
		dst.bottom = positionY + bitmapHeight * scale / 2f;
		
		paintP.setAlpha(alpha);
		canvasP.drawBitmap(currentBitmap, src, dst, paintP);
		// Restores full opacity so that a paint shared with other drawing is not left translucent.
		paintP.setAlpha(255);
	}
}
