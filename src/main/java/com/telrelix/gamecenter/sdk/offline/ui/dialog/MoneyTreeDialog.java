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

/**
 * Daily lottery dialog. Tapping the tree shakes it and then draws a prize, with at most five draws
 * a day as counted by MoneyTreeBiz. The arrow buttons flip between two prop pages.
 */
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
     * The prop page on display. It only ever holds 1 or 2, and the arrow listeners switch between
     * them.
     */
    int page = 1;

    /**
     * Stays null until show() runs.
     */
    SoundPool soundPool = null;

    /**
     * Keys 1 (click), 2 (tree) and 3 (award) match the message codes in MoneyTreeHandler. If an
     * asset fails to load, its key is absent and get returns 0.
     */
    SparseIntArray soundIds = null;

    /**
     * Selects the intro text that mentions discounts, and is passed to drawPrize.
     */
    boolean discount = false;

    /**
     * Bound to the main looper, so sound messages from the click and animation callbacks are
     * handled on the UI thread.
     */
    Handler handler = new MoneyTreeHandler(this, Looper.getMainLooper());

    public MoneyTreeDialog(Context paramContext, boolean discount) {
        super(paramContext,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.discount = discount;
        // The returned instance is discarded. The call is made for its effect, before anything
        // else in this dialog uses MoneyTreeBiz.
        MoneyTreeBiz.getInstance(paramContext);
        // Every asset in this dialog, including the page images swapped by the arrow listeners, is
        // scaled 1.4 times the inherited scale. For example, a base of 1.0 becomes 1.4.
        this.scale = 1.4f * scale;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.soundPool != null) {
            this.soundPool.release();
        }
        // The tree config download runs at most once per set flag. The flag is cleared first, so
        // later dismisses skip the download.
        if (Constants.isDownloadMoneyTree) {
            Constants.isDownloadMoneyTree = false;
            new ConfigDownloader(context).download("http://res.example/243/tree_config.xml");
        }
        // The used-draw count is reported off the UI thread on every dismiss.
        new MoneyTreeSaveThread(this).start();
    }

    @Override
    public final void show() {
        super.show();
        getWindow().setBackgroundDrawable(cm.getDrawable("assets/adImg/translate.png"));

        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout2 = new RelativeLayout(context);
        // Three quarters of each screen side. For example, 1280x720 gives 960x540.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                3 * this.screenWidth / 4, 3 * this.screenHeight / 4);

        layout2.setBackgroundDrawable(cm.getDrawable("assets/tree/draw_money_tree_bg.png"));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout2.setLayoutParams(layoutParams);

        closeBtn = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtn.setLayoutParams(layoutParams2);
        closeBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_close.png",
                scale));

        RelativeLayout layout3 = new RelativeLayout(context);
        // localLayoutParams3 refers to this literal through RIGHT_OF, so the two must stay equal.
        layout3.setId(16395);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layout3.setLayoutParams(layoutParams3);

        this.treeImage = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);

        layoutParams4.setMargins(this.scaleForScreenHalf(80), 0,
                this.scaleForScreenHalf(80), 0);

        this.treeImage.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_tree.png",
                scale));
        treeImage.setLayoutParams(layoutParams4);

        RelativeLayout layout5 = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Puts the counter plate half the screen height below the top of layout3. For example, a
        // 720-pixel screen gives 360.
        layoutParams5.setMargins(0, this.screenHeight * 1 / 2, 0, 0);
        layout5.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_times_bg.png",
                scale));

        layout5.setLayoutParams(layoutParams5);
        this.countText = new TextView(context);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        countText.setLayoutParams(localLayoutParams2);
        countText.setTextColor(Color.WHITE);
        // getTimes counts draws already used, so the label shows what remains. For example, 2 used
        // shows 3/5.
        countText.setText("次数  "
                + (5 - MoneyTreeBiz.getInstance(context).getTimes()) + "/5");

        LinearLayout layout7 = new LinearLayout(context);
        layout7.setGravity(Gravity.CENTER);
        layout7.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams3.addRule(RelativeLayout.RIGHT_OF, 16395);
        localLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layout7.setLayoutParams(localLayoutParams3);

        ImageView localImageView = new ImageView(context);
        localImageView.setId(12338);
        LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        localLayoutParams4.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        localLayoutParams4.gravity = Gravity.CENTER;
        localImageView.setLayoutParams(localLayoutParams4);
        localImageView.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_hdgz.png",
                scale));

        TextView localTextView = new TextView(context);

        localTextView.setPadding(this.scaleForScreenHalf(60), 0,
                this.scaleForScreenHalf(60), 0);

        LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(
                3 * this.screenWidth / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);

        localLayoutParams6.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        if (discount) {
            localTextView.setText("玩家每日有五次免费摇奖机会，点击摇钱树可领取如下豪华大礼或超值折扣哦~");
        } else {
            localTextView.setText("玩家每日有五次免费摇奖机会，点击摇钱树可领取如下豪华大礼");
        }
        localTextView.setTextSize(12.0F);
        localTextView.setTextColor(Color.WHITE);
        localTextView.getPaint().setFakeBoldText(true);

        localTextView.setLayoutParams(localLayoutParams6);
        LinearLayout layout8 = new LinearLayout(context);

        layout8.setGravity(Gravity.CENTER);
        layout8.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        localLayoutParams7.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
        layout8.setLayoutParams(localLayoutParams7);
        this.leftProp = new ImageView(context);
        LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.leftProp.setLayoutParams(localLayoutParams8);
        this.leftProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_left.png",
                scale));

        this.pageProp = new ImageView(context);
        LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The first image matches page's starting value of 1.
        this.pageProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_page_1.png",
                scale));
        this.pageProp.setLayoutParams(localLayoutParams9);

        this.rightProp = new ImageView(context);
        LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        this.rightProp.setLayoutParams(localLayoutParams10);

        this.rightProp.setBackgroundDrawable(cm.getScaledDrawable("assets/tree/draw_money_tree_prop_right.png",
                scale));

        layout5.addView(this.countText);
        layout3.addView(treeImage);
        layout3.addView(layout5);

        layout8.addView(this.leftProp);
        layout8.addView(this.pageProp);
        layout8.addView(this.rightProp);
        layout7.addView(localImageView);
        layout7.addView(localTextView);
        layout7.addView(layout8);
        layout2.addView(layout3);
        layout2.addView(layout7);
        layout2.addView(closeBtn);
        layout.addView(layout2);
        setContentView(layout);

        closeBtn.setOnClickListener(new MoneyTreeCloseListener(this));

        this.treeImage.setOnClickListener(new MoneyTreeSpinListener(this));

        this.leftProp.setOnClickListener(new MoneyTreeLeftPropListener(this));

        this.rightProp.setOnClickListener(new MoneyTreeRightPropListener(this));
        // Sound loading errors are only printed, so the dialog still opens and the load report
        // still starts.
        try {
            // Plays at most 3 streams at once, on the music stream.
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
        // The action is reported off the UI thread each time the dialog is shown.
        new MoneyTreeLoadThread(this).start();
    }
}
