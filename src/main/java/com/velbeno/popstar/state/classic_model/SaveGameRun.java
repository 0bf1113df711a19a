/*
 * Saves and restores classic-mode progress through the static helpers of c. A GameRun's score,
 * stage, isPass and fail go out as JSON text under "savedScore", and getGameScore parses that text
 * back. The board goes out as an int grid under "savedArray", together with a "stagemove" flag.
 * Per-level scores share one JSON object under "level_score". Each read returns null, or 0 for
 * level scores, when the key check fails or parsing fails.
 */
package com.velbeno.popstar.state.classic_model;

import com.hlge.lib.h.c;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveGameRun {
	static int savedStage;
	static int savedScore;
	
	public static  void saveGameRun(GameRun gamerun){		
		JSONObject gameoverdata=new JSONObject();
		try {
			gameoverdata.put("score",gamerun.gameform.score);
			gameoverdata.put("stage",gamerun.gameform.stage);
			gameoverdata.put("isPass",gamerun.gameform.isPass);
			gameoverdata.put("fail",gamerun.gameform.fail);			
			c.a("savedScore",gameoverdata.toString());
			c.a();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null both when the "savedScore" check fails and when the stored text is not valid
	 * JSON.
	 */
	public static JSONObject getGameScore(){
		String json=null;
		if(c.h("savedScore"))
		 json=c.g("savedScore");
		if(json!=null){
		try{

			return new JSONObject(json);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return null;		
	}
	/**
	 * One shared grid that every saveBoxArray call overwrites in full, so its contents always
	 * reflect the latest save.
	 */
	public static int[][] savedArray=new int[GameRun.SIZE][GameRun.SIZE];
	public static void saveBoxArray(GameRun gamerun){
		boolean full=true;
		if(c.k("savedArray"))
			c.j("savedArray");
		for(int i=0;i<GameRun.SIZE;i++)
			for(int j=0;j<GameRun.SIZE;j++){
			if(gamerun.boxArray[i][j]!=null){
				// Ids of 5 or more are reduced by 5 on the live box itself, not only in the copy;
				// for example, 7 is saved as 2 and the box keeps 2.
				if(gamerun.boxArray[i][j].actionId>=5)
					gamerun.boxArray[i][j].actionId-=5;
				savedArray[i][j]=gamerun.boxArray[i][j].actionId;
			}else{
				// 10000 marks an empty cell
				savedArray[i][j]=10000;
				// Any empty cell makes the "stagemove" flag false, so it is true only for a
				// completely filled board.
				full=false;
			}			               
		}	
		c.a("stagemove",full);
		c.a("savedArray",savedArray);
		c.a();
	}
	public static int[][] getGameArray(){
		int[][] savedarry=null;
		if(c.k("savedArray"))
			savedarry=(int[][]) c.i("savedArray");
		return savedarry;
	}
	
	public static void savedLevelScore(int level, int score) {
		try {
			JSONObject gameoverdata;
			// Reads the existing object first, so scores for other levels survive; saving the same
			// level again replaces its entry, for example "level_score3".
			if (c.h("level_score")) {
				String json = c.g("level_score");
				gameoverdata = new JSONObject(json);
			} else {
				gameoverdata = new JSONObject();
			}

			gameoverdata.put("level_score" + level, score);
			c.a("level_score", gameoverdata.toString());
			c.a();
		} catch (Exception e) {
		}
	}

	public static int getLevelScore(int level) {
		int score=0;
		if (c.h("level_score")) {
			String json = c.g("level_score");
			JSONObject jobject = null;
			try {
				jobject = new JSONObject(json);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return score;
			}
			try {
				// String.valueOf lets both a numeric value and numeric text parse; a missing key
				// throws JSONException and leaves the score at 0.
				score = Integer.parseInt(String.valueOf(jobject.get("level_score"
						+ level)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return score;
	}
}
