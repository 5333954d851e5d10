package sydaLor;

//接口EnemyBlockChipCreaterInterface的实现类将是一个管理器
//它将接收EnemyBlockItem的动画播放消息
//如果一个EnemyBlockItem的动画在播放过程中时序过程执行到了特定的环节
//EnemyBlockItem将发射该接口的消息，通知Manager生成相应的碎片
public interface EnemyBlockChipCreaterInterface 
{
		//在x，y点创建相应种类的碎片
		public void toCreateChip(int typeIndexP,float xP,float yP,boolean isFrontP);

		//得分点
		public void toCreateScore(int typeIndexP,float xP,float yP);
		
		//在x，y点创建相应的白色爆炸
		public void toCreateWhiteLightBoom(float xP,float yP);
}
