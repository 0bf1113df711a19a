/*
 * Turns integer message codes, posted by the SDK's dialogs and worker threads, into UI work:
 * toasts, dialogs, a service start, callbacks and opening chat. The exchange and nickname threads
 * post their results here as what 18 and 28, so the callback or UI change runs on this handler's
 * looper thread. Many cases read shared static fields of SdkAPI, Constants and AppInfo instead of
 * the message, so those fields must be set before the matching code is posted. Code 5, and any
 * code without a case, falls to the default and does nothing.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;
import com.telrelix.gamecenter.sdk.offline.callback.CdKeyCallback;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;
import com.telrelix.gamecenter.sdk.offline.core.ListManager;
import com.telrelix.gamecenter.sdk.offline.core.LocalStore;
import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;
import com.telrelix.gamecenter.sdk.offline.util.ChatManager;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.AccountItem;
import com.telrelix.gamecenter.sdk.offline.service.ServiceStarter;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ActivityListDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ChargeCheckDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.GiftDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.LoginDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MoneyTreeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.CodeCheckDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.BuyTipDialog;

import java.util.ArrayList;

import org.json.JSONObject;

final class MessageHandler extends Handler {
    /**
     * Every case below runs on the thread of this looper.
     */
    MessageHandler(Looper looper) {
        super(looper);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                SdkAPI.showToast("分享成功");
                return;
            case 2:
                SdkAPI.showToast("分享失败");
                return;
            case 3:
                SdkAPI.showToast("网络异常");
                return;
            case 4:
                SdkAPI.showToast("Token异常，请重新登录授权");
                return;
            // Code 5 shares the default branch and is ignored.
            case 5:
            default:
                return;
            case 6:
                // obj must be non-null; the dialog listeners post their validation text here.
                SdkAPI.showToast(message.obj.toString());
                return;
            case 7:
                new UserMsgDialog(AppInfo.context).show();
                return;
            case 8:
                // The returned instance is discarded, so this call is kept only for its effect
                // before the static refresh.
                SessionManager.getInstance(AppInfo.context);
                SessionManager.refresh();
                return;
            case 9:
                SdkAPI.showToast((String) message.obj);
                return;
            case 10:
                new LoginDialog(AppInfo.context).show();
                return;
            case 11:
                new ExitGameDialog(AppInfo.context, SdkAPI.exitCallback).show();
                return;
            case 12:
                new MailDialog(AppInfo.context).show();
                return;
            case 13:
                try {
                    // A failure to start the service is printed and otherwise ignored.
                    ServiceStarter starter = ServiceStarter.getInstance();
                    starter.start(AppInfo.context.getApplicationContext());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 14:
                try {
                    SdkAPI.showCdKeyDialogT((String) message.obj);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 15:
                // Stores the static Constants.curPosition, so the sender sets that field before
                // posting.
                LocalStore.getInstance(AppInfo.context).setPosition(Constants.curPosition);
                return;
            case 16: {
                // Codes 16, 17, 21 and 23 expect a DialogCallback in obj. Any other type throws a
                // ClassCastException here, outside any try.
                DialogCallback dialogCallback = (DialogCallback) message.obj;
                new CodeCheckDialog(AppInfo.context, dialogCallback).show();
                return;
            }
            case 17: {
                DialogCallback dialogCallback = (DialogCallback) message.obj;
                // The message type and text come from SdkAPI statics, not from this message.
                new BuyTipDialog(AppInfo.context, SdkAPI.messageType, SdkAPI.messageText, dialogCallback).show();
                return;
            }
            case 18: {
                // Posted by ExchangeCodeThread. A null result or an unregistered callback means
                // nothing happens.
                String result = (String) message.obj;
                if (SdkAPI.cdKeyCallback != null && result != null) {
                    SdkAPI.cdKeyCallback.onResult(result);
                }
                return;
            }
            case 20:
                try {
                    // A null or empty list does nothing. A single entry of type 0 opens its target
                    // page directly. Any other list, including a single null entry or one with a
                    // non-zero type, opens the list dialog. Example: one entry of type 0 calls
                    // activityPage, while two entries show ActivityListDialog.
                    ListManager listManager = ListManager.getInstance(AppInfo.context);
                    ArrayList activities = listManager.activities;
                    if (activities != null && activities.size() > 0) {
                        if (activities.size() != 1) {
                            new ActivityListDialog(AppInfo.context, activities).show();
                            return;
                        }
                        AccountItem accountItem = (AccountItem) activities.get(0);
                        if (accountItem == null || accountItem.getType() != 0) {
                            new ActivityListDialog(AppInfo.context, activities).show();
                            return;
                        }
                        SdkAPI.activityPage(AppInfo.pageData, accountItem.getTarget());
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 21: {
                DialogCallback dialogCallback = (DialogCallback) message.obj;
                new GiftDialog(AppInfo.context, dialogCallback).show();
                return;
            }
            case 22:
                // The gold and diamond amounts come from SdkAPI statics.
                new ConfirmDialog(AppInfo.context, SdkAPI.goldNum, SdkAPI.diamondNum).show();
                return;
            case 23: {
                DialogCallback dialogCallback = (DialogCallback) message.obj;
                new ChargeCheckDialog(AppInfo.context, dialogCallback).show();
                return;
            }
            case 24: {
                // obj must be a Boolean; unboxing a null throws here.
                boolean showCharge = ((Boolean) message.obj).booleanValue();
                new MoneyTreeDialog(AppInfo.context, showCharge).show();
                return;
            }
            case 25:
                // All five arguments are SdkAPI statics read when the message is handled.
                NewYearManager.getInstance().showActivityDialog(SdkAPI.newYearAmount, SdkAPI.signInSwitch, SdkAPI.newYearVersion, SdkAPI.newYearDate, SdkAPI.showGift);
                return;
            case 26:
                // obj must be a CdKeyCallback.
                SdkAPI.showCdKeyDialog((CdKeyCallback) message.obj);
                return;
            case 27: {
                // An empty nickname or one with the reserved prefix goes to updateNickNameDialog instead of
                // opening chat.
                String nickName = SdkAPI.getNickNameT();
                if (!"".equals(nickName)) {
                    if (!nickName.startsWith("玩家_")) {
                        // The nickname is URL-encoded before it becomes the query parameter. The
                        // same URL is stored in ChatManager and opened.
                        String url = "http://chat.example/?nickname=" + Uri.encode(nickName);
                        ChatManager.getInstance(AppInfo.context).setUrl(url);
                        SdkAPI.openDialogUrl(url);
                        return;
                    }
                }
                SdkAPI.updateNickNameDialog();
                return;
            }
            case 28:
                try {
                    // obj is the JSON text posted by the nickname threads. A null or malformed
                    // body throws and is only printed.
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.has("status")) {
                        // On status 1, chat opens with the entered name, and the cached or freshly
                        // loaded account takes the new nickname.
                        if (json.getInt("status") == 1) {
                            String url = "http://chat.example/?nickname=" + Uri.encode(SdkAPI.enteredNickName);
                            ChatManager.getInstance(AppInfo.context).setUrl(url);
                            SdkAPI.openDialogUrl(url);
                            try {
                                Account account = AppInfo.currentAccount;
                                if (account == null) {
                                    account = new AccountLoader(AppInfo.context).loadAccount();
                                }
                                if (account != null) {
                                    // Only the in-memory Account changes here; nothing in this
                                    // case saves it.
                                    account.nickName = SdkAPI.enteredNickName;
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        // Any other status shows msg if present. A reply with no status shows
                        // nothing.
                        if (json.has("msg")) {
                            SdkAPI.showToast(json.getString("msg"));
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
