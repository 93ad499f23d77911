/*
 * Shared constants for the app: pattern and mode numbers, help flags, preference keys and stored
 * values, menu item IDs, play, touch and slide status codes, speed limits, screen positions, the
 * touch rectangle, string resource IDs, Japanese and English selection lists, and two tables of 20
 * drawable frame IDs each. All fields are public static final, so other classes read them as
 * Const.NAME. The Japanese and English arrays are parallel and must keep the same length and
 * order. The two drawable tables each hold 20 entries, matching NUMBER_IMAGE.
 */
package cylavio.android.discoballfree;

/**
 * Holds only constants and is never instantiated in the code shown.
 */
public class Const {

	// 各種の基本定数
	public static final short TIMESPEED            		= 10;

	// -------------------------------------------------------------------	
	// Ｍｏｄｅ Ｔｙｐｅ
	public static final int MBTYPE1        		= 0;
	/**
	 * The MBTYPE values run from 0 to 7 with no gaps, so each one can serve as a zero-based index.
	 */
	public static final int MBTYPE2        		= 1;
	public static final int MBTYPE3        		= 2;
	public static final int MBTYPE4        		= 3;
	public static final int MBTYPE5        		= 4;
	public static final int MBTYPE6        		= 5;
	public static final int MBTYPE7        		= 6;
	public static final int MBTYPE8        		= 7;

	// -------------------------------------------------------------------	
	// チュートリアル路線
	public static final int HELP_MODE_OFF           =     0;
	/**
	 * The help mode is a plain on/off pair, with 1 for on and 0 for off.
	 */
	public static final int HELP_MODE_ON            =     1;

	public static final int ID_HELP					 = 0;


	// -------------------------------------------------------------------	
	// 保存データ
    public static final String PREFS_NAME = "com.example.android.mirrorball";

    /**
     * Key names for values saved in the preferences file named by PREFS_NAME. Renaming a key means
     * earlier saved values are no longer found under it.
     */
    public static final String DATA_APLMARK = "APLMARK__";

    public static final String DATA_PATTERN = "PATTERN___";

    // ＢＧＭの変更
    public static final String DATA_MUSIC = "MUSIC___";

    public static final String APL_MARK ="805207a000301f";
    
	/**
	 * Two distinct selection codes, 1 and 2. They must stay different so the two kinds of
	 * selection can be told apart.
	 */
	public static final int INTENT_SELECT   = 1;
	public static final int MUSIC_SELECT    = 2;
		
	// -------------------------------------------------------------------		
	// メニューボタン
	public final static int ID_MENU_EXIT		= 100;
	/**
	 * Menu IDs form one run from 100 to 111. This keeps them clear of the small status and
	 * selection codes used elsewhere in this class.
	 */
	public final static int ID_MENU_START		= 101;
	public final static int ID_MENU_STOP		= 102;

	public final static int ID_MENU_PTN1		= 103;
	public final static int ID_MENU_PTN2		= 104;
	public final static int ID_MENU_PTN3		= 105;
	public final static int ID_MENU_PTN4		= 106;
	public final static int ID_MENU_BGM		    = 107;
	public final static int ID_MENU_BGMP		= 108;
	public final static int ID_MENU_BGMR        = 109;

	public final static int ID_MENU_SET		    = 110;

	public final static int ID_MENU_HELP		= 111;


	// -------------------------------------------------------------------
	// 状態管理

	public static final int M_STATUS_VIDEO_PLAY        = 1;
	/**
	 * Video pause is 0, but audio pause is 2 and 0 means no audio. Checking one set's values
	 * against the other set gives the wrong state.
	 */
	public static final int M_STATUS_VIDEO_PAUSE       = 0;
	
	public static final int M_STATUS_AUDIO_PLAY        = 1;
	public static final int M_STATUS_AUDIO_PAUSE       = 2;
	public static final int M_STATUS_AUDIO_NON         = 0;

	public static final byte T_STATUS_READY            = 0;
	/**
	 * Touch state is either ready (0) or touched (1).
	 */
	public static final byte T_STATUS_TOUCH            = 1;

	/**
	 * These share the values 10 and 11 with T_STATUS_SLIDE_RIGHT and T_STATUS_SLIDE_LEFT. A bare
	 * value cannot show which of the two sets it came from.
	 */
	public static final byte M_STATUS_RIGHT            = 10;
	public static final byte M_STATUS_LEFT             = 11;
	public static final byte M_STATUS_STOP             = 12;

	public static final byte T_STATUS_SLIDE_RIGHT      = 10;
	public static final byte T_STATUS_SLIDE_LEFT       = 11;

	/**
	 * The minimum speeds step down 10, 5, 3, 2, 1.
	 */
	public static final int M_SPEED_MIN                = 10;
	public static final int M_SPEED_MIN2                = 5;

	/**
	 * The literal 03 is octal in Java, and it equals decimal 3 here. Writing 08 or 09 in this form
	 * would not compile.
	 */
	public static final int M_SPEED_MIN3                = 03;

	public static final int M_SPEED_MIN4                = 2;
	public static final int M_SPEED_MIN5                = 1;
	
	public static final int M_SPEED_OTIRU              =  50;

	public static final int M_STATUS_TIMER_ON          = 1;
	public static final int M_STATUS_TIMER_OFF         = 0;

	// ロゴタイマー
	public static final int LOGO_TIMER_ON                = 1;
	public static final int LOGO_TIMER_OFF               = 0;
	public static final int LOGO_TIMER_SPEED             = 10;
	
	// 表示位置の定義
	public static final int MBGMT_X                = 50;
	/**
	 * The position constants come in X/Y pairs, one pair per displayed item.
	 */
	public static final int MBGMT_Y                = 50;
	
	public static final int MBGMPAUSET_X           = 50;
	public static final int MBGMPAUSET_Y           = 430;

	public static final int MCHGT_X			       = 270;
	public static final int MCHGT_Y			       = 430;

	public static final int MPAUSET_X			       = 270;
	public static final int MPAUSET_Y			       = 50;

	
	public static final int M_X                      = 100;
	public static final int M_Y                      = 100;
	
	// -------------------------------------------------------------------
	// タッチ領域の範囲
	public static final int TOUCHAREA_X                = 20;
	/**
	 * The touch rectangle starts at (20,150). Its far corner is (20+280, 150+280) = (300,430).
	 */
	public static final int TOUCHAREA_Y                = 150;
	public static final int TOUCHAREA_WIDTH            = 280;
	public static final int TOUCHAREA_HEIGHT           = 280;
	
	// -------------------------------------------------------------------
	// スライドの範囲
	public static final int FREESLIDE                  = 3;
	
	// -------------------------------------------------------------------
	public static final int FREEAREA                  = 20;

	// -------------------------------------------------------------------
	// 画像の枚数
	public static final int NUMBER_IMAGE                  = 20;

	// ----------------------------------------------------------------------------------------
	// 表示    データ領域の定義     
	public static final int dtext1 = R.string.pupmsg1;
	/**
	 * These hold generated R.string resource IDs, not the text itself. The text is looked up from
	 * resources at run time.
	 */
	public static final int dtext2 = R.string.pupmsg2;
	public static final int dtext3 = R.string.pupmsg3;
	public static final int dtext4 = R.string.pupmsg4;
	public static final int dtext5 = R.string.pupmsg5;
	public static final int dtext6 = R.string.pupmsg6;

	/**
	 * An English/Japanese pair for the same search message.
	 */
	public static final String prgmsg_e ="Search";
	public static final String prgmsg_j ="検索中";

	public static final int mtext1 = R.string.menu_msg1;
	public static final int mtext2 = R.string.menu_msg2;
	public static final int mtext3 = R.string.menu_msg3;
	public static final int mtext4 = R.string.menu_msg4;
	public static final int mtext5 = R.string.menu_msg5;
	public static final int mtext6 = R.string.menu_msg6;
	public static final int mtext7 = R.string.menu_msg7;
	public static final int mtext8 = R.string.menu_msg8;
	public static final int mtext9 = R.string.menu_msg9;
	public static final int mtext10 = R.string.menu_msg10;
	public static final int mtext11 = R.string.menu_msg11;

	// 選択リスト
	public static final int ltext1 = R.string.listmsg1;
	public static final int ltext2 = R.string.listmsg2;
	public static final int ltext3 = R.string.listmsg3;
	public static final int ltext4 = R.string.listmsg4;
	public static final int ltext5 = R.string.listmsg5;
	public static final int ltext6 = R.string.listmsg6;


	// 選択リスト

	public static final String[] s_items_j = {
        "タイプ１", "タイプ２", "タイプ３",
         "タイプ４"
     };

	/**
	 * Parallel to s_items_j. Index i names the same type in both languages.
	 */
	public static final String[] s_items_e = {
        "Type1", "Type2", "Type3",
        "Type4"
     };

	
	/**
	 * Three sample sounds. The English list has the same order.
	 */
	public static final String[] s_itemsM_j = {
        "サンプルサウンド１", "サンプルサウンド２", "サンプルサウンド３"
     };


	public static final String[] s_itemsM_e = {
        "Sample Sound1", "Sample Sound2", "Sample Sound3"
     };


	// 選択リスト2

	public static final String[] s_itemsM2_j = {
        "サウンドファイル検索", "サンプルサウンド１", "サンプルサウンド２", "サンプルサウンド３",
         "サウンド停止"
     };


	/**
	 * The SD entry comes first, so samples sit at indexes 1 to 3 here but at 0 to 2 in s_itemsM_e.
	 * For example, index 2 here matches index 1 there. The last index, 4, is the stop entry.
	 */
	public static final String[] s_itemsM2_e = {
        "SD Files", "Sample Sound1", "Sample Sound2", "Sample Sound3",
         "Stop Sound"
     };

	// 内部画像
	public static final int[] imagetable2_I =
    {R.drawable.mlb_a_0000, R.drawable.mlb_a_0001, R.drawable.mlb_a_0002,
		R.drawable.mlb_a_0003, R.drawable.mlb_a_0004, R.drawable.mlb_a_0005,
		R.drawable.mlb_a_0006, R.drawable.mlb_a_0007, R.drawable.mlb_a_0008,
		R.drawable.mlb_a_0009, R.drawable.mlb_a_0010, R.drawable.mlb_a_0011,
		R.drawable.mlb_a_0012, R.drawable.mlb_a_0013, R.drawable.mlb_a_0014,
		R.drawable.mlb_a_0015, R.drawable.mlb_a_0016, R.drawable.mlb_a_0017,
		R.drawable.mlb_a_0018, R.drawable.mlb_a_0019, 
		};

	// 内部画像
	public static final int[] imagetable5_I =
    {R.drawable.mlb_c_0000, R.drawable.mlb_c_0001, R.drawable.mlb_c_0002,
		R.drawable.mlb_c_0003, R.drawable.mlb_c_0004, R.drawable.mlb_c_0005,
		R.drawable.mlb_c_0006, R.drawable.mlb_c_0007, R.drawable.mlb_c_0008,
		R.drawable.mlb_c_0009, R.drawable.mlb_c_0010, R.drawable.mlb_c_0011,
		R.drawable.mlb_c_0012, R.drawable.mlb_c_0013, R.drawable.mlb_c_0014,
		R.drawable.mlb_c_0015, R.drawable.mlb_c_0016, R.drawable.mlb_c_0017,
		R.drawable.mlb_c_0018, R.drawable.mlb_c_0019, 
		};
	
}
