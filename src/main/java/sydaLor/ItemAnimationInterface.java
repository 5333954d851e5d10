/*
 * Callbacks to play a touch animation, or a word animation by id, at x, y.
 */
package sydaLor;

public interface ItemAnimationInterface {
	
	void toPlayAnimationTouch (float x , float y);
	void toPlayAnimationWords (int wordId , float x , float y);
	
}
