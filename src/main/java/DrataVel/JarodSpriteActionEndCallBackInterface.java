package DrataVel;

/**
 * 回调方法,当动画播放完毕的时候,会把事件传送出去.
 * 
 * @param typeP 这是引擎用户自定义的消息值
 * */
public interface JarodSpriteActionEndCallBackInterface 
{

	public void receiveMessageFromSprite(int typeP);
}
