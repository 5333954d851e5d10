/*
 * Tests of stage play. startStage1 and launch bring a stage to a moving ball. play then steers the
 * paddle frame by frame like a player, tapping through guides and gift offers, until a condition
 * holds or time runs out. Further tests check block breaking and scoring, clearing and winning,
 * revives, caught items, every stage layout, level files against the drop table, star limits and
 * best-score keeping.
 */
package com.example.jarodtest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.example.jarodtest2.mm.R;

import mibeLix.MoneyRecordManager;
import mibeLix.StageScoreManager;
import sydaLor.GamePlayingResultManager;
import sydaLor.GamePlaying_BlockItem;
import sydaLor.GamePlaying_BlockItemManager;
import sydaLor.GamePlaying_StageBlockArray;
import sydaLor.GamePlaying_BlockItemWordsAnimation;
import sydaLor.GamePlaying_Chip;
import sydaLor.GamePlaying_EnemyBlockManager;
import sydaLor.GamePlaying_PlayerBall;
import sydaLor.GamePlaying_PlayerBlock;
import sydaLor.GamePlaying_PlayerBullet;
import sydaLor.GamePlayingUi_TotalScore;
import valriBex.JarodSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageTest {
	/**
	 * The stateNow that untilPaddleWaits waits for, while the paddle holds the ball.
	 */
	private static final int STATE_GAME_BEGIN = 1;

	private static Object playing(GameDriver game) {
		return GameDriver.field(game.layerManager(), "layerGamePlaying");
	}

	private static int state(GameDriver game) {
		return (Integer) GameDriver.field(playing(game), "stateNow");
	}

	private static Vector<?> balls(GameDriver game) {
		return (Vector<?>) GameDriver.field(GameDriver.field(playing(game), "ballManager"), "ballVector");
	}

	/** Cover Start, stage 1 in the stage select, then the preview and Ready-Go (its sounds) until the paddle waits. */
	static GameDriver startStage1() {
		GameDriver game = GameDriver.start();
		game.seconds(1);
		game.tap(350, 1052);
		game.seconds(1.5f);
		game.tap(360, 300);
		game.untilPaddleWaits();
		assertEquals(STATE_GAME_BEGIN, state(game));
		assertTrue(shadowOf(JarodSoundPool.soundPool).wasResourcePlayed(R.raw.go1));
		return game;
	}

	/** Drag the paddle and release: the ball leaves. */
	static void launch(GameDriver game) {
		// Each touch gets its own frame, so the layer sees the press, a 60 px move and the release
		// in separate updates.
		game.touch(MotionEvent.ACTION_DOWN, 360, 800);
		game.frames(1);
		game.touch(MotionEvent.ACTION_MOVE, 420, 800);
		game.frames(1);
		game.touch(MotionEvent.ACTION_UP, 420, 800);
		game.frames(1);
	}

	/** Where a player takes the guides (the item button they point at) and the in-stage gift offers (their close or yes). */
	private static final Map<String, float[]> GUIDE_AND_GIFT_BUTTONS = new HashMap<String, float[]>();
	static {
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameGuideMoneyItemFire", new float[] {94, 1209});
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameGuideMoneyItemDefense", new float[] {270, 1209});
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameGuideMoneyItemLong", new float[] {450, 1209});
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameGuideMoneyItemShot", new float[] {628, 1209});
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameLuckGiftFreeYes", new float[] {360, 886});
		GUIDE_AND_GIFT_BUTTONS.put("LayerGameLuckGiftFreeNo", new float[] {667, 52});
	}

	/** The guides and offers that play() has taken. */
	private static final Set<String> taken = new HashSet<String>();

	private static final int PLAY_CATCH_BALL = 0;
	private static final int PLAY_CATCH_ITEMS = 1;
	private static final int PLAY_MISS_BALL = 2;

	/** Plays as a player would: the paddle follows the first ball (or a falling item first, or misses the ball and lets no item fall), the guides
	 * and gift offers are taken; until untilP holds (true) or the time is up (false). */
	static boolean play(GameDriver game, float secondsP, int modeP, BooleanSupplier untilP) {
		// A fixed seed gives the same aim offsets on every run.
		Random random = new Random(1);
		boolean isDown = false;
		float fingerX = 360;
		float aim = 0;
		// Runs 20 ms frames for the time given, so 30 s is 1500 frames.
		for (int i = 0; i < secondsP * 1000 / GameDriver.FRAME_MILLIS; i++) {
			String top = game.top();
			float[] button = GUIDE_AND_GIFT_BUTTONS.get(top);
			if (button != null) {
				taken.add(top);
				// After a second the button is tapped. The tap lifts the finger, so the next
				// steering frame presses down again.
				game.seconds(1);
				game.tap(button[0], button[1]);
				isDown = false;
			} else if (top.equals("LayerGamePlaying") && balls(game).size() > 0) {
				GamePlaying_PlayerBall ball = (GamePlaying_PlayerBall) balls(game).elementAt(0);
				GamePlaying_PlayerBlock paddle = (GamePlaying_PlayerBlock) GameDriver.field(playing(game), "playerBlock");
				if (!isDown) {
					game.touch(MotionEvent.ACTION_DOWN, fingerX, 800);
					isDown = true;
				}
				if (ball.getDirY() == GamePlaying_PlayerBall.DIR_Y_UP) {
					// While the ball rises, a new offset from -50 to 49 is drawn each frame. While
					// it falls, the last offset holds, so the paddle meets it off centre.
					aim = random.nextInt(100) - 50;
				}
				float targetX = ball.getPositionX() + aim;
				Vector<?> items = (Vector<?>) GameDriver.field(GameDriver.field(playing(game), "blockItemManager"), "itemVector");
				// Item mode chases the first falling item, but only while the ball rises or is
				// still above y 600.
				if (modeP == PLAY_CATCH_ITEMS && items.size() > 0 && (ball.getDirY() == GamePlaying_PlayerBall.DIR_Y_UP || ball.getPositionY() < 600)) {
					targetX = ((GamePlaying_BlockItem) items.elementAt(0)).getPositionX();
				} else if (modeP == PLAY_MISS_BALL) {
					// Miss mode puts the paddle on the far side: a ball left of 360 sends it to
					// 642, otherwise to 78.
					targetX = ball.getPositionX() < 360 ? 642 : 78;
					items.clear(); // no item caught by chance (another ball, a shield) keeps the stage going
				}
				// The finger moves by the gap between target and paddle: paddle at 300 and target
				// 340 move the finger +40.
				fingerX += targetX - paddle.getPositionX();
				game.touch(MotionEvent.ACTION_MOVE, fingerX, 800);
			}
			game.frames(1);
			// Checked after each frame, so play stops on the first frame the condition holds.
			if (untilP.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void firstPlayOfStage1GuidesFireAndDefenseAndBreaksBlocksIntoChipsAndScores() {
		GameDriver game = startStage1();
		// Counted before the bullet below, so the later targets are measured from the full stage.
		int blocks = blockTotal(game);
		Object firstBlock = ((Vector<?>) GameDriver.field(GameDriver.field(playing(game), "enemyBlockManager"), "blockVector")).elementAt(0);
		int blockColour = ((Bitmap) GameDriver.field(firstBlock, "blockBitmap")).getPixel(34, 16);
		assertEquals(blockColour, game.pixel(54, 441)); // the top bar leaves the field seen
		GamePlaying_PlayerBullet bullet = new GamePlaying_PlayerBullet(54, 441 + 40, 0, -800); // in the bullet's hit box (48x53), not the ball's (53x35)
		((GamePlaying_EnemyBlockManager) GameDriver.field(playing(game), "enemyBlockManager")).toJudgeBulletCollision(bullet);
		// The bullet hits the first block: the bullet dies and the total drops by one.
		assertTrue(bullet.getIsDead());
		assertEquals(blocks - 1, blockTotal(game));
		launch(game);
		taken.clear();
		// Up to 30 s, or 1500 frames, until at least two more blocks break and the defense guide
		// has been taken; the fire guide must have come up as well.
		assertTrue(play(game, 30, PLAY_CATCH_BALL, () -> blockTotal(game) <= blocks - 3 && taken.contains("LayerGameGuideMoneyItemDefense")));
		assertTrue(taken.contains("LayerGameGuideMoneyItemFire"));
		// At least 30 points, and at least one chip still in use from the breaking.
		assertTrue(GamePlayingUi_TotalScore.getTotalScore() >= 30);
		Vector<?> chips = (Vector<?>) GameDriver.field(GameDriver.field(playing(game), "chipManager"), "chipVector");
		assertTrue(chips.stream().anyMatch(chip -> !((GamePlaying_Chip) chip).getIsCanBeUse()));
	}

	@Test
	public void clearingStage1OffersStageClearThenWinsWithStarsAndOpensStage2() {
		GameDriver game = startStage1();
		launch(game);
		// Up to 600 s until the stage-clear offer is on top with every block gone; (360, 886) on
		// it leads to the win screen.
		assertTrue(play(game, 600, PLAY_CATCH_BALL, () -> game.top().equals("LayerGameGuoGuan")));
		assertEquals(0, blockTotal(game));
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertEquals("LayerGameWin", game.top());
		// The win opens stage 2 and stores this play's stars and total score for stage 1.
		assertTrue(StageScoreManager.getStageIsOpen(2));
		assertEquals(GamePlayingResultManager.getStar(), StageScoreManager.getStageStar(1));
		assertEquals(GamePlayingUi_TotalScore.getTotalScore(), StageScoreManager.getStageScore(1));
		game.tap(190, 920);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGamePlaying"), game.layers());
		assertEquals(2, GamePlayingResultManager.getStageIndex());
	}

	@Test
	public void losingTheLastBallUsesTheReviveThenOffersToBuyOneThenLoses() {
		GameDriver game = startStage1();
		launch(game);
		// Losing the last ball brings the revive offer. Using it at (360, 886) puts the paddle
		// back in wait and spends the one revive.
		assertTrue(play(game, 60, PLAY_MISS_BALL, () -> game.top().equals("LayerGameUseRevive")));
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertEquals(STATE_GAME_BEGIN, state(game));
		assertEquals(0, MoneyRecordManager.getMoneyReviveEffectNum());
		launch(game);
		// With no revive left, the offer is to buy one; tapping it with the unpaid answer ends in
		// the lose screen.
		assertTrue(play(game, 60, PLAY_MISS_BALL, () -> game.top().equals("LayerGameBuyRevive")));
		game.seconds(1);
		game.tap(360, 886);
		game.seconds(1);
		assertEquals(Arrays.asList("LayerGamePlaying", "LayerGameLose"), game.layers());
	}

	@Test
	public void aCaughtItemTakesEffect() {
		GameDriver game = startStage1();
		launch(game);
		Object manager = GameDriver.field(playing(game), "blockItemManager");
		// One-element arrays, so the lambda below can write to them.
		int[] caught = {0};
		int[] ballsBefore = {0};
		Map<GamePlaying_BlockItem, Float> falling = new HashMap<GamePlaying_BlockItem, Float>();
		assertTrue(play(game, 300, PLAY_CATCH_ITEMS, () -> {
			Vector<?> items = (Vector<?>) GameDriver.field(manager, "itemVector");
			for (GamePlaying_BlockItem item : falling.keySet()) {
				// An item that was there last frame, is gone now and was last seen above y 1100
				// counts as caught rather than fallen off, and its type is recorded.
				if (!items.contains(item) && falling.get(item) < 1100) {
					caught[0] = item.getOwnType();
				}
			}
			falling.clear();
			for (Object item : items) {
				falling.put((GamePlaying_BlockItem) item, ((GamePlaying_BlockItem) item).getPositionY());
			}
			// The ball count is taken on each frame until a catch, so it holds the count from just
			// before the catch.
			ballsBefore[0] = caught[0] == 0 ? balls(game).size() : ballsBefore[0];
			return caught[0] != 0;
		}));
		Object playing = playing(game);
		switch (caught[0]) {
		case GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_1:
			assertEquals(ballsBefore[0] + 1, balls(game).size());
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_ADD_BALL_2:
			assertEquals(ballsBefore[0] + 2, balls(game).size());
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BALL_SPEED_UP:
			assertTrue((Boolean) GameDriver.field(balls(game).elementAt(0), "isSpeedUp"));
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BULLET_EFFECT:
			assertTrue((Boolean) GameDriver.field(GameDriver.field(playing, "playerBulletManager"), "isOpenBlockItemCreateBulletEffect"));
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_WIDE_EFFECT:
			assertEquals(2, GameDriver.field(GameDriver.field(playing, "playerBlock"), "ownType"));
			break;
		case GamePlaying_BlockItem.ITEM_TYPE_BOTTOM_PROTECT:
			assertTrue((Float) GameDriver.field(GameDriver.field(playing, "itemDefenseBlock"), "effectTimeCount") > 0);
			break;
		// Any other type is checked as the magnet.
		default:
			assertTrue(GamePlaying_PlayerBall.magnetEffectTimeCount > 0);
		}
		// Whatever the type, a words animation for the catch must be in use.
		Vector<?> words = (Vector<?>) GameDriver.field(GameDriver.field(playing, "blockItemAnimationManager"), "wordsAnimationVector");
		assertTrue(words.stream().anyMatch(animation -> !((GamePlaying_BlockItemWordsAnimation) animation).getIsCanBeUse()));
	}

	@Test
	public void stageLayoutsEndAtTheirLastRowAndDropTheirGiftsBeforeTheLastBlock() {
		for (int stage = 1; stage <= StageScoreManager.STAGE_TOTAL; stage++) {
			GamePlaying_StageBlockArray.setCurrentStageArray(stage);
			int rows = GamePlaying_StageBlockArray.getStageArrayLength();
			int blocks = 0;
			for (int i = 0; i < 20; i++) {
				// The row at index rows, one past the last, is empty in each of the 20 columns.
				assertEquals(0, GamePlaying_StageBlockArray.getBlockId(i, rows));
				for (int j = 0; j < rows; j++) {
					blocks += GamePlaying_StageBlockArray.getBlockId(i, j) == 0 ? 0 : 1;
				}
			}
			int gift = GamePlaying_StageBlockArray.getBlockItemGiftCount(stage);
			// In integer arithmetic, gift * 4 / 6 >= 1 needs gift >= 2, as 2 * 4 / 6 = 1. The
			// gifts must also number fewer than the blocks.
			assertTrue(gift * 4 / 6 >= 1 && gift < blocks);
		}
	}

	/** level30.txt ends without a newline: its last line counts too. */
	@Test
	public void levelFilesAreReadWholeIntoTheDropTable() throws IOException {
		GameDriver.start();
		for (int stage = 1; stage <= StageScoreManager.STAGE_TOTAL; stage++) {
			GamePlaying_BlockItemManager.loadLevel(stage);
			for (String line : Files.readAllLines(Paths.get("src/main/assets/level" + stage + ".txt"))) {
				if (line.contains("=")) {
					String[] keyValue = line.split("=");
					// After loadLevel, each key=value line must match the static field of the same
					// name, which the helper reads with a null object.
					assertEquals(line, Integer.parseInt(keyValue[1].trim()), GameDriver.field(null, GamePlaying_BlockItemManager.class, keyValue[0].trim()));
				}
			}
		}
	}

	@Test
	public void starsGoByTheStageTime() {
		// Pairs of time and expected stars: 40 s still gives 3, 41 and 60 give 2, and 61 gives 1.
		int[][] timeStars = {{40, 3}, {41, 2}, {60, 2}, {61, 1}};
		for (int[] timeStar : timeStars) {
			GamePlayingResultManager.setTime(timeStar[0]);
			assertEquals(timeStar[1], GamePlayingResultManager.getStar());
		}
	}

	@Test
	public void aWeakerWinKeepsTheBestScoreAndStars() {
		// Reset first, since stage records are static and shared with the other tests.
		StageScoreManager.toNewGame();
		StageScoreManager.receiveMessageStageWin(1, 500, 3);
		StageScoreManager.receiveMessageStageWin(1, 300, 1);
		// The weaker win of 300 points and 1 star leaves 500 and 3.
		assertEquals(500, StageScoreManager.getStageScore(1));
		assertEquals(3, StageScoreManager.getStageStar(1));
	}

	private static int blockTotal(GameDriver game) {
		Object manager = GameDriver.field(playing(game), "enemyBlockManager");
		try {
			// Called by reflection because the manager is held as an Object here.
			return (Integer) manager.getClass().getMethod("getBlockTotalSize").invoke(manager);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
