package com.alnonix.spicysexybikini41;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int back1 = 2131034141;

        public static int black = 2131034146;

        public static int black_t = 2131034147;

        public static int purple = 2131034889;

        public static int view_in = 2131034904;

        public static int view_out = 2131034905;

        public static int white = 2131034906;
    }

    public static final class drawable {
        private drawable() {}

        public static int appicon = 2131165307;

        public static int appicon_placeholder = 2131165308;

        public static int back_icon = 2131165311;

        public static int baseline_file_download_24 = 2131165312;

        public static int baseline_file_download_46 = 2131165313;

        public static int bg1 = 2131165314;

        public static int bg2 = 2131165315;

        public static int bg3 = 2131165316;

        public static int bg4 = 2131165317;

        public static int done_icon = 2131165350;

        public static int effect_icon = 2131165351;

        public static int eye_c_icon = 2131165352;

        public static int eye_icon = 2131165353;

        public static int heart_empty = 2131165356;

        public static int heart_filled = 2131165357;

        public static int ic_launcher_background = 2131165368;

        public static int ic_launcher_foreground = 2131165369;

        public static int icon1 = 2131165378;

        public static int icon2 = 2131165379;

        public static int icon3 = 2131165380;

        public static int icon4 = 2131165381;

        public static int imageicon = 2131165382;

        public static int loading = 2131165384;

        public static int nointernet200 = 2131165444;

        public static int placeholder1 = 2131165460;

        public static int placeholder2 = 2131165461;

        public static int placeholder3 = 2131165462;

        public static int placeholder4 = 2131165463;

        public static int playgoogle = 2131165464;

        public static int rewad_icon = 2131165465;

        public static int rewvid = 2131165466;

        public static int share = 2131165467;

        public static int share_icon = 2131165468;
    }

    public static final class id {
        private id() {}

        public static int InnerRelativeLayout = 2131230725;

        public static int adjust_bg = 2131230793;

        public static int adjust_bottom_panel1 = 2131230794;

        public static int adjust_top_panel1 = 2131230796;

        public static int adjustb = 2131230798;

        public static int back_from_done_icon = 2131230816;

        public static int back_icon = 2131230817;

        public static int bottom_panel_wall1 = 2131230826;

        public static int bottom_panel_wall2 = 2131230827;

        public static int check_internet_now = 2131230850;

        public static int close_set_on_done = 2131230859;

        public static int discard = 2131230898;

        public static int done_adjust_b = 2131230900;

        public static int done_set_both = 2131230901;

        public static int done_set_home = 2131230902;

        public static int done_set_lock = 2131230903;

        public static int effect_bottm_panel = 2131230920;

        public static int effect_container = 2131230921;

        public static int effect_icon = 2131230922;

        public static int effect_out_panel = 2131230923;

        public static int exit_app = 2131230932;

        public static int fav_icon = 2131230936;

        public static int grid_view = 2131230958;

        public static int image_done_screen = 2131230977;

        public static int image_done_screen2 = 2131230978;

        public static int loading_in_image = 2131231000;

        public static int loading_layout = 2131231001;

        public static int main = 2131231003;

        public static int main_ad = 2131231004;

        public static int main_page = 2131231005;

        public static int mainimage_container = 2131231006;

        public static int mainshowimage = 2131231007;

        public static int no_internet_layout = 2131231079;

        public static int notify_container = 2131231086;

        public static int progressBar_cyclic = 2131231125;

        public static int rewardad_icon = 2131231133;

        public static int second = 2131231160;

        public static int set = 2131231164;

        public static int set_done_wallpaper = 2131231165;

        public static int setbothb = 2131231166;

        public static int setlockscreenb = 2131231167;

        public static int setwallpaperb = 2131231168;

        public static int share_done_wallpaper = 2131231169;

        public static int share_icon = 2131231170;

        public static int show_ad = 2131231177;

        public static int show_ad_button = 2131231178;

        public static int simpleTabLayout = 2131231179;

        public static int simpleTextView = 2131231180;

        public static int super_relative_layout = 2131231212;

        public static int title1 = 2131231246;

        public static int title2 = 2131231247;

        public static int top_panel = 2131231253;

        public static int use_wallpaper = 2131231271;

        public static int useimageb = 2131231272;

        public static int view_icon = 2131231275;

        public static int wallpapers_c = 2131231284;
    }

    public static final class layout {
        private layout() {}

        public static int activity_adjust = 2131427356;

        public static int activity_image_show = 2131427357;

        public static int activity_main = 2131427358;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;

        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int admob_app_id = 2131689499;

        public static int admob_int = 2131689500;

        public static int admob_main_banner = 2131689501;

        public static int admob_open = 2131689502;

        public static int admob_rew = 2131689503;

        public static int admob_show_banner = 2131689504;

        public static int app_name = 2131689506;

        public static int hello_blank_fragment = 2131689552;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_WallpaperSingle = 2131755128;

        public static int ShapeAppearanceOverlay_MyApp_Button_Circle = 2131755412;

        public static int Theme_WallpaperSingle = 2131755639;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131886080;

        public static int data_extraction_rules = 2131886081;
    }
}
