/*
 * Shows the daily money-tree lottery: a tree image that starts a spin when tapped, a counter of
 * spins left out of 5, a rule text and a two-page prop preview with left and right arrows. show
 * builds the layout, attaches one listener object per control, loads three sound effects into a
 * SoundPool keyed 1 to 3, and starts a thread that reports the dialog opening. The listeners and
 * MoneyTreeHandler reach back into the package-private fields here, so those fields are the state
 * they share. dismiss releases the sounds, may start a config download, and starts a thread that
 * reports the spin count.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.core.MoneyTreeBiz;
import com.telrelix.gamecenter.sdk.offline.util.ConfigDownloader;

public final class MoneyTreeDialog extends BaseDialog {

    /**
     * 摇钱树图片
     */
    ImageView treeImage = null;
    /**
     * 摇奖次数
     */
    TextView countText = null;

    /**
     * 向左翻的按钮
     */
    private ImageView leftProp = null;
    /**
     * 关闭按钮
     */
    private ImageView closeBtn = null;
    /**
     * 翻页的道具图片
     */
    ImageView pageProp = null;

    /**
     * 向右翻按钮
     */
    private ImageView rightProp = null;

    /**
     * Preview page shown by pageProp, always 1 or 2; the arrow listeners only switch it between
     * those two values.
     */
    int page = 1;

    /**
     * Created in each show and released in dismiss; MoneyTreeHandler plays its samples by the ids
     * held in soundIds.
     */
    SoundPool soundPool = null;

    /**
     * Maps handler message codes 1, 2 and 3 to the sample ids SoundPool.load returned for the
     * click, tree and award files.
     */
    SparseIntArray soundIds = null;

    /**
     * Chooses the rule text and is passed to MoneyTreeBiz.drawPrize at each spin.
     */
    boolean discount = false;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread posts the
     * message.
     */
    Handler handler = new MoneyTreeHandler(this, Looper.getMainLooper());

    public MoneyTreeDialog(Context context, boolean discount) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.discount = discount;
        // The result is discarded; the call only makes sure MoneyTreeBiz.getInstance has run for
        // this context before show and the listeners use it.
        MoneyTreeBiz.getInstance(context);
        // Enlarges every scaled asset in this dialog by 1.4 over the base scale; for example, a
        // base of 1.0 becomes 1.4. The arrow listeners read this same field, so their page images
        // match.
        this.scale = 1.4f * scale;
    }

    @Override
    public final void dismiss() {
        // Release happens on every dismiss, and each show creates a new SoundPool, so sounds work
        // again on the next showing.
        super.dismiss();
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        // The flag is cleared before the download starts, so one setting of the flag triggers at
        // most one download across dismisses.
        if (Constants.isDownloadMoneyTree) {
            Constants.isDownloadMoneyTree = false;
            new ConfigDownloader(context).download("http://res.example/243/tree_config.xml");
        }
        // The spin count is reported after any download has been started, from its own thread, so
        // dismiss returns without waiting on the request.
        new MoneyTreeSaveThread(this).start();
    }

    @Override
    public final void show() {
        super.show();
        getWindow().setBackgroundDrawable(cm.getDrawable("assets/adImg/translate.png"));

        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout panel = new RelativeLayout(context);
        // The panel is three quarters of each screen side; for example, 1280 by 720 gives 960 by
        // 540, centred.
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                3 * this.screenWidth / 4, 3 * this.screenHeight / 4);

        panel.setBackgroundDrawable(cm.getDrawable("assets/tree/draw_money_tree_bg.png"));
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setLayoutParams(panelParams);

        closeBtn = new ImageView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtn.setLayoutParams(closeParams);
        closeBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_close.png",
                scale));

        RelativeLayout treeArea = new RelativeLayout(context);
        // infoColumnParams refers to this literal through RIGHT_OF, so the two must stay equal.
        treeArea.setId(16395);
        RelativeLayout.LayoutParams treeAreaParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        treeAreaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        treeAreaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        treeArea.setLayoutParams(treeAreaParams);

        this.treeImage = new ImageView(context);
        RelativeLayout.LayoutParams treeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        treeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        treeParams.setMargins(this.scaleForScreenHalf(80), 0,
                this.scaleForScreenHalf(80), 0);

        this.treeImage.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_tree.png",
                scale));
        treeImage.setLayoutParams(treeParams);

        RelativeLayout countPlate = new RelativeLayout(context);
        RelativeLayout.LayoutParams countPlateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        countPlateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Puts the counter plate half the screen height below the top of treeArea. For example, a
        // 720-pixel screen gives 360.
        countPlateParams.setMargins(0, this.screenHeight * 1 / 2, 0, 0);
        countPlate.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_times_bg.png",
                scale));

        countPlate.setLayoutParams(countPlateParams);
        this.countText = new TextView(context);
        RelativeLayout.LayoutParams countTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        countTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        countText.setLayoutParams(countTextParams);
        countText.setTextColor(Color.WHITE);
        // Shows spins left, not spins used: with getTimes() at 2, the label ends in 3/5.
        countText.setText("次数  "
                + (5 - MoneyTreeBiz.getInstance(context).getTimes()) + "/5");

        LinearLayout infoColumn = new LinearLayout(context);
        infoColumn.setGravity(Gravity.CENTER);
        infoColumn.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams infoColumnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoColumnParams.addRule(RelativeLayout.RIGHT_OF, 16395);
        infoColumnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        infoColumn.setLayoutParams(infoColumnParams);

        ImageView ruleTitle = new ImageView(context);
        ruleTitle.setId(12338);
        LinearLayout.LayoutParams ruleTitleParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        ruleTitleParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        ruleTitleParams.gravity = Gravity.CENTER;
        ruleTitle.setLayoutParams(ruleTitleParams);
        ruleTitle.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_hdgz.png",
                scale));

        TextView introText = new TextView(context);

        introText.setPadding(this.scaleForScreenHalf(60), 0,
                this.scaleForScreenHalf(60), 0);

        LinearLayout.LayoutParams introParams = new LinearLayout.LayoutParams(
                3 * this.screenWidth / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);

        introParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        // The discount flag picks the longer rule text; the same flag goes to drawPrize on each
        // spin.
        if (discount) {
            introText.setText("玩家每日有五次免费摇奖机会，点击摇钱树可领取如下豪华大礼或超值折扣哦~");
        } else {
            introText.setText("玩家每日有五次免费摇奖机会，点击摇钱树可领取如下豪华大礼");
        }
        introText.setTextSize(12.0F);
        introText.setTextColor(Color.WHITE);
        introText.getPaint().setFakeBoldText(true);

        introText.setLayoutParams(introParams);
        LinearLayout propRow = new LinearLayout(context);

        propRow.setGravity(Gravity.CENTER);
        propRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams propRowParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        propRowParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        propRow.setLayoutParams(propRowParams);
        this.leftProp = new ImageView(context);
        LinearLayout.LayoutParams leftPropParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.leftProp.setLayoutParams(leftPropParams);
        this.leftProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_left.png",
                scale));

        this.pageProp = new ImageView(context);
        LinearLayout.LayoutParams pagePropParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.pageProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_page_1.png",
                scale));
        this.pageProp.setLayoutParams(pagePropParams);

        this.rightProp = new ImageView(context);
        LinearLayout.LayoutParams rightPropParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.rightProp.setLayoutParams(rightPropParams);

        this.rightProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_right.png",
                scale));

        countPlate.addView(this.countText);
        treeArea.addView(treeImage);
        treeArea.addView(countPlate);

        propRow.addView(this.leftProp);
        propRow.addView(this.pageProp);
        propRow.addView(this.rightProp);
        infoColumn.addView(ruleTitle);
        infoColumn.addView(introText);
        infoColumn.addView(propRow);
        panel.addView(treeArea);
        panel.addView(infoColumn);
        // closeBtn is added last, so it draws above treeArea and infoColumn where they overlap at
        // the top right.
        panel.addView(closeBtn);
        root.addView(panel);
        setContentView(root);

        closeBtn.setOnClickListener(new MoneyTreeCloseListener(this));

        this.treeImage.setOnClickListener(new MoneyTreeSpinListener(this));

        this.leftProp.setOnClickListener(new MoneyTreeLeftPropListener(this));

        this.rightProp.setOnClickListener(new MoneyTreeRightPropListener(this));
        // Sound setup runs after all listeners are attached. If any asset fails to open, the catch
        // logs it and the samples after it are not loaded, while the dialog stays usable.
        try {
            // At most 3 streams play at once, on the music stream that MoneyTreeHandler reads its
            // volume from.
            this.soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC,
                    100);
            this.soundIds = new SparseIntArray();
            // These keys must match the what codes handled in MoneyTreeHandler.
            // load keeps its own copy of each descriptor, so each is closed once loaded.
            AssetFileDescriptor click = this.context.getAssets().openFd(
                    "tree/draw_money_tree_click.mp3");
            soundIds.put(1, this.soundPool.load(click, 0));
            click.close();
            AssetFileDescriptor tree = this.context.getAssets().openFd(
                    "tree/draw_money_tree_tree.mp3");
            soundIds.put(2, this.soundPool.load(tree, 0));
            tree.close();

            AssetFileDescriptor award = this.context.getAssets().openFd(
                    "tree/draw_money_tree_award.mp3");
            soundIds.put(3, this.soundPool.load(award, 0));
            award.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The opening report goes out on its own thread after each show, so show returns without
        // waiting for the request.
        new MoneyTreeLoadThread(this).start();
    }
}
