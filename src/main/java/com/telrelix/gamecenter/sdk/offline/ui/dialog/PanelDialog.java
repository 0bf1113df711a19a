/*
 * Common frame for the small dialogs: a subclass calls super.show, then build(title), then addText
 * or addInput to fill the body and addButton for the buttons. build replaces the content view with
 * a centred panel of title bar and body. The button row is attached to the body lazily, on the
 * first addButton, so it sits below whatever was added before it. The shared result flag and
 * callback let subclasses report their outcome through one dismiss.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

/**
 * Window of the SDK's small dialogs, built in code with the mail images: a title bar with a close
 * icon (id ID_CLOSE), a body with texts and inputs, and a row of text buttons.
 */
abstract class PanelDialog extends BaseDialog {
	/**
	 * Fixed view ids that let a subclass tell its views apart in one click listener; MailDialog's
	 * row ids start at 0x5100, clear of these.
	 */
	static final int ID_CLOSE = 0x5001, ID_OK = 0x5002, ID_CANCEL = 0x5003, ID_INPUT = 0x5004,
			ID_INPUT2 = 0x5005, ID_TEXT = 0x5006;
	LinearLayout body;
	LinearLayout buttonRow;
	/** Told result once, when the window closes in any way. */
	DialogCallback callback = null;
	/**
	 * Stays false unless a subclass sets it before dismiss, so any close path that does not set it
	 * reports false.
	 */
	boolean result = false;

	PanelDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The callback is taken and cleared before being called, so repeated dismiss calls report
		// only once and a callback that dismisses again is not called a second time.
		DialogCallback cb = callback;
		callback = null;
		if (cb != null) {
			cb.onResult(result);
		}
	}

	/** Builds the empty window; the subclass then fills body and buttonRow. */
	final void build(String title) {
		getWindow().setBackgroundDrawable(cm.getDrawable("assets/adImg/translate.png"));
		// Panel width is seven eighths of the shorter screen side, so it fits either orientation,
		// e.g. 1080 * 7 / 8 = 945 pixels on a 1080 by 1920 screen.
		int width = Math.min(screenWidth, screenHeight) * 7 / 8;
		RelativeLayout root = new RelativeLayout(context);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		panel.setLayoutParams(panelParams);

		RelativeLayout titleBar = new RelativeLayout(context);
		titleBar.setBackgroundDrawable(cm.getDrawable("assets/mail/draw_mail_title.png"));
		TextView titleText = new TextView(context);
		titleText.setText(title);
		titleText.setTextSize(20f);
		titleText.setTextColor(Color.WHITE);
		titleText.setPadding(0, scaleForScreenHalf(20), 0, scaleForScreenHalf(20));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, titleParams);
		ImageView close = new ImageView(context);
		close.setId(ID_CLOSE);
		close.setImageDrawable(cm.getDrawable("assets/mail/draw_mail_detail_close.png", scale));
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		closeParams.setMargins(0, 0, scaleForScreenHalf(20), 0);
		titleBar.addView(close, closeParams);
		// The close icon gets its own listener rather than the subclass one, so a subclass's
		// onClick is not called for ID_CLOSE.
		close.setOnClickListener(new CloseClickListener(this));

		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setGravity(Gravity.CENTER_HORIZONTAL);
		body.setBackgroundDrawable(cm.getDrawable("assets/mail/draw_mail_detail_bg.png"));
		body.setPadding(scaleForScreenHalf(40), scaleForScreenHalf(40), scaleForScreenHalf(40), scaleForScreenHalf(40));
		buttonRow = new LinearLayout(context);
		buttonRow.setGravity(Gravity.CENTER);

		panel.addView(titleBar);
		panel.addView(body);
		root.addView(panel);
		setContentView(root);
	}

	final TextView addText(String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(18f);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, scaleForScreenHalf(10), 0, scaleForScreenHalf(10));
		body.addView(view);
		return view;
	}

	final EditText addInput(int id, String hint) {
		EditText input = new EditText(context);
		input.setId(id);
		input.setHint(hint);
		input.setSingleLine(true);
		input.setTextColor(Color.BLACK);
		input.setBackgroundColor(Color.WHITE);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		body.addView(input);
		return input;
	}

	/** Text button on the confirm (ok) or cancel image; call after the texts so it sits below. */
	final Button addButton(int id, String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		// Only ID_CANCEL gets the cancel image; every other id, including custom ones, gets the
		// confirm image.
		button.setBackgroundDrawable(cm.getDrawable(id == ID_CANCEL
				? "assets/pic/draw_confirm_info_cancel_btn.png" : "assets/pic/draw_confirm_info_confirm_btn.png"));
		// Each button is a quarter of the shorter screen side wide, e.g. 270 pixels on a 1080 by
		// 1920 screen, beside the 945-pixel panel.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.min(screenWidth, screenHeight) / 4,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(scaleForScreenHalf(20), scaleForScreenHalf(20), scaleForScreenHalf(20), 0);
		button.setOnClickListener(listener);
		// The row is attached once, at the first button, so later buttons share it, and texts
		// added after that first button land below the row.
		if (buttonRow.getParent() == null) {
			body.addView(buttonRow);
		}
		buttonRow.addView(button, params);
		return button;
	}

	final void toast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
