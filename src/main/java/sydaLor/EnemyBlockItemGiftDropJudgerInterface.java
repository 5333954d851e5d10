/*
 * Callback for destroying a block at point x, y.
 */
package sydaLor;

public interface EnemyBlockItemGiftDropJudgerInterface 
{
		//在x，y点销毁色块
		public void toDestoryEnemyBlock(float xP,float yP);
}
