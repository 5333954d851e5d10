/*
 * Receives left or right move signals for the player block.
 */
package sydaLor;

/*gameplayingView要求实现的接口，用来接收playerBlockmovejuger传送过来的信号*/
public interface PlayerBlockMoveJugerInterface {

	void toJudgePlayerBlockMoveLeft () ; 
	void toJudgePlayerBlockMoveRight () ; 
}
