/*
 * Reads rectangle lists from JSON text assets into static Rect arrays, and walks fixed tables of
 * particle and spine resource names one step per call. Each loadXxxResource method keeps its
 * position in a static index, so repeated calls load the next item until a public flag is set.
 * Callers can spread loading over many frames by calling until loadparticleani or loadspineani
 * turns true. The map loader reads the static offset, so offset must be assigned before it runs.
 */
package com.velbeno.popstar;

import android.content.Context;
import android.graphics.Rect;

import com.esotericsoftware.a;
import com.hlge.lib.particle.ParticleManager;
import com.hlge.lib.spine.SpineLoader;

import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类实现了加载骨骼与粒子
 * 动画各类资源
 * */
public class LoadData {

	// 加载 大地图 关卡 罗盘的集合
	public static Rect[] levelRect;

	/**
	 * Rects for actors, filled by loadActorData with every y value moved up by 72.
	 */
	public static Rect[] actorRect;

	/**
	 * Reads data/actor.txt, whose "listArray" holds groups of [left, top, right, bottom] entries,
	 * and flattens all groups into actorRect in order. For example, [10, 100, 60, 150] becomes
	 * Rect(10, 28, 60, 78).
	 */
	private void loadActorData(Context context) {
		try {
			InputStream open = context.getAssets().open("data/actor.txt");
			int size = open.available();
			byte[] buffer = new byte[size];
			open.read(buffer);
			String result = new String(buffer, "UTF-8");
			open.close();
			JSONObject object = new JSONObject(result);
			JSONArray array_0 = object.getJSONArray("listArray");
			int len = 0;
			for (int i = 0; i < array_0.length(); i++) {
				// Each group is parsed again from its string form into its own JSONArray.
				JSONArray array_1 = new JSONArray(array_0.get(i).toString());
				len = len + array_1.length();
				// The first group allocates the array. Each later group copies it into a longer
				// one, which keeps the earlier rects.
				actorRect = i == 0 ? new Rect[len] : Arrays.copyOf(actorRect, len);
				// j covers only the slots just added, and j - len + groupLength maps them back to
				// 0-based group indices. With groups of 3 and 2 entries, the second pass has len
				// 5, so j runs 3..4 and reads entries 0..1.
				for (int j = len - array_1.length(); j < len; j++) {
					JSONArray array = array_1.getJSONArray(j - len + array_1.length());
					actorRect[j] = new Rect();
					actorRect[j].left = array.getInt(0);
					actorRect[j].top = array.getInt(1) - 72;
					actorRect[j].right = array.getInt(2);
					actorRect[j].bottom = array.getInt(3) - 72;
				}
			}
			// Only the second actor rect gets an extra shift, moving its top up 30 and its bottom
			// up 60. This needs at least two entries in total.
			actorRect[1].top -= 30;
			actorRect[1].bottom -= 60;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subtracted from every level rect's top in loadBigMapData.
	 */
	public static int offset = 0;

	/*
	 * 加载 大地图 关卡 罗盘坐标集合
	 */
	public static void loadBigMapData(Context context) {
		try {
			InputStream open = context.getAssets().open("data/scene.txt");
			int size = open.available();// 获取流长度
			// 一次获取流中长度的字节
			byte[] buffer = new byte[size];
			open.read(buffer);
			// 得到字符串
			String result = new String(buffer, "UTF-8");
			open.close();
			// 转化成JSONObject
			JSONObject object = new JSONObject(result);
			// 得到关卡坐标对象
			JSONArray array_0 = object.getJSONArray("listArray");
			int len = 0;// 初始化计数器
			for (int i = 0; i < array_0.length(); i++) {
				// 指向每个关卡坐标数组
				JSONArray array_1 = new JSONArray(array_0.get(i).toString());
				// 蒋0 累加上 每个关卡 坐标值的总数
				len = len + array_1.length();
				// 初始化总坐标集合
				levelRect = i == 0 ? new Rect[len] : Arrays.copyOf(levelRect, len);
				// 给对应关卡 提供 矩形集合 传入坐标
				for (int j = len - array_1.length(); j < len; j++) {
					JSONArray array = array_1.getJSONArray(j - len + array_1.length());
					levelRect[j] = new Rect();
					levelRect[j].left = array.getInt(0);
					// offset is applied only while loading, so it must be set before this runs.
					levelRect[j].top = array.getInt(1) - offset;
					// Every level marker is a fixed 50x50 square, and only the first two numbers
					// of each entry are read. For example, (120, 300) with offset 0 gives Rect(120,
					// 300, 170, 350).
					levelRect[j].right = levelRect[j].left + 50;
					levelRect[j].bottom = levelRect[j].top + 50;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each inner array is one batch handed to SpineLoader.queue in a single loadSpineResource
	 * call. The empty second batch still takes up one call.
	 */
	public static String[][] spineName = { { "6" },
			{},
			{ "9", "10", "11", "15", "16", "17", "1", "0","2","31" } ,{ "5", "3", "28", "27" }};

	// 粒子动画
	public static String[] particleName = {"color",
			"baiyin",
			"huangjin",
			"zuanshi",
			"shengli",
			"sanshe",
			"bing_red",
			"bing_green",
			"bing_purple",
			"bing_blue",
			"bing_yellow",
			"heart",
			"jiesuo",
			"blue_1small",
			"blue_2small",
			"blue_3small",
			"blue_4small",
			"blue_5small",
			"blue_big",
			"green_1small",
			"green_2small",
			"green_3small",
			"green_4small",
			"green_5small",
			"green_big",
			"red_1small",
			"red_2small",
			"red_3small",
			"red_4small",
			"red_5small",
			"red_big",
			"purple_1small",
			"purple_2small",
			"purple_3small",
			"purple_4small",
			"purple_5small",
			"purple_big",
			"yellow_1small",
			"yellow_2small",
			"yellow_3small",
			"yellow_4small",
			"yellow_5small",
			"yellow_big",

			"tiewang",
			"xingji",
			"jiesuan_hou",
			"nuqitishi4",
			
			"particlered",
			"particlegreen",
			"particlepur",
			"particleyel",
			"particleblue",
			
			"red",	"green", "purple", "yellow", "blue",
			"sui_ice","suo",
			
			"water_red","water_green","water_purple","water_yellow","water_blue","duobu",
	};
	
	// 当前加载到的粒子
	static int particleindex = 0;
	// 粒子动画加载 标志
	public static boolean loadparticleani = false;
	
	/**
	 * Loads one particle per call, in particleName order. With N names, the Nth call sets
	 * loadparticleani, and every later call returns at once.
	 */
	public static void loadParticleResource()
	{
		if(loadparticleani)
		{
			return ;
		}
		
		ParticleManager.load(particleName[particleindex]);
		
		particleindex ++;
		
		if(particleindex>= particleName.length)
		{
			loadparticleani = true;
		}
	}
	
	// 自定义骨骼动画加载当前加载到的索引
	static int loadspineindex=0;
	// 自定义骨骼动画加载标志
	public static boolean loadspineani = false;
	
	/**
	 * Loads one spine batch per call: it queues the batch, then loads what is queued. With four
	 * batches, the fourth call sets loadspineani. Later calls only set the flag again.
	 */
	public static void loadSpineResource()
	{
		if(loadspineindex>= spineName.length)
		{
			loadspineani = true;
		}else {
			
			SpineLoader.queue(spineName[loadspineindex]);
			SpineLoader.loadQueued();
			
			loadspineindex++;
			
			
			if(loadspineindex>= spineName.length)
			{
				loadspineani = true;
			}
		}
	}
	
	public static void loadSpineSkeleton()
	{
		a.a();
	}
	
}
