/*
 * Models the player's ball in an Android canvas game: it moves by per-axis speeds each frame,
 * reverses or forces direction when collision methods are called, and draws itself with a coloured
 * glow, a fire form, a dressing animation and a fading trail of follow balls. The bitmaps are
 * static and shared by every instance, and loadAllBallBitmap must run before drawSelf. Each frame
 * the owner calls runLogic(timeP) to advance timers, position and trail, then drawSelf, which
 * records the drawn position that the trail copies on its next shift. Timed effects (colour glow,
 * fire, speed-up) count seconds in runLogic, and the static magnet fields, shared by all balls,
 * steer a falling ball.
 */
package sydaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import valriBex.JarodMathTools;
import valriBex.JarodResource;

import java.util.Vector;

public class GamePlaying_PlayerBall
{
    //小球的形象初始化
    private static Bitmap ballBitmap = null;            //主动画
    /**
     * Drawn when the colour index is BALL_LIGHT_COLOR_NULL; it is loaded from the same file as the
     * white bottom, so "no colour" and white look alike at the bottom and differ only by the top
     * glow.
     */
    private static Bitmap ballBottom_COLOR_NULL = null; //底部闪光（白色）
    private static Bitmap ballBottom_COLOR_WHITE = null;//底部闪光（白色）
    private static Bitmap ballBottom_COLOR_RED = null;  //底部闪光（红色）
    private static Bitmap ballBottom_COLOR_ORANGE = null;  //底部闪光（橙色）
    private static Bitmap ballBottom_COLOR_YELLOW = null;  //底部闪光（黄色）
    private static Bitmap ballBottom_COLOR_GREEN = null;  //底部闪光（绿色）
    private static Bitmap ballBottom_COLOR_BLUE = null;  //底部闪光（蓝色）
    private static Bitmap ballBottom_COLOR_PURPLE = null;  //底部闪光（紫色）
    private static Bitmap ballTop_COLOR_WHITE = null;           //顶部光晕（白色，闪光）
    private static Bitmap ballTop_COLOR_RED = null;           //顶部光晕（红色，闪光）
    private static Bitmap ballTop_COLOR_ORANGE = null;           //顶部光晕（橙色，闪光）
    private static Bitmap ballTop_COLOR_YELLOW = null;           //顶部光晕（黄色，闪光）
    private static Bitmap ballTop_COLOR_GREEN = null;           //顶部光晕（绿色，闪光）
    private static Bitmap ballTop_COLOR_BLUE = null;           //顶部光晕（蓝色，闪光）
    private static Bitmap ballTop_COLOR_PURPLE = null;           //顶部光晕（紫色，闪光）
    private static Bitmap fireBall = null;              //火球
    private static Bitmap fireBottom = null;              //底部闪光（火）
    /**
     * Loads every static bitmap in one pass; the null check on ballBitmap alone guards the whole
     * block, so a second call loads nothing, even from another instance.
     */
    public static void loadAllBallBitmap()
    {
        if (ballBitmap == null)
        {
            ballBitmap = JarodResource.getBitmap("playerBall.png");
            ballBottom_COLOR_NULL = JarodResource.getBitmap("ballBottom0.png");
            ballBottom_COLOR_WHITE = JarodResource.getBitmap("ballBottom0.png");
            ballBottom_COLOR_RED = JarodResource.getBitmap("ballBottom1.png");
            ballBottom_COLOR_ORANGE = JarodResource.getBitmap("ballBottom2.png");
            ballBottom_COLOR_YELLOW = JarodResource.getBitmap("ballBottom3.png");
            ballBottom_COLOR_GREEN = JarodResource.getBitmap("ballBottom4.png");
            ballBottom_COLOR_BLUE = JarodResource.getBitmap("ballBottom5.png");
            ballBottom_COLOR_PURPLE = JarodResource.getBitmap("ballBottom6.png");
            //衣服
            ballClothing = JarodResource.getBitmap("clothingC70.png");
            //光晕
            ballTop_COLOR_WHITE = JarodResource.getBitmap("ballTop0.png");
            ballTop_COLOR_RED = JarodResource.getBitmap("ballTop1.png");
            ballTop_COLOR_ORANGE = JarodResource.getBitmap("ballTop2.png");
            ballTop_COLOR_YELLOW= JarodResource.getBitmap("ballTop3.png");
            ballTop_COLOR_GREEN = JarodResource.getBitmap("ballTop4.png");
            ballTop_COLOR_BLUE = JarodResource.getBitmap("ballTop5.png");
            ballTop_COLOR_PURPLE= JarodResource.getBitmap("ballTop6.png");
            //火球
            fireBall = JarodResource.getBitmap("fireBall42.png");
            //火球底部
            fireBottom =  JarodResource.getBitmap("ballBottomFire.png");
        }
    }
    /**
     * Spins at 360 degrees per second in runLogic and is used only to rotate the top glow bitmap.
     */
    private float topLightAngle = 0;//顶部光晕的旋转角度
    private boolean isSpeedUp;//是否打开了加速效果
    /**
     * Each call to toOpenSpeedUpEffect grants this many seconds; calls made while the effect is
     * active add to the time left instead of restarting it.
     */
    private static final int SPEED_UP_EFFECT_TIME = 5;//加速效果时间，以秒为单位
    private float speedUpTimeCount;//加速效果时间记录

    //小球状态
    public int ballLightColorIndex = 0;
    /**
     * Seconds left in the glow's hold phase (state 1), then reused as seconds elapsed in the fade
     * phase (state 2).
     */
    public float ballLightColorTimeCount;
    /**
     * Colour indices are not in bitmap order: FIRE takes 2, so RED starts at 3. The draw switches
     * handle NULL and WHITE through PURPLE and have no case for FIRE.
     */
    public static final int BALL_LIGHT_COLOR_NULL = 0;
    public static final int BALL_LIGHT_COLOR_WHITE = 1;
    public static final int BALL_LIGHT_COLOR_RED = 3;
    public static final int BALL_LIGHT_COLOR_ORANGE = 4;
    public static final int BALL_LIGHT_COLOR_YELLOW = 5;
    public static final int BALL_LIGHT_COLOR_GREEN = 6;
    public static final int BALL_LIGHT_COLOR_BLUE = 7;
    public static final int BALL_LIGHT_COLOR_PURPLE = 8;
    public static final int BALL_LIGHT_COLOR_FIRE = 2;
    /**
     * Glow phase: BALL_LIGHT_STATE_1 holds the colour at full alpha until the timer runs out, then
     * BALL_LIGHT_STATE_2 fades it out over 0.3 seconds.
     */
    private int ballLightStateNow;
    public static final int BALL_LIGHT_STATE_1 = 1;
    public static final int BALL_LIGHT_STATE_2 = 2;

    /**
     * Alpha applied to the top glow only; setColor sets it to 255 and the fade phase lowers it.
     */
    private int ballLightAlpha;
    /**
     * True only while the glow is white; any other colour, or the fire form, gives false.
     */
    public boolean getIsNeedWhiteBoom()
    {
        return ballLightColorIndex == BALL_LIGHT_COLOR_WHITE;
    }

    private boolean isOpenFireEffect;//是否打开了火球效果
    private float fireEffectTimeCount;//火球效果持续时间
    /**
     * Accumulates seconds between smoke puffs while the fire form is on.
     */
    private float createFireSmokeTimeCount;
    private GamePlaying_FireBallSmokeManager fireBallSmokeManager;
    public boolean getIsFireBall()
    {
        return isOpenFireEffect;
    }
    /**
     * Stacks fire time if the form is already on. Otherwise it starts the form, clears the glow
     * colour, and resets the smoke timer so the first puff comes 0.06 s later.
     */
    public void toAddFireEffect(float timeP)
    {
        if (isOpenFireEffect)
        {
            fireEffectTimeCount += timeP;
        }
        else
        {
            isOpenFireEffect = true;
            fireEffectTimeCount = timeP;
            ballLightColorIndex = BALL_LIGHT_COLOR_NULL;
            createFireSmokeTimeCount = 0;
        }
    }
    public void toOpenSpeedUpEffect()
    {
        if (isSpeedUp)
        {
            speedUpTimeCount += SPEED_UP_EFFECT_TIME;
        }
        else
        {
            isSpeedUp = true;
            speedUpTimeCount = SPEED_UP_EFFECT_TIME;
        }
    }
    /**
     * While the fire form is on, setColor ignores every colour request, so the form's cleared glow
     * cannot be overwritten.
     */
    private boolean getIsCanChangeColor()
    {
        return !(isOpenFireEffect);
    }
    public boolean getIsEnemyBlockCanChangeDir()
    {
        return !(isOpenFireEffect);
    }
    /**
     * Restarts the glow with a 4 s hold (10 s for white) at full alpha. runLogic calls it with
     * BALL_LIGHT_COLOR_NULL to end a fade, which also refills the timer, but runLogic skips the
     * timer while the index is NULL.
     */
    public void setColor(int colorP)
    {
        if (getIsCanChangeColor())
        {
            ballLightColorIndex = colorP;
            ballLightColorTimeCount = 4;
            ballLightStateNow = BALL_LIGHT_STATE_1;
            ballLightAlpha = 255;
            if (colorP == GamePlaying_PlayerBall.BALL_LIGHT_COLOR_WHITE) {
                ballLightColorTimeCount = 10;
            }
        }
    }
    //吞噬相关
    public static boolean isOpenMagnetEffect = false;
    private static float magnetPositionX = 0;
    private static float magnetPositionY = 0;
    public static void setIsOpenMagnetEffect(boolean isP)
    {
        isOpenMagnetEffect = isP;
    }
    public static void  setMagnetPositionX(float valueP)
    {
        magnetPositionX = valueP;
    }
    public static void  setMagnetPositionY(float valueP)
    {
        magnetPositionY = valueP;
    }
    /**
     * Not read or written anywhere in this class.
     */
    public static float magnetEffectTimeCount = 0;
    //穿戴衣服画面相关
    private float clothingTimeCount;
    private float clothingAngle;
    private float clothingAlpha;
    private static Bitmap ballClothing = null;
    //碰撞判定，避免一帧内发生2次，3次碰撞
    private boolean isJudgedCollision;
    public void setIsJudgedCollision(boolean isP)
    {
        isJudgedCollision = isP;
    }
    public boolean getIsJudgeCollision()
    {
        return isJudgedCollision;
    }
    //小球状态管理
    private int ownState;
    public static final int BALL_STATE_BEGIN = 1;           //初始状态（镜头旋转时）
    public static final int BALL_STATE_CLOTHING_A = 2;      //穿戴衣服状态
    public static final int BALL_STATE_CLOTHING_B = 3;      //脱去衣服状态
    public static final int BALL_STATE_NORMAL = 4;          //正常状态
    public void toBallStateBegin()
    {
        ownState = BALL_STATE_BEGIN;
    }
    /**
     * Starts the dressing sequence: runLogic shows the clothing for 1 s at full alpha
     * (CLOTHING_A), fades it over 1 s (CLOTHING_B), then enters NORMAL, rotating it 20 degrees per
     * second throughout.
     */
    public void toBallStateClothing()
    {
        ownState = BALL_STATE_CLOTHING_A;
        clothingTimeCount = 0;
        clothingAngle = 0;
    }
    //位置
    private float lastFrame_positionX;
    private float lastFrame_positionY;
    public float getLastFramePositionX()
    {
        return lastFrame_positionX;
    }
    public float getLastFramePositionY()
    {
        return lastFrame_positionY;
    }
    private float positionX;
    public float getPositionX()
    {
        return positionX;
    }
    public void setPositionX(float valueP)
    {
        positionX = valueP;
    }
    private float positionY;
    public float getPositionY()
    {
        return positionY;
    }
    public void setPositionY(float valueP)
    {
        positionY = valueP;
    }
    //运动方向
    private int dirX;
    private int dirY;
    public static final int DIR_X_LEFT = 1;         //水平方向朝左
    public static final int DIR_X_RIGHT = 2;        //。。。。。。朝右
    public static final int DIR_Y_UP = 3;           //。。。。。。朝上
    public static final int DIR_Y_DOWN = 4;         //。。。。。。朝下
    //运动速度
    private float speedX,speedY;
    /**
     * Speed magnitude given to toMove. The magnet steering keeps it when it changes the angle, so
     * steering never changes how fast the ball moves.
     */
    private float absSpeed;
    //碰撞region尺寸
    public static final int PLAYER_BALL_WIDTH = 38;
    public static final int PLAYER_BALL_HEIGHT = 38;
    public static final float PLAYER_BALL_RADIUS = 19;
    /**
     * Sets position and velocity through toMove. The follow-ball trail is not created here;
     * initFollowBallVector must be called for it to exist.
     */
    public GamePlaying_PlayerBall(float xP,float yP,float speedP,float angleP)
    {
        positionX = xP;
        positionY = yP;

        toMove(speedP, angleP);

        isSpeedUp = false;

        //创建火焰动画sprite
        fireBallSmokeManager = new GamePlaying_FireBallSmokeManager();
    }
    public int getDirX()
    {
        return dirX;
    }
    public int getDirY()
    {
        return dirY;
    }
    /**
     * The fire bottom is drawn unrotated. The fire bitmap is rotated about the ball centre by the
     * heading angle, so it points along the motion.
     */
    private void drawFireBall(Canvas canvasP, Paint paintP)
    {
        canvasP.drawBitmap(fireBottom, positionX - 39, positionY - 39, paintP);

        float xTemp = (positionX - 21);
        float yTemp = (positionY - 21);
        canvasP.save();
        canvasP.rotate(getCurrentDrawAngle(),positionX,positionY);
        canvasP.drawBitmap(fireBall, xTemp, yTemp, paintP);
        canvasP.restore();
    }
    /**
     * Smoke is drawn first, so it sits beneath the ball. The fire branch draws only the fire form
     * and does not update the last-frame position. The normal branch layers, bottom to top: trail,
     * bottom flash, rotated ball, spinning top glow, then clothing.
     */
    public void drawSelf(Canvas canvasP,Paint paintP)
    {
        fireBallSmokeManager.draw(canvasP,paintP);
        if (isOpenFireEffect)
        {
            drawFireBall(canvasP,paintP);
        }
        else
        {
            if (followBallVector != null)
            {
                if (ownState != BALL_STATE_BEGIN)//当镜头旋转时候不画
                {
                    drawFollowBalls(canvasP, paintP);
                }
            }

            //画底部闪光
            switch (ballLightColorIndex)
            {
                case BALL_LIGHT_COLOR_NULL:canvasP.drawBitmap(ballBottom_COLOR_NULL, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_WHITE: canvasP.drawBitmap(ballBottom_COLOR_WHITE, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_RED: canvasP.drawBitmap(ballBottom_COLOR_RED, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_ORANGE:  canvasP.drawBitmap(ballBottom_COLOR_ORANGE, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_YELLOW: canvasP.drawBitmap(ballBottom_COLOR_YELLOW, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_GREEN: canvasP.drawBitmap(ballBottom_COLOR_GREEN, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_BLUE: canvasP.drawBitmap(ballBottom_COLOR_BLUE, positionX - 39, positionY - 39, paintP);break;
                case BALL_LIGHT_COLOR_PURPLE: canvasP.drawBitmap(ballBottom_COLOR_PURPLE, positionX - 39, positionY - 39, paintP);break;
            }
            //画主动画
            float xTemp = (positionX - 19);
            float yTemp = (positionY - 19);
            canvasP.save();
            canvasP.rotate(getCurrentDrawAngle(),positionX,positionY);
            canvasP.drawBitmap(ballBitmap,xTemp,yTemp,paintP);
            canvasP.restore();
            //画主光晕动画
            paintP.setAlpha(ballLightAlpha);
            canvasP.save();
            canvasP.rotate(topLightAngle,positionX,positionY);
            // No case for BALL_LIGHT_COLOR_NULL, so an uncoloured ball shows no top glow.
            switch(ballLightColorIndex)
            {
                case BALL_LIGHT_COLOR_WHITE: canvasP.drawBitmap(ballTop_COLOR_WHITE, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_RED: canvasP.drawBitmap(ballTop_COLOR_RED, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_ORANGE: canvasP.drawBitmap(ballTop_COLOR_ORANGE, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_YELLOW: canvasP.drawBitmap(ballTop_COLOR_YELLOW, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_GREEN: canvasP.drawBitmap(ballTop_COLOR_GREEN, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_BLUE: canvasP.drawBitmap(ballTop_COLOR_BLUE, positionX - 42, positionY - 42, paintP);break;
                case BALL_LIGHT_COLOR_PURPLE: canvasP.drawBitmap(ballTop_COLOR_PURPLE, positionX - 42, positionY - 42, paintP);break;
            }
            canvasP.restore();
            paintP.setAlpha(255);

            if (ownState == BALL_STATE_CLOTHING_A)
            {
                canvasP.save();
                canvasP.rotate(clothingAngle,positionX,positionY);
                canvasP.drawBitmap(ballClothing,positionX - 97,positionY - 97,paintP);
                canvasP.restore();
            }
            else if (ownState == BALL_STATE_CLOTHING_B)
            {
                canvasP.save();
                canvasP.rotate(clothingAngle,positionX,positionY);
                paintP.setAlpha((int) clothingAlpha);
                canvasP.drawBitmap(ballClothing,positionX - 97,positionY - 97,paintP);
                paintP.setAlpha(255);
                canvasP.restore();
            }

            // Saved after drawing, so on the next shift the head of the trail starts at the ball's
            // previous drawn position.
            lastFrame_positionX = positionX;
            lastFrame_positionY = positionY;
        }
    }
    /**
     * Splits the speed into axis components with JarodMathTools and sets the direction flags from
     * their signs. A component of exactly zero counts as left or up.
     */
    public void toMove(float speedP,float angleP)
    {
        absSpeed = speedP;
        speedX = JarodMathTools.getSpeedX(speedP,angleP);
        speedY = JarodMathTools.getSpeedY(speedP,angleP);

        if (speedX > 0)
        {
            dirX = DIR_X_RIGHT;
        }
        else
        {
            dirX = DIR_X_LEFT;
        }

        if (speedY > 0)
        {
            dirY = DIR_Y_DOWN;
        }
        else
        {
            dirY = DIR_Y_UP;
        }
    }
    /**
     * Order per frame: smoke and glow animation, glow timers, movement, trail, dressing, fire
     * timer and smoke, then magnet steering. Steering therefore changes the velocity used on the
     * next frame, not the current one.
     */
    public void runLogic(float timeP)
    {
        fireBallSmokeManager.runLogic(timeP);

        topLightAngle += 360 * timeP;
        // Subtracting 360 once keeps the angle in [0, 360) as long as a frame lasts under one
        // second.
        if (topLightAngle >= 360)
        {
            topLightAngle -= 360;
        }

        //处理颜色时间count
        if (ballLightColorIndex != BALL_LIGHT_COLOR_NULL)
        {
            if (ballLightStateNow == BALL_LIGHT_STATE_1)
            {
                ballLightColorTimeCount -= timeP;
                if (ballLightColorTimeCount <= 0)
                {
                    ballLightColorTimeCount = 0;
                    ballLightStateNow = BALL_LIGHT_STATE_2;
                }
            }
            else if (ballLightStateNow == BALL_LIGHT_STATE_2)
            {
                ballLightColorTimeCount += timeP;
                if (ballLightColorTimeCount >= 0.3f)
                {
                    //重置颜色
                    setColor(BALL_LIGHT_COLOR_NULL);
                }
                else
                {
                    // Linear fade over 0.3 s: for example, 0.15 s into the fade gives 255 - 255 *
                    // 0.15 / 0.3 = 127.5, truncated to 127.
                    ballLightAlpha = (int) (255 - 255 * ballLightColorTimeCount / 0.3f);
                }
            }
        }

        float offsetX = speedX * timeP;
        float offsetY = speedY * timeP;

        // The boost scales only this frame's offset and leaves speedX and speedY unchanged. The
        // frame in which the timer reaches zero is still boosted. Example: 1.3 times a 10 px step
        // moves 13 px.
        if (isSpeedUp)
        {
            offsetX *= 1.3f;
            offsetY *= 1.3f;
            speedUpTimeCount -= timeP;
            if (speedUpTimeCount <= 0)
            {
                isSpeedUp = false;
            }
        }
        positionX += offsetX;
        positionY += offsetY;

        if (followBallVector != null)
        {
            followBallsResetTimeCount += timeP;
            // Every 0.03 s the trail shifts one slot; between shifts each follow ball advances on
            // its own stored speed.
            if (followBallsResetTimeCount >= 0.03f)
            {
                followBallsResetTimeCount = 0;
                resetFollowBallsPosition();
            }
            else
            {
                followBallsPositionLogic(timeP);
            }
        }
        if (ownState == BALL_STATE_CLOTHING_A)
        {
            clothingTimeCount += timeP;
            if (clothingTimeCount >= 1)
            {//状态切换
                ownState = BALL_STATE_CLOTHING_B;
                clothingAlpha = 255;
                clothingTimeCount = 0;
            }
            clothingAngle += 20 * timeP;
        }
        else if (ownState == BALL_STATE_CLOTHING_B)
        {
            clothingTimeCount += timeP;
            if (clothingTimeCount >= 1)
            {//状态切换
                ownState = BALL_STATE_NORMAL;
            }
            else
            {
                // The fade runs from 255 at 0 s down to 0 at 1 s; at 0.25 s the alpha is 191.25,
                // drawn as 191.
                clothingAlpha = (1 - clothingTimeCount) * 255  / 1;
            }
            clothingAngle += 20 * timeP;
        }
        //火球时间
        if (isOpenFireEffect)
        {
            fireEffectTimeCount -= timeP;
            if (fireEffectTimeCount <= 0)
            {
                isOpenFireEffect = false;
                fireEffectTimeCount = 0;
                ownState = BALL_STATE_NORMAL;

                int sizeTemp = followBallVector.size();
                for (int j = 0; j < sizeTemp; j++)
                {//火球效果消失后，将所有follow topballs 消去
                    followBalls_positionX[j] = -100;
                    followBalls_positionY[j] = -100;
                    followBalls_speedX[j] = 0;
                    followBalls_speedY[j] = 0;
                    GamePlaying_PlayerFollowBall followBall = followBallVector.elementAt(j);
                    followBall.setPosition(-100,-100);
                    followBall.setSpeed(0,0);
                }
            }

            createFireSmokeTimeCount += timeP;
            // Subtracting instead of zeroing keeps the remainder, so puffs keep a steady 0.06 s
            // rhythm. Example: with timeP 0.1, one puff is made and 0.04 carries over. At most one
            // puff is made per frame.
            if (createFireSmokeTimeCount >= 0.06f)//每0.06秒产生一次烟火精灵
            {
                createFireSmokeTimeCount -= 0.06f;
                fireBallSmokeManager.toAddFireBallSmoke(positionX,positionY);
            }

        }

        //如果是向下落，则处理吸引 向中心效果（需在天上）
        if (isOpenMagnetEffect)
        {
            // Steering applies only while the ball falls (speedY > 0) and the magnet's y is
            // greater than the ball's. The heading, taken from getCurrentDrawAngle, turns toward
            // the angle to the magnet at 120 degrees per second without overshooting. Example:
            // heading 170, target 180, timeP 0.05 gives 176.
            if (speedY > 0)
            {
                if (magnetPositionY - positionY > 0)//磁铁高于玩家球
                {
                    float targetAngle = JarodMathTools.getAngle(positionX,positionY,magnetPositionX,magnetPositionY);
                    float currentAngle = getCurrentDrawAngle();
                    float angleSpeed = 120;
                    if (currentAngle > targetAngle)
                    {
                        currentAngle -= angleSpeed * timeP;
                        if (currentAngle < targetAngle)
                        {
                            currentAngle = targetAngle;
                        }
                    }
                    else if (currentAngle < targetAngle)
                    {
                        currentAngle += angleSpeed * timeP;
                        if (currentAngle > targetAngle)
                        {
                            currentAngle = targetAngle;
                        }
                    }
                    toMove(absSpeed,currentAngle);
                }
            }
        }

    }
    /**
     * Reverses the horizontal speed and direction flag unless a collision was already judged this
     * frame; a second call in the same frame therefore cannot undo the first.
     */
    public void toFlipDirX()
    {
        if (isJudgedCollision == false)
        {
            if (dirX == DIR_X_LEFT)
            {
                dirX = DIR_X_RIGHT;
            }
            else
            {
                dirX = DIR_X_LEFT;
            }
            speedX = 0 - speedX;
        }
    }
    public void toFlipDirY()
    {
        if (isJudgedCollision == false)
        {
            if (dirY == DIR_Y_UP)
            {
                dirY = DIR_Y_DOWN;
            }
            else
            {
                dirY = DIR_Y_UP;
            }
            speedY = 0 - speedY;
        }
    }
    /**
     * Ignores the collision flag and forces upward motion; calling it on a ball already moving up
     * changes nothing.
     */
    public void toFlipDirY_ForFire()
    {
        dirY = DIR_Y_UP;
        if (speedY > 0)
        {
            speedY = 0 - speedY;
        }
    }
    /**
     * This and the next three methods force a direction instead of toggling it, so calling one
     * twice gives the same result as calling it once. They also ignore isJudgedCollision.
     */
    public void toPlayerBlockCollisionMoveLeft()
    {
        dirX = DIR_X_LEFT;
        if (speedX > 0)
        {
            speedX = 0 - speedX;
        }
    }
    public void toPlayerBlockCollisionMoveRight()
    {
        dirX = DIR_X_RIGHT;
        if (speedX < 0)
        {
            speedX = 0 - speedX;
        }
    }
    public void toPlayerBlockCollisionMoveUp()
    {
        dirY = DIR_Y_UP;
        if (speedY > 0)
        {
            speedY = 0 - speedY;
        }
    }
    public void toPlayerBlockCollisionMoveDown()
    {
        dirY = DIR_Y_DOWN;
        if (speedY < 0)
        {
            speedY = 0 - speedY;
        }
    }

    //跟随球相关（供player调用）
    private Vector<GamePlaying_PlayerFollowBall> followBallVector = null;
    /**
     * Creates the seven-ball trail once; later calls do nothing. Scale drops by 0.1 per ball, from
     * 0.8 to 0.2, and opacity is about 0.6 times the previous ball's (153, 91.8, 55.08, and so
     * on), except the last, which is 0.9 times the sixth. The parallel arrays below are sized to
     * the vector and hold staging values for each shift.
     */
    public void initFollowBallVector()
    {
        if (followBallVector == null)
        {
            followBallVector = new Vector<GamePlaying_PlayerFollowBall>();
            //Vector中添加7个跟随球，越往后越小越透明
            GamePlaying_PlayerFollowBall followBall_A = new GamePlaying_PlayerFollowBall();
            followBall_A.setPosition(positionX, positionY);
            followBall_A.setOpacity(153);//0.6透明度
            followBall_A.setScale(0.8f);
            followBallVector.add(followBall_A);
            GamePlaying_PlayerFollowBall followBall_B = new GamePlaying_PlayerFollowBall();
            followBall_B.setPosition(positionX, positionY);
            followBall_B.setOpacity(91.8f);
            followBall_B.setScale(0.7f);
            followBallVector.add(followBall_B);
            GamePlaying_PlayerFollowBall followBall_C = new GamePlaying_PlayerFollowBall();
            followBall_C.setPosition(positionX, positionY);
            followBall_C.setOpacity(55.080006f);
            followBall_C.setScale(0.6f);
            followBallVector.add(followBall_C);
            GamePlaying_PlayerFollowBall followBall_D = new GamePlaying_PlayerFollowBall();
            followBall_D.setPosition(positionX, positionY);
            followBall_D.setOpacity(33.048004f);
            followBall_D.setScale(0.5f);
            followBallVector.add(followBall_D);
            GamePlaying_PlayerFollowBall followBall_E = new GamePlaying_PlayerFollowBall();
            followBall_E.setPosition(positionX, positionY);
            followBall_E.setOpacity(19.828804f);
            followBall_E.setScale(0.4f);
            followBallVector.add(followBall_E);
            GamePlaying_PlayerFollowBall followBall_F = new GamePlaying_PlayerFollowBall();
            followBall_F.setPosition(positionX, positionY);
            followBall_F.setOpacity(11.897283f);
            followBall_F.setScale(0.3f);
            followBallVector.add(followBall_F);
            GamePlaying_PlayerFollowBall followBall_G = new GamePlaying_PlayerFollowBall();
            followBall_G.setPosition(positionX, positionY);
            followBall_G.setOpacity(10.707554f);
            followBall_G.setScale(0.2f);
            followBallVector.add(followBall_G);

            int sizeTemp = followBallVector.size();
            followBalls_positionX = new float[sizeTemp];
            followBalls_positionY = new float[sizeTemp];
            followBalls_speedX = new float[sizeTemp];
            followBalls_speedY = new float[sizeTemp];

            for (int i = 0; i < sizeTemp; i++)
            {
                followBalls_positionX[i] = -100;
                followBalls_positionY[i] = -100;
                followBalls_speedX[i] = 0;
                followBalls_speedY[i] = 0;
            }

            followBallsResetTimeCount = 0;
        }
    }
    /**
     * Staging buffers for resetFollowBallsPosition. Their indices match followBallVector, so they
     * must stay the same length as the vector.
     */
    private float[] followBalls_positionX;
    private float[] followBalls_positionY;
    private float[] followBalls_speedX;
    private float[] followBalls_speedY;
    private float followBallsResetTimeCount = 0;
    /**
     * Drawn from last to first, so the first, largest and most opaque follow ball ends up on top.
     */
    private void drawFollowBalls(Canvas canvasP,Paint paintP)//倒着循环画，最后画第一个
    {
        int sizeTemp = followBallVector.size();
        for (int i = sizeTemp - 1; i >= 0; i--)
        {
            GamePlaying_PlayerFollowBall followBall = followBallVector.elementAt(i);
            followBall.drawSelf(canvasP,paintP);
        }
    }
    /**
     * Shifts the trail one slot. Index 0 takes the ball's last drawn position and current speed,
     * and each ball i + 1 takes ball i's old state, so with seven balls the sixth ball's old state
     * is dropped. Everything is staged in the arrays first, so no follow ball is read after it has
     * been overwritten.
     */
    private void resetFollowBallsPosition()
    {
        //交换角色
        followBalls_positionX[0] = lastFrame_positionX;
        followBalls_positionY[0] = lastFrame_positionY;
        followBalls_speedX[0] = speedX;
        followBalls_speedY[0] = speedY;

        int sizeTemp = followBallVector.size();
        for (int i = 0; i < sizeTemp - 1; i++)//保留最后一个
        {
            GamePlaying_PlayerFollowBall followBall = followBallVector.elementAt(i);
            followBalls_positionX[i + 1] = followBall.getPositionX();
            followBalls_positionY[i + 1] = followBall.getPositionY();
            followBalls_speedX[i + 1] = followBall.getSpeedX();
            followBalls_speedY[i + 1] = followBall.getSpeedY();
        }

        for (int i = 0; i < sizeTemp; i++)
        {
            GamePlaying_PlayerFollowBall followBall = followBallVector.elementAt(i);
            followBall.setPosition(followBalls_positionX[i], followBalls_positionY[i]);
            followBall.setSpeed(followBalls_speedX[i], followBalls_speedY[i]);
            followBall.resetMoveOffset();
        }
    }
    private void followBallsPositionLogic(float timeP)
    {
        int sizeTemp = followBallVector.size();
        for (int i = 0; i < sizeTemp; i++)
        {
            GamePlaying_PlayerFollowBall followBall = followBallVector.elementAt(i);
            followBall.runPositionLogic(timeP);
        }
    }

    /**
     * Returns 0 when speedX is 0. Otherwise it maps the arccotangent of speedY / -speedX: positive
     * values become 90 - a, negative values become -90 - a, and an exact 0 stays 0.
     */
    public float getCurrentAngle()//根据速度计算角度
    {
        float result = 0;
        if (speedX == 0)
        {
            result = 0;
        }
        else
        {
            //一直向右运动为0度
            float mathAngle = JarodMathTools.getArcctg(speedY / -speedX);
            if (mathAngle > 0)
            {
                result = 90 - mathAngle;
            }
            else if (mathAngle < 0)
            {
                result = -90 - mathAngle;
            }
        }
        return result;
    }
    /**
     * Returns the heading used to rotate the bitmaps and as the magnet steering base. With speedX
     * 0 it gives 180 when moving down and 0 otherwise. Otherwise it takes the same arccotangent
     * mapping, mirrors it with 180 - x when speedY is not positive, and adds 180; an arccotangent
     * of exactly 0 leaves 180.
     */
    public float getCurrentDrawAngle()//根据速度计算角度,注意，这是供绘图用的角度（与画布坐标系+y轴正方向朝下对应）
    {
        float result = 180f;
        if (speedX == 0)
        {
            if (speedY > 0)
            {
                result = 180;
            }
            else
            {
                result = 0;
            }
        }
        else
        {
            float clockAngle = 0;
            //（从上向下看，顺时针旋转，角度变大）
            if (speedY > 0)
            {
                float mathAngle = JarodMathTools.getArcctg(speedY / -speedX);
                if (mathAngle > 0)
                {
                    clockAngle = 90 - mathAngle;
                }
                else if (mathAngle < 0)
                {
                    clockAngle = -90 - mathAngle;
                }
            }
            else
            {
                float mathAngle = JarodMathTools.getArcctg(-speedY / -speedX);
                if (mathAngle > 0)
                {
                    clockAngle = 90 - mathAngle;
                    clockAngle = 180 - clockAngle;
                }
                else if (mathAngle < 0)
                {
                    clockAngle = -90 - mathAngle;
                    clockAngle = 180 - clockAngle;
                }
            }
            result = 180 + clockAngle;
        }
        return result;
    }
    /**
     * Returns the speed magnitude last given to toMove. Flips and forced directions change only
     * the signs of the components, so they leave it unchanged.
     */
    public float getAbsSpeed()
    {
        return absSpeed;
    }
}
