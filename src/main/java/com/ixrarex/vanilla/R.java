package com.ixrarex.vanilla;

public final class R {
    private R() {
    }

    public static final class color {

        public static final int black = 2131034145;
        public static final int purple_200 = 2131034702;
        public static final int purple_500 = 2131034703;
        public static final int purple_700 = 2131034704;
        public static final int teal_200 = 2131034717;
        public static final int teal_700 = 2131034718;
        public static final int white = 2131034721;

        private color() {
        }
    }

    public static final class drawable {

        public static final int devapgamei1 = 2131165313;
        public static final int devapgamei2 = 2131165314;
        public static final int devapgamei3 = 2131165315;
        public static final int devapgamei4 = 2131165316;
        public static final int ic_baseline_cloud_download_24 = 2131165317;
        public static final int ic_baseline_done_24 = 2131165318;
        public static final int ic_baseline_star_24 = 2131165319;
        public static final int ic_launcher_background = 2131165322;
        public static final int ic_launcher_foreground = 2131165323;

        private drawable() {
        }
    }

    public static final class font {
        public static final int rozha_one = 2131230720;

        private font() {
        }
    }

    public static final class id {

        public static final int bbb = 2131296345;
        public static final int bbbnmmmz = 2131296346;
        public static final int dbfui443 = 2131296396;
        public static final int dialog_number_picker = 2131296409;
        public static final int dif94 = 2131296410;
        public static final int dsfewfd = 2131296427;
        public static final int fhjqrds54 = 2131296443;
        public static final int idbuttongetaddona = 2131296477;
        public static final int idbuttongetaddonb = 2131296478;
        public static final int idbuttongetaddonc = 2131296479;
        public static final int idbuttongetaddond = 2131296480;
        public static final int idbuttongetaddone = 2131296481;
        public static final int idbuttongoback = 2131296482;
        public static final int idbuttoninstalladdona = 2131296483;
        public static final int idbuttoninstalladdonb = 2131296484;
        public static final int idbuttoninstalladdonc = 2131296485;
        public static final int idbuttoninstalladdond = 2131296486;
        public static final int idbuttoninstalladdone = 2131296487;
        public static final int idbuttonmoreappsaddon2 = 2131296488;
        public static final int idbuttonmoreappsaddon3 = 2131296489;
        public static final int ik78 = 2131296493;
        public static final int llBottom = 2131296515;
        public static final int nbvccx = 2131296580;
        public static final int nxbcbn2 = 2131296592;
        public static final int zxcc = 2131296756;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_main_one = 2131492892;
        public static final int activity_main_three = 2131492893;
        public static final int activity_main_two = 2131492894;
        public static final int activity_splash = 2131492895;
        public static final int activity_splash_screen_dev = 2131492896;
        public static final int activity_splash_screen_dev_alert = 2131492897;
        public static final int dialog_main_two = 2131492914;

        private layout() {
        }
    }

    public static final class mipmap {

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int information = 2131755054;
        public static final int informationgg = 2131755055;
        public static final int nameapp = 2131755144;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Ixrarex = 2131821057;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2131951616;

        private xml() {
        }
    }
}
