/*
 * Keeps two pools of reusable block-item effects, touch animations and word animations, and starts
 * them on request through ItemAnimationInterface. Each pool starts with three instances. A play
 * request takes the first pooled instance that reports itself usable; if there is none, the pool
 * grows by two and the first new one is used. The instance is then positioned and started.
 * runLogic and draw walk the touch pool and then the word pool each frame, updating and drawing
 * every instance whether it is playing or idle.
 */
package sydaLor;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class GamePlaying_BlockItemAnimationManager implements ItemAnimationInterface{
	
	//所有的触碰动画
    private Vector<GamePlaying_BlockItemTouchAnimation> touchAnimationVector;
    
    //所有的文字动画
    private Vector<GamePlaying_BlockItemWordsAnimation> wordsAnimationVector;
    
    
    public GamePlaying_BlockItemAnimationManager()
    { 
        touchAnimationVector = new Vector<GamePlaying_BlockItemTouchAnimation>();
 
        
        GamePlaying_BlockItemTouchAnimation touchTemp;
        
        for(int i = 0;i < 3;i++)
        {
	        touchTemp = new  GamePlaying_BlockItemTouchAnimation();
	        touchAnimationVector.add(touchTemp);
        }
        
        
        
        //所有的Words动画
        GamePlaying_BlockItemWordsAnimation.loadAllItemWordsBitmap();
        
        // The static word bitmaps are loaded just above, before any word animation instance is
        // built below.
        wordsAnimationVector = new Vector<GamePlaying_BlockItemWordsAnimation>();
        
        GamePlaying_BlockItemWordsAnimation wordsTemp;
        
        for(int i = 0;i < 3;i++)
        {
        	wordsTemp = new  GamePlaying_BlockItemWordsAnimation();
        	wordsAnimationVector.add(wordsTemp);
        }        
    }
    
    /**
     * Returns the first instance whose getIsCanBeUse is true. When none is free it appends two new
     * instances and returns the one at the old size, so a busy pool of 3 grows to 5 and element 3
     * is handed out.
     */
    private  GamePlaying_BlockItemTouchAnimation getCanBeUsedTouchAnimation()
    {
        int sizeTemp = touchAnimationVector.size();
    	GamePlaying_BlockItemTouchAnimation touchTemp;
    	
    	for(int i = 0;i < sizeTemp;i++)
    	{
    		touchTemp =  touchAnimationVector.elementAt(i);
    		
    		if(touchTemp.getIsCanBeUse())
    		{
    			return touchTemp;
    		}
    	}
    	
    	for(int i = 0;i < 2;i++)
        {
    		touchTemp = new  GamePlaying_BlockItemTouchAnimation();
	        touchAnimationVector.add(touchTemp);
        }
    	
    	
        return touchAnimationVector.elementAt(sizeTemp);
    } 
    
    /**
     * Same lookup-or-grow rule as the touch pool: the first usable entry, otherwise two are
     * appended and the entry at the old size is returned.
     */
    private  GamePlaying_BlockItemWordsAnimation getCanBeUsedWordsAnimation()
    {
        int sizeTemp = wordsAnimationVector.size();
    	GamePlaying_BlockItemWordsAnimation wordsTemp;
    	
    	for(int i = 0;i < sizeTemp;i++)
    	{
    		wordsTemp =  wordsAnimationVector.elementAt(i);
    		
    		if(wordsTemp.getIsCanBeUse())
    		{
    			return wordsTemp;
    		}
    	}
    	
    	for(int i = 0;i < 2;i++)
        {
    		wordsTemp = new  GamePlaying_BlockItemWordsAnimation();
    		wordsAnimationVector.add(wordsTemp);
        }
    	
  
        return wordsAnimationVector.elementAt(sizeTemp);
    } 


  
    private void toCreateItemTouchAnimation(float xP,float yP)
    {
    	GamePlaying_BlockItemTouchAnimation touchTemp = getCanBeUsedTouchAnimation();
    	
    	touchTemp.setPosition(xP, yP);
    	
    	touchTemp.toStatePlaying();
    }

    
    /**
     * Unlike the touch path, no toStatePlaying call is made here; the id goes to toType after the
     * position is set.
     */
    private void toCreateItemWordsAnimation(int idP,float xP,float yP)
    {
    	GamePlaying_BlockItemWordsAnimation wordsTemp = getCanBeUsedWordsAnimation();

    	wordsTemp.setPosition(xP, yP);
    	
    	wordsTemp.toType(idP);
    }
    
    
	/**
	 * The same timeP goes to every pooled instance, busy or idle.
	 */
	public void runLogic(float timeP)
	{
		int sizeTemp = touchAnimationVector.size();
		GamePlaying_BlockItemTouchAnimation touchTemp;
		for(int i = 0;i < sizeTemp;i++)
		{
			touchTemp = touchAnimationVector.elementAt(i);
			touchTemp.runLogic(timeP);		
		}
		
		sizeTemp = wordsAnimationVector.size();
		GamePlaying_BlockItemWordsAnimation wordsTemp;
		for(int i = 0;i < sizeTemp;i++)
		{
			wordsTemp = wordsAnimationVector.elementAt(i);
			wordsTemp.runLogic(timeP);		
		}
	}
	
	
	public void draw(Canvas canvasP,Paint paintP)
	{		
		int sizeTemp;
		sizeTemp = touchAnimationVector.size();
		GamePlaying_BlockItemTouchAnimation touchTemp;
		for(int i = 0;i < sizeTemp;i++)
		{
			touchTemp = touchAnimationVector.elementAt(i);
			touchTemp.drawSelf(canvasP, paintP);
		}	
		
		sizeTemp = wordsAnimationVector.size();
		
		GamePlaying_BlockItemWordsAnimation wordsTemp;
		
		for(int i = 0;i < sizeTemp;i++)
		{
			wordsTemp = wordsAnimationVector.elementAt(i);
			wordsTemp.drawSelf(canvasP, paintP);
		}
	}
	

	@Override
	public void toPlayAnimationTouch(float xP, float yP)
	{
		toCreateItemTouchAnimation(xP, yP);
	}

	@Override
	public void toPlayAnimationWords(int typeP, float xP, float yP)
	{
		toCreateItemWordsAnimation(typeP,xP,yP);
	}
	
	

}
