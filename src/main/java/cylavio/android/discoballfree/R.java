package cylavio.android.discoballfree;

public final class R {
    public static final class anim {
        public static final int animstop=0x7f040000;
        public static final int logoanim=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int backcr=0x7f070000;
    }
    public static final class drawable {
        public static final int ball_icon=0x7f020000;
        public static final int help2=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int logo=0x7f020003;
        public static final int mlb_a_0000=0x7f020004;
        public static final int mlb_a_0001=0x7f020005;
        public static final int mlb_a_0002=0x7f020006;
        public static final int mlb_a_0003=0x7f020007;
        public static final int mlb_a_0004=0x7f020008;
        public static final int mlb_a_0005=0x7f020009;
        public static final int mlb_a_0006=0x7f02000a;
        public static final int mlb_a_0007=0x7f02000b;
        public static final int mlb_a_0008=0x7f02000c;
        public static final int mlb_a_0009=0x7f02000d;
        public static final int mlb_a_0010=0x7f02000e;
        public static final int mlb_a_0011=0x7f02000f;
        public static final int mlb_a_0012=0x7f020010;
        public static final int mlb_a_0013=0x7f020011;
        public static final int mlb_a_0014=0x7f020012;
        public static final int mlb_a_0015=0x7f020013;
        public static final int mlb_a_0016=0x7f020014;
        public static final int mlb_a_0017=0x7f020015;
        public static final int mlb_a_0018=0x7f020016;
        public static final int mlb_a_0019=0x7f020017;
        public static final int mlb_a_bk=0x7f020018;
        public static final int mlb_c_0000=0x7f020019;
        public static final int mlb_c_0001=0x7f02001a;
        public static final int mlb_c_0002=0x7f02001b;
        public static final int mlb_c_0003=0x7f02001c;
        public static final int mlb_c_0004=0x7f02001d;
        public static final int mlb_c_0005=0x7f02001e;
        public static final int mlb_c_0006=0x7f02001f;
        public static final int mlb_c_0007=0x7f020020;
        public static final int mlb_c_0008=0x7f020021;
        public static final int mlb_c_0009=0x7f020022;
        public static final int mlb_c_0010=0x7f020023;
        public static final int mlb_c_0011=0x7f020024;
        public static final int mlb_c_0012=0x7f020025;
        public static final int mlb_c_0013=0x7f020026;
        public static final int mlb_c_0014=0x7f020027;
        public static final int mlb_c_0015=0x7f020028;
        public static final int mlb_c_0016=0x7f020029;
        public static final int mlb_c_0017=0x7f02002a;
        public static final int mlb_c_0018=0x7f02002b;
        public static final int mlb_c_0019=0x7f02002c;
        public static final int mlb_c_0099=0x7f02002d;
    }
    public static final class id {
        public static final int ImageView01=0x7f080002;
        public static final int LinearLayout01=0x7f080000;
        public static final int LinearLayout02=0x7f080005;
        public static final int LinearLayout03=0x7f080008;
        public static final int ListView01=0x7f080004;
        public static final int SurfaceView01=0x7f080006;
        public static final int SurfaceView02=0x7f080007;
        public static final int SurfaceView03=0x7f080009;
        public static final int SurfaceView04=0x7f08000a;
        public static final int TextView99=0x7f080003;
        public static final int image_view=0x7f080001;
    }
    public static final class layout {
        public static final int logo=0x7f030000;
        public static final int mlist=0x7f030001;
        public static final int select=0x7f030002;
    }
    public static final class raw {
        public static final int basha=0x7f050000;
        public static final int fanfa2=0x7f050001;
        public static final int t1=0x7f050002;
        public static final int t2=0x7f050003;
        public static final int t3=0x7f050004;
    }
    public static final class string {
        public static final int HelpText01=0x7f060028;
        public static final int app_name=0x7f060000;
        public static final int bmenu_text5=0x7f06000c;
        public static final int dialogmsg1=0x7f06001d;
        public static final int dialogmsg2=0x7f06001e;
        public static final int dialogmsg3=0x7f06001f;
        public static final int dialogmsg4=0x7f060020;
        public static final int dialogmsg5=0x7f060021;
        public static final int listmsg1=0x7f060022;
        public static final int listmsg2=0x7f060023;
        public static final int listmsg3=0x7f060024;
        public static final int listmsg4=0x7f060025;
        public static final int listmsg5=0x7f060026;
        public static final int listmsg6=0x7f060027;
        public static final int menu_msg1=0x7f060001;
        public static final int menu_msg10=0x7f06000a;
        public static final int menu_msg11=0x7f06000b;
        public static final int menu_msg2=0x7f060002;
        public static final int menu_msg3=0x7f060003;
        public static final int menu_msg4=0x7f060004;
        public static final int menu_msg5=0x7f060005;
        public static final int menu_msg6=0x7f060006;
        public static final int menu_msg7=0x7f060007;
        public static final int menu_msg8=0x7f060008;
        public static final int menu_msg9=0x7f060009;
        public static final int mlist_btn1=0x7f06000d;
        public static final int mlist_btn2=0x7f06000e;
        public static final int mlist_btn3=0x7f06000f;
        public static final int mlist_text1=0x7f06001c;
        public static final int pupmsg1=0x7f060010;
        public static final int pupmsg10=0x7f060019;
        public static final int pupmsg11=0x7f06001a;
        public static final int pupmsg2=0x7f060011;
        public static final int pupmsg3=0x7f060012;
        public static final int pupmsg4=0x7f060013;
        public static final int pupmsg5=0x7f060014;
        public static final int pupmsg6=0x7f060015;
        public static final int pupmsg7=0x7f060016;
        public static final int pupmsg8=0x7f060017;
        public static final int pupmsg9=0x7f060018;
        public static final int selmsg1=0x7f06001b;
    }
}
