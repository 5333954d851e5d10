/*
 * Keeps a player-controlled block that is dragged sideways by touch, bounces balls off itself,
 * collects falling items and draws itself with short scale animations. touchDown and then
 * touchMove set the centre within a range that depends on the block type, and they build up a
 * signed drag power. runLogic decays that power every frame, and a ball hitting the top has its
 * angle skewed by it. A ball hit walks through numbered animation states that runLogic steps and
 * drawSelf reads. The wide item switches to the wider sprite for a timed period, and
 * toResetCollision recomputes the collision sizes, drag range and edges each time the type
 * changes.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodMathTools;
import valriBex.JarodResource;
import valriBex.JarodSoundPool;

/**
 * One instance holds position, edges, animation state and timers. Before toTypeA runs, ownType is
 * NULL: a debug rectangle is drawn and scopeMinX and scopeMaxX are 0, so touchMove pins positionX
 * to 0.
 */
public class GamePlaying_PlayerBlock {
	
	private static final int PLAYER_BLOCK_TYPE_NULL=0;
	private static final int PLAYER_BLOCK_TYPE_A=1;
	private static final int PLAYER_BLOCK_TYPE_B=2;
	
	private int ownType=PLAYER_BLOCK_TYPE_NULL;
	
	private Bitmap bitmapTypeA=JarodResource.getBitmap("playerBlock_TypeA.png");
	private Bitmap bitmapTypeB=JarodResource.getBitmap("playerBlock_TypeB.png");
	private Bitmap bitmapUpLight=JarodResource.getBitmap("playerBlockUpLight.png");
	
	private static final int BITMAP_TYPE_A_WIDTH=156;
	private static final int BITMAP_TYPE_A_HEIGHT=92;
	
	private static final int BITMAP_TYPE_B_WIDTH=276;
	private static final int BITMAP_TYPE_B_HEIGHT=92;
	private static final int BITMAP_UP_LIGHT_WIDTH=164;
	private static final int BITMAP_UP_LIGHT_HEIGHT=128;
	
	/**
	 * These collision sizes are static, so the last toResetCollision call on any instance sets
	 * them for every instance. Each one is half of the sprite size plus half of the ball or item
	 * size.
	 */
	private static float BALL_COLLISION_WIDTH;
	private static float BALL_COLLISION_HEIGHT;
	private static float ITEM_COLLISION_WIDTH;
	private static float ITEM_COLLISION_HEIGHT;
	
	private float itemSizeWidth;
	private float itemSizeHeight;
	
	private float ballSizeWidth;
	private float ballSizeHeight;
	
	private Rect TYPE_A_src=new Rect(0,0,BITMAP_TYPE_A_WIDTH,BITMAP_TYPE_A_HEIGHT);
	private RectF TYPE_A_dst=new RectF(0,0,0,0);
	
	
	private Rect TYPE_B_src=new Rect(0,0,BITMAP_TYPE_B_WIDTH,BITMAP_TYPE_B_HEIGHT);
	private RectF TYPE_B_dst=new RectF(0,0,0,0);
	
	private Rect UP_LIGHT_src=new Rect(0,0,BITMAP_UP_LIGHT_WIDTH,BITMAP_UP_LIGHT_HEIGHT);
	private RectF UP_LIGHT_dst=new RectF(0,0,0,0);

	/**
	 * Seconds of the wide effect that remain. runLogic counts it down only while the type is B.
	 */
	private float itemWideEffectTimeCount=0;

	/**
	 * Hit animation runs 0 to 1 to 2 to 3 to 4 to 5 to 6 and back to 0. States 11 to 14 are the
	 * pop-in played after a type switch.
	 */
	private static final int STATE_0=0;
	private static final int STATE_1=1;
	private static final int STATE_2=2;
	private static final int STATE_3=3;
	private static final int STATE_4=4;
	private static final int STATE_5=5;
	private static final int STATE_6=6;
	
	private static final int STATE_11=11;
	private static final int STATE_12=12;
	private static final int STATE_13=13;
	private static final int STATE_14=14;
	
	
	
	
	//当前状态
	private int ownStateNow=STATE_0;
	
	private float positionX;
	private float positionY;
	private float left;
	private float top;
	private float right;
	private float bottom;
	
	private float drawBitmapPositionX;
	private float drawBitmapPositionY;
	
	private float touchLastPositionX;//用于计算移动距离
	private float blockLastPositionX;
	
	private float ballAngle;
	/**
	 * Signed drag power, clamped to -60..60. A negative value means the last drag went left. It is
	 * decayed in runLogic and divided by 3 in getBallChangeAngle.
	 */
	private float blockDirPower;
	
	private int block_width;
	private int block_height;
	
	private float stateTimeCount;
	
	private int upLightAlpha;
	private float upLightScale;
	private float upLightPositionY;
	
	private float blockScale;
	
	/**
	 * Allowed range for the block centre. It is set only in toResetCollision.
	 */
	private float scopeMinX;
	private float scopeMaxX;
	
	private PlayerBlockMoveJugerInterface moveJudgeInterface;
	private ItemAnimationInterface itemAnimationInterface;
	
	public void setMoveJudgeInterface(PlayerBlockMoveJugerInterface objP){
		moveJudgeInterface=objP;
	}
	
	public void setItemAnimationInterface(ItemAnimationInterface objP){
		itemAnimationInterface=objP;
	}
	
	/**
	 * Ball and item sizes must be set before toTypeA or toAddItemWideEffect, because
	 * toResetCollision reads them.
	 */
	public void setBallSize(float wP,float hP){
		ballSizeWidth=wP;
		ballSizeHeight=hP;
	}
	
	public void setItemSize(float wP,float hP){

		itemSizeWidth=wP;
		itemSizeHeight=hP;
	}
	
	/**
	 * Overlap tests treat a hit as a centre distance below the half-size sum. With a 30-wide ball
	 * and type A, BALL_COLLISION_WIDTH = (30+156)/2 = 93.
	 */
	private void toResetCollision(){
		if(ownType==PLAYER_BLOCK_TYPE_A){
			BALL_COLLISION_WIDTH=(ballSizeWidth+BITMAP_TYPE_A_WIDTH)/2;
			BALL_COLLISION_HEIGHT=(ballSizeHeight+BITMAP_TYPE_A_HEIGHT)/2;
			
			ITEM_COLLISION_WIDTH=(itemSizeWidth+BITMAP_TYPE_A_WIDTH)/2;
			ITEM_COLLISION_HEIGHT=(itemSizeHeight+BITMAP_TYPE_A_HEIGHT)/2;
			
			// The range is half the sprite width on each side: 78 = 156/2 and 642 = 720-78. This
			// keeps the type A sprite between x 0 and 720.
			scopeMinX=78;
			scopeMaxX=642;
			
			// Re-clamping here matters because a switch from B back to A narrows nothing, but a
			// switch from A to B may leave the centre near an edge where the wider sprite would
			// cross 0 or 720.
			if(positionX<scopeMinX){
				positionX=scopeMinX;
			}
			if(positionX>scopeMaxX){
				positionX=scopeMaxX;
			}
			
			block_width=BITMAP_TYPE_A_WIDTH;
			toLTRB();
		}
		else if(ownType==PLAYER_BLOCK_TYPE_B){
			BALL_COLLISION_WIDTH=(ballSizeWidth+BITMAP_TYPE_B_WIDTH)/2;
			BALL_COLLISION_HEIGHT=(ballSizeHeight+BITMAP_TYPE_B_HEIGHT)/2;
			
			ITEM_COLLISION_WIDTH=(itemSizeWidth+BITMAP_TYPE_B_WIDTH)/2;
			ITEM_COLLISION_HEIGHT=(itemSizeHeight+BITMAP_TYPE_B_HEIGHT)/2;
			
			// 138 = 276/2 and 582 = 720-138, so the wider sprite also stays between x 0 and 720.
			// Only the width changes; block_height keeps the value from initSelf.
			scopeMinX=138;
			scopeMaxX=582;
						
			if(positionX<scopeMinX){
				positionX=scopeMinX;
			}
			if(positionX>scopeMaxX){
				positionX=scopeMaxX;
			}
			
			block_width=BITMAP_TYPE_B_WIDTH;
			toLTRB();
		}
	}
	
	
	public GamePlaying_PlayerBlock(){
		
	}
	
	/**
	 * Sets the centre and the box size, then fixes the sprite's vertical draw centre. The height
	 * difference uses integer division, so with hP=60 the sprite centre sits at yP+(92-60)/2 =
	 * yP+16. drawBitmapPositionY is never changed after this.
	 */
	public void initSelf(int xP,int yP,int wP,int hP){
		blockDirPower=0;
		setPosition(xP,yP);
		block_width=wP;
		block_height=hP;
		toLTRB();
		drawBitmapPositionX=xP;
		drawBitmapPositionY=yP+(BITMAP_TYPE_A_HEIGHT-hP)/2;
	}
	
	/**
	 * Integer halves of block_width are used, so 156 gives 78 and 276 gives 138. This must run
	 * after any change to positionX or block_width, because drawing and the debug rectangle read
	 * these edges.
	 */
	private void toLTRB(){
		left=positionX-block_width/2;
		right=positionX+block_width/2;
		top=positionY-block_height/2;
		bottom=positionY+block_height/2;
		drawBitmapPositionX=positionX;
	}
	
	private void setPosition(float xP,float yP){
		positionX=xP;
		positionY=yP;
	}
	
	public float getPositionX(){
		return positionX;
	}
	
	public float getPositionY(){
		return positionY;
	}
	
	/**
	 * In STATE_0 the sprite is drawn unscaled from left and top. Every other state scales it
	 * around drawBitmapPositionX and drawBitmapPositionY by blockScale.
	 */
	private void drawTypeB(Canvas canvasP,Paint paintP){
		if(ownStateNow==STATE_0){
			canvasP.drawBitmap(bitmapTypeB, left, top, paintP);
		}
		else if(ownStateNow==STATE_1){
			TYPE_B_dst.left=drawBitmapPositionX-(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.right=drawBitmapPositionX+(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.top=drawBitmapPositionY-(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			TYPE_B_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeB, TYPE_B_src, TYPE_B_dst, paintP);
		}
		else if(ownStateNow==STATE_2){
			TYPE_B_dst.left=drawBitmapPositionX-(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.right=drawBitmapPositionX+(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.top=drawBitmapPositionY-(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			TYPE_B_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeB, TYPE_B_src, TYPE_B_dst, paintP);
			
			
			UP_LIGHT_dst.left=drawBitmapPositionX-(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.right=drawBitmapPositionX+(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.top=drawBitmapPositionY-(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			UP_LIGHT_dst.bottom=drawBitmapPositionY+(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
		
			// The light's alpha is applied to the shared paint and reset to 255 right after, so
			// later draws using the same paint stay opaque.
			paintP.setAlpha(upLightAlpha);
			canvasP.drawBitmap(bitmapUpLight, UP_LIGHT_src, UP_LIGHT_dst, paintP);
			paintP.setAlpha(255);
		}
		else if(ownStateNow==STATE_3||ownStateNow==STATE_4||ownStateNow==STATE_5||ownStateNow==STATE_6){
			TYPE_B_dst.left=drawBitmapPositionX-(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.right=drawBitmapPositionX+(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.top=drawBitmapPositionY-(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			TYPE_B_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeB, TYPE_B_src, TYPE_B_dst, paintP);
			
			
			UP_LIGHT_dst.left=drawBitmapPositionX-(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.right=drawBitmapPositionX+(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.top=drawBitmapPositionY-(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			UP_LIGHT_dst.bottom=drawBitmapPositionY+(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			// In states 3 to 6 the light is lifted by upLightPositionY, which grows at 800 pixels
			// per second, so it drifts upward while fading.
			UP_LIGHT_dst.top-=upLightPositionY;
			UP_LIGHT_dst.bottom-=upLightPositionY;
			paintP.setAlpha(upLightAlpha);
			canvasP.drawBitmap(bitmapUpLight, UP_LIGHT_src, UP_LIGHT_dst, paintP);
			paintP.setAlpha(255);
		}
		else if(ownStateNow==STATE_11||ownStateNow==STATE_12||ownStateNow==STATE_13||ownStateNow==STATE_14){
			TYPE_B_dst.left=drawBitmapPositionX-(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.right=drawBitmapPositionX+(BITMAP_TYPE_B_WIDTH*blockScale)/2;
			TYPE_B_dst.top=drawBitmapPositionY-(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			TYPE_B_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_B_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeB, TYPE_B_src, TYPE_B_dst, paintP);
		}
		
	}
	
	/**
	 * Same layout as drawTypeB, but with the narrower type A sprite and its source rectangle.
	 */
	private void drawTypeA(Canvas canvasP,Paint paintP){
		if(ownStateNow==STATE_0){
			canvasP.drawBitmap(bitmapTypeA, left, top, paintP);
		}
		else if(ownStateNow==STATE_1){
			TYPE_A_dst.left=drawBitmapPositionX-(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.right=drawBitmapPositionX+(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.top=drawBitmapPositionY-(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			TYPE_A_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeA, TYPE_A_src, TYPE_A_dst, paintP);
		}
		else if(ownStateNow==STATE_2){
			TYPE_A_dst.left=drawBitmapPositionX-(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.right=drawBitmapPositionX+(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.top=drawBitmapPositionY-(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			TYPE_A_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeA, TYPE_A_src, TYPE_A_dst, paintP);
			
			
			UP_LIGHT_dst.left=drawBitmapPositionX-(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.right=drawBitmapPositionX+(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.top=drawBitmapPositionY-(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			UP_LIGHT_dst.bottom=drawBitmapPositionY+(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
		
			paintP.setAlpha(upLightAlpha);
			canvasP.drawBitmap(bitmapUpLight, UP_LIGHT_src, UP_LIGHT_dst, paintP);
			paintP.setAlpha(255);
		}
		else if(ownStateNow==STATE_3||ownStateNow==STATE_4||ownStateNow==STATE_5||ownStateNow==STATE_6){
			TYPE_A_dst.left=drawBitmapPositionX-(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.right=drawBitmapPositionX+(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.top=drawBitmapPositionY-(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			TYPE_A_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeA, TYPE_A_src, TYPE_A_dst, paintP);
			
			
			UP_LIGHT_dst.left=drawBitmapPositionX-(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.right=drawBitmapPositionX+(BITMAP_UP_LIGHT_WIDTH*upLightScale)/2;
			UP_LIGHT_dst.top=drawBitmapPositionY-(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			UP_LIGHT_dst.bottom=drawBitmapPositionY+(BITMAP_UP_LIGHT_HEIGHT*upLightScale)/2;
			// Moves the light up by the accumulated lift, the same as in drawTypeB.
			UP_LIGHT_dst.top-=upLightPositionY;
			UP_LIGHT_dst.bottom-=upLightPositionY;
			paintP.setAlpha(upLightAlpha);
			canvasP.drawBitmap(bitmapUpLight, UP_LIGHT_src, UP_LIGHT_dst, paintP);
			paintP.setAlpha(255);
		}
		else if(ownStateNow==STATE_11||ownStateNow==STATE_12||ownStateNow==STATE_13||ownStateNow==STATE_14){
			TYPE_A_dst.left=drawBitmapPositionX-(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.right=drawBitmapPositionX+(BITMAP_TYPE_A_WIDTH*blockScale)/2;
			TYPE_A_dst.top=drawBitmapPositionY-(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			TYPE_A_dst.bottom=drawBitmapPositionY+(BITMAP_TYPE_A_HEIGHT*blockScale)/2;
			canvasP.drawBitmap(bitmapTypeA, TYPE_A_src, TYPE_A_dst, paintP);
		}
		
	}
	
	
	public void drawSelf(Canvas canvasP,Paint paintP){
		if(ownType==PLAYER_BLOCK_TYPE_B){
			drawTypeB(canvasP,paintP);
		}
		else if(ownType==PLAYER_BLOCK_TYPE_A){
			drawTypeA(canvasP,paintP);
		}
		else if(ownType==PLAYER_BLOCK_TYPE_NULL){
			paintP.setColor(Color.GREEN);
			canvasP.drawRect(left, top, right, bottom, paintP);
			canvasP.drawText("angle:"+ballAngle,left, bottom+30, paintP);
			canvasP.drawText(" power"+blockDirPower,left, bottom+60, paintP);
		}
	}
	
	
	
	
	public void toTypeA(){
		ownType=PLAYER_BLOCK_TYPE_A;
		toResetCollision();
	}
	
	
	/**
	 * The vertical half-size is reduced by 30, so a ball must sink deeper into the block
	 * vertically than horizontally to count. With a 30-high ball, (30+92)/2-30 = 31 for type A.
	 */
	public boolean getIsCollideBall(float xP,float yP){
		
		if((JarodMathTools.getAbs(yP-positionY)<(BALL_COLLISION_HEIGHT-30))
				&&(JarodMathTools.getAbs(xP-positionX)<BALL_COLLISION_WIDTH)){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Items use the full half-size sum on both axes, with no 30 margin.
	 */
	public boolean getIsCollideItem(float xP,float yP){
	
		if((JarodMathTools.getAbs(yP-positionY)<ITEM_COLLISION_HEIGHT)
				&&(JarodMathTools.getAbs(xP-positionX)<ITEM_COLLISION_WIDTH)){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * These single-axis tests are applied to the ball's position in the previous frame to find
	 * which axis it entered through.
	 */
	public boolean getIsCollideDirX(float xP,float yP){
		if((JarodMathTools.getAbs(xP-positionX)<BALL_COLLISION_WIDTH)){
			return true;
		}
		else{
			return false;
		}
	}
	
	public boolean getIsCollideDirY(float xP,float yP){
		if((JarodMathTools.getAbs(yP-positionY)<(BALL_COLLISION_HEIGHT-30))){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	
	/**
	 * On a pickup it asks the animation interface for a touch effect at the item and a word effect
	 * 60 pixels above the block centre. Removing the item and applying its effect are left to the
	 * caller.
	 */
	public boolean toJudgeItemCollision(GamePlaying_BlockItem itemTemp){
		boolean isGetItem=false;
		float xTemp=itemTemp.getPositionX();
		float yTemp=itemTemp.getPositionY();
		if(this.getIsCollideItem(xTemp, yTemp)){
			isGetItem=true;		
			itemAnimationInterface.toPlayAnimationTouch(xTemp, yTemp);
			itemAnimationInterface.toPlayAnimationWords(itemTemp.getOwnType(), positionX, positionY-60);
		}
		else{
			isGetItem=false;
		}
		return isGetItem;
	}
	
	/**
	 * Y at which a ball's centre just touches the top of the block.
	 */
	public float getBallPositionY(){
		return positionY-BALL_COLLISION_HEIGHT;
	}
	
	public float getBulletPositionY(){
		return positionY-30;
	}
	
	
	/**
	 * A fire ball is only turned back up when it is moving down. Its position is not corrected and
	 * no animation is played.
	 */
	public void toJudgeBallCollision(GamePlaying_PlayerBall ballTemp){
		float currentPositionX=ballTemp.getPositionX();
		float currentPositionY=ballTemp.getPositionY();
		
		float lastPositionX=ballTemp.getLastFramePositionX();
		float lastPositionY=ballTemp.getLastFramePositionY();
		
		if(ballTemp.getIsFireBall()){
			if(this.getIsCollideBall(currentPositionX, currentPositionY)){
				if(ballTemp.getDirY()==GamePlaying_PlayerBall.DIR_Y_DOWN){
					ballTemp.toFlipDirY_ForFire();
				}
			}
		}
		else{
			
			if(this.getIsCollideBall(currentPositionX, currentPositionY)){
				
				this.toPlayTouchBallAnimation();
				
				// If the previous frame was already outside horizontally, the ball entered from a
				// side. It is placed just outside that side and its X direction is flipped. A ball
				// moving left came from the right, so it goes to positionX+BALL_COLLISION_WIDTH.
				if(!getIsCollideDirX(lastPositionX,lastPositionY)){
					
					if(ballTemp.getDirX()==GamePlaying_PlayerBall.DIR_X_LEFT){
						ballTemp.setPositionX(positionX+BALL_COLLISION_WIDTH);
					}
					else{
						ballTemp.setPositionX(positionX-BALL_COLLISION_WIDTH);
					}
					ballTemp.toFlipDirX();
				}
				
				// The vertical test is checked on its own, so entering diagonally (outside on both
				// axes the previous frame) corrects and flips both directions.
				if(!getIsCollideDirY(lastPositionX,lastPositionY)){
					
					if(ballTemp.getDirY()==GamePlaying_PlayerBall.DIR_Y_UP){
						ballTemp.setPositionY(positionY+BALL_COLLISION_HEIGHT);
					}
					else{
						ballTemp.setPositionY(positionY-BALL_COLLISION_HEIGHT);
					}
					ballTemp.toFlipDirY();
				}
				
				ballTemp.setIsJudgedCollision(true);
				
				// Only a ball whose centre is above the block's centre gets a new angle. Example:
				// a current angle of 20 with drag power 60 gives 20+60/3 = 40. The result is
				// clamped to -70..70 and relaunched at the same speed.
				if(ballTemp.getPositionY()<positionY){

					ballAngle=ballTemp.getCurrentAngle();
					ballAngle+=this.getBallChangeAngle();
					
					if(ballAngle<-70){
						ballAngle=-70;
					}
					if(ballAngle>70){
						ballAngle=70;
					}		
					
					ballTemp.toMove(ballTemp.getAbsSpeed(), ballAngle);
				}
			}
		}
	}
	
	
	/**
	 * Meant to be called while the block moves right. It pushes a downward-moving ball that
	 * overlaps on the block's right half further right, nudging it 5 pixels away from the block
	 * centre vertically. Upward-moving balls are ignored.
	 */
	public void toJudgeMoveRightBallCollision(GamePlaying_PlayerBall ballTemp){
		if(ballTemp.getDirY()==GamePlaying_PlayerBall.DIR_Y_UP){
			//只有向下才换方向
		}
		else{
			if(getIsCollideBall(ballTemp.getPositionX(),ballTemp.getPositionY())){
				
				this.toPlayTouchBallAnimation();
				
				if(ballTemp.getPositionX()>positionX){
					
					ballTemp.toPlayerBlockCollisionMoveRight();
					
					if(ballTemp.getPositionY()>positionY){
						ballTemp.setPositionY(ballTemp.getPositionY()+5);
						ballTemp.toPlayerBlockCollisionMoveDown();
					}
					else{
						ballTemp.setPositionY(ballTemp.getPositionY()-5);
						ballTemp.toPlayerBlockCollisionMoveUp();
					}
				
				}
			}
		}
	}
	
	/**
	 * Mirror of toJudgeMoveRightBallCollision for a block moving left and a ball on the left half.
	 */
	public void toJudgeMoveLeftBallCollision(GamePlaying_PlayerBall ballTemp){
		if(ballTemp.getDirY()==GamePlaying_PlayerBall.DIR_Y_UP){
			//只有向下才换方向
		}
		else{
			if(getIsCollideBall(ballTemp.getPositionX(),ballTemp.getPositionY())){
				
				this.toPlayTouchBallAnimation();
				
				if(ballTemp.getPositionX()<positionX){
					
					ballTemp.toPlayerBlockCollisionMoveLeft();
					
					if(ballTemp.getPositionY()>positionY){
						ballTemp.setPositionY(ballTemp.getPositionY()+5);
						ballTemp.toPlayerBlockCollisionMoveDown();
					}
					else{
						ballTemp.setPositionY(ballTemp.getPositionY()-5);
						ballTemp.toPlayerBlockCollisionMoveUp();
					}
				}
			}
		}		
	}
	
	/**
	 * Must precede touchMove. It records the touch and block positions that the first drag offset
	 * is measured from.
	 */
	public void touchDown(float xP){
		touchLastPositionX=xP;
		blockLastPositionX=positionX;
	}
	
	/**
	 * This setter does not call toLTRB or clamp to the range, so the edges and draw position keep
	 * their old values until the next touchMove or type change.
	 */
	public void setPositionX(float valueP){
		positionX=valueP;
	}
	
	public void touchMove(float xP){
		
		// Each move is relative to the previous touch and not to the touchDown point. Both
		// reference values are refreshed below, so a clamped move does not build up hidden offset.
		float offsetX=xP-touchLastPositionX;
		
		float newPositionX=blockLastPositionX+offsetX;
		
		if(newPositionX<scopeMinX){
			newPositionX=scopeMinX;
		}
		
		if(newPositionX>scopeMaxX){
			newPositionX=scopeMaxX;
		}

		positionX=newPositionX;
		
		touchLastPositionX=xP;
		blockLastPositionX=positionX;
		
		toLTRB();
		
		// Reversing direction resets the power to ±10. Dragging the same way adds the offset up to
		// ±60. Example: with power 10, dragging +30 gives 40, and another +30 gives 60 at the cap.
		if(offsetX<0){
			moveJudgeInterface.toJudgePlayerBlockMoveLeft();
			if(blockDirPower<0){
				
				blockDirPower+=offsetX;
				if(blockDirPower<=-60){
					blockDirPower=-60;
				}
			}
			else{
				blockDirPower=-10;
			}
		}
		else if(offsetX>0){
			moveJudgeInterface.toJudgePlayerBlockMoveRight();
			if(blockDirPower>0){
				blockDirPower+=offsetX;
				if(blockDirPower>=60){
					blockDirPower=60;
				}
			}
			else{
				blockDirPower=10;
			}
		}
		
		
		
		// Passes the new centre to the ball class through a static setter, so every ball sees the
		// same value.
		GamePlaying_PlayerBall.setMagnetPositionX(positionX);		
	}
	
	
	/**
	 * timeP is the frame time in seconds. At 90 per second, drag power falls from 60 to 0 in about
	 * 0.67 s and stops at 0 instead of crossing it.
	 */
	public void runLogic(float timeP) {
		
		//减速
		if(blockDirPower>0){
			
			blockDirPower-=90*timeP;
			
			if(blockDirPower<0){
				blockDirPower=0;
			}
		}
		else if(blockDirPower<0){
			
			blockDirPower+=90*timeP;
			
			if(blockDirPower>0){
				blockDirPower=0;
			}
		}
			
		if(ownStateNow==STATE_1){
			
			stateTimeCount+=timeP;
			
			// stateTimeCount starts at 0 and timeP is added first, so with a non-negative timeP
			// this passes on the first call and state 2 begins at once with a small light at alpha
			// 180.
			if(stateTimeCount>=0){
				stateTimeCount=0;
				ownStateNow=STATE_2;
				
				upLightScale=0.30f;
				upLightAlpha=180;
			}
			else{
				
				blockScale=1-0.7f*(stateTimeCount/0.016f);
			}
		}
		else if(ownStateNow==STATE_2){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.1f){
				stateTimeCount=0;
				ownStateNow=STATE_3;
				
				upLightAlpha=180;
				blockScale=1.25f;
				//放上去
				upLightScale=1.25f;
				upLightPositionY=0;
			}
			else{
				// Over 0.1 s the block and the light grow together from 0.30 to 1.25. Halfway
				// (0.05 s) both are at 0.775.
				blockScale=0.30f+0.95f*(stateTimeCount/0.1f);
				upLightScale=0.30f+0.95f*(stateTimeCount/0.1f);
			}
		}
		else if(ownStateNow==STATE_3){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.1f){
				stateTimeCount=0;
				ownStateNow=STATE_4;
				blockScale=0.9f;
			}
			else{
				blockScale=1.25f-0.35f*(stateTimeCount/0.1f);				
			}
			
			upLightPositionY+=800*timeP;
			
			// upLightAlpha is an int, so the compound subtraction truncates. At timeP 0.016,
			// 180-19.2 gives 160, and 180 reaches 0 in about 0.15 s. The clamp keeps the alpha
			// valid for setAlpha.
			upLightAlpha-=1200*timeP;
			if(upLightAlpha<0){
				upLightAlpha=0;
			}
			
			
		}
		else if(ownStateNow==STATE_4){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.1f){
				stateTimeCount=0;
				ownStateNow=STATE_5;
				blockScale=1.02f;
			}
			else{
				// States 4 to 6 give a damped wobble, 0.9 to 1.02 to 0.98 to 1, each lasting 0.1
				// s, while the light keeps rising and fading.
				blockScale=0.9f+0.12f*(stateTimeCount/0.1f);
			}
			
			upLightPositionY+=800*timeP;
			
			upLightAlpha-=1200*timeP;
			if(upLightAlpha<0){
				upLightAlpha=0;
			}
			
			
		}
		else if(ownStateNow==STATE_5){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.1f){
				stateTimeCount=0;
				ownStateNow=STATE_6;
				blockScale=0.98f;
			}
			else{
				blockScale=1.02f-0.04f*(stateTimeCount/0.1f);
				
			}
			
			upLightPositionY+=800*timeP;
			
			upLightAlpha-=1200*timeP;
			if(upLightAlpha<0){
				upLightAlpha=0;
			}
			
			
		}
		else if(ownStateNow==STATE_6){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.1f){
				stateTimeCount=0;
				// The hit sequence ends here. Back in STATE_0 the sprite is drawn unscaled, and a
				// new hit can start the animation again.
				ownStateNow=STATE_0;
				
					blockScale=1;
			}
			else{
				
				blockScale=0.98f+0.02f*(stateTimeCount/0.1f);
				
			}
			
			upLightPositionY+=800*timeP;
			
			upLightAlpha-=1200*timeP;
			if(upLightAlpha<0){
				upLightAlpha=0;
			}
			
			
		}
		else if(ownStateNow==STATE_11){
			stateTimeCount+=timeP;
			
			if(stateTimeCount>=0.167f){
				stateTimeCount=0;
				ownStateNow=STATE_12;
			}
			else{
				// Pop-in after a type switch: 0.5 grows to 1.2 in 0.167 s, then 1.2 to 0.9, 0.9 to
				// 1.05 and 1.05 to 1, each in 0.083 s.
				blockScale=0.5f+0.7f*stateTimeCount/0.167f;
			}
		}
		else if(ownStateNow==STATE_12){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.083f){
				stateTimeCount=0;
				ownStateNow=STATE_13;
			}
			else{
				blockScale=1.2f-stateTimeCount*0.3f/0.083f;
			}
		}
		else if(ownStateNow==STATE_13){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.083f){
				stateTimeCount=0;
				ownStateNow=STATE_14;
			}
			else{
				blockScale=0.9f+0.15f*stateTimeCount/0.083f;
			}
		}
		else if(ownStateNow==STATE_14){
			stateTimeCount+=timeP;
			if(stateTimeCount>=0.083f){
				stateTimeCount=0;
				blockScale=1;
				ownStateNow=STATE_0;
			}
			else{
				blockScale=1.05f-0.05f*stateTimeCount/0.083f;
			}
		}
		
		
		
		// When the wide timer runs out, the block goes back to type A. Its sizes, range and edges
		// are recomputed and the pop-in is replayed from half scale. This interrupts any hit
		// animation in progress.
		if(ownType==PLAYER_BLOCK_TYPE_B){
			itemWideEffectTimeCount-=timeP;
			if(itemWideEffectTimeCount<=0){
				itemWideEffectTimeCount=0;
				ownType=PLAYER_BLOCK_TYPE_A;
				this.toResetCollision();
				
				ownStateNow=STATE_11;
				stateTimeCount=0;
				blockScale=0.5f;
				
			}
		}
		
	
	}
	
	/**
	 * Starts only from STATE_0, so hits during any other animation state play no sound and do not
	 * restart the animation.
	 */
	private void toPlayTouchBallAnimation(){
		if(ownStateNow==STATE_0){
			//播放弹跳声音
			JarodSoundPool.toPlayCollisionPlayerBlockSound();
			ownStateNow=STATE_1;
			blockScale=0.3f;
			stateTimeCount=0;
		}
	}
	
	//弹角
	public float getBallChangeAngle(){
		//适当减小
		float changeAngle=blockDirPower/3;
		return changeAngle;
	}
	
	//增加宽度
	public void toAddItemWideEffect(float timeP){
		// While already wide, the durations add up. Example: 5 s left plus a new 8 s gives 13 s.
		if(ownType==PLAYER_BLOCK_TYPE_B){
			//只增加时间
			itemWideEffectTimeCount+=timeP;
		}
		else if(ownType==PLAYER_BLOCK_TYPE_A){
			// Going from A to B sets the timer, switches the collision sizes, and plays the
			// pop-in. Nothing happens while the type is still NULL.
			itemWideEffectTimeCount=timeP;
			ownType=PLAYER_BLOCK_TYPE_B;
			this.toResetCollision();
			
			ownStateNow=STATE_11;
			stateTimeCount=0;
			blockScale=0.5f;
		}
	}
}
