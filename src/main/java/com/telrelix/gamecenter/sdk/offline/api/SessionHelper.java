/*
 * Logs in through AccountManager. On success it loads the local store, mails and activity lists
 * for that account. It also saves account data under the current token.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;
import com.telrelix.gamecenter.sdk.offline.core.AccountManager;
import com.telrelix.gamecenter.sdk.offline.core.ListManager;
import com.telrelix.gamecenter.sdk.offline.core.LocalStore;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;
import com.telrelix.gamecenter.sdk.offline.model.Account;

import java.util.HashMap;

public final class SessionHelper {
    private static final HashMap cache = new HashMap();

    public static Account login(String username, String pwd) {
        Account login_account = AccountManager.getInstance(AppInfo.context).login(username, pwd);
        if (login_account != null) {
            // currentToken is read after login returns, so it reflects the account that is now
            // current. A null login skips all loading and returns null.
            LocalStore.getInstance(AppInfo.context).load(currentToken());
            MailBiz.getInstance().loadMails(currentToken());
            ListManager listManager = ListManager.getInstance(AppInfo.context);
            Account account = AppInfo.currentAccount;
            if (account == null) {
                account = new AccountLoader(AppInfo.context).loadAccount();
            }
            // The uid comes from AppInfo.currentAccount or, failing that, from a freshly loaded
            // account. With neither, the list loads with an empty id.
            String accountId = account != null ? String.valueOf(account.uid) : "";
            listManager.load(accountId);
        }
        return login_account;
    }

    private static String currentToken() {
        Account account = AccountAPI.getCurrentAccount();
        // With no current account, this returns an empty token rather than null.
        return account != null ? account.session.token : "";
    }

    public static void saveAccountData(String data) {
        AccountManager.getInstance(AppInfo.context).save(currentToken(), data);
    }
}
