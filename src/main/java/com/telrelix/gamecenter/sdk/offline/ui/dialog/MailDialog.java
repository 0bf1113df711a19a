/*
 * Shows a scrollable list of mails and lets the user open and delete them. show picks the source:
 * a parse of AppInfo.pageData into a fresh list or, if that parse throws, MailBiz's shared list,
 * which also sets fromBiz. fillList rebuilds every row from mails after each change, and onClick
 * maps row ids back to list indexes. Only a fromBiz list is saved through MailBiz, so changes to a
 * pageData list last only while the dialog is open.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.callback.MailDialogListener;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;
import com.telrelix.gamecenter.sdk.offline.model.Mail;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Mail window. Lists the mails given as a JSON array in AppInfo.pageData (showMailDialog), else
 * MailBiz's mails, unread first. Tapping a mail (row id ID_ROW + index) marks it read and shows
 * it; "删除已读" (ID_CANCEL) deletes the read ones for good. The listener hears onClose.
 */
public final class MailDialog extends PanelDialog implements View.OnClickListener {
	static final int ID_ROW = 0x5100;
	private MailDialogListener listener;
	/**
	 * Either a list built here or the very list object MailBiz holds, in which case edits here
	 * change MailBiz's mails directly.
	 */
	private ArrayList mails = null;
	private boolean fromBiz = false;
	private LinearLayout list;

	public MailDialog(Context context) {
		this(context, null);
	}

	public MailDialog(Context context, MailDialogListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		try {
			// String.valueOf turns a null pageData into the text "null", which is not a JSON
			// array, so the parse throws and the MailBiz branch is taken.
			JSONArray array = new JSONArray(String.valueOf(AppInfo.pageData));
			mails = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				mails.add(new Mail(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			MailBiz biz = MailBiz.getInstance();
			biz.sortMails();
			mails = biz.mails;
			fromBiz = true;
		}
		build("邮  件");
		ScrollView scroll = new ScrollView(context);
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		// The list height is half the shorter screen side, e.g. 540 pixels on a 1080 by 1920
		// screen.
		body.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Math.min(screenWidth, screenHeight) / 2));
		fillList();
		addButton(ID_OK, "关闭", this);
		addButton(ID_CANCEL, "删除已读", this);
	}

	private void fillList() {
		list.removeAllViews();
		if (mails.size() == 0) {
			TextView empty = new TextView(context);
			empty.setText("暂无邮件");
			empty.setTextColor(Color.WHITE);
			list.addView(empty);
		}
		for (int i = 0; i < mails.size(); i++) {
			Mail mail = (Mail) mails.get(i);
			TextView row = new TextView(context);
			// Row ids are ID_ROW plus the index, e.g. the third mail gets 0x5102; onClick
			// subtracts ID_ROW to find the mail, so ids are reassigned on every rebuild after a
			// deletion.
			row.setId(ID_ROW + i);
			row.setText((mail.readState == 0 ? "[新] " : "") + mail.title);
			row.setTextSize(18f);
			row.setTextColor(mail.readState == 0 ? Color.YELLOW : Color.LTGRAY);
			row.setPadding(0, scaleForScreenHalf(15), 0, scaleForScreenHalf(15));
			row.setOnClickListener(this);
			list.addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ID_OK) {
			dismiss();
		} else if (id == ID_CANCEL) {
			deleteRead();
			fillList();
		} else if (id >= ID_ROW && id < ID_ROW + mails.size()) {
			Mail mail = (Mail) mails.get(id - ID_ROW);
			mail.readState = 1;
			if (fromBiz) {
				MailBiz.getInstance().saveMails();
			}
			// The list is rebuilt before the detail opens, so the row loses its new mark and
			// yellow colour at once.
			fillList();
			new MessageDialog(context, mail.title + "\n\n" + mail.content).show();
		}
	}

	/** Read mails leave the list and their ids join pref delete_mail_id, so reloads skip them. */
	private void deleteRead() {
		ArrayList read = new ArrayList();
		for (int i = 0; i < mails.size(); i++) {
			if (((Mail) mails.get(i)).readState != 0) {
				read.add(mails.get(i));
			}
		}
		if (read.size() == 0) {
			return;
		}
		mails.removeAll(read);
		if (fromBiz) {
			try {
				android.content.SharedPreferences prefs = context.getSharedPreferences("mail_file", Context.MODE_PRIVATE);
				JSONArray ids = new JSONArray(prefs.getString("delete_mail_id", "[]"));
				JSONArray added = new JSONArray(MailBiz.idsToJson(read));
				for (int i = 0; i < added.length(); i++) {
					ids.put(added.get(i));
				}
				prefs.edit().putString("delete_mail_id", ids.toString()).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			MailBiz.getInstance().saveMails();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		MailDialogListener l = listener;
		listener = null;
		if (l != null) {
			l.onClose();
		}
	}
}
