/*
 * Shows a full-screen dialog whose BrowserWidget loads a home page URL taken from the launching
 * Intent, with app, device, operator and account details appended as query parameters. The
 * constructor builds the layout and loads either the remote page or a local award page. buildUrl
 * and appendQuery assemble the query, and getAppSignature with getCertSerial supply the signing
 * certificate serial. The static currentDialog refers to the instance from construction until
 * dismiss. onKeyDown walks the web history backwards, stepping over local file pages, before
 * falling back to default dialog key handling.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.BaseDialog;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.BrowserWidget;
import com.telrelix.gamecenter.sdk.offline.util.AppInfoUtil;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Dialog活动浏览器,直接在dialog中的webview加载下一个网页
 */
public final class BrowserDialog extends BaseDialog {

	/**
	 * Static flag shared by every instance; the constructor sets it to false whenever a default
	 * page URL is supplied, and nothing in this class sets it back to true.
	 */
	public static boolean enabled = true;
	/**
	 * Set near the end of the constructor and cleared in dismiss, so it is non-null from
	 * construction until the dialog is dismissed.
	 */
	public static Dialog currentDialog = null;
	
	private BrowserWidget webView = null;
	private Context dialogContext = null;
	private Intent intent = null;
	private ImageCache sdkHelper = null;
	private String homeUrl = null;
	private CookieManager cookieManager = null;

	/**
	 * Both are set only when the Intent extras hold both is_show_default and default_page_url;
	 * showDefaultPage then decides whether the local award page is loaded instead of the home
	 * page.
	 */
	private boolean showDefaultPage = false;
	private String defaultPageUrl = null;
	
	private boolean keepAlive = false;
	
	public BrowserDialog(final Context context, Intent intent, boolean keepAlive) {
		super(context, android.R.style.Theme_Panel);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		dialogContext = context;
		this.intent = intent;
		this.keepAlive = keepAlive;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		sdkHelper = ImageCache.getInstance(dialogContext);
		homeUrl = this.intent.getStringExtra("home_page_url");
		RelativeLayout rootLayout = new RelativeLayout(dialogContext);
		rootLayout.setPadding(0, 0, 0, 0);
		LayoutParams rootLayoutPa = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutPa);

		RelativeLayout realRootLayout = new RelativeLayout(dialogContext);
		LayoutParams realRootPa = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		realRootPa.setMargins(scaleForScreenHalf(40),
				scaleForScreenHalf(40), scaleForScreenHalf(40),
				scaleForScreenHalf(40));
		realRootLayout.setLayoutParams(realRootPa);

		RelativeLayout bgLayout = new RelativeLayout(dialogContext);
		LayoutParams pa = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		bgLayout.setLayoutParams(pa);

		Drawable bgDrawable = sdkHelper.getDrawable(
				"assets/adImg/draw_browser_bg.png", scale);
		bgLayout.setBackgroundDrawable(bgDrawable);

		if (webView != null) {
			webView.getWebView().stopLoading();
			webView = null;
		}
		webView = new BrowserWidget(dialogContext, new BrowserCloseListener(this));
		webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		realRootLayout.addView(webView);
		rootLayout.addView(realRootLayout);
		// bgLayout is added after the web view container, so its full-size background image is
		// drawn on top of the page.
		rootLayout.addView(bgLayout);

		setContentView(rootLayout);
		Window window = getWindow();
		DisplayMetrics dm = dialogContext.getResources().getDisplayMetrics();
		// 获得windows窗口的属性
		android.view.WindowManager.LayoutParams lp = window
				.getAttributes();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		lp.width = screenWidth;
		lp.height = screenHeight;
		currentDialog = this;

		sdkHelper = ImageCache.getInstance(dialogContext);
		
		CookieSyncManager.createInstance(dialogContext);
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		
		Bundle params = this.intent.getExtras();
		if(params != null){
			// The boolean extra is overridden: a non-null default_page_url always turns the
			// default page on and clears the static enabled flag, while a null one turns it off.
			if(params.containsKey("is_show_default") && params.containsKey("default_page_url")){
				showDefaultPage = params.getBoolean("is_show_default");
				defaultPageUrl = params.getString("default_page_url");
				if(defaultPageUrl == null){
					showDefaultPage = false;
				}else{
					enabled = false;
					showDefaultPage = true;
				}
			}
		}
		
		if(showDefaultPage){
			String awardPagePath = AppInfoUtil.getLocalPageUrl(dialogContext, "award.zip", "award/shiwu.html");
			
			if (!homeUrl.contains("?")) {
				homeUrl += "?flag=1";
			} else {
				homeUrl += "&flag=1";
			}

			String awardUrl = awardPagePath + "?" + buildUrl(homeUrl, params);
			webView.getWebView().loadUrl(awardUrl);
		}else{
			webView.getWebView().loadUrl(buildUrl(homeUrl, params));
		}
	}

	/**
	 * Returns the serial of the first signing certificate of this app as decimal text; any
	 * failure, including a package with no signatures, yields an empty string.
	 */
	private static String getAppSignature(Context context) {
		String appSignature = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			appSignature = getCertSerial(signatures[0].toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			appSignature = "";
		}
		return appSignature;
	}

	/***
	 * 增加参数到url后面
	 * @param url 原url
	 * @param params 参数对
	 */
	private String buildUrl(String url, Bundle params) {
		if (!url.contains("?")) {
			url += "?";
		}
		// Caller pairs come first and are matched by position; entries beyond the shorter list are
		// dropped, so 3 keys with 2 values add only 2 pairs.
		if(params != null && params.containsKey("param_key") && params.containsKey("param_values")){
			ArrayList<String> keys = params.getStringArrayList("param_key"); 
			ArrayList<String> values = params.getStringArrayList("param_values"); 
			int size = keys.size() > values.size() ? values.size() : keys.size();
			for(int i = 0 ; i < size ; i++){
				url = appendQuery(url, keys.get(i), values.get(i));
			}
		}
		
		url = appendQuery(url, "appid", String.valueOf(AppInfo.appId));
		url = appendQuery(url, "app_id", String.valueOf(AppInfo.appId));
		url = appendQuery(url, "api", String.valueOf(Constants.api));
		url = appendQuery(url, "language", Locale.getDefault().getLanguage());
		url = appendQuery(url, "country", Locale.getDefault().getCountry());
		url = appendQuery(url, "channel_id", AppInfoUtil.getChannelId(dialogContext));
		url = appendQuery(url, "version", AppInfoUtil.getVersionName(dialogContext));
		url = appendQuery(url, "versionCode",
				String.valueOf(AppInfoUtil.getVersionCode(dialogContext)));
		WindowManager wm = (WindowManager) dialogContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();  
		wm.getDefaultDisplay().getMetrics(dm);
		// Width and height subtract scaleForScreenHalf(80), which matches the 40-unit margins on
		// each side of the web view container; the metrics come from the default display.
		url = appendQuery(url, "width", String.valueOf(dm.widthPixels - scaleForScreenHalf(80)));
		url = appendQuery(url, "height", String.valueOf(dm.heightPixels - scaleForScreenHalf(80)));
		url = appendQuery(url, "densityDpi", String.valueOf(dm.densityDpi));
		url = appendQuery(url, "density", String.valueOf(dm.density));
		
		//运营商信息
		TelephonyManager mTelephonyManager = (TelephonyManager) dialogContext.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = mTelephonyManager.getSubscriberId();
		String providersName = "";
		if (IMSI == null || "".equals(IMSI)) {
			providersName = "NOSIM"; // 没有SIM卡
		} else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
			providersName = "CM";//中国移动
		} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {//中国联通
			providersName = "CU";
		} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {//中国电信
			providersName = "CT";
		} else {
			providersName = "CM";
		}
		url = appendQuery(url, "opName", providersName);
		
		url = appendQuery(url, "regTime", AppInfo.regTime + "");
		//签名
		url = appendQuery(url, "singing", getAppSignature(dialogContext));
		//token
		String token = "";
		// The token is the current account's session token, else the last login record's token,
		// else empty; when no account is current, each build also starts a SyncAccountThread.
		Account oldLoginRecord = null;
		Account currentAccount = AccountAPI.getCurrentAccount();
		if(currentAccount != null){
			token = currentAccount.session.token;
		}else{
			oldLoginRecord = AccountAPI.getLastLoginRecord(dialogContext);
			token = (oldLoginRecord == null ? "" : AccountAPI.getLastLoginRecord(dialogContext).session.token);
			new SyncAccountThread(dialogContext).start();
		}
		url = appendQuery(url, "token", token);
		return url;
	}

	/**
	 * Adds & unless the URL already ends with & or ?, and percent-encodes only the value, so
	 * (a?x=1, k, "a b") gives a?x=1&k=a%20b.
	 */
	private static String appendQuery(String url, String key, String value) {
		if (!url.endsWith("&") && !url.endsWith("?")) {
			url += "&";
		}
		url += key + "=" + Uri.encode(value);
		return url;
	}

	/**
	 * 取签名证书的序列号
	 */
	private static String getCertSerial(byte[] certData) {
		// Parses the certificate bytes as X.509 and returns the serial number in decimal; on a
		// parse error the result stays empty.
		String signNumber = "";
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(certData));
			signNumber = cert.getSerialNumber().toString();
			System.out.println("signNumber:" + signNumber);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return signNumber;
	}

	@Override
	public final void dismiss() {
		if (webView.getWebView() != null)
			webView.getWebView().stopLoading();
		currentDialog = null;
		super.dismiss();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a Back press on key-down is handled here; every other key goes straight to the
		// default handling at the end.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
			WebBackForwardList history = webView.getWebView().copyBackForwardList();
			int currentIndex = history.getCurrentIndex();
			
			if (null == history||history.getSize()==0||history.getCurrentItem()==null||history.getCurrentItem().getUrl()==null) {
				return super.onKeyDown(keyCode, event);
			}
			
			try {
				int index = 0;
				// On a file page with more than two history entries, this steps back two entries
				// at a time while the entry is a file page and adds up the offset. Example:
				// entries 0 and 1 remote, 2 and 3 file, current 3: one step reaches entry 1, so
				// index is -2.
				if (history.getCurrentItem().getUrl().contains("file:///")) {
					if (history.getSize()<=2) {
						return super.onKeyDown(keyCode, event);
					}
					history = webView.getWebView().copyBackForwardList();
					currentIndex = history.getCurrentIndex();
					while (currentIndex>=0&&
							history.getItemAtIndex(currentIndex).getUrl().contains("file:///")) {
						currentIndex-=2;
						index-=2;
					}
				}else {
					// On a remote page whose previous entry is a file page, index -2 skips that
					// page, so from entry 2 with entry 1 a file the view lands on 0; otherwise a
					// plain goBack is used.
					if (currentIndex>0) {
						currentIndex-=1;
						if (history.getItemAtIndex(currentIndex).getUrl().contains("file:///")) {
							index = -2;
						}
					}
				}
				
				// If the view cannot move by the computed offset, the key goes to default
				// handling; true is returned only after the view has navigated.
				if (index<0) {
					if (webView.getWebView().canGoBack()&&
							webView.getWebView().canGoBackOrForward(index)) {
						webView.getWebView().goBackOrForward(index);
					}else {
						return super.onKeyDown(keyCode, event);	
					}
				} else{
					if (webView.getWebView().canGoBack()) {
						webView.getWebView().goBack();
						
					}else {
						return super.onKeyDown(keyCode, event);
					}
				}
			} catch (Exception e) {
				// Any failure while reading history or navigating is logged, and the key falls
				// through to default handling.
				SdkLog.error(e);
				return super.onKeyDown(keyCode, event);

			}
			
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
