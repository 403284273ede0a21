/*
 * Holds 59 int id constants rising from 2131820545 to 2131820606; only 2131820546, 2131820603 and
 * 2131820605 in that span are unassigned. Most form two parallel lists, lang_languages and
 * lang_main, each a bare name plus 26 suffixed variants, while the rest stand alone. As
 * compile-time constants they are read directly, with no setup or instance.
 */
package com.misarel;

public final class MiscIds {
    public static final int default_ring = 2131820545;

    /**
     * The bare lang_languages field comes first, then each suffixed variant in the same order
     * later used for lang_main, from af through zhtw, each value one above the last.
     */
    public static final int lang_languages = 2131820547;

    public static final int lang_languagesaf = 2131820548;

    public static final int lang_languagesbg = 2131820549;

    public static final int lang_languagesde = 2131820550;

    public static final int lang_languagesengb = 2131820551;

    public static final int lang_languageseo = 2131820552;

    public static final int lang_languageses = 2131820553;

    public static final int lang_languagesesus = 2131820554;

    public static final int lang_languageset = 2131820555;

    public static final int lang_languagesfi = 2131820556;

    public static final int lang_languagesfr = 2131820557;

    public static final int lang_languagesfrca = 2131820558;

    public static final int lang_languageshr = 2131820559;

    public static final int lang_languageshu = 2131820560;

    public static final int lang_languagesit = 2131820561;

    public static final int lang_languagesja = 2131820562;

    public static final int lang_languagesko = 2131820563;

    public static final int lang_languagesmn = 2131820564;

    public static final int lang_languagesnl = 2131820565;

    public static final int lang_languagesoc = 2131820566;

    public static final int lang_languagespl = 2131820567;

    public static final int lang_languagesptbr = 2131820568;

    public static final int lang_languagesru = 2131820569;

    public static final int lang_languagessv = 2131820570;

    public static final int lang_languagesvi = 2131820571;

    public static final int lang_languageszhcn = 2131820572;

    public static final int lang_languageszhtw = 2131820573;

    /**
     * Each lang_main field is 27 above the lang_languages field with the same suffix: 2131820574
     * here against 2131820547, and 2131820600 for lang_mainzhtw against 2131820573. The offset
     * holds because both lists have 27 entries in the same suffix order.
     */
    public static final int lang_main = 2131820574;

    public static final int lang_mainaf = 2131820575;

    public static final int lang_mainbg = 2131820576;

    public static final int lang_mainde = 2131820577;

    public static final int lang_mainengb = 2131820578;

    public static final int lang_maineo = 2131820579;

    public static final int lang_maines = 2131820580;

    public static final int lang_mainesus = 2131820581;

    public static final int lang_mainet = 2131820582;

    public static final int lang_mainfi = 2131820583;

    public static final int lang_mainfr = 2131820584;

    public static final int lang_mainfrca = 2131820585;

    public static final int lang_mainhr = 2131820586;

    public static final int lang_mainhu = 2131820587;

    public static final int lang_mainit = 2131820588;

    public static final int lang_mainja = 2131820589;

    public static final int lang_mainko = 2131820590;

    public static final int lang_mainmn = 2131820591;

    public static final int lang_mainnl = 2131820592;

    public static final int lang_mainoc = 2131820593;

    public static final int lang_mainpl = 2131820594;

    public static final int lang_mainptbr = 2131820595;

    public static final int lang_mainru = 2131820596;

    public static final int lang_mainsv = 2131820597;

    public static final int lang_mainvi = 2131820598;

    public static final int lang_mainzhcn = 2131820599;

    public static final int lang_mainzhtw = 2131820600;

    public static final int node_modules_i18nisocountries_langs_en = 2131820601;

    public static final int node_modules_reactnative_package = 2131820602;

    /**
     * rejected at 2131820604 and zxing_beep at 2131820606 each follow a skipped value, so the tail
     * is not contiguous.
     */
    public static final int rejected = 2131820604;

    public static final int zxing_beep = 2131820606;
}
