/*
 * Holds integer identifiers for mipmap image resources as public static final int constants, one
 * per name, and declares no behaviour beyond them. The values form one unbroken run from
 * 2131558400 to 2131558647, rising by exactly one per field in declaration order. That order
 * follows the names compared character by character, with digits and the underscore sorting before
 * letters. Because every field is a compile-time constant, the Java compiler copies its value into
 * each class that reads it, so a changed number here only reaches code that is recompiled
 * afterwards.
 */
package com.quavidex.cvoice2;

/**
 * Declared final so it cannot be subclassed; it keeps no instance state, and all 248 fields are
 * read statically through the class name rather than through an object.
 */
public final class R$mipmap {
    /**
     * First value of the run; every later field equals this number plus its zero-based position in
     * the list, so add_ic, at position 4, is 2131558400 + 4 = 2131558404.
     */
    public static final int activity_helpdescription_content1 = 2131558400;
    public static final int activity_helpdescription_content2 = 2131558401;
    public static final int activity_helpdescription_content3 = 2131558402;
    public static final int activity_helpdescription_content4 = 2131558403;
    public static final int add_ic = 2131558404;
    public static final int adjust_ic = 2131558405;
    public static final int album = 2131558406;
    /**
     * Starts nine numbered entries with contiguous values, so each one equals this value plus its
     * suffix minus one; for example logo5 is 2131558407 + 4 = 2131558411.
     */
    public static final int album_aimusic_logo1 = 2131558407;
    public static final int album_aimusic_logo2 = 2131558408;
    public static final int album_aimusic_logo3 = 2131558409;
    public static final int album_aimusic_logo4 = 2131558410;
    public static final int album_aimusic_logo5 = 2131558411;
    public static final int album_aimusic_logo6 = 2131558412;
    public static final int album_aimusic_logo7 = 2131558413;
    public static final int album_aimusic_logo8 = 2131558414;
    public static final int album_aimusic_logo9 = 2131558415;
    /**
     * Carries straight on from logo9 at 2131558415, so the logo and musiclogo series together fill
     * the 18 consecutive values 2131558407 through 2131558424.
     */
    public static final int album_aimusic_musiclogo1 = 2131558416;
    public static final int album_aimusic_musiclogo2 = 2131558417;
    public static final int album_aimusic_musiclogo3 = 2131558418;
    public static final int album_aimusic_musiclogo4 = 2131558419;
    public static final int album_aimusic_musiclogo5 = 2131558420;
    public static final int album_aimusic_musiclogo6 = 2131558421;
    public static final int album_aimusic_musiclogo7 = 2131558422;
    public static final int album_aimusic_musiclogo8 = 2131558423;
    public static final int album_aimusic_musiclogo9 = 2131558424;
    public static final int ballad_ic = 2131558425;
    public static final int banner = 2131558426;
    /**
     * The bare name bg sorts before bg1, bg2 and bg_no_music, since a shorter prefix and then
     * digits come before the underscore, which gives 2131558427 through 2131558430 in that order.
     */
    public static final int bg = 2131558427;
    public static final int bg1 = 2131558428;
    public static final int bg2 = 2131558429;
    public static final int bg_no_music = 2131558430;
    public static final int bg_translation_voice = 2131558431;
    public static final int bitmap = 2131558432;
    public static final int bluetooth_ic = 2131558433;
    public static final int c_ic_launcher_round96 = 2131558434;
    public static final int cancel_ic = 2131558435;
    public static final int chinaradio_nofm = 2131558436;
    public static final int classical_ic = 2131558437;
    public static final int close_ic = 2131558438;
    public static final int content_switching = 2131558439;
    public static final int customize_ic = 2131558440;
    public static final int default_ic = 2131558441;
    public static final int defult_album = 2131558442;
    public static final int defult_player_album = 2131558443;
    public static final int delete_ic = 2131558444;
    public static final int disconnect_ic = 2131558445;
    public static final int down_ic = 2131558446;
    public static final int downsong_ic = 2131558447;
    public static final int drag_ic = 2131558448;
    /**
     * The unsuffixed name precedes its numbered variants, so electricity takes 2131558449 and the
     * _1 and _2 entries follow at 2131558450 and 2131558451.
     */
    public static final int electricity = 2131558449;
    public static final int electricity_1 = 2131558450;
    public static final int electricity_2 = 2131558451;
    public static final int enter_ic = 2131558452;
    public static final int eq = 2131558453;
    public static final int exchange_ic = 2131558454;
    public static final int explanation_ic = 2131558455;
    public static final int failure_ic = 2131558456;
    public static final int find = 2131558457;
    public static final int fragment_chinaradio_downarrow = 2131558458;
    public static final int fragment_chinaradio_uparrow = 2131558459;
    public static final int fragment_voice_details = 2131558460;
    public static final int genre = 2131558461;
    public static final int head_phone = 2131558462;
    public static final int ic_app_logo = 2131558463;
    public static final int ic_back = 2131558464;
    public static final int ic_back_white = 2131558465;
    public static final int ic_close = 2131558466;
    public static final int ic_con_tip = 2131558467;
    public static final int ic_exchange = 2131558468;
    public static final int ic_fm_next = 2131558469;
    public static final int ic_fm_pre = 2131558470;
    public static final int ic_genre_tf = 2131558471;
    public static final int ic_genre_usb = 2131558472;
    /**
     * A name that is a prefix of another sorts first, so ic_launcher (2131558473) comes before
     * ic_launcher_round (2131558474), and both come before ic_logo (2131558475) because a sorts
     * before o.
     */
    public static final int ic_launcher = 2131558473;
    public static final int ic_launcher_round = 2131558474;
    public static final int ic_logo = 2131558475;
    public static final int ic_play = 2131558476;
    public static final int ic_play_all = 2131558477;
    public static final int ic_rectangle = 2131558478;
    public static final int ic_round_tws_headset = 2131558479;
    public static final int ic_search_bg = 2131558480;
    public static final int ic_small_loading = 2131558481;
    public static final int ic_stop = 2131558482;
    public static final int ic_tip_1 = 2131558483;
    /**
     * Each _en entry sits directly after its base name, so ic_tip_1 and ic_tip_1_en hold
     * 2131558483 and 2131558484, and ic_tip_2 and ic_tip_2_en hold 2131558485 and 2131558486.
     */
    public static final int ic_tip_1_en = 2131558484;
    public static final int ic_tip_2 = 2131558485;
    public static final int ic_tip_2_en = 2131558486;
    public static final int ic_tws_headset = 2131558487;
    public static final int ic_voice = 2131558488;
    public static final int ic_voice_no = 2131558489;
    public static final int ic_web_list = 2131558490;
    public static final int ic_web_next = 2131558491;
    public static final int ic_web_play = 2131558492;
    public static final int ic_web_pre = 2131558493;
    public static final int ic_web_stop = 2131558494;
    public static final int icon = 2131558495;
    public static final int img_neterrot_refresh = 2131558496;
    public static final int item_soundscape_gridview_play = 2131558497;
    public static final int item_soundscape_gridview_stop = 2131558498;
    public static final int jaza_ic = 2131558499;
    public static final int jieliear_left_ic = 2131558500;
    public static final int jieliear_right_ic = 2131558501;
    public static final int jieliear_select_ic = 2131558502;
    public static final int jieliear_unselect_ic = 2131558503;
    public static final int keyboard = 2131558504;
    public static final int know_ic = 2131558505;
    public static final int l = 2131558506;
    public static final int last_song = 2131558507;
    /**
     * The underscore sorts before the letter s, which is why last_song (2131558507) comes one step
     * ahead of lastsong_ic (2131558508).
     */
    public static final int lastsong_ic = 2131558508;
    public static final int left_ic = 2131558509;
    public static final int line = 2131558510;
    public static final int list_ic = 2131558511;
    /**
     * load_ic, load_music_ic and loading_ic take three consecutive values, 2131558512 to
     * 2131558514, because the underscore after load sorts before the letter i.
     */
    public static final int load_ic = 2131558512;
    public static final int load_music_ic = 2131558513;
    public static final int loading_ic = 2131558514;
    public static final int lock_ic = 2131558515;
    public static final int logo = 2131558516;
    public static final int low_ic = 2131558517;
    public static final int medium_ic = 2131558518;
    public static final int more = 2131558519;
    public static final int music_internet_ic = 2131558520;
    public static final int next_song = 2131558521;
    public static final int no_network_ic = 2131558522;
    public static final int noise_reduction = 2131558523;
    public static final int offline_ic = 2131558524;
    public static final int online_album = 2131558525;
    public static final int open_ic = 2131558526;
    public static final int phone_ic = 2131558527;
    public static final int picker_color = 2131558528;
    public static final int play = 2131558529;
    public static final int play_ic = 2131558530;
    /**
     * The playing series has eight entries, the bare name plus suffixes 1 to 7, with no gaps from
     * 2131558531 to 2131558538, so playing_n equals 2131558531 + n; playing_7 gives 2131558538.
     */
    public static final int playing = 2131558531;
    public static final int playing_1 = 2131558532;
    public static final int playing_2 = 2131558533;
    public static final int playing_3 = 2131558534;
    public static final int playing_4 = 2131558535;
    public static final int playing_5 = 2131558536;
    public static final int playing_6 = 2131558537;
    public static final int playing_7 = 2131558538;
    public static final int popular_ic = 2131558539;
    public static final int position_ic = 2131558540;
    public static final int purple_line = 2131558541;
    public static final int put_away_ic = 2131558542;
    public static final int r = 2131558543;
    public static final int radio_default = 2131558544;
    public static final int recording_ic = 2131558545;
    public static final int remote_close = 2131558546;
    public static final int remote_last_song = 2131558547;
    public static final int remote_less = 2131558548;
    public static final int remote_next_song = 2131558549;
    public static final int remote_open = 2131558550;
    public static final int remote_play = 2131558551;
    public static final int remote_play_bg = 2131558552;
    public static final int remote_plus = 2131558553;
    public static final int remote_stop = 2131558554;
    public static final int remote_voice = 2131558555;
    public static final int remote_voice_off = 2131558556;
    public static final int ridio_ic = 2131558557;
    public static final int right_ic = 2131558558;
    public static final int same_microphone_ic = 2131558559;
    public static final int save_ic = 2131558560;
    public static final int select_ic = 2131558561;
    public static final int select_ic_p = 2131558562;
    /**
     * The set_ entries form one block of 23 values, 2131558563 to 2131558585, and setting follows
     * at 2131558586 because the underscore in set_ sorts before the t in setting.
     */
    public static final int set_channel_ic = 2131558563;
    public static final int set_environment_ic = 2131558564;
    public static final int set_eq_ic = 2131558565;
    public static final int set_flashinglights_ic = 2131558566;
    public static final int set_fm_ic = 2131558567;
    public static final int set_ic = 2131558568;
    public static final int set_information_ic = 2131558569;
    public static final int set_language_ic = 2131558570;
    public static final int set_led_ic = 2131558571;
    public static final int set_manual_ic = 2131558572;
    public static final int set_microphone_ic = 2131558573;
    public static final int set_name_ic = 2131558574;
    public static final int set_noise_ic = 2131558575;
    public static final int set_noise_strong_ic = 2131558576;
    public static final int set_noise_weak_ic = 2131558577;
    public static final int set_remote_ic = 2131558578;
    public static final int set_reset_ic = 2131558579;
    public static final int set_setting_ic = 2131558580;
    public static final int set_tips_ic = 2131558581;
    public static final int set_tws_ic = 2131558582;
    public static final int set_voice_ic = 2131558583;
    public static final int set_volume_ic = 2131558584;
    public static final int set_work_ic = 2131558585;
    public static final int setting = 2131558586;
    public static final int shuffle_play = 2131558587;
    public static final int singer = 2131558588;
    public static final int single_cycle = 2131558589;
    public static final int skill_brain_teasers_ic = 2131558590;
    public static final int skill_calculator_ic = 2131558591;
    public static final int skill_callphone_ic = 2131558592;
    public static final int skill_children_chat = 2131558593;
    public static final int skill_encyclopedia_ic = 2131558594;
    public static final int skill_guitar_ic = 2131558595;
    /**
     * The five skill_icon entries are contiguous, so skill_icon_n equals 2131558596 + n;
     * skill_icon_4 is 2131558600.
     */
    public static final int skill_icon_0 = 2131558596;
    public static final int skill_icon_1 = 2131558597;
    public static final int skill_icon_2 = 2131558598;
    public static final int skill_icon_3 = 2131558599;
    public static final int skill_icon_4 = 2131558600;
    public static final int skill_idiom_ic = 2131558601;
    public static final int skill_joke_ic = 2131558602;
    public static final int skill_know_ic = 2131558603;
    public static final int skill_kownledge = 2131558604;
    public static final int skill_life = 2131558605;
    public static final int skill_music = 2131558606;
    public static final int skill_music_ic = 2131558607;
    public static final int skill_poems_ic = 2131558608;
    public static final int skill_rain_ic = 2131558609;
    public static final int skill_song_ic = 2131558610;
    public static final int skill_sound_ic = 2131558611;
    public static final int skill_sun_ic = 2131558612;
    public static final int skill_time_ic = 2131558613;
    public static final int skill_tongue_twister_ic = 2131558614;
    public static final int skill_translation_ic = 2131558615;
    public static final int skill_weather_ic = 2131558616;
    public static final int skill_why_ic = 2131558617;
    public static final int sound_sence = 2131558618;
    public static final int speak_ic_black = 2131558619;
    public static final int speak_ic_white = 2131558620;
    public static final int speaker_ic = 2131558621;
    public static final int splash_ = 2131558622;
    public static final int splash_bg = 2131558623;
    public static final int splash_logo = 2131558624;
    public static final int stereo_ic = 2131558625;
    public static final int stereo_ic_p = 2131558626;
    public static final int stop_ic = 2131558627;
    public static final int strong_ic = 2131558628;
    public static final int success_ic = 2131558629;
    /**
     * Each tab name is directly followed by its _select partner, so in all four pairs the
     * partner's value is the base value plus one, for example tab_home at 2131558632 and
     * tab_home_select at 2131558633.
     */
    public static final int tab_about = 2131558630;
    public static final int tab_about_select = 2131558631;
    public static final int tab_home = 2131558632;
    public static final int tab_home_select = 2131558633;
    public static final int tab_music = 2131558634;
    public static final int tab_music_select = 2131558635;
    public static final int tab_skill = 2131558636;
    public static final int tab_skill_select = 2131558637;
    public static final int tick_ic = 2131558638;
    public static final int translation_ic = 2131558639;
    public static final int up_head_phone = 2131558640;
    public static final int up_ic = 2131558641;
    public static final int update_ic = 2131558642;
    public static final int use_guidance_1 = 2131558643;
    public static final int vocal_ic = 2131558644;
    public static final int voice_bg = 2131558645;
    public static final int voice_ic = 2131558646;
    /**
     * Ends the run at 2131558647, which is 247 above the first field and so matches the 248
     * constants declared; inserting a name while keeping the run unbroken means renumbering every
     * field after it.
     */
    public static final int voice_loading = 2131558647;
    
    /**
     * Public no-argument constructor that only invokes Object's constructor; an instance adds
     * nothing, since every field is static.
     */
    public R$mipmap() {
        super();
    }
}
