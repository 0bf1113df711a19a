/*
 * Builds a new form object for the name the engine asks for and, for most names, stores that
 * instance in a static field, on ScriptLib or as the form class's own uiForm, so other code can
 * reach the form that is open. Each call makes a fresh instance and overwrites the previous
 * reference; a name that matches no case yields null.
 */
package com.velbeno.popstar.script;

import com.hlge.lib.Script;
import com.hlge.lib.i.a;
import com.velbeno.popstar.state.Choose;
import com.velbeno.popstar.state.GameCenter;
import com.velbeno.popstar.state.GameHelp;
import com.velbeno.popstar.state.GameLoad;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GamePerson;
import com.velbeno.popstar.state.GetReward;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.Lucky;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.NetworkingReward;
import com.velbeno.popstar.state.PaymentPrompt;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.PersonHead;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.SevenDayReward;
import com.velbeno.popstar.state.Shop;
import com.velbeno.popstar.state.SpecialGiftBox;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.classic_model.Fight_PK_Over;
import com.velbeno.popstar.state.classic_model.Fight_Rank_Over;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.GameOver;
import com.velbeno.popstar.state.classic_model.GameSettle;
import com.velbeno.popstar.state.classic_model.Pause;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.BuyEnergy;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GameLevelPause;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.GameStart;
import com.velbeno.popstar.state.level_model.LevelOverPass;
import com.velbeno.popstar.state.level_model.OnLineReward;

/**
 * Form factory the engine calls for every form it opens: builds the form named by its FormName
 * and publishes it through ScriptLib and its uiForm before initialize/recvParams run.
 */
public class AppScript implements Script {

	/**
	 * A String switch compares with equals, so a name must match its case exactly, and a null
	 * formName throws NullPointerException before any case is tried.
	 */
	public a createForm(String formName) {
		switch (formName) {
		case "GameLoad":
			// Each assignment expression returns the stored instance, so the static field and the
			// engine get the same object.
			return ScriptLib.gameload = new GameLoad(null);
		case "Main":
			return ScriptLib.main = new Main(null);
		case "Choose":
			// Choose, GetReward, SevenDayReward, InterTitle, PersonGrade, Pause, Resume,
			// GameSettle, both fight-over forms, GameFight_PK, GameFight_Rank and ContinueRunForm
			// are returned without being kept in any static field here.
			return new Choose(null);
		case "GetReward":
			return new GetReward(null);
		case "GameCenter":
			return ScriptLib.gamecenter = new GameCenter(null);
		case "Shop":
			return ScriptLib.shop = new Shop(null);
		case "SevenDayReward":
			return new SevenDayReward(null);
		case "GameHelp":
			return ScriptLib.gamehelp = new GameHelp(null);
		case "GameMessage":
			return ScriptLib.gamemessage = new GameMessage(null);
		case "GamePerson":
			return ScriptLib.gameperson = new GamePerson(null);
		case "GiftBag_Coins":
			// GiftBag_Coins keeps its instance in its own static uiForm instead of a ScriptLib
			// field, as do GiftBag_Crytals, NetworkingReward, PaymentPrompt, SpecialGiftBox,
			// BuyCoins, GameLevelOver, GameLevelPause, GameStart and LevelOverPass.
			return GiftBag_Coins.uiForm = new GiftBag_Coins(null);
		case "GiftBag_Crytals":
			return GiftBag_Crytals.uiForm = new GiftBag_Crytals(null);
		case "HeadVip":
			return ScriptLib.headvip = new HeadVip(null);
		case "InterTitle":
			return new InterTitle(null);
		case "Lucky":
			// The field name differs from the form name here (luckyform), as with form_buyenergy
			// for BuyEnergy.
			return ScriptLib.luckyform = new Lucky(null);
		case "Music":
			return ScriptLib.music = new Music(null);
		case "NetworkingReward":
			return NetworkingReward.uiForm = new NetworkingReward(null);
		case "PaymentPrompt":
			return PaymentPrompt.uiForm = new PaymentPrompt(null);
		case "PersonGrade":
			return new PersonGrade(null);
		case "PersonHead":
			return ScriptLib.personhead = new PersonHead(null);
		case "PersonInformation":
			return ScriptLib.personinformation = new PersonInformation(null);
		case "SpecialGiftBox":
			return SpecialGiftBox.uiForm = new SpecialGiftBox(null);
		case "TreasureBoxLevelPass":
			// The only form made with the no-argument constructor; every other case passes null.
			return ScriptLib.treasureBoxLevelPass = new TreasureBoxLevelPass();
		case "UpGrade":
			return ScriptLib.upgrade = new UpGrade(null);
		case "GameFight":
			// Only the plain fight form is published on ScriptLib; the PK and rank variants below
			// are not.
			return ScriptLib.gamefight = new GameFight(null);
		case "GameForm":
			// Opening GameForm again overwrites ScriptLib.gameForm, so later lookups through it
			// reach the newest instance.
			return ScriptLib.gameForm = new GameForm(null);
		case "GameOver":
			return ScriptLib.gameover = new GameOver(null);
		case "Pause":
			return new Pause(null);
		case "Resume":
			return new Resume(null);
		case "GameSettle":
			return new GameSettle(null);
		case "Fight_PK_Over":
			return new Fight_PK_Over(null);
		case "Fight_Rank_Over":
			return new Fight_Rank_Over(null);
		case "GameFight_PK":
			return new GameFight_PK(null);
		case "GameFight_Rank":
			return new GameFight_Rank(null);
		case "ActorLock":
			return ScriptLib.actorlock = new ActorLock(null);
		case "BuyCoins":
			return BuyCoins.uiForm = new BuyCoins(null);
		case "BuyEnergy":
			return ScriptLib.form_buyenergy = new BuyEnergy(null);
		case "ContinueRunForm":
			return new ContinueRunForm(null);
		case "GameLevelOver":
			return GameLevelOver.uiForm = new GameLevelOver(null);
		case "GameLevelPause":
			return GameLevelPause.uiForm = new GameLevelPause(null);
		case "GamePlay":
			return ScriptLib.gameplay = new GamePlay(null);
		case "GameSelect":
			return ScriptLib.gameselect = new GameSelect(null);
		case "GameStart":
			return GameStart.uiForm = new GameStart(null);
		case "LevelOverPass":
			return LevelOverPass.uiForm = new LevelOverPass(null);
		case "OnLineReward":
			return ScriptLib.onlineReward = new OnLineReward(null);
		}
		// Reached only when no case matched; the engine then gets no form.
		return null;
	}
}
