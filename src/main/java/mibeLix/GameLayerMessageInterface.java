/*
 * Integer message codes that UI layers pass to receiveMessage, grouped by screen: playing, pause,
 * win, lose, revive, stage select, daily award, gifts, guides and item purchases, plus four
 * methods that take such codes. The values are not in declaration order and leave gaps, so a new
 * code must be checked against every existing value rather than taken as the next number.
 */
package mibeLix;

public interface GameLayerMessageInterface {
	/*不同的message不能重复*/
	final public static  int MESSAGE_GAME_NOTHING = 0;
	/**
	 * Codes 0 to 10 run consecutively; 1 is what the playing top bar sends when its pause button
	 * is touched.
	 */
	final public static  int MESSAGE_GAME_PLAYING_PAUSE_BUTTON = 1;
	final public static  int MESSAGE_GAME_PAUSE_CONTINUE_BUTTON = 2;
	final public static  int MESSAGE_GAME_PLAYING_WIN = 3;
	final public static  int MESSAGE_GAME_PLAYING_LOSE = 4;
	
	/**
	 * Revive codes come as two pairs, one for using and one for buying, each with YES one below
	 * NO.
	 */
	final public static  int MESSAGE_GAME_USE_REVIVE_YES = 5;
	final public static  int MESSAGE_GAME_USE_REVIVE_NO = 6;
	final public static  int MESSAGE_GAME_BUY_REVIVE_YES = 7;
	final public static  int MESSAGE_GAME_BUY_REVIVE_NO = 8;
	
	
	final public static  int MESSAGE_GAME_COVER_START_GAME = 9;
	final public static  int MESSAGE_GAME_STAGE_SELECT= 10;
	
	/**
	 * This begin and end pair uses 299 and 300, above every other code here except 1003.
	 */
	final public static  int MESSAGE_GAME_PLAYING321_BEGIN= 299;
	final public static  int MESSAGE_GAME_PLAYING321_END= 300;
	
	final public static int MESSAGE_GAME_LOSE_PLAY_AGAIN= 23;
	final public static int MESSAGE_GAME_LOSE_RETURN_MAIN= 24;
	
	/*pause界面用*/
	final public static int MESSAGE_GAME_PAUSE_RETURN_MAIN= 22;
		/**
		 * 1003 is the only four-digit code and is grouped with the pause screen, far from its
		 * neighbour 22.
		 */
		final public static int MESSAGE_GAME_PAUSE_LING_QU= 1003;
	
	/*win界面用*/
	final public static int MESSAGE_GAME_WIN_NEXT_STAGE= 25;
	final public static int MESSAGE_GAME_WIN_RETURN_MAIN= 26;
	
	/*关卡选择界面用*/
	final public static int MESSAGE_GAME_STAGE_SELECT_RETURN_MAIN= 27;
	
	/*一些买闪电*/
	final public static int MESSAGE_GAME_BUY_FIRE_BALL_YES= 28;
	final public static int MESSAGE_GAME_BUY_FIRE_BALL_NO= 29;
	/**
	 * Each buyable item has a YES and NO pair plus a PLAYING_BUY code; the last is not always the
	 * next number, as fire ball uses 28, 29 and then 32.
	 */
	final public static int MESSAGE_GAME_PLAYING_BUY_FIRE_BALL= 32;
	
	final public static int MESSAGE_GAME_BUY_DEFENSE_YES= 33;
	final public static int MESSAGE_GAME_BUY_DEFENSE_NO= 34;
	final public static int MESSAGE_GAME_PLAYING_BUY_DEFENSE= 35;
	final public static int MESSAGE_GAME_BUY_LONG_YES= 36;
	final public static int MESSAGE_GAME_BUY_LONG_NO= 37;
	final public static int MESSAGE_GAME_PLAYING_BUY_LONG= 38;
	
	final public static int MESSAGE_GAME_BUY_MAGNET_YES= 46;
	final public static int MESSAGE_GAME_BUY_MAGNET_NO= 47;
	final public static int MESSAGE_GAME_PLAYING_BUY_MAGNET= 48;
	
	final public static int MESSAGE_GAME_BUY_SHOT_YES= 56;
	final public static int MESSAGE_GAME_BUY_SHOT_NO= 57;
	final public static int MESSAGE_GAME_PLAYING_BUY_SHOT= 58;
	
	
	final public static int MESSAGE_GAME_BUY_MONEY_ITEM_YES= 101;
	final public static int MESSAGE_GAME_BUY_MONEY_ITEM_NO= 102;
	
	/**
	 * These guide touch codes, 247 to 250, and the guide codes 257 to 260 follow the same fire,
	 * defense, long, shot order, so matching entries differ by 10.
	 */
	final public static int MESSAGE_GAME_GUIDE_MONEY_ITEM_FIRE_TOUCH= 247;
	final public static int MESSAGE_GAME_GUIDE_MONEY_ITEM_DEFENSE_TOUCH= 248;
	final public static int MESSAGE_GAME_GUIDE_MONEY_ITEM_LONG_TOUCH= 249;
	final public static int MESSAGE_GAME_GUIDE_MONEY_ITEM_SHOT_TOUCH= 250;

	//stage select screen
	final public static int MESSAGE_GAME_STAGE_SELECT_GIFT_BUTTON= 105;
	final public static int MESSAGE_GAME_STAGE_SELECT_GAN_EN_BUTTON= 106;
	final public static int MESSAGE_MONEY_STAGE_GIFT_YES= 107;
	final public static int MESSAGE_MONEY_STAGE_GIFT_NO= 108;
	final public static int MESSAGE_MONEY_GAN_EN_YES= 109;
	final public static int MESSAGE_MONEY_GAN_EN_NO= 110;
	
	//stage select screen
	final public static int MESSAGE_GAME_CHAO_ZHI_YES= 187;
	final public static int MESSAGE_GAME_CHAO_ZHI_NO= 188;
	final public static int MESSAGE_GAME_GUO_GUAN_YES= 177;
	final public static int MESSAGE_GAME_GUO_GUAN_NO= 178;
	final public static int MESSAGE_GAME_XIN_SHOU_YES= 167;
	final public static int MESSAGE_GAME_XIN_SHOU_NO= 168;
	final public static int MESSAGE_MONEY_STAGE_SELECT_YES= 157;
	final public static int MESSAGE_MONEY_STAGE_SELECT_NO= 158;
	
	//tuichu he guanzhu
	final public static int MESSAGE_GAME_QUIT_YES= 197;
	final public static int MESSAGE_GAME_QUIT_NO= 198;
	
	//day award ui
	final public static int MESSAGE_GAME_DAY_AWARD_RECEIVE_BUTTON= 41;
	final public static int MESSAGE_GAME_DAY_AWARD_ANIMATION_YES= 42;
	
	//block item free gitfback
	final public static int MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_YES= 207;
	final public static int MESSAGE_GAME_BLOCK_ITEM_GIFT_FREE_NO= 208;

	//fire item  grade b  free gitfback
	final public static int MESSAGE_GAME_LUCK_GIFT_FREEYES_YES= 227;
	final public static int MESSAGE_GAME_LUCK_GIFT_FREEYES_NO= 228;
	
	//fire item  grade A  free gitfback
	final public static int MESSAGE_GAME_LUCK_GIFT_FREENO_YES= 237;
	final public static int MESSAGE_GAME_LUCK_GIFT_FREENO_NO= 238;
	
	final public static int MESSAGE_GAME_TO_GUIDE_FIRE= 257;
	final public static int MESSAGE_GAME_TO_GUIDE_DEFENSE= 258;
	final public static int MESSAGE_GAME_TO_GUIDE_LONG= 259;
	final public static int MESSAGE_GAME_TO_GUIDE_SHOT= 260;
	
	/*购买*/
	void receiveMessage (int message);
	void toBuy (int message);
	void setBuyFailMessage (int message);
	void setBuySucessMessage (int message);
	
}
