/*
 * Runs the money-tree lucky draw: it loads the prize configuration, tracks how many draws were
 * made today and picks a result for each draw. The constructor resets the daily counter in the
 * "money_tree_file" preferences when the stored date differs from today. It then fills the item,
 * chance, weight and award tables from a downloaded tree_config.xml or from the copy in assets.
 * drawPrize only reads the counter, numbering the coming draw as getTimes() + 1, so callers
 * advance it with addTimes after each draw; both stop at 5. addCharge records charge IDs, which
 * drawPrize uses to skip charge items already taken.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AwardItem;
import com.telrelix.gamecenter.sdk.offline.model.TreeChance;
import com.telrelix.gamecenter.sdk.offline.model.TreeWeight;
import com.telrelix.gamecenter.sdk.offline.util.ConfigDownloader;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;
import com.telrelix.gamecenter.sdk.offline.util.TreeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

/**
 * 摇钱树的相关业务操作类
 */
public final class MoneyTreeBiz {
    /**
     * Single shared instance; the Context given on first creation is kept for the life of the
     * process.
     */
    private static MoneyTreeBiz  instance     = null;
    private SharedPreferences   prefs         = null;   // xml文件
    public TreeConfig           treeConfig    = null;
    private ArrayList               treeItems    = null;
    private ArrayList<TreeChance>   treeChances  = null; // 充值概率配置
    private ArrayList<TreeWeight>   treeWeights  = null; // 权重配置
    /**
     * A type with no entry here makes drawPrize fall back to the default award.
     */
    private HashMap<Integer , ArrayList<AwardItem>> treeAwards = null; // 类型和奖励物品列表的关系 <type,ArrayList>
    /**
     * Package-private so ChargeReportThread can reach it. It is assigned after the try block, so
     * it is set even if loading fails.
     */
    Context                     context      = null;

    public static MoneyTreeBiz getInstance(Context ctx) {
        if (instance == null) {
            instance = new MoneyTreeBiz(ctx);
        }
        return instance;
    }

    private MoneyTreeBiz(Context ctx) {
        try {
            prefs = ctx.getSharedPreferences("money_tree_file", Context.MODE_PRIVATE);
            long currenttime = System.currentTimeMillis();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = formatter.format(new Date(currenttime));
            String lastDate = prefs.getString("money_tree_date_key", "");
            // Dates are compared as yyyy-MM-dd strings in the default time zone. The check only
            // runs when the singleton is built, so a process alive past midnight keeps the
            // previous day's count.
            if (!currentDate.equals(lastDate)) { // 该天第一次进入摇钱树，次数更新为0
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("money_tree_times_key", 0);
                editor.putString("money_tree_date_key", currentDate);
                editor.commit();
            }
            treeConfig = new TreeConfig();
            // 首先从服务器更新tree_config,更新错误则利用assets目录
            ConfigDownloader dl = new ConfigDownloader(ctx);
            // On a successful download the file is read from the config directory on external
            // storage, or from the app's data directory when external storage is unavailable.
            if (dl.download("http://config.example/243/tree_config.xml")) {
                String fileDir = Constants.PATH_CONFIG;
                if (StorageUtil.isExternalStorageAvailable()) {
                    fileDir = Environment.getExternalStorageDirectory().getPath() + "/" + fileDir;
                }
                else {
                    fileDir = "/data/data/" + ctx.getPackageName() + "/" + fileDir;
                }
                FileUtil.createDirs(fileDir);
                String treeConfigPath = fileDir + FileUtil.getFileName("http://config.example/243/tree_config.xml");
                File f = new File(treeConfigPath);
                // If the file is missing, treeConfig is left unparsed at this point.
                if (f.exists()) {
                    FileInputStream fInputStream = new FileInputStream(f);
                    treeConfig.parse(fInputStream);
                }
            }
            else {
                InputStream inputStream = ctx.getAssets().open("tree/tree_config.xml"); // 在assets目录中
                treeConfig.parse(inputStream);
            }
            treeItems = treeConfig.getItems();
            treeChances = treeConfig.getChances();
            treeWeights = treeConfig.getWeights();
            treeAwards = treeConfig.getAwards();
            // Any null or empty table triggers a second parse from the bundled assets file.
            if (treeItems == null || treeChances == null || treeWeights == null || treeAwards == null || treeItems.size() == 0
                    || treeChances.size() == 0 || treeWeights.size() == 0 || treeAwards.size() == 0) {
                InputStream inputStream = ctx.getAssets().open("tree/tree_config.xml"); // 在assets目录中
                treeConfig.parse(inputStream);
            }
            // Re-read after the possible second parse, so the fields match treeConfig.
            treeItems = treeConfig.getItems();
            treeChances = treeConfig.getChances();
            treeWeights = treeConfig.getWeights();
            treeAwards = treeConfig.getAwards();
        }
        catch (Exception e) {
            // An exception leaves the later fields null; drawPrize catches the resulting errors
            // and returns the default award.
            e.printStackTrace();
        }
        this.context = ctx;
    }

    /*
     * 获取当前摇钱树的摇奖次数
     */
    public final int getTimes() {
        // Draws made today; 0 when nothing is stored.
        return prefs.getInt("money_tree_times_key", 0);
    }

    /*
     * 更新摇钱树的摇奖次数，每天只能摇5次
     */
    public final void addTimes() {
        int times = getTimes();
        SdkLog.debug("MoneyTreeBiz", "addMoneyTreeTimes " + times);
        // The counter stops at 5, so a call at 5 leaves it unchanged.
        if (times < 5) { // 每天只有5次机会
            times++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("money_tree_times_key", times);
            editor.commit();
        }
    }

    /*
     * 充值后上报并记录充值ID
     */
    public final void addCharge(final String chargeId) {
        // The report thread is started before the ID is saved and runs independently of the write
        // below.
        ChargeReportThread t = new ChargeReportThread (this,chargeId);
        t.start();
        String lastChargeIds = prefs.getString("money_tree_charge_key", "");
        SharedPreferences.Editor editor = prefs.edit();
        // IDs are stored as one comma-separated string: "12" after the first charge, "12,15" after
        // the next.
        if ("".equals(lastChargeIds)) {
            editor.putString("money_tree_charge_key", chargeId);
        }
        else {
            editor.putString("money_tree_charge_key", lastChargeIds + "," + chargeId);
        }
        editor.commit();
    }

    /*
     * 设置摇钱树摇奖的结果
     */
    public final String[] drawPrize(boolean isNewTurn) {
        try {
            // With 2 draws recorded today this is draw 3; the counter itself is not changed here.
            int currentTime = getTimes() + 1; // 这次抽奖的次数
            SdkLog.debug("MoneyTreeBiz", "showResult  " + currentTime);
            if (currentTime > 5) { // 每天只有5次机会
                // Null, not the default award, signals that today's 5 draws are used up.
                return null;
            }
            // Result slots: [0] is "charge" or "award", [1] is the display text (empty for
            // charges), and [2] is the charge info or an award JSON string.
            String[] result = new String[3];
            int type = 0;
            // 看能不能可以直接出充值奖励
            if (isNewTurn) {
                for (TreeChance chance : treeChances) {
                    if (currentTime == chance.getTime()) {
                        // 可以出充值
                        if ((chance.getRate() > (new Random().nextInt(100)))) {
                            String chargeInfo = chance.getChargeInfo();
                            // 为空那么就出钱
                            if ("".equals(chargeInfo)) {
                                return defaultAward();
                            }
                            else {

                                if (!chargeInfo.contains("#")) { // 只有一个充值项
                                    result[0] = "charge";
                                    result[1] = "";
                                    result[2] = chargeInfo;
                                    return result;
                                }
                                // Several charge items are separated by '#', and each must parse
                                // as a JSON object in the filtering branch below.
                                String[] chargeInfos = chargeInfo.split("#");
                                result[0] = "charge";
                                result[1] = "";
                                String lastChargeIds = prefs.getString("money_tree_charge_key", "");
                                if ("".equals(lastChargeIds)) { // 没有充值过.随机取一个
                                    int index = new Random().nextInt(chargeInfos.length);
                                    result[2] = chargeInfos[index];
                                    return result;
                                }
                                else {
                                    // Keeps items whose chargeId does not occur in the stored
                                    // string. The test is String.contains, and items without a
                                    // chargeId are dropped.
                                    ArrayList<String> newChargeItems = new ArrayList<String>();
                                    for (String s : chargeInfos) {
                                        JSONObject charge = new JSONObject(s);
                                        if (charge.has("chargeId")) {
                                            String id = charge.getString("chargeId");
                                            if (!lastChargeIds.contains(id)) {
                                                newChargeItems.add(s);
                                            }
                                        }
                                    }
                                    // With no item left, the loop moves on to the other chances,
                                    // then to the weighted draw.
                                    if (newChargeItems.size() == 0) {
                                        // 没有未充值过的项目
                                    }
                                    else if (newChargeItems.size() == 1) {
                                        // 取第一条
                                        result[2] = newChargeItems.get(0);
                                        return result;
                                    }
                                    else if (newChargeItems.size() > 1) {
                                        int index = new Random().nextInt(newChargeItems.size());
                                        result[2] = newChargeItems.get(index);
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 随机
            int randomNumber = new Random().nextInt(10000);
            // randomNumber is 0 to 9999, and weights are summed in list order until the sum
            // reaches it. With weights 3000 (type 1) and 5000 (type 2), 2999 picks type 1, 6500
            // picks type 2 and 9000 picks nothing, leaving type 0.
            Iterator<TreeWeight> it = treeWeights.iterator();
            int weightSum = 0;
            while (it.hasNext()) {
                TreeWeight weight = it.next();
                weightSum = weightSum + weight.getWeight();
                if (randomNumber <= weightSum) {
                    type = weight.getType(); // 类型
                    SdkLog.debug("MoneyTreeBiz", "randomNumber=" + randomNumber + "   type = " + currentTime);
                    break;
                }
            }
            if (type > 0) { // 随机的物品
                // A type with no award list falls through to the default award at the end.
                ArrayList<AwardItem> members = treeAwards.get(type);
                if (members != null) {
                    if (members.size() == 0) {
                        return defaultAward();
                    }
                    else if (members.size() == 1) {
                        AwardItem member = members.get(0);
                        int amount = 0;
                        String memberValue = members.get(0).getValue();
                        // A value is either one amount or a comma list to pick from at random, so
                        // "10,20,50" yields one of those three; a non-number throws into the catch
                        // block.
                        if (memberValue.contains(",")) {
                            String[] vals = memberValue.split(",");
                            int t = new Random().nextInt(vals.length);
                            amount = Integer.parseInt(vals[t]);
                        }
                        else {
                            amount = Integer.parseInt(memberValue);
                        }
                        JSONObject data = new JSONObject();
                        data.put("status", "1");
                        // Award data has the form "1_<item id>_<amount>", wrapped in
                        // {"status":"1","data":...}.
                        data.put("data", "1" + "_" + member.getId() + "_" + amount);
                        result[0] = "award";
                        result[1] = member.getName() + " x " + amount;
                        result[2] = data.toString();
                        return result;
                    }
                    else if (members.size() > 1) { // 多个物品，随机一个
                        // Each member is equally likely, whatever its value.
                        int j = new Random().nextInt(members.size());
                        AwardItem member = members.get(j);
                        int amount = 0;
                        String memberValue = members.get(j).getValue();
                        if (memberValue.contains(",")) {
                            String[] vals = memberValue.split(",");
                            int v = new Random().nextInt(vals.length);
                            amount = Integer.parseInt(vals[v]);
                        }
                        else {
                            amount = Integer.parseInt(memberValue);
                        }
                        JSONObject data = new JSONObject();
                        data.put("status", "1");
                        data.put("data", "1" + "_" + member.getId() + "_" + amount);
                        result[0] = "award";
                        result[1] = member.getName() + " x " + amount;
                        result[2] = data.toString();
                        return result;
                    }
                }
            }
            else { // 没有抽中
                // type stays 0 when the weights sum to less than randomNumber.
                return defaultAward();
            }
        }
        catch (Exception e) {
            // Any failure, such as null tables, bad charge JSON or an unparsable amount, yields
            // the default award instead of an exception.
            e.printStackTrace();
            return defaultAward();
        }
        return defaultAward();
    }

    /*
     * 默认奖励：金币
     */
    private static String[] defaultAward() {
        // Builds the fixed fallback result in the same shape as a random award, with data
        // "1_2_188".
        String[] result = new String[3];
        result[0] = "award";
        result[1] = "金币 x " + 188;
        JSONObject data = new JSONObject();
        try {
            data.put("status", "1");
            data.put("data", "1" + "_" + 2 + "_" + 188);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        result[2] = data.toString();
        return result;
    }
}
