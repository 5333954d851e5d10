/*
 * Callback for destroying a block of a given type at x, y.
 */
package sydaLor;

public interface EnemyBlockItemDropJudgerInterface 
{
		//在x，y点销毁相应种类的色块
		public void toDestoryEnemyBlock(int typeIndexP,float xP,float yP);
}
