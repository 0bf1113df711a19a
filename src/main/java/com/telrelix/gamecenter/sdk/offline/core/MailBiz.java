/*
 * Keeps the game's mail list in the shared mails field and stores it as JSON under the "mail" key
 * of the "mail_file" preferences. loadMails fetches mails from the server and drops any whose ID
 * is listed under "delete_mail_id". It then merges read state and extras from the stored copy,
 * prunes read local-only mails and saves the result. sortMails puts unread mails first, falling
 * back to the stored JSON when the list is empty; countUnread counts over the list and saveMails
 * writes it back. The constructor reads AppInfo.context, so that must be set before the first
 * getInstance call.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.model.Mail;
import com.telrelix.gamecenter.sdk.offline.net.JsonRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线游戏邮件相关的业务逻辑类
 */

public final class MailBiz {
    private static MailBiz          instance = null;            // MailBiz的全局实例
    public int                      count    = 0;
    SharedPreferences               prefs;                      // xml文件
    /**
     * Raw list of Mail objects; null until loadMails or sortMails builds it, and both replace it
     * with a new list.
     */
    public ArrayList                mails    = null;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static MailBiz getInstance() {
        if (instance == null) {
            instance = new MailBiz();
        }
        return instance;
    }

    public MailBiz() {
        // 获取邮件保存文件
        prefs = AppInfo.context.getSharedPreferences("mail_file", Context.MODE_PRIVATE);
    }

    /**
     * 将邮件ID封装到JSON字符串中
     * 
     * @param mails 邮件列表
     * @return JSON字符串
     */
    public static String idsToJson(ArrayList mails) {
        // Returns "" for a null or empty list. Mails with IDs 3 and 7 give [{"id":3},{"id":7}],
        // the same shape loadMails reads from "delete_mail_id".
        String json = "";
        if (mails != null && mails.size() != 0) {
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < mails.size(); i++) {
                    Mail mail = (Mail)mails.get(i);
                    JSONObject item = new JSONObject();
                    item.put("id", mail.mailId);
                    array.put(item);
                }
                json = array.toString();
            }
            catch (Exception e) {
                // On failure json is still "", because it is only assigned after the whole array
                // is built.
                e.printStackTrace();
            }
        }
        return json;
    }

    /*
     * 把邮件的json转换成java类
     */
    public final void loadMails(String token) {
        // The list is replaced up front, so a failure later leaves a partly filled list rather
        // than the previous one.
        mails = new ArrayList();
        ArrayList newMails = new ArrayList();
        String jsonDelete = prefs.getString("delete_mail_id", "");// 取得删除邮件ID
        ArrayList<Integer> deleteMailIDs = new ArrayList<Integer>();
        if (!"".equals(jsonDelete)) {
            try {
                // A parse error keeps the IDs read before it and loses the rest.
                JSONArray array = new JSONArray(jsonDelete);
                for (int i = 0; i < array.length(); i++) {
                    int mailId = array.getJSONObject(i).getInt("id");
                    deleteMailIDs.add(mailId);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 加载网络邮件
        try {
            JsonRequest request = new JsonRequest(AppInfo.context);
            JSONObject jsonObject = request.getMails(token); // 连接网络取得新闻邮件
            // Only a response with status 1 is used; otherwise no server mails are added.
            if (jsonObject != null && jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Mail mail = new Mail(item);
                    // exist becomes true when the server mail's ID appears in the deleted list,
                    // and such mails are skipped.
                    boolean exist = false;
                    // 判断邮件是否存在
                    for (int mailId : deleteMailIDs) {
                        if (mail.mailId == mailId) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        newMails.add(mail);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mails != null) {
                mails.addAll(newMails);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Collects stored mails that have no server match and a readState other than 0, as
        // candidates for pruning below.
        ArrayList deletes = new ArrayList(); // 要删除存储的邮件
        // 加载本地邮件
        try {
            String jsonLocal = prefs.getString("mail", "");
            if (!"".equals(jsonLocal)) {
                JSONArray array = new JSONArray(jsonLocal);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Mail mail = new Mail(item);
                    boolean localOnly = true;
                    // When a stored mail matches a server mail by ID, its readState and extra are
                    // copied onto the server copy, so read status survives a reload. The stored
                    // copy itself is not re-added.
                    for (int j = 0; j < newMails.size(); j++) {
                        if (mail.mailId == ((Mail)newMails.get(j)).mailId) {
                            ((Mail)newMails.get(j)).readState = mail.readState; // 更新新闻邮件里面的状态
                            ((Mail)newMails.get(j)).extra = mail.extra;
                            localOnly = false;
                        }
                    }
                    // Stored mails with no server match are kept, after the server mails.
                    if (localOnly) {
                        if (mail.readState != 0) {
                            deletes.add(mail);
                        }
                        mails.add(mail);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // 最大存储10个邮件，自动删除已经点击过的信件
        if (mails.size() >= 10) {
            // At 10 or more mails, every collected read local-only mail is removed, not just
            // enough to get under 10: 12 mails with 4 such entries leave 8.
            Iterator it = deletes.iterator();
            while (it.hasNext()) {
                Mail mail = (Mail)it.next();
                mails.remove(mail);
            }
        }
        // 保存邮件到本地
        SharedPreferences.Editor editor = prefs.edit();
        // The Mail instance only serves to call toJson on the whole list.
        Mail mail = new Mail();
        editor.putString("mail", mail.toJson(mails));
        editor.commit();
    }

    /*
     * 排序新闻邮件，未读在前。已读在后
     */
    public final void sortMails() {
        ArrayList read = new ArrayList();
        ArrayList unRead = new ArrayList();
        // Uses the in-memory list when it has entries, otherwise reads the stored JSON.
        if (mails != null && mails.size() != 0) {
            Iterator it = mails.iterator();
            while (it.hasNext()) {
                Mail mail = (Mail)it.next();
                if (mail.readState == 0) {
                    unRead.add(mail);
                }
                else if (mail.readState == 1) {
                    read.add(mail);
                }
                else {
                    // A readState other than 0 or 1 is grouped with unread. States [1,0,2,1] end
                    // up as [0,2,1,1], each group keeping its original order.
                    unRead.add(mail); // 默认状态放在未读部分
                }
            }
        }
        else {
            String jsonLocal = prefs.getString("mail", "");
            if (!"".equals(jsonLocal)) {
                try {
                    JSONArray array = new JSONArray(jsonLocal);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        Mail mail = new Mail(item);
                        if (mail.readState == 0) { // 0:未读
                            unRead.add(mail);
                        }
                        else if (mail.readState == 1) { // 1:已读
                            read.add(mail);
                        }
                        else { // 默认状态放在未读部分
                            unRead.add(mail);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A new list is always assigned, so mails is non-null afterwards even when nothing was
        // found.
        mails = new ArrayList();
        mails.addAll(unRead);
        mails.addAll(read);
    }

    /*
     * 统计本地未读邮件的数量。
     */
    public final int countUnread() {
        int unreadCount = 0;
        if (mails != null && mails.size() != 0) {
            Iterator it = mails.iterator();
            while (it.hasNext()) {
                Mail mail = (Mail)it.next();
                // Only readState 0 counts, although sortMails groups other states with unread;
                // states [0,2,1] give 1.
                if (mail.readState == 0) {
                    unreadCount++;
                }
            }
        }
        return unreadCount;
    }

    /*
     * 保存邮件到本地存储中
     */
    public final void saveMails() {
        // 保存邮件到本地
        Mail mail = new Mail();
        String json = mail.toJson(mails);
        // Writes whatever the in-memory list holds, overwriting the stored mails with the current
        // state.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mail", json);
            editor.commit();
        }
    }
}
