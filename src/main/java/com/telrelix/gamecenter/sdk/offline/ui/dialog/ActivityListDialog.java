/*
 * Shows a translucent full-screen panel that lists activity items as clickable images, scrolling
 * sideways in landscape and vertically in portrait. The constructor stores the item list. show
 * builds the layout with one image view per item, then starts a LoadAdTask for this dialog.
 * imageLoaded counts finished images and hides the loading indicator once the count matches the
 * item views. Each item container gets its list index as its view id, which onClick uses to look
 * the item up and either open an activity page or share a link. Layout sizes come from the
 * inherited screen size and scale fields.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.AccountItem;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;
import com.telrelix.gamecenter.sdk.offline.util.ChatManager;
import com.telrelix.gamecenter.sdk.offline.util.ConfigDownloader;
import com.telrelix.wxsdk.api.WXApi;

import java.util.ArrayList;

/**
 * 活动列表弹出框
 */
public final class ActivityListDialog extends BaseDialog implements View.OnClickListener {

    /**
     * A null list fails at size(); itemCount is fixed here, so entries added to the list
     * afterwards get no view in show.
     */
    public ActivityListDialog(Context context,
            ArrayList listItems) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        items = listItems;
        itemCount = listItems.size();
    }

    // 所有图片加载完后隐藏加载提示
    static void imageLoaded(ActivityListDialog dialog) {
        // The check uses equality, so the indicator hides on exactly the call that brings
        // loadedCount to the number of item views; with 3 items it hides on the third call, and
        // later calls change nothing visible.
        dialog.loadedCount++;
        if (dialog.loadedCount == dialog.itemViews.size()) {
            dialog.loadingText.setVisibility(View.GONE);
            dialog.loadingImage.setImageDrawable(null);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            // The view id is the item index assigned in show, so a click on the third image reads
            // items.get(2); an id outside the list throws and is caught by the outer handler.
            AccountItem item = (AccountItem) items.get(v.getId());

            if (item == null) {
                return;
            }

            switch (item.getType()) {
           // Type 0 opens the activity page for the item id using the shared AppInfo.pageData,
           // type 1 shares a link, and any other type does nothing.
           case 0:
                SdkAPI.activityPage(AppInfo.pageData, item.getId());
                break;
            case 1:
                try {
                    int wxType = item.getShareType();
                    String title = item.getTitle();
                    String link = item.getLink();
                    String imageUrl = item.getImageUrl();

                    // A missing image URL is passed on as an empty string.
                    if(imageUrl==null||"".equals(imageUrl)) {
                        imageUrl = "";
                    }

                    // The share link gets share_type=2 and the item id appended, with & added
                    // unless it already ends in & or ?; for example x?a=1 becomes
                    // x?a=1&share_type=2&id=5.
                    String shareUrl = ChatManager.getInstance(context).buildShareUrl(link);
                    if (!shareUrl.endsWith("&") && !shareUrl.endsWith("?")) {
                        shareUrl += "&";
                    }
                    shareUrl += "share_type=2&id="+item.getId();
                    // Share type 0 passes false as the second argument and every other value
                    // passes true; the other arguments are the same in both calls.
                    if (wxType == 0) {
                        WXApi.sdkShareToWx(context,false,10, "", title, shareUrl, imageUrl);
                    } else {
                        WXApi.sdkShareToWx(context,true,10, "", title, shareUrl, imageUrl);
                    }

                } catch (NoClassDefFoundError e) {
                    // A NoClassDefFoundError, raised when the share classes cannot be loaded at
                    // runtime, is caught along with other exceptions, so the click ends quietly
                    // instead of propagating.
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void show() {
        // super.show runs first, so the window exists before its background is replaced and the
        // content view is built from the inherited screen sizes.
        super.show();
        Drawable transDrawable = cm.getDrawable("assets/adImg/translate.png");
        getWindow().setBackgroundDrawable(transDrawable);
        // In landscape the panel is 7/8 of the screen width by 3/4 of its height, 1680 by 810 on a
        // 1920 by 1080 screen, and the items form a horizontal strip.
        if(screenWidth > screenHeight){
            RelativeLayout rootLayout = new RelativeLayout(context);
            rootLayout.setPadding(scaleForScreenHalf(40), scaleForScreenHalf(40),
                    scaleForScreenHalf(40), scaleForScreenHalf(40));
            LayoutParams rootLayoutPa = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutPa);

            LayoutParams pa = new LayoutParams(  screenWidth * 7 / 8,screenHeight * 3 / 4);
            RelativeLayout realRootLayout = new RelativeLayout(context);
            pa.addRule(RelativeLayout.CENTER_IN_PARENT);
            realRootLayout.setLayoutParams(pa);

            Drawable bgDrawable = cm.getDrawable("assets/center/draw_activity_center_bg.png", scale);
            realRootLayout.setBackgroundDrawable(bgDrawable);

            closeButton = new ImageView(context);
            RelativeLayout.LayoutParams pac = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            pac.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pac.setMargins(0, scaleForScreenHalf(30), scaleForScreenHalf(30), 0);
            closeButton.setLayoutParams(pac);
            Drawable closeDrawable = cm.getDrawable("assets/mail/draw_mail_detail_close.png", scale);
            closeButton.setImageDrawable(closeDrawable);


            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            android.widget.RelativeLayout.LayoutParams scrollViewPa = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    screenHeight * 3 / 4);
            scrollViewPa.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The strip starts a quarter of the screen height plus scaleForScreenHalf(80) below
            // the panel top, which is 270 plus that amount on a screen 1080 pixels high.
            scrollViewPa.setMargins(scaleForScreenHalf(60),
                    screenHeight / 4 + scaleForScreenHalf(80), scaleForScreenHalf(60), 0);
            scrollView.setLayoutParams(scrollViewPa);

            LinearLayout contentLayout = new LinearLayout(context);
            contentLayout.setGravity(Gravity.CENTER);
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));




            // Each item is a clickable container with id i, the index onClick relies on, holding
            // one image of 648 by 384 on a 1920 by 1080 screen; images are added to itemViews in
            // list order.
            for (int i = 0; i < itemCount; i++) {
                LinearLayout itemLayout = new LinearLayout(context);
                itemLayout.setGravity(Gravity.CENTER);
                itemLayout.setId(i);
                itemLayout.setOnClickListener(this);
                itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                contentLayout.addView(itemLayout);
                ImageView img = new ImageView(context);
                img.setLayoutParams(new LinearLayout.LayoutParams(screenHeight * 3 / 5, screenWidth * 1 / 5));
                itemLayout.addView(img);

                itemViews.add(img);
            }

            RelativeLayout loadingLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams loadingPa = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            loadingPa.addRule(RelativeLayout.CENTER_IN_PARENT);

            loadingLayout.setLayoutParams(loadingPa);

            loadingImage = new ImageView(context);
            // This fixed id is what lets loadingText be placed to the right of the image through
            // the RIGHT_OF rule.
            loadingImage.setId(20496);
            RelativeLayout.LayoutParams loadingImgPa = new RelativeLayout.LayoutParams(scaleForScreenHalf(100),
                    scaleForScreenHalf(100));
            Drawable loadingDrawable = cm.getDrawable("assets/adImg/ad_loading.png", scale);
            loadingImage.setImageDrawable(loadingDrawable);
            loadingImage.setLayoutParams(loadingImgPa);

            loadingText = new TextView(context);
            loadingText.setText("正在拼命加载中.....");
            loadingText.setTextColor(Color.WHITE);
            loadingText.setTextSize(16f);
            RelativeLayout.LayoutParams loadingTextPa = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            loadingTextPa.addRule(RelativeLayout.CENTER_VERTICAL);
            loadingTextPa.addRule(RelativeLayout.RIGHT_OF,loadingImage.getId());
            loadingText.setLayoutParams(loadingTextPa);

            loadingLayout.addView(loadingImage);
            loadingLayout.addView(loadingText);

            scrollView.addView(contentLayout);
            realRootLayout.addView(scrollView);
            realRootLayout.addView(closeButton);
            rootLayout.addView(realRootLayout);
            // loadingLayout is added last, so it is drawn centred above the panel until
            // imageLoaded hides the text and clears the image.
            rootLayout.addView(loadingLayout);



            setContentView(rootLayout);
            AnimationUtil.init();
            // AnimationUtil.init is called before startLoading, after the loading image is part of
            // the content view.
            AnimationUtil.startLoading(loadingImage, 4000, scaleForScreenHalf(100), scaleForScreenHalf(100));

        }else {
            // In portrait the page equals the screen, and the panel is 7/8 of the width by the
            // height minus a quarter of the width, 945 by 1650 on a 1080 by 1920 screen; items
            // stack vertically.
            pageWidth = screenWidth;
            pageHeight = screenHeight;
            RelativeLayout rootLayout = new RelativeLayout(context);
            rootLayout.setPadding(scaleForScreenHalf(40), scaleForScreenHalf(40),
                    scaleForScreenHalf(40), scaleForScreenHalf(40));
            LayoutParams rootLayoutPa = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutPa);

            LayoutParams pa = new LayoutParams(  pageWidth * 7 / 8,pageHeight - pageWidth * 1 / 4);
            RelativeLayout realRootLayout = new RelativeLayout(context);
            pa.addRule(RelativeLayout.CENTER_IN_PARENT);
            realRootLayout.setLayoutParams(pa);

            Drawable bgDrawable = cm.getDrawable("assets/center/draw_activity_center_bg.png", scale);
            realRootLayout.setBackgroundDrawable(bgDrawable);

            closeButton = new ImageView(context);
            RelativeLayout.LayoutParams pac = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            pac.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pac.setMargins(0, scaleForScreenHalf(30), scaleForScreenHalf(30), 0);
            closeButton.setLayoutParams(pac);
            Drawable closeDrawable = cm.getDrawable("assets/mail/draw_mail_detail_close.png", scale);
            closeButton.setImageDrawable(closeDrawable);


            ScrollView scrollView = new ScrollView(context);
            android.widget.RelativeLayout.LayoutParams scrollViewPa = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    pageHeight * 3 / 4);
            scrollViewPa.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The scroll area is 3/4 of the page height, 1440 on that screen, and starts a quarter
            // of the height less scaleForScreenHalf(100) below the top.
            scrollViewPa.setMargins(0,
                    pageHeight / 4 - scaleForScreenHalf(100), 0,
                    scaleForScreenHalf(40));
            scrollView.setLayoutParams(scrollViewPa);

            LinearLayout contentLayout = new LinearLayout(context);
            contentLayout.setGravity(Gravity.CENTER);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));




            for (int i = 0; i < itemCount; i++) {
                LinearLayout itemLayout = new LinearLayout(context);
                itemLayout.setGravity(Gravity.CENTER);
                itemLayout.setId(i);
                itemLayout.setOnClickListener(this);
                LinearLayout.LayoutParams itemPa = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                itemPa.setMargins(0, scaleForScreenHalf(10), 0, 0);
                itemLayout.setLayoutParams(itemPa);
                contentLayout.addView(itemLayout);
                ImageView img = new ImageView(context);

                // Each image is 4/5 of the page width by 1/4 of its height, 864 by 480 on 1080 by
                // 1920, and each item is separated from the one above by a scaleForScreenHalf(10)
                // top margin.
                img.setLayoutParams(new LinearLayout.LayoutParams(pageWidth * 4 / 5, pageHeight * 1 / 4));
                itemLayout.addView(img);

                itemViews.add(img);
            }

            RelativeLayout loadingLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams loadingPa = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            loadingPa.addRule(RelativeLayout.CENTER_IN_PARENT);

            loadingLayout.setLayoutParams(loadingPa);

            loadingImage = new ImageView(context);
            loadingImage.setId(20496);
            RelativeLayout.LayoutParams loadingImgPa = new RelativeLayout.LayoutParams(scaleForScreenHalf(100),
                    scaleForScreenHalf(100));
            Drawable loadingDrawable = cm.getDrawable("assets/adImg/ad_loading.png", scale);
            loadingImage.setImageDrawable(loadingDrawable);
            loadingImage.setLayoutParams(loadingImgPa);

            loadingText = new TextView(context);
            loadingText.setText("正在拼命加载中.....");
            loadingText.setTextColor(Color.WHITE);
            loadingText.setTextSize(16f);
            RelativeLayout.LayoutParams loadingTextPa = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            loadingTextPa.addRule(RelativeLayout.CENTER_VERTICAL);
            loadingTextPa.addRule(RelativeLayout.RIGHT_OF,loadingImage.getId());
            loadingText.setLayoutParams(loadingTextPa);

            loadingLayout.addView(loadingImage);
            loadingLayout.addView(loadingText);

            scrollView.addView(contentLayout);
            realRootLayout.addView(scrollView);
            realRootLayout.addView(closeButton);
            rootLayout.addView(realRootLayout);
            rootLayout.addView(loadingLayout);



            setContentView(rootLayout);
            AnimationUtil.init();
            AnimationUtil.startLoading(loadingImage, 4000, scaleForScreenHalf(100), scaleForScreenHalf(100));
        }

        // Runs after either branch because closeButton exists only once a branch has created it;
        // LoadAdTask starts last, when itemViews holds every image.
        closeButton.setOnClickListener(new CloseClickListener(this));
        new LoadAdTask(this).start();
    }

    Handler handler = new PageHandler(this);
    ImageView loadingImage = null;
    TextView loadingText = null;
    ArrayList items = null;
    /**
     * Image views in item order, filled by show; their count is the target that imageLoaded
     * compares loadedCount against.
     */
    ArrayList itemViews = new ArrayList<>();
    private ImageView closeButton = null;
    int itemCount = 0;
    ConfigDownloader imageLoader = new ConfigDownloader(context);
    /**
     * Number of imageLoaded calls so far; it starts at zero and nothing in this class resets it.
     */
    int loadedCount = 0;
    private int pageWidth = 0;
    private int pageHeight = 0;
}
