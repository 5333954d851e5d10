/*
 * Shows an animated button on an Android Canvas, centred on a set position and drawn from one of
 * several bitmaps shared by all instances. The first constructor call loads every image into
 * static fields. Each toType method picks a bitmap and sets the source size, which is also the hit
 * box. toTouchSelf and toEnterAnimation start a press or entry animation. runLogic advances it
 * with elapsed time, and drawSelf draws at full size when idle or into a scaled rectangle
 * otherwise.
 */
package albeNor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import valriBex.JarodResource;

/**
 * 自定义的按钮
 *
 */
public class GameUi_button {
    //静态区的按钮图片，所有按钮共用
    public static Bitmap continueBitmap = null;//继续按钮
    public static Bitmap returnMainBitmap = null;//返回主界面按钮
    public static Bitmap yesBitmap = null;//确认按钮
    public static Bitmap gouMaiBitmap = null;//购买按钮
    public static Bitmap noBitmap = null;//否定按钮
    public static Bitmap startGameBitmap = null;//开始游戏按钮
    public static Bitmap playAgainBitmap = null;//再玩一次按钮
    public static Bitmap closeBitmap = null;//关闭按钮
    public static Bitmap lingQuBitmap = null;//领取按钮
    /**
     * The private images are reachable only through the toType methods below, which copy them into
     * currentBitmap.
     */
    private static Bitmap returnBitmap = null;//返回按钮
    private static Bitmap dayAwardReceiveBitmap = null;//领取按钮
    private static Bitmap stageGiftBitmap = null;//关卡礼包按钮
    private static Bitmap newB_Bitmap = null;//文字B
    private static Bitmap newC_Bitmap = null;//文字C
    //////////////////////////////////////////////////////////////
    //第一套数据区，额外初始化的数据
    private Bitmap currentBitmap;//当前
    /**
     * These defaults are overwritten by every toType method; they size both the src rectangle and
     * the touch box.
     */
    private int BITMAP_WIDTH = 269;//图片宽度
    private int BITMAP_HEIGHT = 101;//图片高度
    //////////////////////////////////////////////////////////////
    //第二套数据区，额外初始化的数据
    private Rect src;
    /**
     * dst is kept and rewritten on each scaled draw rather than allocated per frame.
     */
    private RectF dst;
    //////////////////////////////////////////////////////////////
    //第三套数据（主要是状态，可使按钮动画化）
    private static final int STATE_0 = 0;//待机
    private static final int STATE_1 = 1;//点击缩小状态
    private static final int STATE_2 = 2;//点击回弹状态
    private static final int STATE_11 = 11;//出场变大的状态
    private static final int STATE_12 = 12;//出场回弹状态
    private static final int STATE_13 = 13;//出场回弹状态
    private static final int STATE_14 = 14;//出场调整大小到正常
    /**
     * A press runs STATE_1 then STATE_2 then STATE_0; the entry animation runs STATE_11, 12, 13,
     * 14 then STATE_0.
     */
    private int stateNow;//现在的状态
    /**
     * Accumulates timeP within the current state and is reset to 0 on every state change, so
     * leftover time past a threshold is dropped.
     */
    private float stateTimeCount;//单个状态时钟，负责切换帧的时钟
    //第四套属性
    private float positionX, positionY;//位置(对应着中心点，非左上角点)
    /**
     * Read only by drawSelf outside STATE_0, so its value while idle does not matter.
     */
    private float scale;//缩放值
    //构造函数 额外初始化的工作
    public GameUi_button(){
        /////////先初始化图片，如果有未初始化的就初始化///////
        if(continueBitmap == null)continueBitmap = JarodResource.getBitmap("buttonContinue.png");
        if(returnMainBitmap == null)returnMainBitmap = JarodResource.getBitmap("buttonReturnMain.png");
        if(yesBitmap == null)yesBitmap = JarodResource.getBitmap("buttonYes.png");
        if(gouMaiBitmap == null)gouMaiBitmap = JarodResource.getBitmap("buttonGouMai.png");
        if(noBitmap == null)noBitmap = JarodResource.getBitmap("buttonNo.png");
        if(closeBitmap == null)closeBitmap = JarodResource.getBitmap("buttonClose.png");
        if(startGameBitmap == null)startGameBitmap = JarodResource.getBitmap("coverStart.png");
        if(playAgainBitmap == null)playAgainBitmap = JarodResource.getBitmap("buttonPlayAgain.png");
        if(returnBitmap == null)returnBitmap = JarodResource.getBitmap("buttonReturn.png");
        if(dayAwardReceiveBitmap == null)dayAwardReceiveBitmap = JarodResource.getBitmap("awardButtonA.png");
        if(lingQuBitmap == null)lingQuBitmap = JarodResource.getBitmap("buttonLingQu.png");
        if(stageGiftBitmap == null)stageGiftBitmap = JarodResource.getBitmap("stageGift.png");
        if(newB_Bitmap == null)newB_Bitmap = JarodResource.getBitmap("newB.png");
        if(newC_Bitmap == null)newC_Bitmap = JarodResource.getBitmap("newC.png");
        /////////正经初始化该类的数据///////
        //第一套数据
        BITMAP_WIDTH = 269;//图片宽度
        BITMAP_HEIGHT = 101;//图片高度
        //第二套数据
        src = new Rect(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
        dst = new RectF(0, 0, 0, 0);
        //第三套数据
        stateNow = STATE_0;
        //第四套数据
        toTypeContinue();
    }

    //切换为每日奖励领取按钮
    public void toTypeDayAwardReceive() {
        currentBitmap = dayAwardReceiveBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = 111;
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为返回按钮
    public void toTypeReturn() {
        currentBitmap = returnBitmap;
        BITMAP_WIDTH = 269;
        // 486 * 0.208 = 101.088, which the int cast truncates to 101, the same as the default
        // height.
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为再玩一次按钮
    public void toTypePlayAgain() {
        currentBitmap = playAgainBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为继续按钮
    public void toTypeContinue() {
        currentBitmap = continueBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为领取按钮
    public void toTypeLingQu() {
        currentBitmap = lingQuBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为返回主界面按钮
    public void toTypeReturnMain() {
        currentBitmap = returnMainBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为确认按钮
    public void toTypeYes() {
        currentBitmap = yesBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为购买按钮
    public void toTypeGouMai() {
        currentBitmap = gouMaiBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为否定按钮
    public void toTypeNo() {
        currentBitmap = noBitmap;
        BITMAP_WIDTH = 269;
        BITMAP_HEIGHT = (int) (486 * 0.208);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为关卡礼包按钮
    public void toTypeStageGift() {
        currentBitmap = stageGiftBitmap;
        BITMAP_WIDTH = 186;
        BITMAP_HEIGHT = 167;
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为文字B
    public void toTypeNewB() {
        currentBitmap = newB_Bitmap;
        BITMAP_WIDTH = 153;
        BITMAP_HEIGHT = 140;
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为文字C
    public void toTypeNewC() {
        currentBitmap = newC_Bitmap;
        // 341 * 0.625 = 213.125, truncated to 213; the height is 224 * 0.625 = 140 exactly.
        BITMAP_WIDTH = (int) (341 * 0.625);//图片缩小
        BITMAP_HEIGHT = (int) (224 * 0.625);//图片缩小
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为关闭按钮
    public void toTypeClose() {
        currentBitmap = closeBitmap;
        BITMAP_WIDTH = 69;
        BITMAP_HEIGHT = 69;
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    //切换为开始游戏按钮
    public void toTypeStartGame() {
        currentBitmap = startGameBitmap;
        // 700 * 0.273 = 191.1, truncated to 191.
        BITMAP_WIDTH = (int) (700 * 0.273);//图片缩小
        BITMAP_HEIGHT = 55;
        //第二组数据源区
        src.right = BITMAP_WIDTH;
        src.bottom = BITMAP_HEIGHT;
    }
    /////////////////////////////////
    public boolean getIsTouchInScope(float xP, float yP) {
        // The test uses integer halves and ignores scale. For width 269 the half is 134, so with
        // positionX 400 the accepted x runs from 266 to 534 inclusive. Edges count as inside.
        if (xP > positionX + BITMAP_WIDTH / 2) {
            return false;
        } else if(xP < positionX - BITMAP_WIDTH / 2){
            return false;
        } else if(yP > positionY + BITMAP_HEIGHT / 2){
            return false;
        } else if(yP < positionY - BITMAP_HEIGHT / 2){
            return false;
        }
        return true;
    }
    //自动触发点击效果
    public void toTouchSelf(){
        // Starts only from idle, so taps during a press or entry animation do not restart it.
        if(stateNow == STATE_0){
            stateNow = STATE_1;
            scale = 1;
            stateTimeCount = 0;
        }
    }
    //自动触发出场动画
    public void toEnterAnimation(){
        // Unconditional, so it restarts the entry even in the middle of a press animation.
        stateNow = STATE_11;
        stateTimeCount = 0;//计时器重置
        scale = 0;//缩放值刚开始为0，后续见动画播放部分
    }
    //设置自身位置
    public void setPosition(float xP, float yP){
        positionX = xP;
        positionY = yP;
    }
    //状态切换
    //runLogic
    public void runLogic(float timeP) {
        // When idle, nothing is updated and scale keeps whatever value it last had.
        if(stateNow == STATE_0){
            return;
        }
        else if(stateNow == STATE_1){
            stateTimeCount = stateTimeCount + timeP;
            // On the step that crosses the threshold, the state changes but scale is not
            // recomputed, so that frame keeps the previous scale.
            if(stateTimeCount >= 0.1f){//缩小效果时钟0.1
                stateNow = STATE_2;
                stateTimeCount = 0;
            }
            else{
                // Shrinks linearly from 1 toward 0.6; at stateTimeCount 0.05 the scale is 1 - 0.4
                // * 0.5 = 0.8.
                scale = 1 - 0.4f * stateTimeCount / 0.1f;
            }
        }
        else if(stateNow == STATE_2){
            stateTimeCount = stateTimeCount + timeP;
            if(stateTimeCount >= 0.2f){//回弹效果时钟0.2
                stateNow = STATE_0;
                stateTimeCount = 0;
            }
            else{
                // Grows back from 0.6 toward 1.0 over 0.2; leaving scale just under 1 is harmless
                // because STATE_0 draws unscaled.
                scale = 0.6f + 0.4f * stateTimeCount / 0.2f;
            }
        }
        //////////////
        else if(stateNow == STATE_11){
            stateTimeCount = stateTimeCount + timeP;
            if(stateTimeCount >= 0.25f){//出场变大效果时钟0.25
                stateNow = STATE_12;
                stateTimeCount = 0;
            }
            else{
                // Grows from 0 to an overshoot of 1.2; at 0.125 the scale is 0.6.
                scale = 0 + 1.2f * stateTimeCount / 0.25f;
            }
        }
        else if(stateNow == STATE_12){
            stateTimeCount = stateTimeCount + timeP;
            if(stateTimeCount >= 0.167f){//缩小回弹效果时钟0.167
                stateNow = STATE_13;
                stateTimeCount = 0;
            }
            else{
                // Falls from 1.2 toward 0.9 over 0.167.
                scale = 1.2f - 0.3f * stateTimeCount / 0.167f;
            }
        }
        else if(stateNow == STATE_13){
            stateTimeCount = stateTimeCount + timeP;
            if(stateTimeCount >= 0.167f){//放大回弹效果时钟0.167
                stateNow = STATE_14;
                stateTimeCount = 0;
            }
            else{
                // Rises from 0.9 toward 1.05 over 0.167.
                scale = 0.9f + 0.15f * stateTimeCount / 0.167f;
            }
        }
        else if(stateNow == STATE_14){
            stateTimeCount = stateTimeCount + timeP;
            if(stateTimeCount >= 0.083f){//缩小回弹效果时钟0.083
                stateNow = STATE_0;
                stateTimeCount = 0;//计时器重置
                // Entry totals 0.25 + 0.167 + 0.167 + 0.083 = 0.667 of timeP, ending exactly at
                // full size.
                scale = 1;//缩放值重置
            }
            else{
                // Settles from 1.05 toward 1.0.
                scale = 1.05f - 0.05f * stateTimeCount / 0.083f;
            }
        }
    }//end runLogic
    //绘制自身
    public void drawSelf(Canvas canvasP, Paint paintP){
        if(stateNow == STATE_0){//如果是正常状态0
            // This overload draws the whole bitmap at its natural size with the top-left at the
            // integer-halved offset; src is not used here.
            canvasP.drawBitmap(currentBitmap, positionX - BITMAP_WIDTH / 2, positionY - BITMAP_HEIGHT / 2, paintP);
        }
        else{//其他缩放状态，需要修改目标矩形
            //新的目标体范围
            dst.left = positionX - BITMAP_WIDTH * scale / 2;
            dst.right = positionX + BITMAP_WIDTH * scale / 2;
            dst.top = positionY - BITMAP_HEIGHT * scale / 2;
            dst.bottom = positionY + BITMAP_HEIGHT * scale / 2;
            canvasP.drawBitmap(currentBitmap, src, dst, paintP);
        }
    }
}//该类的结尾
