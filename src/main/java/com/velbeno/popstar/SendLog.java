package com.velbeno.popstar;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.api.LogAPI;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;

public class SendLog {

	static boolean showlog = true;
	
	//设定界面跳转类型
	
	static public int PAGE_TYPE_FORM = 1; //整体表格跳转
	static public int PAGE_TYPE_BTN = 2; // 单独按钮点击跳转
	
	
	/**
	 * 充值日志函数
	 * @param type    计费点ID
	 * @param item    item信息
	 * @param money   充值金额
	 * @param level    玩家等级
	 * @param form     玩家充值界面路径ID
	 */
	static public void addChargeLog(int type,String item,float money,int level,int form)
	{
		// Any exception is discarded, and a failed log is not retried.
		try 
		{
			// The code passed to initLogT must match the one passed to sendLog: 3 charge, 2
			// consume, 1 settle, 8 page.
			LogAPI.initLogT(3);//充值日志
			LogAPI.setChargeMoney(money);
			
			LogAPI.setChargeId(type);
			
			LogAPI.setChargeLevel(level);     //玩家等级必填项
			
			LogAPI.setChargeHeroId(item);     //item信息-非必填
			LogAPI.setChargePath(form);       //界面路径-非必填
			// Counts only in level mode. Example: openLevelIndex 10 sends 12; other modes send 0.
			LogAPI.setChargeMaxLevel(ScriptLib.bePlayLevelPatten?SaveData.openLevelIndex+2:0);  //任务关卡-玩家当前可玩最大关卡数
			
			//一起发送到SDK
			LogAPI.sendLog(3);
			
			if(showlog)
				SendConstant.showLog(2, type, form, level, ScriptLib.gamePatten, 0, 0);
		} 
		catch (Exception e)
		{
		}
	}
	
	/**  消费日志函数
	 * @param type      - 消费类型
	 * @param item         - item信息
	 * @param coins       -消费金额
	 * @param crytal        -消费钻石数量
	 * @param level       -玩家在关卡内的距离
	 * @param from       -玩家消费界面的路径
	 */
	static public void addConsumeLog(int type,String item,int coins,int crytal,int level,int from)
	{
		try 
		{
			LogAPI.initLogT(2);
			LogAPI.setConsumeItemId(type); 
			LogAPI.setConsumeDistance(level);
			LogAPI.setConsumeCardNum(coins);
			LogAPI.setConsumeDiamondNum(crytal);
			LogAPI.setConsumeHeroId(item);   //非必填
			LogAPI.setConsumePath(from);    //非必填
			LogAPI.setConsumeMaxLevel(ScriptLib.bePlayLevelPatten?SaveData.openLevelIndex+2:0);  //任务关卡-玩家当前可玩最大关卡数
			LogAPI.sendLog(2);
			if(showlog)
				SendConstant.showLog(1, type, from, level, ScriptLib.gamePatten, 0, 0);
		}
		catch (Exception e)
		{
		}	
	}
	//界面跳转计费函数
	//参数:
	// int _Type :跳转类型,整体表格跳转：PAGE_TYPE_FORM 按钮跳转：PAGE_TYPE_BTN
	// int _from ：跳转的来源
	// int _To ：跳转的目标地址
	// String _remark : 备注信息，备注玩家在来源界面的点击信息 例如玩家在等级岛的55关试图选择其他关卡时，备注为“等级岛关卡选择”
	static public void addPageLog(int _Type,int _from,int _To,String _remark)
	{
		    
		   LogAPI.initLogT(8);//界面跳转日志
		   LogAPI.setPageType(_Type);   //跳转类型
	   
	       // Unlike the other log methods, this one has no try block. A bad form index, or tables
	       // not yet read, throws to the caller. Rows are used by position, without getFormId's id
	       // check.
	       LogAPI.setPageFrom(SendConstant.sendFormData[_from][1]);
		   LogAPI.setPageTo(SendConstant.sendFormData[_To][1]);
		   
		   if(_remark != null)
		         LogAPI.setPageRemark(_remark);         //备注信息
		   
		    LogAPI.sendLog(8);
		   
			if (showlog)
			{
							
		       Log.i("界面跳转","type:" +(_Type==PAGE_TYPE_BTN ? "按钮点击" : "页面跳转")+",PageFrom:"+SendConstant.sendFormData[_from][1] + ","+ "PageTo:" + SendConstant.sendFormData[_To][1]);
			}
	}
	
	/**
	 * Same as above, but the target is given as text.
	 */
	static public void addPageLog(int _Type,int _from,String _To,String _remark)
	{
		    
		   LogAPI.initLogT(8);//界面跳转日志
		   LogAPI.setPageType(_Type);   //跳转类型
	   
	       LogAPI.setPageFrom(SendConstant.sendFormData[_from][1]);
		   LogAPI.setPageTo(_To);
		   
		   if(_remark != null)
		         LogAPI.setPageRemark(_remark);         //备注信息
		   
		    LogAPI.sendLog(8);
		    
		    if (showlog)
			{
							
		       Log.i("界面跳转","type:" +(_Type==PAGE_TYPE_BTN ? "按钮点击" : "页面跳转")+",PageFrom:"+SendConstant.sendFormData[_from][1] + ","+ "PageTo:" + _To);
			}
	}
	
	// 直接的两个字符串记录
	static public void addPageLog(int _Type,String _from,String _To,String _remark)
	{
		    
		   LogAPI.initLogT(8);//界面跳转日志
		   LogAPI.setPageType(_Type);   //跳转类型
	   
	       LogAPI.setPageFrom(_from);
		   LogAPI.setPageTo(_To);
		   
		   if(_remark != null)
		       LogAPI.setPageRemark(_remark);         //备注信息
		   
		    LogAPI.sendLog(8);
		    
		    if (showlog)
			{
							
		       Log.i("界面跳转","type:" +(_Type==PAGE_TYPE_BTN ? "按钮点击" : "页面跳转")+",formname:"+_from + ","+ "formname:" + _To);
			}
	}
	
	/**游戏结算日志
	 * @param result       - 结算结果
	 * @param score        - 游戏积分
	 * @param _count       - 关卡数
	 * @param _step        - 复活次数
	 * @param _item_count  - 消耗的道具
	 * @param _patten      - 游戏模式
	 * @param _coins       - 游戏星级
	 * @param _combo       - 收集的金币
	 * @param time         - 游戏时长(毫秒)
	 */
	static public void addSettleLog(int result,int score,int _count,int _step,int _item_count[][],int _patten,int _coins,int _combo,long time)
	{
		
		String propItems = "";

		
		try
		{
			LogAPI.initLogT(1);
			
			LogAPI.setDeathScore(score);   //游戏积分-tip:金币消耗要根据游戏积分来进行分析
			
			LogAPI.setDeathDistance(0);    //必填项服务器要统计
			
			LogAPI.setDeathRoadName(_count); //关卡名称-tip:分析要根据结算日志中的任务模式来区分
			
			LogAPI.setDeathRevieveCount(_step);  //复活次数
			
			propItems=getPropItems(_item_count);     				
			LogAPI.setDeathItemCosts(propItems);
			
			LogAPI.setDeathDiamondNum(PersonalData.personCrytalNum);
			
			LogAPI.setDeathResult(result);
			
			LogAPI.setDeathItems(getUserItems());   //用户拥有的物品信息-tip:用户拥有的水晶、金币自动包含在这项里面    
			
			LogAPI.setDeathGameStar(_coins);
			
			LogAPI.setDeathCoinCollection(_combo); 
			
			int seconds=0;
			
			// Milliseconds are truncated to seconds. Example: 61999 becomes 61.
			if(time!= 0)
				seconds =(int) (time/1000);
			LogAPI.setDeathGameTime(seconds);         //游戏时长
			
			LogAPI.setDeathPath(0);
			// getId()+3 is integer addition before any string is joined. Example: id 1,
			// getPlayerPro(2) 7, mode 2 gives "4_7_0_0_0_0_0_0_2".
			LogAPI.setDeathHeroId(ScriptLib.myplayer.getId()+3+"_"+ScriptLib.myplayer.getPlayerPro(2)+"_0_0_0_0_0_0_"+_patten);//玩家信息-该项包括角色id、角色等级、角色星级、	角色突破次数、	角色技能等级、	玩家vip等级、	玩家攻击力、	玩家防御力、当前模式
			//一起发送到SDK
			LogAPI.sendLog(1);
			if(showlog)
				SendConstant.showLog(0, 0, 0, _count, _patten, result, seconds);
		}
		catch(Exception e)
		{
			Log.e("发送日志","日志发送失败:");
		}
	
	}
	
	//分析游戏玩家的信息
	
	static public String getNewConsumeHeroID(int hero_id,int player_level,int star,int pro,int skill)
	{
		//该项包括角色id、角色等级、角色星级、	角色突破次数、	角色技能等级
		return (hero_id+"_"+player_level+"_"+star + "_0_"+pro+"_"+skill);
	}
	
	//从物品列表转化为字符串
	static public String getPropItems(int item_count[][])
	{
		
		String propItems = "";
		
		// Produces "id_count" pairs joined by commas with no trailing comma. Example:
		// {{6,2},{8,1}} gives "6_2,8_1". An empty array gives "".
		for(int index = 0;index<item_count.length;index++)
		{
			String pair = item_count[index][Player.PROP_ITEM_ID] + "_" + item_count[index][Player.PROP_ITEM_NUM];
			if(index<item_count.length -1)
				propItems += pair + ",";
			else
				propItems += pair;
		}
		return propItems;
	}
	
	static public String getUserItems()
	{
		//钻石数量
		String item_crytal = "1_"+PersonalData.personCrytalNum + ",";
		//金币数量
		String item_coins = "2_"+ScriptLib.myplayer.getCoinsNum() + ",";
		//道具信息
		String item_prop  = getPropItems(ScriptLib.myplayer.getPropList());
		// Example: "1_50,2_300,6_2". With no props the string ends in a comma.
		return (item_crytal+item_coins+item_prop);
	}
	
	
}
