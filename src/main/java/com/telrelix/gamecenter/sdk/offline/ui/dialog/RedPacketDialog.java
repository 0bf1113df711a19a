/*
 * Builds a full-screen dialog with three tabbed pages from data parsed out of an activity XML
 * stream: a list of gift images, a seven-day scratch-card page and a grid of exchange items.
 * show() parses the stream and reads the sign-in day count into dayIndex, then builds every page
 * before attaching them, and starts with only the gift list visible. Taps on gift and exchange
 * images come back to onClick, which tells them apart by view id and forwards the choice through
 * SingleAPI.sendMessageToUnity. refresh, notifyResult and consumeChance only post message codes to
 * a RedPacketHandler. The static instance and showing flags are cleared in dismiss().
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.model.ExchangeItem;
import com.telrelix.gamecenter.sdk.offline.model.GiftItem;
import com.telrelix.gamecenter.sdk.offline.model.RewardItem;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.GuaGuaKaView;
import com.telrelix.gamecenter.sdk.offline.util.ActivityDataParser;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * instance points at the most recently constructed dialog and is reset to null in dismiss().
 * guideShown and showing are static, so every instance shares them.
 */
public final class RedPacketDialog extends BaseDialog implements View.OnClickListener {
	public static RedPacketDialog instance = null;
	public static boolean guideShown = false;
	public static boolean showing = false;
	private Button closeButton = null;
	LinearLayout limitedTab = null;
	LinearLayout redPacketTab = null;
	LinearLayout exchangeTab = null;
	RelativeLayout giftListPage = null;
	RelativeLayout luckyPage = null;
	RelativeLayout exchangePage = null;
	private LinearLayout ruleButton = null;
	TextView redPacketCountText = null;
    public ImageView guideHand = null;
    /**
     * Set in the constructor from NewYearManager.isSignInDateDifferent(activityKey). When true,
     * buildLuckyPage adds a scratch card and picks the reward one day ahead. consumeChance clears
     * it once and it is never set again in this class.
     */
    private boolean hasChance = false;
	/**
	 * Exchange taps are ignored while this is true. onClick sets it on the first exchange tap,
	 * before the cost is checked.
	 */
	boolean clickLocked = false;
	private GuaGuaKaView scratchCard = null;
    private String activityKey = "";
    /**
     * giftList, rewardMap and exchangeItems stay null until show() parses a non-null stream. The
     * page builders read them without null checks.
     */
    private ArrayList giftList = null;
    /**
     * Keys are Integer day numbers. buildLuckyPage only looks up keys 1 through 7.
     */
    HashMap rewardMap = null;
    ArrayList exchangeItems = null;
    /**
     * Used for the label on the exchange page and compared against each item's cost in onClick.
     */
    int redPacketCount = 0;
    Context dialogContext = null;
    /**
     * Stays -1 until show() reads NewYearManager.getSignInDays(). It must be set before
     * buildLuckyPage runs, because it picks both the reward image and which day boxes are drawn as
     * selected.
     */
    private int dayIndex = -1;
    private boolean hideFirstItem = false;
    /**
     * Holds the seven day-box ImageViews in day order, index 0 for day 1. It is refilled every
     * time buildLuckyPage runs.
     */
    ArrayList scratchViews = null;
    /**
     * The message codes sent from refresh (1), consumeChance (3) and notifyResult (4 and 5) are
     * acted on by RedPacketHandler, which receives this dialog.
     */
    private Handler handler = new RedPacketHandler(this);
    /**
     * With value 1 the dialog adds the middle tab and the lucky page; with any other value only
     * two tabs are attached.
     */
    private int layoutType;
    float baseScale;

    /**
     * Only captures state; no views are built until show(). It also overwrites the static instance
     * and guideShown, so a second dialog replaces both for every holder.
     */
    public RedPacketDialog(Context context, int redPacketCount, int layoutType, String activityKey, boolean hideFirstItem) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    	instance = this;
    	guideShown = NewYearManager.getInstance().isGuaFu();
    	this.hasChance = NewYearManager.getInstance().isSignInDateDifferent(activityKey);
    	this.activityKey = activityKey;
		this.redPacketCount = redPacketCount;
		this.layoutType = layoutType;
		this.dialogContext = context;
        // Copies the scale value that the BaseDialog constructor left in place, taken after
        // super() has run.
        this.baseScale = scale;
        this.hideFirstItem = hideFirstItem;
	}

    /**
     * Needs exchangeItems to be non-null. The page is a scroll view holding a title on the left
     * and a red packet count box on the right. Below them sit three rows of item images with a
     * divider line above each row.
     */
    private RelativeLayout buildExchangePage() {
    	RelativeLayout page = new RelativeLayout(this.context);
    	ScrollView scrollView = new ScrollView(this.context);
    	RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	scrollParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
    	scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	scrollView.setLayoutParams(scrollParams);
    	RelativeLayout content = new RelativeLayout(this.context);
    	RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	content.setLayoutParams(contentParams);
    	TextView titleText = new TextView(this.dialogContext);
    	titleText.setGravity(Gravity.CENTER_VERTICAL);
    	// Title and count box share one size derived from screenWidth. For example, a width of
    	// 1080 gives 360 by 1080*66/699 = 101 after integer division.
    	RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(this.screenWidth / 3, this.screenWidth * 66 / 699);
    	titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	titleParams.setMargins(this.scaleForScreenHalf(40), this.scaleForScreenHalf(10), 0, 0);
    	titleText.setLayoutParams(titleParams);
    	titleText.setText("\u65b0\u6625\u7248\u9650\u65f6\u6d3b\u52a8");
    	titleText.setTextSize(14.0F);
    	titleText.getPaint().setFakeBoldText(true);
    	titleText.setTextColor(Color.WHITE);
    	RelativeLayout amountLayout = new RelativeLayout(this.context);
    	// The id is needed so itemsLayout can be placed BELOW this box with the rule further down.
    	amountLayout.setId(4119);
    	RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(this.screenWidth / 3, this.screenWidth * 66 / 699);
    	amountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	amountParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	amountParams.setMargins(0, this.scaleForScreenHalf(10), this.scaleForScreenHalf(40), 0);
    	amountLayout.setLayoutParams(amountParams);
    	amountLayout.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_exchange_amount_bg.png", this.scale));
    	this.redPacketCountText = new TextView(this.context);
    	RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	countParams.setMargins(0, this.scaleForScreenHalf(25), this.scaleForScreenHalf(20), 0);
    	this.redPacketCountText.setLayoutParams(countParams);
    	// Takes redPacketCount as it stands when the page is built. Any later change to the count
    	// has to update redPacketCountText directly.
    	this.redPacketCountText.setText("\u62e5\u6709\u7ea2\u5305" + this.redPacketCount + "\u4e2a");
    	this.redPacketCountText.setTextSize(12.0F);
    	this.redPacketCountText.setTextColor(Color.WHITE);
    	LinearLayout itemsLayout = new LinearLayout(this.context);
    	itemsLayout.setOrientation(LinearLayout.VERTICAL);
    	itemsLayout.setGravity(Gravity.CENTER);
    	RelativeLayout.LayoutParams itemsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	itemsParams.setMargins(this.scaleForScreenHalf(20), this.scaleForScreenHalf(20), this.scaleForScreenHalf(20), 0);
    	itemsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	itemsParams.addRule(RelativeLayout.BELOW, 4119);
    	itemsLayout.setLayoutParams(itemsParams);
    	// A single LayoutParams object is shared by all three divider lines, so editing it changes
    	// every divider.
    	LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	lineParams.setMargins(0, this.scaleForScreenHalf(10), 0, 0);
    	LinearLayout topLine = new LinearLayout(this.context);
    	topLine.setLayoutParams(lineParams);
    	topLine.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_exchange_line.png", this.scale));
    	LinearLayout middleLine = new LinearLayout(this.context);
    	middleLine.setLayoutParams(lineParams);
    	middleLine.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_exchange_line.png", this.scale));
    	LinearLayout bottomLine = new LinearLayout(this.context);
    	bottomLine.setLayoutParams(lineParams);
    	bottomLine.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_exchange_line.png", this.scale));
    	LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	rowParams.setMargins(0, this.scaleForScreenHalf(10), 0, 0);
    	LinearLayout firstRow = new LinearLayout(this.context);
    	firstRow.setGravity(Gravity.CENTER);
    	firstRow.setOrientation(LinearLayout.HORIZONTAL);
    	firstRow.setLayoutParams(rowParams);
    	LinearLayout secondRow = new LinearLayout(this.context);
    	secondRow.setOrientation(LinearLayout.HORIZONTAL);
    	secondRow.setGravity(Gravity.CENTER);
    	secondRow.setLayoutParams(rowParams);
    	LinearLayout thirdRow = new LinearLayout(this.context);
    	thirdRow.setOrientation(LinearLayout.HORIZONTAL);
    	thirdRow.setGravity(Gravity.CENTER);
    	thirdRow.setLayoutParams(rowParams);
    	// One square size, a quarter of screenWidth (270 for 1080), with weight 1 is shared by
    	// every item. Items in the same row therefore split the row width evenly.
    	LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(this.screenWidth * 1 / 4, this.screenWidth * 1 / 4);
    	itemParams.weight = 1.0F;

    	// Three items per row; everything past the sixth goes to the last row
    	for(int i = 0; i < this.exchangeItems.size(); i++) {
    		ExchangeItem item = (ExchangeItem)this.exchangeItems.get(i);
    		ImageView itemView = new ImageView(this.context);
    		itemView.setOnClickListener(this);
    		// onClick turns the id back into a list index by subtracting 20000, so id 20003 maps
    		// to exchangeItems.get(3). Ids must stay at 20000 or above for onClick to treat the
    		// view as an exchange item.
    		itemView.setId(i + 20000);
    		itemView.setLayoutParams(itemParams);
    		itemView.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable(item.getImage(), this.scale));
    		// With 8 items the rows hold 3, 3 and 2. Any item past index 5 lands in the third row,
    		// however many there are.
    		if(i < 3) {
    			firstRow.addView(itemView);
    		} else if(i >= 3 && i < 6) {
    			secondRow.addView(itemView);
    		} else {
    			thirdRow.addView(itemView);
    		}
    	}
    	// Children are added in this order, so the vertical layout reads divider, row, divider,
    	// row, divider, row.
    	amountLayout.addView(this.redPacketCountText);
    	itemsLayout.addView(topLine);
    	itemsLayout.addView(firstRow);
    	itemsLayout.addView(middleLine);
    	itemsLayout.addView(secondRow);
    	itemsLayout.addView(bottomLine);
    	itemsLayout.addView(thirdRow);
    	content.addView(titleText);
    	content.addView(amountLayout);
    	content.addView(itemsLayout);
    	scrollView.addView(content);
    	page.addView(scrollView);
    	return page;
    }

    /**
     * Needs rewardMap to be non-null and dayIndex to be set. As a side effect it assigns
     * scratchCard, guideHand, scratchViews and ruleButton, and show() then relies on ruleButton
     * being non-null.
     */
    private RelativeLayout buildLuckyPage() {
    	RelativeLayout page = new RelativeLayout(this.context);
    	ScrollView scrollView = new ScrollView(this.context);
    	RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	scrollParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
    	scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	scrollView.setLayoutParams(scrollParams);
    	LinearLayout content = new LinearLayout(this.context);
    	content.setOrientation(LinearLayout.VERTICAL);
    	content.setGravity(Gravity.CENTER);
    	RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	content.setLayoutParams(contentParams);
    	RelativeLayout introLayout = new RelativeLayout(this.context);
    	introLayout.setGravity(Gravity.CENTER);
    	// The height follows from the width: with w = screenWidth*3/5 + scaleForScreenHalf(20),
    	// the height is w*142/436.
    	introLayout.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth * 3 / 5 + this.scaleForScreenHalf(20), (this.screenWidth * 3 / 5 + this.scaleForScreenHalf(20)) * 142 / 436));
    	introLayout.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_text_bg.png", this.scale));
    	TextView introText = new TextView(this.context);
    	introText.setText("\u6625\u8282\u8d34\"\u798f\"\u5b57\uff0c\u662f\u4e2d\u56fd\u7531\u6765\u5df2\u4e45\u4f20\u7edf\u98ce\u4fd7\uff0c\u5c0f\u4f19\u4f34\u4eec\u5feb\u53bb\u8d34\u4e00\u4e2a\u798f\u5b57\uff0c\u9884\u795d\u7f8e\u597d\u7684\u672a\u6765\uff0c\u5e76\u4e14\u9886\u53d6\u718a\u5927\u4e3a\u60a8\u51c6\u5907\u7684\u65b0\u6625\u793c\u7269\u5427\uff01");
    	RelativeLayout.LayoutParams introParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	introParams.setMargins(this.scaleForScreenHalf(50), this.scaleForScreenHalf(30), this.scaleForScreenHalf(50), this.scaleForScreenHalf(40));
    	introText.getPaint().setFakeBoldText(true);
    	introText.setTextColor(Color.WHITE);
    	introText.setTextSize(9.0F);
    	introText.setLayoutParams(introParams);
    	RelativeLayout cardLayout = new RelativeLayout(this.context);
    	LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(this.screenWidth / 3 + this.scaleForScreenHalf(50), this.screenWidth / 3 + this.scaleForScreenHalf(50));
    	cardParams.setMargins(0, this.scaleForScreenHalf(20), 0, 0);
    	RewardItem reward;
    	// The reward key is dayIndex clamped into 1..7, plus one day when a chance remains. For
    	// dayIndex 3 the key is 4 with a chance and 3 without. For dayIndex 0 or below it is 1
    	// either way, and for 6 with a chance it is 7.
    	if(this.hasChance) {
    		if(this.dayIndex <= 0) {
    			reward = (RewardItem)this.rewardMap.get(Integer.valueOf(1));
    		} else if(this.dayIndex >= 7) {
    			reward = (RewardItem)this.rewardMap.get(Integer.valueOf(7));
    		} else {
    			reward = (RewardItem)this.rewardMap.get(Integer.valueOf(this.dayIndex + 1));
    		}
    	} else if(this.dayIndex <= 0) {
    		reward = (RewardItem)this.rewardMap.get(Integer.valueOf(1));
    	} else if(this.dayIndex >= 7) {
    		reward = (RewardItem)this.rewardMap.get(Integer.valueOf(7));
    	} else {
    		reward = (RewardItem)this.rewardMap.get(Integer.valueOf(this.dayIndex));
    	}

    	// If rewardMap has no entry for the key, the card is left without a background.
    	if(reward != null) {
    		cardLayout.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable(reward.getImage(), this.scale));
    	}
    	cardLayout.setLayoutParams(cardParams);

    	// The scratch card is built at the same size as cardLayout so it covers the reward image
    	// completely.
    	if(this.hasChance) {
    		this.scratchCard = new GuaGuaKaView(this.context, this.scale);
    		RelativeLayout.LayoutParams scratchParams = new RelativeLayout.LayoutParams(this.screenWidth / 3 + this.scaleForScreenHalf(50), this.screenWidth / 3 + this.scaleForScreenHalf(50));
    		this.scratchCard.setLayoutParams(scratchParams);
    	}

    	// The guide hand shows only while the static guideShown is false. The constructor sets
    	// that flag from NewYearManager.isGuaFu().
    	if(!guideShown) {
    		this.guideHand = new ImageView(this.context);
    		RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		handParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		handParams.addRule(RelativeLayout.CENTER_VERTICAL);
    		this.guideHand.setLayoutParams(handParams);
    		this.guideHand.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_shou.png", this.scale));
    		AnimationUtil.getInstance();
    		AnimationUtil.startTranslateAnimation(this.guideHand, -100.0F, 100.0F, 100.0F, -100.0F, 500);
    	}

    	LinearLayout daysLayout = new LinearLayout(this.context);
    	daysLayout.setOrientation(LinearLayout.VERTICAL);
    	daysLayout.setGravity(Gravity.CENTER);
    	LinearLayout.LayoutParams daysParams = new LinearLayout.LayoutParams(this.screenWidth * 3 / 5, LayoutParams.WRAP_CONTENT);
    	daysParams.setMargins(0, this.scaleForScreenHalf(20), 0, 0);
    	daysLayout.setLayoutParams(daysParams);
    	LinearLayout firstRow = new LinearLayout(this.context);
    	firstRow.setGravity(Gravity.CENTER);
    	firstRow.setOrientation(LinearLayout.HORIZONTAL);
    	firstRow.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth * 3 / 5, LayoutParams.WRAP_CONTENT));
    	LinearLayout secondRow = new LinearLayout(this.context);
    	secondRow.setOrientation(LinearLayout.HORIZONTAL);
    	secondRow.setGravity(Gravity.CENTER);
    	secondRow.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth * 2 / 5, LayoutParams.WRAP_CONTENT));
    	// A fresh list is created on every build, so earlier box views are not kept.
    	this.scratchViews = new ArrayList(7);

    	// Seven days: four in the first row, three in the second
    	for(int i = 0; i < 7; i++) {
    		LinearLayout dayLayout = new LinearLayout(this.context);
    		dayLayout.setOrientation(LinearLayout.VERTICAL);
    		dayLayout.setGravity(Gravity.CENTER);
    		LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		dayParams.setMargins(this.scaleForScreenHalf(5), 0, this.scaleForScreenHalf(5), 0);
    		dayParams.weight = 1.0F;
    		dayLayout.setLayoutParams(dayParams);
    		ImageView boxView = new ImageView(this.context);
    		boxView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		// Boxes with an index below dayIndex use the selected image. With dayIndex 3, days 1
    		// to 3 show as selected and days 4 to 7 as plain; with dayIndex -1, none do.
    		if(this.dayIndex > i) {
    			boxView.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_baoxiang_selected.png", this.scale));
    		} else {
    			boxView.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_baoxiang.png", this.scale));
    		}

    		TextView dayText = new TextView(this.context);
    		dayText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		dayText.setText("\u7d2f\u8ba1" + (i + 1) + "\u5929");
    		dayText.setTextSize(9.0F);
    		dayText.setTextColor(Color.BLACK);
    		this.scratchViews.add(boxView);
    		dayLayout.addView(boxView);
    		dayLayout.addView(dayText);
    		// Days 1 to 4 go in the wider first row (three fifths of screenWidth) and days 5 to 7
    		// in the narrower second row (two fifths).
    		if(i < 4) {
    			firstRow.addView(dayLayout);
    		} else {
    			secondRow.addView(dayLayout);
    		}
    	}

    	// The rule button is added to page after the scroll view, so it is drawn above it and
    	// stays fixed at the bottom-right while the content scrolls.
    	this.ruleButton = new LinearLayout(this.context);
    	this.ruleButton.setPadding(this.scaleForScreenHalf(30), this.scaleForScreenHalf(10), this.scaleForScreenHalf(40), this.scaleForScreenHalf(10));
    	RelativeLayout.LayoutParams ruleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	ruleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	ruleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	ruleParams.setMargins(0, 0, this.scaleForScreenHalf(20), this.scaleForScreenHalf(40));
    	this.ruleButton.setGravity(Gravity.CENTER_HORIZONTAL);
    	this.ruleButton.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_rule_btn.png", this.scale));
    	this.ruleButton.setLayoutParams(ruleParams);
    	TextView ruleText = new TextView(this.context);
    	RelativeLayout.LayoutParams ruleTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	ruleText.setText("\u89c4\u5219");
    	ruleText.getPaint().setFakeBoldText(true);
    	ruleText.setTextSize(16.0F);
    	ruleText.setTextColor(Color.WHITE);
    	ruleText.setLayoutParams(ruleTextParams);
    	introLayout.addView(introText);
    	// The scratch card is added before the guide hand, so the hand is drawn on top of it. Both
    	// sit over the reward background.
    	if(this.hasChance) {
    		cardLayout.addView(this.scratchCard);
    	}

    	if(!guideShown) {
    		cardLayout.addView(this.guideHand);
    	}

    	daysLayout.addView(firstRow);
    	daysLayout.addView(secondRow);
    	content.addView(introLayout);
    	content.addView(cardLayout);
    	content.addView(daysLayout);
    	this.ruleButton.addView(ruleText);
    	scrollView.addView(content);
    	page.addView(scrollView);
    	page.addView(this.ruleButton);
    	return page;
    }

    /**
     * Needs giftList to be non-null. It stacks one image per gift in a vertical scroll view.
     */
    private RelativeLayout buildGiftList() {
    	RelativeLayout page = new RelativeLayout(this.context);
    	ScrollView scrollView = new ScrollView(this.context);
    	RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	scrollParams.setMargins(0, this.scaleForScreenHalf(30), 0, 0);
    	scrollParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	scrollView.setLayoutParams(scrollParams);
    	LinearLayout content = new LinearLayout(this.context);
    	content.setOrientation(LinearLayout.VERTICAL);
    	content.setGravity(Gravity.CENTER);
    	content.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    	 for(int i=0;i<this.giftList.size();i++) {
    		 GiftItem gift = (GiftItem)this.giftList.get(i);
    		 LinearLayout.LayoutParams itemParams;
    			ImageView itemView = new ImageView(this.context);
    			itemView.setOnClickListener(this);
    			itemView.setId(i + '\u2710');
    			// With w = screenWidth - scaleForScreenHalf(50), each image is w*3/4 wide and
    			// w*3*210/2040 tall. For w = 1000 that is 750 by 308.
    			itemView.setLayoutParams(itemParams = new LinearLayout.LayoutParams((this.screenWidth - this.scaleForScreenHalf(50)) * 3 / 4, (this.screenWidth - this.scaleForScreenHalf(50)) * 3 * 210 / 2040));
    			itemView.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable(gift.getImage(), this.scale));
    			// A hidden first item keeps its id and list index, so the remaining items still
    			// map to the right gifts.
    			if (i == 0 && this.hideFirstItem) itemView.setVisibility(View.GONE);
    			content.addView(itemView);
    	}

    	scrollView.addView(content);
    	page.addView(scrollView);
    	return page;
    }

    /**
     * Only queues message 1. Whatever it does happens later, when the handler processes the
     * message.
     */
    public final void refresh() {
    	this.handler.sendEmptyMessage(1);
    }

    /**
     * On success r travels to the handler as the payload of message 4. On failure message 5 is
     * sent and r is dropped.
     */
    public final void notifyResult(String r, boolean success) {
        if(success) {
    		Message message = new Message();
    		message.what = 4;
    		message.obj = r;
            this.handler.sendMessage(message);
    	} else {
            this.handler.sendEmptyMessage(5);
    	}

    }

    /**
     * Acts at most once per dialog, because hasChance is cleared first. The sign-in is recorded
     * before getSignInDays() is read, and that day count is sent as the payload of message 3.
     */
    public final void consumeChance() {
    	if(this.hasChance) {
    		this.hasChance = false;
    		NewYearManager.getInstance().recordSignIn(this.activityKey);
            int days = NewYearManager.getInstance().getSignInDays();
    		Message message = new Message();
    		message.what = 3;
    		message.obj = days;
            this.handler.sendMessage(message);
    	}

    }

    @Override
    public final void dismiss() {
        instance = null;
    	showing = false;
    	SingleAPI.sendMessageToUnity("unlockBtn", "");
        super.dismiss();
    }

	@Override
	public final void onClick(View v) {
		int idx = v.getId();
		try {
			// Exchange items use ids from 20000, gift items from 10000
			if(idx >= 20000) {
				if(!this.clickLocked) {
	            	this.clickLocked = true;
	                ExchangeItem item = (ExchangeItem)this.exchangeItems.get(idx - 20000);
	                // Exchange items with an empty cost, or a cost without '_', do nothing after
	                // the lock is set.
	                if(!"".equals(item.getCost()) && item.getCost().contains("_")) {
	                	// The required red packet count is the last '_'-separated part
	                	String[] costParts = item.getCost().split("_");
	                	// For a cost of "a_b_5" the split yields ["a","b","5"], so cnt is 5. A
	                	// last part that is not a number throws, and the outer catch dismisses the
	                	// dialog.
	                	int cnt = Integer.parseInt(costParts[costParts.length - 1]);
	                	if(this.redPacketCount >= cnt) {
	                		// When the count is enough, the item's data JSON gets its list index
	                		// added under "index" and is sent as "checkExchange". Empty data sends
	                		// nothing. A JSON error is only printed and does not close the dialog.
	                		if(!"".equals(item.getData())) {
	                			try {
	                				JSONObject data = new JSONObject(item.getData());
	                				data.put("index", idx - 20000);
	                				SingleAPI.sendMessageToUnity("checkExchange", data.toString());
	                			} catch (Exception e) {
	                				e.printStackTrace();
	                			}
	                		}
	                	} else {
	                		(new ExchangeDetailDialog(this.context, new ExchangeCallback(this))).show();
	                	}
	                }
	            }
			} else {
	            // The gift at index id - 10000 has its discount sent, preceded by a
	            // "setSecondAnniversaryUIPos" message, and then the dialog closes.
	            GiftItem gift = (GiftItem)this.giftList.get(idx - 10000);
	            SingleAPI.sendMessageToUnity("setSecondAnniversaryUIPos", "");
	            SingleAPI.sendMessageToUnity("discount", gift.getDiscount());
	            this.dismiss();
			}
    	} catch(Exception e) {
    		this.dismiss();
    		e.printStackTrace();
    	}
	}

	@Override
	public final void show() {
		super.show();
    	this.getWindow().setBackgroundDrawable(cm.loadDrawable("assets/adImg/translate.png"));
		try {
            getWindow().setBackgroundDrawable(cm.loadDrawable("assets/adImg/translate.png"));
			InputStream stream = NewYearManager.getInstance().getActivityXmlStream();
			// If the stream is null the lists keep their previous values, which are null on a
			// first show. buildGiftList then throws and the catch below dismisses the dialog.
			if(stream != null) {
				ActivityDataParser parser = new ActivityDataParser();
				parser.parse(stream);
                this.giftList = parser.getGiftList();
                this.rewardMap = parser.getRewardMap();
                this.exchangeItems = parser.getExchangeItems();
			}

            this.dayIndex = NewYearManager.getInstance().getSignInDays();
			RelativeLayout root = new RelativeLayout(this.context);
			root.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			RelativeLayout background = new RelativeLayout(this.context);
			background.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			background.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_bg.png", this.scale));
			this.closeButton = new Button(this.context);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			this.closeButton.setLayoutParams(closeParams);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeParams.setMargins(0, this.scaleForScreenHalf(50), this.scaleForScreenHalf(50), 0);
			this.closeButton.setBackgroundDrawable(cm.loadScaledDrawable("assets/download/draw_newyear_download_close_btn.png", this.scale));
			LinearLayout tabBar = new LinearLayout(this.context);
			// The id lets each page be placed BELOW the tab bar.
			tabBar.setId(12295);
			tabBar.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams tabBarParams;
			// Layout type 1 has three tabs and gets a wider bar (four fifths of screenWidth) with
			// smaller side padding. Other types use three fifths of screenWidth.
			if(this.layoutType == 1) {
				tabBarParams = new RelativeLayout.LayoutParams(this.screenWidth * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tabBar.setPadding(this.scaleForScreenHalf(10), this.scaleForScreenHalf(20), this.scaleForScreenHalf(10), 0);
			} else {
				tabBarParams = new RelativeLayout.LayoutParams(this.screenWidth * 3 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
				tabBar.setPadding(this.scaleForScreenHalf(40), this.scaleForScreenHalf(20), this.scaleForScreenHalf(40), 0);
			}

			tabBarParams.setMargins(0, this.scaleForScreenHalf(20), 0, 0);
			tabBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tabBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// This second setMargins replaces the earlier one, so the tab bar's top margin ends up
			// as screenWidth*3/7.
			tabBarParams.setMargins(0, this.screenWidth * 3 / 7, 0, 0);
			tabBar.setLayoutParams(tabBarParams);
			LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tabParams.weight = 1.0F;
			LinearLayout.LayoutParams tabTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tabTextParams.setMargins(0, this.scaleForScreenHalf(20), 0, this.scaleForScreenHalf(40));
			this.limitedTab = new LinearLayout(this.context);
			this.limitedTab.setOrientation(LinearLayout.HORIZONTAL);
			this.limitedTab.setGravity(Gravity.CENTER_HORIZONTAL);
			this.limitedTab.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_btn_selected.png", this.scale));
			this.limitedTab.setLayoutParams(tabParams);
			TextView limitedText = new TextView(this.context);
			limitedText.setText("\u4e24\u5468\u5e74\u9650\u5b9a");
			limitedText.setGravity(Gravity.CENTER_HORIZONTAL);
			limitedText.getPaint().setFakeBoldText(true);
			limitedText.setTextSize(14.0F);
			limitedText.setTextColor(Color.WHITE);
			limitedText.setLayoutParams(tabTextParams);
			limitedText.setGravity(Gravity.CENTER);
			this.redPacketTab = new LinearLayout(this.context);
			this.redPacketTab.setGravity(Gravity.CENTER_HORIZONTAL);
			this.redPacketTab.setOrientation(LinearLayout.HORIZONTAL);
			this.redPacketTab.setLayoutParams(tabParams);
			this.redPacketTab.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_btn.png", this.scale));
			TextView redPacketText = new TextView(this.context);
			redPacketText.setText("\u8d34\u798f\u5b57\u6d3b\u52a8");
			redPacketText.setGravity(Gravity.CENTER_HORIZONTAL);
			redPacketText.getPaint().setFakeBoldText(true);
			redPacketText.setTextSize(14.0F);
			redPacketText.setTextColor(Color.WHITE);
			redPacketText.setLayoutParams(tabTextParams);
			redPacketText.setGravity(Gravity.CENTER);
			this.exchangeTab = new LinearLayout(this.context);
			this.exchangeTab.setGravity(Gravity.CENTER_HORIZONTAL);
			this.exchangeTab.setOrientation(LinearLayout.HORIZONTAL);
			this.exchangeTab.setLayoutParams(tabParams);
			this.exchangeTab.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_btn.png", this.scale));
			TextView exchangeText = new TextView(this.context);
			exchangeText.setText("\u7ea2\u5305\u5238\u5151\u6362");
			exchangeText.setGravity(Gravity.CENTER_HORIZONTAL);
			exchangeText.getPaint().setFakeBoldText(true);
			exchangeText.setTextSize(14.0F);
			exchangeText.setTextColor(Color.WHITE);
			exchangeText.setLayoutParams(tabTextParams);
			exchangeText.setGravity(Gravity.CENTER);
			this.giftListPage = this.buildGiftList();
			// One LayoutParams object is shared by all three pages. The repeated rules set the
			// same values, and any change to one page's params affects all of them.
			RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(this.screenWidth * 3 / 4, this.screenHeight * 4 / 7);
			pageParams.addRule(RelativeLayout.BELOW, 12295);
			pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pageParams.setMargins(0, this.scaleForScreenHalf(70), 0, 0);
			this.giftListPage.setLayoutParams(pageParams);
			this.giftListPage.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_chargeId_bg.png", this.scale));
			// The lucky page is built whatever layoutType is, even when it is not attached. That
			// keeps ruleButton non-null for its listener further down.
			this.luckyPage = this.buildLuckyPage();
			pageParams.addRule(RelativeLayout.BELOW, 12295);
			pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pageParams.setMargins(0, this.scaleForScreenHalf(70), 0, 0);
			this.luckyPage.setLayoutParams(pageParams);
			this.luckyPage.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_ggl_bg.png", this.scale));
			this.exchangePage = this.buildExchangePage();
			pageParams.addRule(RelativeLayout.BELOW, 12295);
			pageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pageParams.setMargins(0, this.scaleForScreenHalf(70), 0, 0);
			this.exchangePage.setLayoutParams(pageParams);
			this.exchangePage.setBackgroundDrawable(NewYearManager.getInstance().loadDrawable("draw_newyear_activity_exchange_bg.png", this.scale));
			this.limitedTab.addView(limitedText);
			this.redPacketTab.addView(redPacketText);
			this.exchangeTab.addView(exchangeText);
			tabBar.addView(this.limitedTab);
			// The middle tab and its page are attached only for layout type 1. Otherwise luckyPage
			// is built and hidden but never shown.
			if(this.layoutType == 1) {
				tabBar.addView(this.redPacketTab);
			}

			tabBar.addView(this.exchangeTab);
			background.addView(this.closeButton);
			background.addView(tabBar);
			background.addView(this.giftListPage);
			if(this.layoutType == 1) {
				background.addView(this.luckyPage);
			}

			background.addView(this.exchangePage);
			root.addView(background);
			this.setContentView(root);
			// The gift list is the page shown at start; the other two start as GONE.
			this.giftListPage.setVisibility(View.VISIBLE);
			this.luckyPage.setVisibility(View.GONE);
			this.exchangePage.setVisibility(View.GONE);
			this.closeButton.setOnClickListener(new DismissClickListener(this));
			this.limitedTab.setOnClickListener(new LimitedTabClickListener(this));
			this.redPacketTab.setOnClickListener(new RedPacketTabClickListener(this));
			this.exchangeTab.setOnClickListener(new ExchangeTabClickListener(this));
			this.ruleButton.setOnClickListener(new RuleClickListener(this));
		} catch (Exception e) {
			this.dismiss();
			e.printStackTrace();
		}

	}
}
