/*
 * Holds the game's shared settings as static fields: board size, box pixel sizes, movement and
 * effect codes, box-type and prop codes, particle and Spine resource names, scoring values, and
 * lookup tables for actors, props and prices. Several tables are read through other constants
 * here, such as player_func by the PLAYER_FUNC_* columns and spineActor by the PLAYER_IP_ACTOR_*
 * ids. Most fields are static final, but the box spacing values, the Spine gift codes and the
 * price, ranking and image-name tables are plain static, so any code can reassign them and every
 * reader sees the change. Arrays marked final still allow their elements to be rewritten.
 */
package com.velbeno.popstar;

public class _Constant {
    /**
     * ROW and COL give a 9 by 9 board of 81 cells; nine box widths of 76 come to 684 pixels, under
     * the 720 of SCREEN_WIDTH.
     */
    public static final int ROW = 9;//行数
    public static final int COL = 9;//列数

    /**
     * Not final, unlike the constants around them, so these three spacing values can be reassigned
     * at run time.
     */
    public static int BOX_DIS_WIDTH = 60;//两个物品之间横向间距
    public static int BOX_DIS_HEIGHT = 510;//两个物品之间纵向间距
    public static int BOX_BOTTOM_HEIGHT = 150;//最底边
    /**
     * Three times the value of BOX_DROP_SPEED further down.
     */
    public static final int BOX_SPEED = 12;// 掉落速度
    /**
     * Nine rows of this height come to 576 pixels.
     */
    public static final int BOX_HEIGHT = 64;// 单个物品高度
    public static final int BOX_WIDTH = 76;// 单个物品宽度
    /**
     * Its value 5 happens to equal BOX_TYPE_TYPE_STONE, which is a separate type code.
     */
    public static final int BOX_TYPE_MAX = 5;// 最大随机箱子

    /**
     * 上下左右等移动速度
     */
    public static final int SCORE_MOVE_SPEED = 4;
    /**
     * 方向移动
     */
    public static final int FORM_MOVE_RIGHT = 0;//向右
    /**
     * FORM_MOVE_RIGHT through FORM_MOVE_BOTTOM take 0 to 3, and FORM_INOUT_SCALE and
     * FORM_INOUT_ALPHA take 4 and 5, so all six effect codes share one range of distinct values
     * and can be switch labels together.
     */
    public static final int FORM_MOVE_LEFT = 1;//向左
    public static final int FORM_MOVE_TOP = 2;//向上
    public static final int FORM_MOVE_BOTTOM = 3;//向下
    /**
     * 缩小变大
     */
    public static final int FORM_INOUT_SCALE = 4;
    /**
     * 透明度 消失
     */
    public static final int FORM_INOUT_ALPHA = 5;

    /**
     * 广播指令
     * 0.m_xLabelPoint
     * 1.m_yLabelPoint
     * 2.m_actionFormId
     * 3.m_x1
     * 4.m_y1
     * 5.m_mirror
     * 6.m_rotate
     * 7.m_isForm
     */
    public static final int BUILD_POINT_X = 0;
    /**
     * BUILD_POINT_X through BUILD_SHRINK are array positions 0 to 7 in the order the list above
     * gives; renumbering one changes which slot both writer and reader use.
     */
    public static final int BUILD_POINT_Y = 1;
    public static final int BUILD_ACTION_ID = 2;
    public static final int BUILD_OBEST_X = 3;
    public static final int BUILD_OBEST_Y = 4;
    public static final int BUILD_MIRROR = 5;
    public static final int BUILD_ROTATE = 6;
    public static final int BUILD_SHRINK = 7;

    /**
     * Type codes are not contiguous: the eleven values are 0, 2, 3, 5, 6 and 8 to 13, with 1, 4
     * and 7 not assigned here. All are distinct, so they can be switch labels together, but they
     * cannot index a dense array without gaps.
     */
    public static final int BOX_TYPE_TYPE_NOMAL = 0;//普通
    public static final int BOX_TYPE_TYPE_ACTOR = 2;//人物
    public static final int BOX_TYPE_TYPE_PROP = 3;//道具
    public static final int BOX_TYPE_TYPE_STONE = 5;//石头
    public static final int BOX_TYPE_TYPE_TIME = 6; // 加时
    public static final int BOX_TYPE_TYPE_BOMBTIME = 9;//炸弹道具的时间
    public static final int BOX_TYPE_TYPE_TIMESTONE = 11;//时间石头
    public static final int BOX_TYPE_TYPE_PET_CAGE = 10;//小萌宠精灵
    public static final int BOX_TYPE_TYPE_TRANSPARENT = 12;//透明箱子
    public static final int BOX_TYPE_TYPE_CHANGE_COLOR = 13;//换色类型13
    public static final int BOX_TYPE_TYPE_LOCK = 8;//锁

    /**
     * Particle effects are named by plain strings, one per color in each family: fire, box,
     * bomb-box water, cage, big and five small variants.
     */
    public static final String PARTICLE_FIRE_PURPLE = "purple";
    public static final String PARTICLE_FIRE_YELLOW = "yellow";
    public static final String PARTICLE_FIRE_BLUE = "blue";
    public static final String PARTICLE_FIRE_RED = "red";
    public static final String PARTICLE_FIRE_GREEN = "green";

    public static final String PARTICLE_WANG_DES = "tiewang";
    public static final String PARTICLE_TIME_BOX_DES = "duobu";

    public static final String PARTICLE_BOX_DES_PURPLE = "particlepur";
    public static final String PARTICLE_BOX_DES_YELLOW = "particleyel";
    public static final String PARTICLE_BOX_DES_BLUE = "particleblue";
    public static final String PARTICLE_BOMB_BOX_DES_YELLOW = "water_yellow";
    public static final String PARTICLE_BOMB_BOX_DES_BLUE = "water_blue";
    public static final String PARTICLE_BOMB_BOX_DES_RED = "water_red";
    public static final String PARTICLE_BOMB_BOX_DES_GREEN = "water_green";
    public static final String PARTICLE_BOMB_BOX_DES_PURPLE = "water_purple";
    public static final String PARTICLE_ICE_DES = "sui_ice";

    public static final String PARTICLE_BOX_DES_RED = "particlered";
    public static final String PARTICLE_BOX_DES_GREEN = "particlegreen";
    public static final String PARTICLE_CAGE_DES_RED = "bing_red";
    public static final String PARTICLE_CAGE_DES_GREEN = "bing_green";
    public static final String PARTICLE_CAGE_DES_BLUE = "bing_blue";
    public static final String PARTICLE_CAGE_DES_PURPLE = "bing_purple";
    public static final String PARTICLE_CAGE_DES_YELLOW = "bing_yellow";
    /**
     * 入箱子销毁
     */
    public static final String PARTICLE_BOX_DES_BIG_RED = "red_big";
    public static final String PARTICLE_BOX_DES_BIG_GREEN = "green_big";
    public static final String PARTICLE_BOX_DES_BIG_PURPLE = "purple_big";
    public static final String PARTICLE_BOX_DES_BIG_BLUE = "blue_big";
    public static final String PARTICLE_BOX_DES_BIG_YELLOW = "yellow_big";

    /**
     * Five small variants per color, numbered 1 to 5 inside the string, repeated for red, blue,
     * green, yellow and purple.
     */
    public static final String PARTICLE_BOX_DES_SMALL_RED1 = "red_1small";
    public static final String PARTICLE_BOX_DES_SMALL_RED2 = "red_2small";
    public static final String PARTICLE_BOX_DES_SMALL_RED3 = "red_3small";
    public static final String PARTICLE_BOX_DES_SMALL_RED4 = "red_4small";
    public static final String PARTICLE_BOX_DES_SMALL_RED5 = "red_5small";

    public static final String PARTICLE_BOX_DES_SMALL_BLUE1 = "blue_1small";
    public static final String PARTICLE_BOX_DES_SMALL_BLUE2 = "blue_2small";
    public static final String PARTICLE_BOX_DES_SMALL_BLUE3 = "blue_3small";
    public static final String PARTICLE_BOX_DES_SMALL_BLUE4 = "blue_4small";
    public static final String PARTICLE_BOX_DES_SMALL_BLUE5 = "blue_5small";

    public static final String PARTICLE_BOX_DES_SMALL_GREEN1 = "green_1small";
    public static final String PARTICLE_BOX_DES_SMALL_GREEN2 = "green_2small";
    public static final String PARTICLE_BOX_DES_SMALL_GREEN3 = "green_3small";
    public static final String PARTICLE_BOX_DES_SMALL_GREEN4 = "green_4small";
    public static final String PARTICLE_BOX_DES_SMALL_GREEN5 = "green_5small";

    public static final String PARTICLE_BOX_DES_SMALL_YELLOW1 = "yellow_1small";
    public static final String PARTICLE_BOX_DES_SMALL_YELLOW2 = "yellow_2small";
    public static final String PARTICLE_BOX_DES_SMALL_YELLOW3 = "yellow_3small";
    public static final String PARTICLE_BOX_DES_SMALL_YELLOW4 = "yellow_4small";
    public static final String PARTICLE_BOX_DES_SMALL_YELLOW5 = "yellow_5small";

    public static final String PARTICLE_BOX_DES_SMALL_PURPLE1 = "purple_1small";
    public static final String PARTICLE_BOX_DES_SMALL_PURPLE2 = "purple_2small";
    public static final String PARTICLE_BOX_DES_SMALL_PURPLE3 = "purple_3small";
    public static final String PARTICLE_BOX_DES_SMALL_PURPLE4 = "purple_4small";
    public static final String PARTICLE_BOX_DES_SMALL_PURPLE5 = "purple_5small";

    public static final String PARTICLE_LOCK_BOX_DES = "suo";

    public static final String PARTICLE_MAIN_FIRE = "color";//默认闪电灯

    public static final String PARTICLE_HEART = "heart";

    /**
     * COMB_X and COMB_Y below are derived from these two values.
     */
    public static final int SCREEN_WIDTH = 720;//游戏界面宽
    public static final int SCREEN_HEIGHT = 1280;//游戏界面高

    /**
     * Eight directions numbered 0 to 7: left, left-top, top, right-top, right, right-down,
     * left-down, down. The order is not a full clockwise turn, since left-down comes before down.
     */
    public static final int BOX_DIR_DROP_LEFT = 0;//基于与碰撞掉落方向-左
    public static final int BOX_DIR_DROP_LT = 1;//基于与碰撞掉落方向-左上
    public static final int BOX_DIR_DROP_TOP = 2;//基于与碰撞掉落方向-上
    public static final int BOX_DIR_DROP_RT = 3;//基于与碰撞掉落方向-右上
    public static final int BOX_DIR_DROP_RIGHT = 4;//基于与碰撞掉落方向-右
    public static final int BOX_DIR_DROP_RD = 5;//基于与碰撞掉落方向-右下
    public static final int BOX_DIR_DROP_LD = 6;//基于与碰撞掉落方向-左下
    public static final int BOX_DIR_DROP_DOWN = 7;//基于与碰撞掉落方向-下
    /**
     * A 3 by 3 area covers 9 cells.
     */
    public static final int BOX_PROP_BOOM_SIZE = 3;//3*3

    public static final int BOX_DROP_SPEED = 4;//坠落速度，也是爆炸下落速度

    /**
     * Zero, so a wait scaled by this value is none.
     */
    public static final int BOX_DES_DELAY = 0;

    /**
     * 1280 minus 680 gives COMB_Y of 600, and 720 / 2 gives COMB_X of 360, the horizontal center;
     * both are constant expressions fixed at compile time.
     */
    public static final int COMB_Y = SCREEN_HEIGHT - 680;
    public static final int COMB_X = SCREEN_WIDTH / 2;

    /**
     * Spine ids are decimal strings, while SPINE_BOX_*, SPINE_LEVEL_* and SPINE_PROP_* further
     * down are ints; a string id and an int code with the same digits are never equal to each
     * other.
     */
    public static final String SPINE_MINE = "0";//我的
    public static final String SPINE_LINE = "1";//火箭
    public static final String SPINE_BOX_DESTROY = "2";//箱子爆炸
    public static final String SPINE_USE_PROP = "8";//使用道具

    /**
     * Modes 0 to 6, one distinct code each.
     */
    public static final int GAME_MODE_COLLECT_PET = 0;
    public static final int GAME_MODE_DESTROY_CAGE = 1;
    public static final int GAME_MODE_DESTROY_COLOR = 2;
    //经典模式
    public static final int GAME_MODE_CLASSIC = 3;
    //出九宫格的情况
    public static final int GAME_MODE_DESTROY_ALL = 4;
    //收集果实
    public static final int GAME_MODE_COLLECT_FOOD = 5;
    //限时爆玩道具个数
    public static final int GAME_MODE_LIMIT_TIME = 6;


    /**
     * Three entries, the same count as PLAYER_IP_MAX.
     */
    public static final int[] player_locked = {0, 120, 150};
    //道具的index
    public static final int PROP_TYPE_HAMMER = 0;
    /**
     * Prop ids 0 to 6, the values stored in propindex. OBJ_PROP_HAMMER to OBJ_PROP_LINE reuse the
     * numbers 0 to 3 for the same four names.
     */
    public static final int PROP_TYPE_BRUSH = 1;
    public static final int PROP_TYPE_BOOM = 2;
    public static final int PROP_TYPE_LINE = 3;
    public static final int PROP_TYPE_SAC = 4;
    public static final int PROP_TYPE_LASER = 5;
    public static final int PROP_TYPE_KEY = 6;

    /**
     * Four rows of four prop ids each, every row as long as PROP_MAX_NUM; rows 0 and 3 are
     * identical, as are rows 1 and 2. The reference is final but the elements are not, so any code
     * can rewrite an entry.
     */
    public static final int[][] propindex = {
            {PROP_TYPE_HAMMER, PROP_TYPE_BRUSH, PROP_TYPE_BOOM, PROP_TYPE_LINE},
            {PROP_TYPE_BOOM, PROP_TYPE_SAC, PROP_TYPE_LINE, PROP_TYPE_LASER},
            {PROP_TYPE_BOOM, PROP_TYPE_SAC, PROP_TYPE_LINE, PROP_TYPE_LASER},
            {PROP_TYPE_HAMMER, PROP_TYPE_BRUSH, PROP_TYPE_BOOM, PROP_TYPE_LINE},
    };
    public static final int PROP_MAX_NUM = 4;
    //玩家角色id

    public static final int PLAYER_IP_ACTOR_1 = 0;
    /**
     * Actor ids 0 to 2 match the three positions of spineActor, spineActor_Cool, spinePlayActor
     * and the outer level of player_func, all of length PLAYER_IP_MAX.
     */
    public static final int PLAYER_IP_ACTOR_2 = 1;
    public static final int PLAYER_IP_ACTOR_3 = 2;
    public static final int PLAYER_IP_MAX = 3;
    /**
     * These arrays name SPINE_ACTOR* strings declared further down. Those are constant variables,
     * so their values are in place before these arrays are built and no entry is null. For example
     * spineActor[PLAYER_IP_ACTOR_2] is "10" and spineActor_Cool[2] is "17".
     */
    public static String[] spineActor = {_Constant.SPINE_ACTOR1, _Constant.SPINE_ACTOR2, _Constant.SPINE_ACTOR3};
    public static String[] spineActor_Cool = {_Constant.SPINE_ACTOR1_COOL, _Constant.SPINE_ACTOR2_COOL, _Constant.SPINE_ACTOR3_COOL};
    public static String[] spinePlayActor = {_Constant.SPINE_PLAY_ACTOR1, _Constant.SPINE_PLAY_ACTOR2, _Constant.SPINE_PLAY_ACTOR3};

    /**
     * Property slots 0 to 2, with PLAYER_IP_PRO_NUM giving their count of 3.
     */
    public static final int PLAYER_PRO_ACTIVE = 0;
    public static final int PLAYER_PRO_LOCKED = 1;
    public static final int PLAYER_PRO_LEVEL = 2;
    public static final int PLAYER_IP_PRO_NUM = 3;

    public static final int NOTICE_TIME = 200;
    public static final int NOTICE_DELAY_TIME = 200;
    public static final int NOTICE_DIS_TIME = 50;

    public static final String WORD_ALSO3STAR = "also3star";
    public static final String WORD_BOX_REMIND = "box_remind";

    /**
     * Revive styles 0 to 4, one distinct code each.
     */
    public static final int RELIVE_STYLE_STEP = 0; //step
    public static final int RELIVE_STYLE_PROP = 1; //prop
    public static final int RELIVE_STYLE_PET = 2; //pet
    public static final int RELIVE_STYLE_NULL_BOX = 3; //nullbox
    public static final int RELIVE_STYLE_TIME = 4; //time

    /**
     * Read as player_func[actor][level][column]: 3 actors, 5 levels each as in PLAY_LEVEL_MAX, 5
     * columns. Columns 0 to 3 are named by PLAYER_FUNC_ADD_SCORE, ADD_STEP, ADD_COINS and NEED,
     * and PLAYER_FUNC_MAX is 4, the index of the fifth column. For example
     * player_func[0][1][PLAYER_FUNC_ADD_SCORE] is 3 and player_func[2][4][PLAYER_FUNC_ADD_COINS]
     * is 20. In every actor's last level the NEED column is 0. The table is not final and can be
     * replaced.
     */
    public static int[][][] player_func = {
            {
                    //列下标见 PLAYER_FUNC_*
                    {0, 0, 0, 50, 180},
                    {3, 0, 0, 50, 180},
                    {5, 0, 0, 50, 180},
                    {8, 0, 0, 50, 180},
                    {10, 0, 0, 0, 0}
            },
            {
                    {0, 3, 0, 60, 200},
                    {0, 5, 0, 60, 200},
                    {0, 8, 0, 60, 200},
                    {0, 10, 0, 60, 200},
                    {0, 15, 0, 0, 0}
            },
            {
                    {0, 3, 3, 80, 270},
                    {0, 5, 5, 80, 270},
                    {0, 8, 8, 80, 270},
                    {0, 10, 10, 80, 270},
                    {0, 15, 20, 0, 270}
            },};

    /**
     * Matches the five rows under each actor in player_func.
     */
    public static final int PLAY_LEVEL_MAX = 5;
    public static final int PLAYER_FUNC_ADD_SCORE = 0;
    public static final int PLAYER_FUNC_ADD_STEP = 1;
    public static final int PLAYER_FUNC_ADD_COINS = 2;
    public static final int PLAYER_FUNC_NEED = 3;
    public static final int PLAYER_FUNC_MAX = 4;

    //每次获得集点的数量
    public static final int SCORE_STEP = 100;
    /**
     * SCORE_PET and SCORE_PROP are 1000, ten times SCORE_STEP; the collect, sac, hammer and cage
     * amounts are 20 each.
     */
    public static final int SCORE_PET = 1000;
    public static final int SCORE_BOOM = 300;
    public static final int SCORE_PROP = 1000;
    public static final int SCORE_COLLECT = 20;
    public static final int SCORE_SAC = 20;
    public static final int SCORE_CHUI = 20;
    public static final int SCORE_CAGE = 20;

    /**
     * 收集
     */
    //一次道具种类
    public static final int COLLECT_PROP = 0;
    //一次箱子种类
    public static final int COLLECT_BOX = 1;
    //收集普通果实
    public static final int COLLECT_NUM_NOMAL = 2;
    //收集萌宠
    public static final int COLLECT_PET = 3;
    //获得合金
    public static final int COLLECT_ITEM = 10;

    /**
     * A score amount like SCORE_STEP, not one of the COLLECT_* codes it follows.
     */
    public static final int SCORE_BOX = 10;
    public static final int COLLECT_MAX = 100;

    /**
     * 获取到道具 需要放到一个指定的位置
     */
    public static final int OBJ_PROP_HAMMER = 0;
    /**
     * OBJ_* codes 0 to 5 are also positions in obj_word at the end of this class;
     * obj_word[OBJ_COINS] is its sixth entry.
     */
    public static final int OBJ_PROP_BRUSH = 1;
    public static final int OBJ_PROP_BOMB = 2;
    public static final int OBJ_PROP_LINE = 3;
    public static final int OBJ_CRYTAL = 4;
    public static final int OBJ_COINS = 5;

    public static final String WORD_RIVAL = "rival";

    /**
     * Key, remine and sac all share the value 0, so they cannot appear together as case labels in
     * one switch. SPINE_PROP_COLLECT and SPINE_FRUIT_STATE below share 8 in the same way.
     */
    public static final int SPINE_BOX_KEY = 0;
    public static final int SPINE_BOX_REMINE = 0;
    /**
     * A string id "3", separate from the int SPINE_BOX_REMINE of 0 just above.
     */
    public static final String SPINE_REMINE = "3";
    public static final int SPINE_BOX_BOMBTIME = 2;
    public static final int SPINE_BOX_PET_CAGE = 20;
    public static final int SPINE_BOX_PROP_SAC = 0;//麻袋
    public static final int SPINE_BOX_PROP_BOOM = 5;
    public static final int SPINE_BOX_PROP_LINE = 6;
    public static final int SPINE_BOX_PROP_LASER = 7;
    public static final int SPINE_BOX_TIMESTONE = 17;
    public static final int SPINE_BOX_TRANSPARENT = 43;//透明箱子
    public static final int SPINE_BOX_CHANGER_COLOR = 46;//换色箱子

    public static final String SPINE_NEW_BOX = "31";
    public static final String SPINE_BIRD_WORD = "32";
    public static final String SPINE_COMB_ANI = "28";



    public static final String SPINE_TITLE_FORM = "33";
    public static final String SPINE_EVERY_DAY = "7";
    public static final String SPINE_UI = "6";
    public static final String SPINE_PROP = "21";


    public static final String SPINE_PET_PAO = "40";


    public static final String SPINE_PET1 = "34";
    public static final String SPINE_PET2 = "35";
    public static final String SPINE_PET3 = "36";

    public static final String SPINE_PLAY_ACTOR1 = "37";
    public static final String SPINE_PLAY_ACTOR2 = "38";
    public static final String SPINE_PLAY_ACTOR3 = "39";

    /**
     * Gift codes run 0 to 5 and then 7 to 11, with 6 not assigned here. They are not final, so any
     * code can reassign them.
     */
    public static int SPINE_GIFT_LEVEL_PASS = 0;
    public static int SPINE_GIFT_COINS = 1;
    public static int SPINE_GIFT_CRYTAL = 2;
    public static int SPINE_GIFT_BUY_12 = 3;
    public static int SPINE_GIFT_GET = 4;
    public static int SPINE_GIFT_FREE_GET = 5;
    public static int SPINE_GIFT_BUY_30 = 7;
    public static int SPINE_GIFT_BUY_20 = 8;
    public static int SPINE_GIFT_CZLB = 9;
    public static int SPINE_GIFT_HHLB = 10;
    public static int SPINE_GIFT_BUY = 11;
    public static String SPINE_GIFT_BAG = "41";


    public static final String SPINE_COLLECT_COINS = "27";
    public static final int SPINE_COLLECT_MAX_NUM = 6;

    public static final String SPINE_RANK_EXP = "25";
    public static final int SPINE_REWARD_BOX_NUM = 6;
    public static final String SPINE_REWARD_BOX = "19";

    public static final String SPINE_LUCKY = "20";


    public static final String WORD_LEVELSCORE = "levelscore";
    public static final String WORD_LEVELSUCCESS = "levelsuccess";
    public static final String WORD_LEVELLOCK = "levellock";
    public static final String WORD_LEVELPERFECT = "levelperfect";
    public static final String WORD_LEVELSTARS = "levelstars";
    public static final String WORD_LEVELSTARS_ANI = "levelstarsani";
    public static final String WORD_OPENLEVELINDEX = "openLevelIndex";
    public static final String WORD_FAILINDEX = "failIndex";
    public static final String WORD_LASTLEVELINDEX = "lastLevelIndex";
    public static final String WORD_PLAYER = "player";
    public static final String WORD_TEACH = "teach";
    public static final String WORD_TEACH_LEVEL_ID = "teachLevelId";
    /**
     * An int 0 among string ids, so it is a different value from SPINE_MINE's "0".
     */
    public static final int SPINE_UP_RANK = 0; //rank
    public static final String SPINE_RANK_STAR = "5"; //罗盘
    public static final String SPINE_OVER_WORD = "14"; //结算叫声
    public static final String SPINE_FIGHT_ANI = "13"; //摇头动画

    public static final String SPINE_LEVEL_SUCCESS = "18";
    public static final String SPINE_LEVEL_PERFECT = "30";
    /**
     * Level button and star codes are ints, 12 to 17 and 26.
     */
    public static final int SPINE_LEVEL_SIGN_PERFECT = 26;
    public static final int SPINE_LEVEL_STAR = 17;
    public static final int SPINE_LEVEL_BTN_PERSONAL_DIR = 12;
    public static final int SPINE_LEVEL_BTN_UNLOCKED = 13;
    public static final int SPINE_LEVEL_BTN_LOCKED = 14;
    public static final int SPINE_LEVEL_BTN_PERSONAL = 15;
    public static final int SPINE_LEVEL_BTN_LOCKING = 16;

    public static final String SPINE_NEW_PROP = "26";

    public static final String SPINE_TARGET_STAR = "4";
    public static final String SPINE_PATTEN_UNLOCK = "12";
    public static final String WORD_BOX_REWARD = "boxreward";
    public static final String SPINE_TEACH = "22";

    public static final String SPINE_ACTOR1 = "9";
    public static final String SPINE_ACTOR1_COOL = "15";
    public static final String SPINE_ACTOR2 = "10";
    public static final String SPINE_ACTOR2_COOL = "16";
    public static final String SPINE_ACTOR3 = "11";
    public static final String SPINE_ACTOR3_COOL = "17";
    public static final String SPINE_ACTOR_ADD = "23";
    public static final String SPINE_MAIN = "24";

    public static final int SPINE_PROP_HAMMER = 4;
    public static final int SPINE_PROP_BOMB = 6;
    public static final int SPINE_PROP_BRUSH = 5;
    public static final int SPINE_PROP_LINE = 7;
    public static final int SPINE_PROP_COLLECT = 8;
    public static final int SPINE_FRUIT_STATE = 8;
    public static final int SPINE_PET_CAGE_STATE = 4;

    public static final String PARTICLE_COINS_ENOUGH = "nuqitishi4";

    /**
     * VIP1, VIP3 and VIP2 are declared out of numeric order; only the names tell them apart.
     */
    public static final String PARTICLE_VIP1 = "baiyin";
    public static final String PARTICLE_VIP3 = "zuanshi";
    public static final String PARTICLE_VIP2 = "huangjin";
    public static final String PARTICLE_VIP_UP = "shengli";
    public static final String PARTICLE_VIP_SHOW = "sanshe";

    public static final String PARTICLE_LEVEL_OVER_STAR = "xingji";
    public static final String PARTICLE_LEVEL_OVER_SUCCESS = "jiesuan_hou";
    public static final String PARTICLE_LEVEL_LOCK = "jiesuo";


    public static final int PROP_LINE_DELAY = 10;//道具间隔


    public static final int MAP_SPEED = 13;

    /**
     * Equal to the purchase quantity of 5 in buyenergy.
     */
    public static final int MAX_ENERGY = 5;


    /**
     * 各种道具价格以及数量
     */
    public static int[] buyenergy = {1, 5};//体力价格和购买数量
    //道具购买价格以及数量（水晶）VS（金币）
    public static int[][] buyprop = {
            {25, 5},
            {25, 5},
            {25, 5},
            {25, 5}
    };
    /**
     * buyprop above and this table each have four rows of two numbers, price then quantity per the
     * comment above buyprop, paid in crystals there and coins here. Row 2 here costs 6000 for 1,
     * against 25 for 5 in buyprop. Both tables are non-final and can be changed at run time.
     */
    public static int[][] buyprop_coins = {
            {3000, 1},
            {3000, 1},
            {6000, 1},
            {6000, 1}
    };
    /**
     * Not final, like the price tables around it.
     */
    public static int NOMAL_PROP_USE_CRYTAL = 5;//普通模式使用花费多少晶石
    // Per star reached, added to GameLevelOver's per-frame coin count-up step.
    public static int[] rankstar_gold = {1, 2, 3};

    /**
     * Fourteen image names: two groups of three, then eight numbered ones.
     */
    public static String[] name_JPG = {"new720di_1", "new_720_1", "new_cjgq_1",
            "new720di_2", "new_720_2", "new_cjgq_2", "new_ddt1", "new_ddt2", "new_ddt3",
            "new_ddt4", "new_ddt5", "new_ddt6", "new_ddt7", "new_ddt8"};

    /**
     * Five pairs; the first number is 4 in both of the last two rows, so it does not pick out a
     * single row.
     */
    public static int[][] nomal_ranklist = {{1, 100}, {2, 80}, {3, 50}, {4, 30}, {4, 10}};


    /**
     * Entries 0 to 5 follow the OBJ_* order, from OBJ_PROP_HAMMER to OBJ_COINS. The two trailing
     * entries are empty.
     */
    public static final String[] obj_word = {"锤子", "刷子", "炸弹", "火箭", "钻石", "金币","",""};
}
