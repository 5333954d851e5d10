/*
 * Contract for game objects tagged with a type code below: they react to a collision by the
 * other's type, take position and rotation, draw on a Canvas and report power.
 */
package mibeLix;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Box2dUserDataInterface {
	final int TYPE_NULL = 0;
	final int TYPE_GAME_BLOCK =1 ;
	final int TYPE_GAME_BALL= 2	 ;
	final int TYPE_GAME_PLAYER_BLOCK= 3 ;
	/*执行自身的碰撞效果*/
	void  beCollision(int typeP ); // 参数是碰撞的对象的类型
	int getOwnType ();    //返回自身的类型
	void  setBox2dPosition (float xP ,float yP) ; 
	void setBox2dRotation (float radiansP);
	void drawSelf (Canvas canvasP , Paint paintP);
	int getPower (); //返回碰撞力度
}
