package com.drareria.guessSong;

public final class R {
    public static final class attr {
        /**  自定义颜色 */
        public static final int backgroundColor=0x7f010000;
        /**  是否为透明色 */
        public static final int backgroundTransparent=0x7f010002;
        /**  自定义文字颜色 */
        public static final int textColor=0x7f010001;
    }
    public static final class drawable {
        public static final int begin=0x7f020000;
        public static final int begin_01=0x7f020001;
        public static final int begin_02=0x7f020002;
        public static final int btn_next=0x7f020003;
        public static final int btn_next_01=0x7f020004;
        public static final int btn_next_02=0x7f020005;
        public static final int btn_play=0x7f020006;
        public static final int btn_play_01=0x7f020007;
        public static final int btn_play_02=0x7f020008;
        public static final int finish_bg=0x7f020009;
        public static final int gameover_bg=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int intro=0x7f02000c;
        public static final int intro_01=0x7f02000d;
        public static final int intro_02=0x7f02000e;
        public static final int login1=0x7f02000f;
        public static final int login10=0x7f020010;
        public static final int login2=0x7f020011;
        public static final int login3=0x7f020012;
        public static final int login4=0x7f020013;
        public static final int login5=0x7f020014;
        public static final int login6=0x7f020015;
        public static final int login7=0x7f020016;
        public static final int login8=0x7f020017;
        public static final int login9=0x7f020018;
        public static final int login_bg=0x7f020019;
        public static final int next_bg=0x7f02001a;
        public static final int next_cancel=0x7f02001b;
        public static final int next_cancel_01=0x7f02001c;
        public static final int next_cancel_02=0x7f02001d;
        public static final int play_bg=0x7f02001e;
        public static final int relisten=0x7f02001f;
        public static final int relisten_01=0x7f020020;
        public static final int relisten_02=0x7f020021;
        public static final int replay=0x7f020022;
        public static final int replay_01=0x7f020023;
        public static final int replay_02=0x7f020024;
        public static final int start_bg=0x7f020025;
    }
    public static final class id {
        public static final int GIF_login=0x7f070008;
        public static final int ad_layout=0x7f070012;
        public static final int btn_begin=0x7f070013;
        public static final int btn_intro=0x7f070014;
        public static final int btn_item1=0x7f07000d;
        public static final int btn_item2=0x7f07000e;
        public static final int btn_item3=0x7f07000f;
        public static final int btn_item4=0x7f070010;
        public static final int btn_next=0x7f07000a;
        public static final int btn_next_cancel=0x7f07000b;
        public static final int btn_record2=0x7f070002;
        public static final int btn_record3=0x7f070006;
        public static final int btn_relisten=0x7f070011;
        public static final int btn_replay=0x7f070001;
        public static final int btn_replay3=0x7f070005;
        public static final int tv_finish=0x7f070000;
        public static final int tv_gameover=0x7f070003;
        public static final int tv_loading=0x7f070007;
        public static final int tv_result=0x7f070009;
        public static final int tv_step=0x7f07000c;
        public static final int tv_time=0x7f070004;
    }
    public static final class layout {
        public static final int finish=0x7f030000;
        public static final int gameover=0x7f030001;
        public static final int init_game_layout=0x7f030002;
        public static final int main=0x7f030003;
        public static final int next=0x7f030004;
        public static final int play_game_layout=0x7f030005;
        public static final int start_game_layout=0x7f030006;
    }
    public static final class raw {
        public static final int m1=0x7f040000;
        public static final int m10=0x7f040001;
        public static final int m11=0x7f040002;
        public static final int m12=0x7f040003;
        public static final int m13=0x7f040004;
        public static final int m14=0x7f040005;
        public static final int m15=0x7f040006;
        public static final int m16=0x7f040007;
        public static final int m17=0x7f040008;
        public static final int m18=0x7f040009;
        public static final int m19=0x7f04000a;
        public static final int m2=0x7f04000b;
        public static final int m20=0x7f04000c;
        public static final int m21=0x7f04000d;
        public static final int m22=0x7f04000e;
        public static final int m23=0x7f04000f;
        public static final int m24=0x7f040010;
        public static final int m25=0x7f040011;
        public static final int m26=0x7f040012;
        public static final int m27=0x7f040013;
        public static final int m28=0x7f040014;
        public static final int m29=0x7f040015;
        public static final int m3=0x7f040016;
        public static final int m30=0x7f040017;
        public static final int m31=0x7f040018;
        public static final int m32=0x7f040019;
        public static final int m33=0x7f04001a;
        public static final int m34=0x7f04001b;
        public static final int m35=0x7f04001c;
        public static final int m36=0x7f04001d;
        public static final int m37=0x7f04001e;
        public static final int m38=0x7f04001f;
        public static final int m39=0x7f040020;
        public static final int m4=0x7f040021;
        public static final int m40=0x7f040022;
        public static final int m41=0x7f040023;
        public static final int m42=0x7f040024;
        public static final int m43=0x7f040025;
        public static final int m44=0x7f040026;
        public static final int m45=0x7f040027;
        public static final int m46=0x7f040028;
        public static final int m47=0x7f040029;
        public static final int m48=0x7f04002a;
        public static final int m49=0x7f04002b;
        public static final int m5=0x7f04002c;
        public static final int m50=0x7f04002d;
        public static final int m51=0x7f04002e;
        public static final int m52=0x7f04002f;
        public static final int m53=0x7f040030;
        public static final int m54=0x7f040031;
        public static final int m55=0x7f040032;
        public static final int m56=0x7f040033;
        public static final int m57=0x7f040034;
        public static final int m58=0x7f040035;
        public static final int m59=0x7f040036;
        public static final int m6=0x7f040037;
        public static final int m60=0x7f040038;
        public static final int m61=0x7f040039;
        public static final int m62=0x7f04003a;
        public static final int m63=0x7f04003b;
        public static final int m64=0x7f04003c;
        public static final int m65=0x7f04003d;
        public static final int m66=0x7f04003e;
        public static final int m67=0x7f04003f;
        public static final int m68=0x7f040040;
        public static final int m69=0x7f040041;
        public static final int m7=0x7f040042;
        public static final int m70=0x7f040043;
        public static final int m71=0x7f040044;
        public static final int m72=0x7f040045;
        public static final int m73=0x7f040046;
        public static final int m74=0x7f040047;
        public static final int m75=0x7f040048;
        public static final int m76=0x7f040049;
        public static final int m77=0x7f04004a;
        public static final int m78=0x7f04004b;
        public static final int m79=0x7f04004c;
        public static final int m8=0x7f04004d;
        public static final int m80=0x7f04004e;
        public static final int m9=0x7f04004f;
        public static final int oem=0x7f040050;
        public static final int songs=0x7f040051;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int correct=0x7f05000a;
        public static final int currentName=0x7f05000e;
        public static final int currentStep=0x7f050008;
        public static final int exit=0x7f050004;
        public static final int exitCancel=0x7f050006;
        public static final int exitOK=0x7f050005;
        public static final int exitTitle=0x7f050007;
        public static final int finish=0x7f05000b;
        public static final int gameover=0x7f05000c;
        public static final int hello=0x7f050000;
        public static final int init_loading=0x7f050016;
        public static final int intro=0x7f050013;
        public static final int intro_ok=0x7f050015;
        public static final int intro_title=0x7f050014;
        public static final int next=0x7f050002;
        public static final int record=0x7f050003;
        public static final int recordTitle=0x7f050012;
        public static final int replay=0x7f050009;
        public static final int time=0x7f05000d;
        public static final int updateCannel=0x7f050011;
        public static final int updateOK=0x7f050010;
        public static final int updateTitle=0x7f05000f;
    }
    public static final class style {
        public static final int theme=0x7f060000;
        public static final int theme_Dialog=0x7f060001;
    }
    public static final class styleable {
    }
}
