package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.StringResources;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ButtonInfo;
import com.telrelix.gamecenter.sdk.offline.ui.LTActivity;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.BrowserWidget;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.MessageDialogHelper;
import com.telrelix.gamecenter.sdk.offline.util.AppInfoUtil;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class BrowserActivity extends LTActivity {

	/**
	 * 是否显示默认页面，true表示显示（默认），false表示不显示。
	 */
	public static boolean showDefault = true;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the activity being
	 * destroyed.
	 */
	private static BrowserActivity instance = null;
	/**
	 * 顶部容器
	 */
	private RelativeLayout topBar = null;
	/**
	 * 网页内容容器
	 */
	private RelativeLayout webContainer = null;
	/**
	 * 底部容器
	 */
	private RelativeLayout bottomBar = null;
	/**
	 * 主容器
	 */
	private RelativeLayout rootLayout = null;
	/**
	 * 按钮容器
	 */
	LinearLayout buttonBar = null;
	/**
	 * 网页内容控制界面
	 */
	BrowserWidget webPageView = null;
	/**
	 * 返回按钮
	 */
	ImageView backImage = null;
	/**
	 * 刷新按钮
	 */
	ImageView refreshImage = null;

	/**
	 * 第一个按钮
	 */
	Button firstButton = null;
	/**
	 * 第二个按钮
	 */
	Button secondButton = null;
	/**
	 * 第三个按钮
	 */
	Button thirdButton = null;
	/**
	 * 第四个按钮
	 */
	Button fourthButton = null;

	/**
	 * 资源管理
	 */
	ImageCache resourceManager = null;

	TextView titleView = null;

	/**
	 * 首页链接
	 */
	private String homePageUrl = null;

	/**
	 * 首页标题
	 */
	String homePageTitle = null;
	/**
	 * 按钮1标题
	 */
	String buttonTitle1 = "";
	/**
	 * 按钮2标题
	 */
	String buttonTitle2 = "";
	/**
	 * 按钮3标题
	 */
	String buttonTitle3 = "";
	/**
	 * 按钮4标题
	 */
	String buttonTitle4 = "";

	/**
	 * 按钮1链接
	 */
	String buttonUrl1 = "";

	/**
	 * 按钮2链接
	 */
	String buttonUrl2 = "";

	/**
	 * 按钮3链接
	 */
	String buttonUrl3 = "";

	/**
	 * 按钮4链接
	 */
	String buttonUrl4 = "";

	/**
	 * 全屏模式:full_screen
	 */
	private String screenMode = "";

	private CookieManager cookieManager = null;

	/** 是否显示本地默认页面 */
	private boolean showingDefault = false;

	/** 默认页面路径 */
	private String defaultPageUrl = null;

	/**
	 * Left pointing at the last entry of the list given to updateTitleAndButtons, including
	 * entries past the fourth that fill no slot.
	 */
	private ButtonInfo currentButtonInfo = null;

	/**
	 * Returns url with caller parameters followed by app, locale, channel, app version, screen and
	 * token parameters, in that order. url must not be null. Caller pairs come from the parallel
	 * string lists param_key and param_values in bundle; a null bundle or a missing list skips
	 * them.
	 */
	private String buildUrl(String url, Bundle bundle) {

		String appIdKey = "appid";
		String apiKey = "api";
		String languageKey = "language";
		String countryKey = "country";
		String channelKey = "channel_id";

		if (!url.contains("?")) {
			url += "?";
		}

		if (bundle != null && bundle.containsKey("param_key")
				&& bundle.containsKey("param_values")) {
			ArrayList<String> key = bundle.getStringArrayList("param_key");
			ArrayList<String> values = bundle
					.getStringArrayList("param_values");

			// Pairs beyond the shorter list are dropped: three keys and two values append only the
			// first two pairs.
			int len = key.size() > values.size() ? values.size() : key.size();
			for (int i = 0; i < len; i++) {
				url = appendParam(url, key.get(i), values.get(i));
			}
		}

		url = appendParam(url, appIdKey, String.valueOf(AppInfo.appId));
		url = appendParam(url, apiKey, String.valueOf(Constants.api));
		url = appendParam(url, languageKey, Locale.getDefault().getLanguage());
		url = appendParam(url, countryKey, Locale.getDefault().getCountry());
		url = appendParam(url, channelKey, AppInfoUtil.getChannelId(context));

		// 设置版本号
		url = appendParam(url, "version", AppInfoUtil.getVersionName(context));
		url = appendParam(url, "versionCode", String.valueOf(AppInfoUtil.getVersionCode(context)));
		
		
		// 获取手机屏幕大小
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		url = appendParam(url, "width", String.valueOf(dm.widthPixels));
		url = appendParam(url, "height", String.valueOf(dm.heightPixels));
		url = appendParam(url, "densityDpi", String.valueOf(dm.densityDpi));
		url = appendParam(url, "density", String.valueOf(dm.density));
				
		String tokenKey = "token";
		String token = "";
		// With no signed-in account the token falls back to the last saved login record, or to an
		// empty value when there is none. A SyncAccountThread is started each time this happens,
		// and the URL is returned without waiting for it.
		Account account = AccountAPI.getCurrentAccount();
		if (account != null) {
			token = account.session.token;
		} else {

			if (AccountAPI.getLastLoginRecord(context) == null) {
				token = "";
			} else {
				token = AccountAPI.getLastLoginRecord(context).session.token;
			}
			new SyncAccountThread(this).start();
		}
		url = appendParam(url, tokenKey, token);

		return url;
	}

	/**
	 * Adds '&' unless url already ends with '&' or '?', then appends param=value with only the
	 * value percent-encoded by Uri.encode. For example, 'a?x=1' with ('lang', 'zh CN') gives
	 * 'a?x=1&lang=zh%20CN'. Names are inserted as given.
	 */
	private static String appendParam(String url, String param, String value) {
		if (!url.endsWith("&") && !url.endsWith("?")) {
			url += "&";
		}
		url += param + "=" + Uri.encode(value);
		return url;
	}

	/**
	 * Treats null and the empty string alike, which matters because absent intent extras come back
	 * as null.
	 */
	static boolean isNotEmpty(String s) {
		return s != null && !"".equals(s);
	}

	/** The running browser, or null when none is open. */
	public static BrowserActivity getInstance() {
		return instance;
	}

	/**
	 * getStringExtra returns null for an absent key, so the empty-string defaults of the button
	 * fields become null in that case, and the class tests them with isNotEmpty. A screen extra
	 * equal to full_screen later keeps both bars out of the layout in initViews.
	 */
	@Override
	public final void loadIntentData() {

		resourceManager = ImageCache.getInstance(context);
		Intent intent = getIntent();
		homePageTitle = intent.getStringExtra("home_page_title");
		homePageUrl = intent.getStringExtra("home_page_url");

		buttonTitle1 = intent.getStringExtra("btn_title_1");
		buttonTitle2 = intent.getStringExtra("btn_title_2");
		buttonTitle3 = intent.getStringExtra("btn_title_3");
		buttonTitle4 = intent.getStringExtra("btn_title_4");

		buttonUrl1 = intent.getStringExtra("btn_url_1");
		buttonUrl2 = intent.getStringExtra("btn_url_2");
		buttonUrl3 = intent.getStringExtra("btn_url_3");
		buttonUrl4 = intent.getStringExtra("btn_url_4");
		screenMode = intent.getStringExtra("screen");
	}

	/**
	 * Acts only while homePageTitle is null or empty, and title must not be null. When title
	 * contains 'weibo' and the layout exists, the top bar is shown with the localized
	 * lab_hot_weibo title and a home icon wired to HomeIconClickListener; otherwise the top bar is
	 * removed. screenMode is not checked, so this can show the bar even in full_screen mode.
	 */
	public final void setHotWeiboTitle(String title) {
		if (!isNotEmpty(this.homePageTitle)) {
			if (title.contains("weibo")) {
				if (this.rootLayout != null) {
					// The bar is taken out before addView because a view that already has a parent
					// cannot be added again; re-adding also puts it last in the root's drawing
					// order.
					this.rootLayout.removeView(this.topBar);
					this.homePageTitle = StringResources.getString(this.context,
							"lab_hot_weibo");
					this.titleView.setText(this.homePageTitle);
					this.rootLayout.addView(this.topBar);
					this.backImage.setImageDrawable(this.resourceManager
							.getDrawable("assets/pic/iv_home.png"));
					// Clearing the title after the text is set lets the emptiness check at the top
					// pass again, so a later call can run this branch once more.
					this.homePageTitle = "";
					this.backImage
							.setOnClickListener(new HomeIconClickListener(this));
				}
			} else if (this.rootLayout != null) {
				this.rootLayout.removeView(this.topBar);
			}
		}
	}

	/**
	 * Stores a new title and up to four button titles and links, then asks the handler to redraw;
	 * no views are touched here. An empty title keeps the current one, while a null title replaces
	 * it with null. Entries past the fourth are ignored and slots without an entry keep their
	 * earlier values: a two-entry list updates buttons 1 and 2 and leaves 3 and 4 as they were.
	 * The list must hold ButtonInfo objects or the cast fails.
	 */
	public final void updateTitleAndButtons(String title, ArrayList buttons) {
		if(!"".equals(title)){
			homePageTitle = title;
		}

		if (null != buttons) {
			for (int i = 0; i < buttons.size(); i++) {
				currentButtonInfo = (ButtonInfo) buttons.get(i);

				switch (i) {
				case 0: {
					buttonTitle1 = currentButtonInfo.title;
					buttonUrl1 = currentButtonInfo.url;
					break;
				}

				case 1: {
					buttonTitle2 = currentButtonInfo.title;
					buttonUrl2 = currentButtonInfo.url;
					break;
				}

				case 2: {
					buttonTitle3 = currentButtonInfo.title;
					buttonUrl3 = currentButtonInfo.url;
					break;
				}

				case 3: {
					buttonTitle4 = currentButtonInfo.title;
					buttonUrl4 = currentButtonInfo.url;
					break;
				}
				}

			}
		}
		// Code 4 is the message ViewRefreshHandler acts on; posting it moves the view updates onto
		// the handler's thread whichever thread called this method.
		Message msg = new Message();
		msg.what = 4;
		handler.sendMessage(msg);
	}

	/**
	 * Builds the screen in code: a root RelativeLayout holds the top bar, the bottom bar and,
	 * between them, the web container with the BrowserWidget. It reads resourceManager and the
	 * fields filled by loadIntentData, so those must be set first.
	 */
	@Override
	public final void initViews() {
		titleView = new TextView(context);
		titleView.setText(homePageTitle);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(titleParams);

		// main layout
		rootLayout = new RelativeLayout(this.context);
		rootLayout.setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(lp);

		// top layout
		topBar = new RelativeLayout(this.context);
		topBar.setPadding(0, 0, 0, 0);
		topBar.setId(4119);
		topBar.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_browser.png"));
		RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topParams.addRule(RelativeLayout.CENTER_VERTICAL);
		topParams.setMargins(0, 0, 0, 0);
		topBar.setLayoutParams(topParams);

		// bottom layout
		bottomBar = new RelativeLayout(this.context);
		bottomBar.setId(16393);
		bottomBar.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_browser.png"));
		RelativeLayout.LayoutParams botRp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		botRp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBar.setLayoutParams(botRp);

		// Web content layout
		webContainer = new RelativeLayout(this.context);
		webContainer.setPadding(0, 0, 0, 0);
		webContainer.setId(16396);
		RelativeLayout.LayoutParams webRp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// The web area is pinned between the bars through their ids 4119 and 16393, so the ids set
		// on topBar and bottomBar must stay in step with these rules.
		webRp.addRule(RelativeLayout.BELOW, 4119);
		webRp.addRule(RelativeLayout.ABOVE, 16393);
		webRp.setMargins(0, 0, 0, 0);
		webContainer.setLayoutParams(webRp);

		// 返回按钮
		backImage = new ImageView(this.context);
		backImage.setImageDrawable(resourceManager
				.getDrawable("assets/pic/draw_btn_back_bg.png"));
		RelativeLayout.LayoutParams backRp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		backRp.addRule(RelativeLayout.CENTER_VERTICAL);
		backRp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backImage.setLayoutParams(backRp);

		// 刷新按钮
		refreshImage = new ImageView(this.context);
		refreshImage.setImageDrawable(resourceManager
				.getDrawable("assets/pic/draw_iv_refresh.png"));
		RelativeLayout.LayoutParams refreshRp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		refreshRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		refreshRp.addRule(RelativeLayout.CENTER_VERTICAL);
		refreshImage.setLayoutParams(refreshRp);

		// If initViews runs again, the previous widget stops loading before a new BrowserWidget
		// with a fresh WebPageListener replaces it.
		if (webPageView != null) {
			webPageView.getWebView().stopLoading();
			webPageView = null;
		}

		WebPageListener listener = new WebPageListener(this);
		webPageView = new BrowserWidget(this, listener);
		RelativeLayout.LayoutParams webPageRp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		webPageView.setLayoutParams(webPageRp);

		buttonBar = new LinearLayout(this.context);
		LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonBarParams.gravity = Gravity.CENTER;
		buttonBar.setLayoutParams(buttonBarParams);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// This single LayoutParams with weight 1 is shared by all four buttons, so whichever
		// buttons are shown split the bar width equally.
		buttonParams.weight = 1;

		// The buttons are created but not placed in buttonBar here. Only ViewRefreshHandler adds
		// them, and only those with a non-empty link, so the bar stays empty until a code 4
		// message is handled.
		firstButton = new Button(this.context);
		firstButton.setText(buttonTitle1);
		firstButton.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_score_btn.png"));
		firstButton.setLayoutParams(buttonParams);
		secondButton = new Button(this.context);
		secondButton.setText(buttonTitle2);
		secondButton.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_score_btn.png"));
		secondButton.setLayoutParams(buttonParams);
		thirdButton = new Button(this.context);
		thirdButton.setText(buttonTitle3);
		thirdButton.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_score_btn.png"));
		thirdButton.setLayoutParams(buttonParams);
		fourthButton = new Button(this.context);
		fourthButton.setText(buttonTitle4);
		fourthButton.setBackgroundDrawable(resourceManager
				.getDrawable("assets/pic/draw_score_btn.png"));
		fourthButton.setLayoutParams(buttonParams);

		topBar.addView(backImage);
		topBar.addView(refreshImage);
		topBar.addView(titleView);
		webContainer.addView(webPageView);
		bottomBar.addView(buttonBar);

		// In full_screen mode neither bar is attached, and only the web container is added to the
		// root.
		if (!"full_screen".equals(screenMode)) {
			rootLayout.addView(topBar);
			rootLayout.addView(bottomBar);
		}

		rootLayout.addView(webContainer);
		setContentView(rootLayout);
	}

	/**
	 * Created while the activity is constructed, with Handler's no-argument constructor, so it is
	 * bound to the looper of the constructing thread, which for an activity is the main thread.
	 */
	Handler handler = new ViewRefreshHandler(this);

	/**
	 * Handles the image picked after JavaScriptInterface.selectAvatar, which starts the picker
	 * with request code 1001; other request codes and results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 1001:
			switch (resultCode) {
			case RESULT_OK:
				if (intent != null) {
					ContentResolver resolver = getContentResolver();
					Uri originalUri = intent.getData();
					try {
						InputStream in = resolver.openInputStream(originalUri);
						Bitmap photo = BitmapFactory.decodeStream(in);
						in.close();
						if (photo == null) {
							break;
						}
						// An image is rejected only when both sides exceed 512 pixels: 600x600
						// shows the lab_pic_large message, while 600x400 or 400x600 goes on to
						// upload.
						if (photo.getWidth() > 512
								&& photo.getHeight() > 512) {
							String message = StringResources.getString(context,
									"lab_pic_large");
							MessageDialogHelper.getInstance(context).show(message);
						} else {
							// The upload goes through the current widget's JavaScript interface;
							// when the widget has none, the picked image is dropped without a
							// message.
							JavaScriptInterface jsi = this.webPageView.getJsInterface();
							if (jsi != null) {
								jsi.upload(photo,
										new AvatarUploadCallback(this, jsi));
							}
						}
					} catch (IOException e) {
						SdkLog.error(e);
						break;
					}
				}
				break;
			}
			break;
		}
	}

	/**
	 * homePageUrl, webPageView, backImage, refreshImage and the four buttons are dereferenced
	 * right after super.onCreate, so loadIntentData and initViews must already have run by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		resourceManager = ImageCache.getInstance(context);
		CookieSyncManager.createInstance(context);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// picker pageUrl and attach some params
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if (data != null) {
			// 处理显示默认页面逻辑，如果默认页面为空，显示首页。
			if (data.containsKey("is_show_default")
					&& data.containsKey("default_page_url")) {
				showingDefault = data.getBoolean("is_show_default");
				defaultPageUrl = data.getString("default_page_url");
				if (defaultPageUrl == null) {
					showingDefault = false;
				} else {
					showDefault = false;
					showingDefault = true;
				}
			}
		}
		if (showingDefault) {
			String url = AppInfoUtil.getLocalPageUrl(context, "award.zip", "award/shiwu.html");
			// homePageUrl must not be null here; flag=1 is joined with '?' or '&' depending on
			// whether a query already exists.
			if (!homePageUrl.contains("?")) {
				homePageUrl += "?flag=1";
			} else {
				homePageUrl += "&flag=1";
			}
			url = url + "?" + buildUrl(homePageUrl, data);
			this.webPageView.getWebView().loadUrl(url);
		} else {
			this.webPageView.getWebView().loadUrl(buildUrl(homePageUrl, data));
		}

		// initViews creates these views without listeners; each listener receives this activity
		// and is attached once, here.
		backImage.setOnClickListener(new BackClickListener(this));

		backImage.setOnTouchListener(new BackTouchListener(this));

		refreshImage.setOnClickListener(new RefreshClickListener(this));

		refreshImage.setOnTouchListener(new RefreshTouchListener(this));

		firstButton.setOnClickListener(new FirstButtonListener(this));

		secondButton.setOnClickListener(new SecondButtonListener(this));

		thirdButton.setOnClickListener(new ThirdButtonListener(this));
		fourthButton.setOnClickListener(new FourthButtonListener(this));

	}

	@Override
	protected void onDestroy() {
		if (webPageView.getWebView() != null) {
			this.webPageView.getWebView().stopLoading();
			this.webPageView.getWebView().destroy();
		}
		// A newer browser may already have replaced instance in its own onCreate, so the field is
		// cleared only if it still refers to this one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 返回键：若webview可回退则回退，否则交给默认处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k = -1;

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			WebBackForwardList webBackForwardList = this.webPageView.getWebView()
					.copyBackForwardList();
			int i = webBackForwardList.getCurrentIndex();
			if ((webBackForwardList == null)
					|| (webBackForwardList.getSize() == 0)
					|| (webBackForwardList.getCurrentItem() == null)
					|| (webBackForwardList.getCurrentItem().getUrl() == null)) {
				return super.onKeyDown(keyCode, event);
			}

			try {
				// 回退时跳过本地 file:/// 页面
				if (webBackForwardList.getCurrentItem().getUrl()
						.contains("file:///")) {
					// With a file page current and at most two history entries, the key goes to
					// the default handling instead of going back.
					if (webBackForwardList.getSize() <= 2) {
						return super.onKeyDown(keyCode, event);
					} else {
						webBackForwardList = this.webPageView.getWebView()
								.copyBackForwardList();
						i = webBackForwardList.getCurrentIndex();
						k = 0;
						while ((i >= 0)
								&& (webBackForwardList.getItemAtIndex(i)
										.getUrl().contains("file:///"))) {
							i -= 2;
							k -= 2;
						}
					}
				} else if (i > 0) {
					i--;
					if (webBackForwardList.getItemAtIndex(i).getUrl()
							.contains("file:///")) {
						k = -2;
					}
				}

				if (k < 0) {
					if ((this.webPageView.getWebView().canGoBack())
							&& (this.webPageView.getWebView().canGoBackOrForward(k))) {
						this.webPageView.getWebView().goBackOrForward(k);
						return true;
					}
					return super.onKeyDown(keyCode, event);
				}
				if (this.webPageView.getWebView().canGoBack()) {
					this.webPageView.getWebView().goBack();
					return true;
				}
			} catch (Exception e) {
				SdkLog.error(e);
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
