package com.app.ringtone.ringtonesoundbaby;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int cycle_7 = 0x7f010018;
        public static final int fade = 0x7f01001d;
        public static final int hold = 0x7f01001f;
        public static final int hyperspace_in = 0x7f010020;
        public static final int hyperspace_out = 0x7f010021;
        public static final int layout_animation_row_left_slide = 0x7f010022;
        public static final int layout_animation_row_right_slide = 0x7f010023;
        public static final int layout_animation_table = 0x7f010024;
        public static final int layout_bottom_to_top_slide = 0x7f010025;
        public static final int layout_grid_fade = 0x7f010026;
        public static final int layout_grid_inverse_fade = 0x7f010027;
        public static final int layout_random_fade = 0x7f010028;
        public static final int layout_wave_scale = 0x7f010029;
        public static final int push_down_in = 0x7f010039;
        public static final int push_down_out = 0x7f01003a;
        public static final int push_left_in = 0x7f01003b;
        public static final int push_left_out = 0x7f01003c;
        public static final int push_up_in = 0x7f01003d;
        public static final int push_up_out = 0x7f01003e;
        public static final int shake = 0x7f010040;
        public static final int slide_left = 0x7f010041;
        public static final int slide_right = 0x7f010042;
        public static final int slide_top_to_bottom = 0x7f010043;
        public static final int wave_scale = 0x7f010044;
        public static final int zoom_enter = 0x7f010045;
        public static final int zoom_exit = 0x7f010046;

        private anim() {}
    }

    public static final class attr {
        public static final int horizontalSpacing = 0x7f030237;
        public static final int layout_breakLine = 0x7f030289;
        public static final int layout_horizontalSpacing = 0x7f0302c4;
        public static final int verticalSpacing = 0x7f0304e1;

        private attr() {}
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int colorAccent = 0x7f050034;
        public static final int colorPrimary = 0x7f050035;
        public static final int colorPrimaryDark = 0x7f050036;
        public static final int colorWhite = 0x7f050037;
        public static final int frame = 0x7f050077;
        public static final int frame_background = 0x7f050078;
        public static final int frame_solid = 0x7f050079;
        public static final int primary_dark_material_dark = 0x7f0502f0;
        public static final int purple_200 = 0x7f050314;
        public static final int purple_500 = 0x7f050315;
        public static final int purple_700 = 0x7f050316;
        public static final int teal_200 = 0x7f050323;
        public static final int teal_700 = 0x7f050324;
        public static final int white = 0x7f050327;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int fab_margin = 0x7f060094;

        private dimen() {}
    }

    public static final class drawable {
        public static final int background = 0x7f07007d;
        public static final int background1 = 0x7f07007e;
        public static final int frame = 0x7f0700a3;
        public static final int ic_alarm = 0x7f0700a6;
        public static final int ic_background = 0x7f0700a8;
        public static final int ic_button = 0x7f0700a9;
        public static final int ic_buttonforeground = 0x7f0700aa;
        public static final int ic_buttonpressed = 0x7f0700ab;
        public static final int ic_contact = 0x7f0700b4;
        public static final int ic_default = 0x7f0700b5;
        public static final int ic_gif = 0x7f0700b9;
        public static final int ic_launcher_background = 0x7f0700bb;
        public static final int ic_launcher_foreground = 0x7f0700bc;
        public static final int ic_loadingimage = 0x7f0700bd;
        public static final int ic_music_note_white_24dp = 0x7f0700c0;
        public static final int ic_notification = 0x7f0700c6;
        public static final int ic_select_ringtone = 0x7f0700c8;
        public static final int ic_share = 0x7f0700c9;
        public static final int ic_sound = 0x7f0700ca;
        public static final int ic_standard = 0x7f0700cb;
        public static final int ic_textborder = 0x7f0700cd;
        public static final int ic_topbar = 0x7f0700ce;
        public static final int icon = 0x7f0700cf;
        public static final int icon_0 = 0x7f0700d0;
        public static final int icon_blue = 0x7f0700d1;
        public static final int icon_green = 0x7f0700d2;
        public static final int icon_orange = 0x7f0700d3;
        public static final int icon_pink = 0x7f0700d4;
        public static final int icon_red = 0x7f0700d5;
        public static final int icon_yellow = 0x7f0700d6;
        public static final int line_devider = 0x7f0700d9;
        public static final int lock = 0x7f0700da;
        public static final int mybutton = 0x7f070115;
        public static final int pause = 0x7f070126;
        public static final int play = 0x7f070127;
        public static final int play_dim = 0x7f070128;
        public static final int progress_circle = 0x7f070129;
        public static final int soundbar = 0x7f07012b;

        private drawable() {}
    }

    public static final class id {
        public static final int RelativeLayoutLeftButton = 0x7f080007;
        public static final int action_more = 0x7f080045;
        public static final int alarmButton = 0x7f08004c;
        public static final int alarm_linearlayout = 0x7f08004d;
        public static final int album_banner_view = 0x7f08004e;
        public static final int barimage = 0x7f080060;
        public static final int contactButton = 0x7f080092;
        public static final int contact_linearlayout = 0x7f080093;
        public static final int container_body = 0x7f080095;
        public static final int contentLayout = 0x7f080097;
        public static final int detail_banner_view = 0x7f0800b0;
        public static final int downloadProgressBar = 0x7f0800be;
        public static final int frame = 0x7f0800e8;
        public static final int gridView = 0x7f0800f0;
        public static final int imageview = 0x7f080103;
        public static final int imageview1 = 0x7f080104;
        public static final int lockImageView = 0x7f08011b;
        public static final int main_banner_view = 0x7f08011d;
        public static final int menu_tokens = 0x7f080137;
        public static final int notificationButton = 0x7f080169;
        public static final int notification_linearlayout = 0x7f08016b;
        public static final int playButton = 0x7f080191;
        public static final int playLayout = 0x7f080192;
        public static final int playProgressBar = 0x7f080193;
        public static final int playerView = 0x7f080194;
        public static final int privacy_settings = 0x7f080199;
        public static final int privacy_webview = 0x7f08019a;
        public static final int recycler_view = 0x7f0801a0;
        public static final int ringtone_name_textview = 0x7f0801a7;
        public static final int seekBar1 = 0x7f0801be;
        public static final int selectRingtoneButton = 0x7f0801bf;
        public static final int shareButton = 0x7f0801c3;
        public static final int share_linearlayout = 0x7f0801c4;
        public static final int standardButton = 0x7f0801e0;
        public static final int standard_linearlayout = 0x7f0801e1;
        public static final int textView1 = 0x7f080202;
        public static final int text_layout = 0x7f080206;
        public static final int textview3 = 0x7f08020d;
        public static final int the_list_item = 0x7f08020e;
        public static final int thumb_imageview = 0x7f08020f;
        public static final int thumb_top_imageview = 0x7f080210;
        public static final int title_text_view = 0x7f080215;
        public static final int toolbar = 0x7f080217;
        public static final int tvDescription = 0x7f080226;
        public static final int tvTitle = 0x7f080227;

        private id() {}
    }

    public static final class layout {
        public static final int activity_category = 0x7f0b001c;
        public static final int activity_detail = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int activity_privacy_policy = 0x7f0b001f;
        public static final int album_grid_item = 0x7f0b0021;
        public static final int fragment_albums = 0x7f0b003a;
        public static final int recycler_view_item = 0x7f0b0077;
        public static final int recycler_view_item_restricted = 0x7f0b0078;
        public static final int recycler_view_loading_item = 0x7f0b0079;
        public static final int thumb_grid_item = 0x7f0b007e;
        public static final int toolbar = 0x7f0b007f;

        private layout() {}
    }

    public static final class menu {
        public static final int action_menu = 0x7f0d0000;
        public static final int main_menu = 0x7f0d0001;
        public static final int popup_menu = 0x7f0d0002;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int admob_app_id = 0x7f10001b;
        public static final int alarm_dialog_description = 0x7f10001c;
        public static final int alarm_dialog_title = 0x7f10001d;
        public static final int alarm_ringtone = 0x7f10001e;
        public static final int alarm_ringtone_set_ok = 0x7f10001f;
        public static final int alarm_ringtone_setting_failed = 0x7f100020;
        public static final int album_banner_id = 0x7f100021;
        public static final int album_name = 0x7f100022;
        public static final int app_name = 0x7f100024;
        public static final int base_address = 0x7f100026;
        public static final int button_cancel = 0x7f10002d;
        public static final int button_ok = 0x7f10002e;
        public static final int contact_ringtone = 0x7f10004c;
        public static final int detail_banner_id = 0x7f10004e;
        public static final int download_in_progress = 0x7f100053;
        public static final int eight = 0x7f100054;
        public static final int eighteen = 0x7f100055;
        public static final int eleven = 0x7f100056;
        public static final int external_storage_permission = 0x7f10005a;
        public static final int fifteen = 0x7f100060;
        public static final int file_not_downloade_external = 0x7f100061;
        public static final int five = 0x7f100062;
        public static final int four = 0x7f100063;
        public static final int fourteen = 0x7f100064;
        public static final int interstitial_id = 0x7f100067;
        public static final int lock = 0x7f100069;
        public static final int main_banner_id = 0x7f10007a;
        public static final int menu_share = 0x7f100091;
        public static final int more_menu = 0x7f100092;
        public static final int nine = 0x7f1000d4;
        public static final int notification_dialog_description = 0x7f1000d5;
        public static final int notification_dialog_title = 0x7f1000d6;
        public static final int notification_ringtone = 0x7f1000d7;
        public static final int notification_ringtone_set_ok = 0x7f1000d8;
        public static final int notification_ringtone_setting_failed = 0x7f1000d9;
        public static final int one = 0x7f1000e5;
        public static final int out_of_tokens_title = 0x7f1000e6;
        public static final int permission_error = 0x7f1000ec;
        public static final int play_button = 0x7f1000ed;
        public static final int privacy_heading = 0x7f1000ee;
        public static final int privacy_policy = 0x7f1000ef;
        public static final int privacy_settings = 0x7f1000f0;
        public static final int rewarded_id = 0x7f1000f1;
        public static final int rewarded_video_not_available = 0x7f1000f2;
        public static final int ringtone_assigned_to_contact = 0x7f1000f3;
        public static final int ringtone_name = 0x7f1000f4;
        public static final int select = 0x7f100100;
        public static final int set_as = 0x7f100101;
        public static final int seven = 0x7f100102;
        public static final int seventeen = 0x7f100103;
        public static final int share_failed = 0x7f100104;
        public static final int share_ringtone = 0x7f100105;
        public static final int share_title = 0x7f100106;
        public static final int six = 0x7f100109;
        public static final int sixteen = 0x7f10010a;
        public static final int standard_dialog_description = 0x7f10010b;
        public static final int standard_dialog_title = 0x7f10010c;
        public static final int standard_ringtone = 0x7f10010d;
        public static final int standard_ringtone_set_ok = 0x7f10010e;
        public static final int standard_ringtone_setting_failed = 0x7f10010f;
        public static final int start = 0x7f100110;
        public static final int storage_confirm_message = 0x7f100112;
        public static final int ten = 0x7f100113;
        public static final int thirteen = 0x7f100114;
        public static final int three = 0x7f100115;
        public static final int time = 0x7f100116;
        public static final int title_tone_detail = 0x7f100117;
        public static final int tokens = 0x7f100118;
        public static final int twelve = 0x7f100119;
        public static final int two = 0x7f10011a;
        public static final int volume = 0x7f10011b;
        public static final int win_tokens_message = 0x7f10011d;
        public static final int zero = 0x7f10011e;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogTheme = 0x7f110003;
        public static final int AppTheme = 0x7f11000d;
        public static final int AppTheme_AppBarOverlay = 0x7f11000e;
        public static final int AppTheme_NoActionBar = 0x7f11000f;
        public static final int AppTheme_PopupOverlay = 0x7f110010;
        public static final int Heading1 = 0x7f110128;
        public static final int Heading2 = 0x7f110129;
        public static final int Settings = 0x7f11015e;
        public static final int Theme_Ringtone = 0x7f11027f;
        public static final int buttonStyle = 0x7f110472;
        public static final int buttonStyleMain = 0x7f110473;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FlowLayout = {R.attr.horizontalSpacing, 0x7f03026f, 0x7f0302d2, R.attr.verticalSpacing};
        public static final int[] FlowLayout_LayoutParams = {R.attr.layout_breakLine, R.attr.layout_horizontalSpacing};
        public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_itemSpacing = 1;
        public static final int FlowLayout_lineSpacing = 2;
        public static final int FlowLayout_verticalSpacing = 3;

        private styleable() {}
    }
}
