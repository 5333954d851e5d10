/*
 * Callback used to signal that the game should quit.
 */
package mibeLix;

public interface InterfaceGameQuit {

	/*用于通知游戏退出*/
	void toGameQuit () ; 
}
