package com.solnevel.accelerator;

public final class R {

    public static final class attr {
        public static final int orientation = 2130771968;
    }

    public static final class style {
        public static final int ActionSheet = 2131296256;
        public static final int AppTheme = 2131296257;
    }

    public static final class styleable {
        public static final int[] ViewfinderView = {R.attr.orientation};
        public static final int ViewfinderView_orientation = 0;
    }

    public static final class drawable {
        public static final int mo_back = 2130837504;
        public static final int mo_flash_off = 2130837505;
        public static final int mo_flash_on = 2130837506;
        public static final int mo_fnscanner_album = 2130837507;
        public static final int mo_fnscanner_arrow = 2130837508;
        public static final int mo_fnscanner_back_img = 2130837509;
        public static final int mo_fnscanner_bg = 2130837510;
        public static final int mo_fnscanner_heaer_bg = 2130837511;
        public static final int mo_fnscanner_light = 2130837512;
        public static final int mo_fnscanner_light_light = 2130837513;
        public static final int mo_scanner_album = 2130837514;
        public static final int mo_scanner_arrow = 2130837515;
        public static final int mo_scanner_back_img = 2130837516;
        public static final int mo_scanner_bg = 2130837517;
        public static final int mo_scanner_light = 2130837518;
        public static final int mo_scanner_light_light = 2130837519;
        public static final int uz_copyright = 2130837520;
        public static final int uz_icon = 2130837521;
        public static final int uz_pull_down_refresh_arrow = 2130837522;
        public static final int uz_splash_bg = 2130837523;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int back = 2131099744;
        public static final int cancel = 2131099745;
        public static final int confirm = 2131099746;
        public static final int prompt = 2131099747;
        public static final int smssdk_error_desc_400 = 2131099649;
        public static final int smssdk_error_desc_401 = 2131099650;
        public static final int smssdk_error_desc_402 = 2131099651;
        public static final int smssdk_error_desc_403 = 2131099652;
        public static final int smssdk_error_desc_404 = 2131099653;
        public static final int smssdk_error_desc_405 = 2131099654;
        public static final int smssdk_error_desc_406 = 2131099655;
        public static final int smssdk_error_desc_407 = 2131099656;
        public static final int smssdk_error_desc_408 = 2131099657;
        public static final int smssdk_error_desc_418 = 2131099658;
        public static final int smssdk_error_desc_419 = 2131099659;
        public static final int smssdk_error_desc_450 = 2131099660;
        public static final int smssdk_error_desc_451 = 2131099661;
        public static final int smssdk_error_desc_452 = 2131099662;
        public static final int smssdk_error_desc_453 = 2131099663;
        public static final int smssdk_error_desc_454 = 2131099664;
        public static final int smssdk_error_desc_455 = 2131099665;
        public static final int smssdk_error_desc_456 = 2131099666;
        public static final int smssdk_error_desc_457 = 2131099667;
        public static final int smssdk_error_desc_458 = 2131099668;
        public static final int smssdk_error_desc_459 = 2131099669;
        public static final int smssdk_error_desc_460 = 2131099670;
        public static final int smssdk_error_desc_461 = 2131099671;
        public static final int smssdk_error_desc_462 = 2131099672;
        public static final int smssdk_error_desc_463 = 2131099673;
        public static final int smssdk_error_desc_464 = 2131099674;
        public static final int smssdk_error_desc_465 = 2131099675;
        public static final int smssdk_error_desc_466 = 2131099676;
        public static final int smssdk_error_desc_467 = 2131099677;
        public static final int smssdk_error_desc_468 = 2131099678;
        public static final int smssdk_error_desc_469 = 2131099679;
        public static final int smssdk_error_desc_470 = 2131099680;
        public static final int smssdk_error_desc_471 = 2131099681;
        public static final int smssdk_error_desc_472 = 2131099682;
        public static final int smssdk_error_desc_473 = 2131099683;
        public static final int smssdk_error_desc_474 = 2131099684;
        public static final int smssdk_error_desc_475 = 2131099685;
        public static final int smssdk_error_desc_476 = 2131099686;
        public static final int smssdk_error_desc_477 = 2131099687;
        public static final int smssdk_error_desc_478 = 2131099688;
        public static final int smssdk_error_desc_500 = 2131099689;
        public static final int smssdk_error_desc_600 = 2131099690;
        public static final int smssdk_error_desc_601 = 2131099691;
        public static final int smssdk_error_desc_602 = 2131099692;
        public static final int smssdk_error_desc_603 = 2131099693;
        public static final int smssdk_error_desc_604 = 2131099694;
        public static final int smssdk_error_desc_605 = 2131099695;
        public static final int smssdk_error_desc_server_busy = 2131099696;
        public static final int smssdk_error_detail_400 = 2131099697;
        public static final int smssdk_error_detail_401 = 2131099698;
        public static final int smssdk_error_detail_402 = 2131099699;
        public static final int smssdk_error_detail_403 = 2131099700;
        public static final int smssdk_error_detail_404 = 2131099701;
        public static final int smssdk_error_detail_405 = 2131099702;
        public static final int smssdk_error_detail_406 = 2131099703;
        public static final int smssdk_error_detail_407 = 2131099704;
        public static final int smssdk_error_detail_408 = 2131099705;
        public static final int smssdk_error_detail_418 = 2131099706;
        public static final int smssdk_error_detail_419 = 2131099707;
        public static final int smssdk_error_detail_450 = 2131099708;
        public static final int smssdk_error_detail_451 = 2131099709;
        public static final int smssdk_error_detail_452 = 2131099710;
        public static final int smssdk_error_detail_453 = 2131099711;
        public static final int smssdk_error_detail_454 = 2131099712;
        public static final int smssdk_error_detail_455 = 2131099713;
        public static final int smssdk_error_detail_456 = 2131099714;
        public static final int smssdk_error_detail_457 = 2131099715;
        public static final int smssdk_error_detail_458 = 2131099716;
        public static final int smssdk_error_detail_459 = 2131099717;
        public static final int smssdk_error_detail_460 = 2131099718;
        public static final int smssdk_error_detail_461 = 2131099719;
        public static final int smssdk_error_detail_462 = 2131099720;
        public static final int smssdk_error_detail_463 = 2131099721;
        public static final int smssdk_error_detail_464 = 2131099722;
        public static final int smssdk_error_detail_465 = 2131099723;
        public static final int smssdk_error_detail_466 = 2131099724;
        public static final int smssdk_error_detail_467 = 2131099725;
        public static final int smssdk_error_detail_468 = 2131099726;
        public static final int smssdk_error_detail_469 = 2131099727;
        public static final int smssdk_error_detail_470 = 2131099728;
        public static final int smssdk_error_detail_471 = 2131099729;
        public static final int smssdk_error_detail_472 = 2131099730;
        public static final int smssdk_error_detail_473 = 2131099731;
        public static final int smssdk_error_detail_474 = 2131099732;
        public static final int smssdk_error_detail_475 = 2131099733;
        public static final int smssdk_error_detail_476 = 2131099734;
        public static final int smssdk_error_detail_477 = 2131099735;
        public static final int smssdk_error_detail_478 = 2131099736;
        public static final int smssdk_error_detail_500 = 2131099737;
        public static final int smssdk_error_detail_600 = 2131099738;
        public static final int smssdk_error_detail_601 = 2131099739;
        public static final int smssdk_error_detail_602 = 2131099740;
        public static final int smssdk_error_detail_603 = 2131099741;
        public static final int smssdk_error_detail_604 = 2131099742;
        public static final int smssdk_error_detail_605 = 2131099743;
    }

    public static final class array {
        public static final int smssdk_country_group_a = 2131034112;
        public static final int smssdk_country_group_b = 2131034113;
        public static final int smssdk_country_group_c = 2131034114;
        public static final int smssdk_country_group_d = 2131034115;
        public static final int smssdk_country_group_e = 2131034116;
        public static final int smssdk_country_group_f = 2131034117;
        public static final int smssdk_country_group_g = 2131034118;
        public static final int smssdk_country_group_h = 2131034119;
        public static final int smssdk_country_group_i = 2131034120;
        public static final int smssdk_country_group_j = 2131034121;
        public static final int smssdk_country_group_k = 2131034122;
        public static final int smssdk_country_group_l = 2131034123;
        public static final int smssdk_country_group_m = 2131034124;
        public static final int smssdk_country_group_n = 2131034125;
        public static final int smssdk_country_group_o = 2131034126;
        public static final int smssdk_country_group_p = 2131034127;
        public static final int smssdk_country_group_q = 2131034128;
        public static final int smssdk_country_group_r = 2131034129;
        public static final int smssdk_country_group_s = 2131034130;
        public static final int smssdk_country_group_t = 2131034131;
        public static final int smssdk_country_group_u = 2131034132;
        public static final int smssdk_country_group_v = 2131034133;
        public static final int smssdk_country_group_w = 2131034134;
        public static final int smssdk_country_group_x = 2131034135;
        public static final int smssdk_country_group_y = 2131034136;
        public static final int smssdk_country_group_z = 2131034137;
    }

    public static final class layout {
        public static final int activity_land_scanner = 2130903040;
        public static final int activity_open_land_scanner = 2130903041;
        public static final int activity_open_scanner = 2130903042;
        public static final int activity_scanner = 2130903043;
        public static final int mo_fnscanner_main = 2130903044;
        public static final int mo_scanner_main = 2130903045;
    }

    public static final class id {
        public static final int auto_focus = 2131165184;
        public static final int decode = 2131165185;
        public static final int decode_failed = 2131165186;
        public static final int decode_succeeded = 2131165187;
        public static final int encode_failed = 2131165188;
        public static final int encode_succeeded = 2131165189;
        public static final int fn_auto_focus = 2131165190;
        public static final int fn_decode = 2131165191;
        public static final int fn_decode_failed = 2131165192;
        public static final int fn_decode_succeeded = 2131165193;
        public static final int fn_launch_product_query = 2131165194;
        public static final int fn_quit = 2131165195;
        public static final int fn_restart_preview = 2131165196;
        public static final int fn_return_scan_result = 2131165197;
        public static final int launch_product_query = 2131165198;
        public static final int mo_fnscanner_back = 2131165208;
        public static final int mo_fnscanner_light = 2131165210;
        public static final int mo_fnscanner_photo = 2131165209;
        public static final int mo_fnscanner_preview_view = 2131165205;
        public static final int mo_fnscanner_viewfinder_view = 2131165206;
        public static final int mo_scanner_back = 2131165213;
        public static final int mo_scanner_light = 2131165215;
        public static final int mo_scanner_photo = 2131165214;
        public static final int mo_scanner_preview_view = 2131165211;
        public static final int mo_scanner_viewfinder_view = 2131165212;
        public static final int quit = 2131165199;
        public static final int restart_preview = 2131165200;
        public static final int return_scan_result = 2131165201;
        public static final int rl_root = 2131165204;
        public static final int search_book_contents_failed = 2131165202;
        public static final int search_book_contents_succeeded = 2131165203;
        public static final int topbar = 2131165207;
    }

    public static final class integer {
        public static final int googleanalytics_play_services_version = 2131230720;
    }

    public static final class raw {
        public static final int mo_scanner_beep = 2130968576;
    }
}
