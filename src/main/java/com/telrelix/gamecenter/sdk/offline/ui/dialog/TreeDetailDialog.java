/*
 * Builds and shows a tree detail panel in one of two modes chosen by the type string. For "award"
 * it shows a prop icon, the title and a get button. Any other type shows a charge icon, starts a
 * background request and shows a buy button. The whole view tree is built inside show(), so each
 * call builds it again. The raw data string and the handler stay package-visible because the
 * action listener forwards the data unchanged and signals the handler before the dialog closes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public final class TreeDetailDialog extends BaseDialog {

	/**
	 * Raw JSON text from the caller; it is parsed here only to choose the icon and is passed on
	 * unchanged by the action listener.
	 */
	String data;
	/**
	 * Compared against "award"; any other value, including null, takes the charge path.
	 */
	String type;
	private ImageView iconView = null;
	private TextView textView = null;
	private ImageView buyButton = null;
	private ImageView closeButton = null;
	private String title;
	/**
	 * Receives message 1 from the action listener on each action tap.
	 */
	Handler handler = null;
	
	public TreeDetailDialog(Context context, String type ,String title , String data, Handler handler) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.data = data;
		this.type = type;
		this.title = title;
		this.handler = handler;
		// Enlarges the inherited scale by 1.4 for every image here; the buy button multiplies it
		// again by 1.5, so it ends up at 2.1 times the base scale.
		scale *= 1.4f;
	}

	@Override
	public final void show() {
		super.show();
		// The window background comes from an asset image instead of the theme.
		getWindow().setBackgroundDrawable(
				cm.getDrawable("assets/adImg/translate.png"));

		RelativeLayout fullRelativeLayout = new RelativeLayout(context); // 外层RelativeLayout
		fullRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout diaRelativeLayout = new RelativeLayout(context); // 写死屏幕的0.5大小的dialog
		// The panel is a square whose sides are half the screen width; for example, a
		// 1080-pixel-wide screen gives a 540 × 540 panel.
		RelativeLayout.LayoutParams diaRelativeLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth / 2, screenWidth / 2);
		diaRelativeLayout.setBackgroundDrawable((cm.getDrawable("assets/tree/draw_money_tree_detail_bg.png")));
		diaRelativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		diaRelativeLayout.setLayoutParams(diaRelativeLayoutParams);

		/**
		 * 关闭按钮
		 */
		closeButton = new ImageView(context);
		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		closeButtonParams.setMargins(0, scaleForScreenHalf(30), 0, 0);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// In award mode the close button gets no drawable, but it is still added to the layout and
		// still gets a close listener.
		if(!"award".equals(type))
			closeButton.setBackgroundDrawable((cm.getDrawable("assets/tree/draw_money_tree_close.png", scale)));
		closeButton.setLayoutParams(closeButtonParams);

		/**
		 * 中间图片的外边
		 */
		LinearLayout centerLayout = new LinearLayout(context);
		centerLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		centerLayout.setLayoutParams(centerLayoutParams);
		
		// 大图标
		iconView = new ImageView(context);
		LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconViewParams.gravity = Gravity.CENTER;
		iconView.setLayoutParams(iconViewParams);
		// 大字
		textView = new TextView(context);
		LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewParams.gravity = Gravity.CENTER;
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		textView.setLayoutParams(textViewParams);

		/**
		 * 如果是中奖，则显示中奖详情。否则就是计费，显示计费消息
		 * */
		if("award".equals(type))
		{
			// Any parse failure is printed and swallowed, which leaves the icon blank; the title
			// is still set afterwards.
			try {
				JSONObject jsonObject = new JSONObject(data);
				if(jsonObject.has("data"))
				{	
					String dataStr = jsonObject.getString("data");
					if(dataStr.contains("_"))
					{
						String[] info = dataStr.split("_");
						// The icon is set only when the inner "data" value splits on underscores
						// into exactly three parts, and the middle part names the image; for
						// example, "a_5_b" loads draw_money_tree_prop_5.png.
						if(info.length == 3)
						{
							iconView.setBackgroundDrawable(cm.getDrawable("assets/tree/draw_money_tree_prop_" + info[1] + ".png",scale));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The title shows whatever data holds.
			textView.setText(title);

			
		}else 
		{
			// In this mode the text view gets no text and the title is not used.
			try {
				JSONObject jsonObject = new JSONObject(data);
				if(jsonObject.has("chargeId"))
				{
					// The request starts as soon as chargeId is present and before getInt runs, so
					// it is sent even if chargeId then fails to convert to an int.
					new RequestThread(this).start();
					int chargeId = jsonObject.getInt("chargeId");
					// For example, chargeId 7 loads draw_money_tree_chargeId_7.png.
					iconView.setBackgroundDrawable(cm.getDrawable("assets/tree/draw_money_tree_chargeId_" + chargeId + ".png",scale));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 购买按钮
		 * */
		buyButton = new ImageView(context);
		RelativeLayout.LayoutParams buyButtonParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buyButtonParams.setMargins(0, 0, 0, scaleForScreenHalf(60));
		buyButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buyButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		if("award".equals(type))
			buyButton.setBackgroundDrawable((cm.getDrawable("assets/tree/draw_money_tree_detail_get.png",scale * 1.5f)));
		else 
			buyButton.setBackgroundDrawable((cm.getDrawable("assets/tree/draw_money_tree_detail_buy.png",scale * 1.5f)));
		buyButton.setLayoutParams(buyButtonParams);

		// 添加进布局
		diaRelativeLayout.addView(buyButton);

		centerLayout.addView(iconView);
		centerLayout.addView(textView);

		diaRelativeLayout.addView(centerLayout);

		diaRelativeLayout.addView(closeButton);
		
		fullRelativeLayout.addView(diaRelativeLayout);
		
		setContentView(fullRelativeLayout);

		// Listeners are attached last, once the views exist; the action listener reads data and
		// type from this dialog at click time.
		buyButton.setOnClickListener(new DetailActionListener(this));

		closeButton.setOnClickListener(new TreeDetailCloseListener(this));
	}
}
