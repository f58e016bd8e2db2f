/*
 * Static helpers for the old sports screens. They map numeric sport, competition and channel ids
 * and two-character codes to drawable resource ids, format event times as display text, fold names
 * for search, check connectivity and assemble request address strings. The time helpers accept
 * either epoch seconds or milliseconds; each seconds variant widens its input to milliseconds and
 * hands off to a millisecond method. Each address builder decodes private int arrays by
 * subtracting a fixed offset from every element and joining the resulting characters. Every
 * builder starts with buildBaseUrl and inserts buildSegmentH, and nothing is cached, so each call
 * rebuilds its whole string.
 */
package com.prirotia.tfutboltv.old;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, so callers use the class name directly. None of the methods writes any
 * field, so concurrent calls share nothing but the constant arrays, which are only read.
 */
public final class AppUtils {
    public static final Boolean debugMode = false;
    public static final Boolean trueFlag = true;
    public static final Boolean defaultTrueFlag = true;

    /**
     * Each array below holds one piece of an address as character codes raised by a fixed offset.
     * The method that decodes an array subtracts that array's own offset, so an array and its
     * offset must always be changed together. This one is decoded by segmentK with offset 375.
     */
    private static final int[] encodedSegmentK = new int[] {
        479, 491, 491, 487, 490, 433, 422, 422
    };
    /**
     * Decoded by segmentL, which subtracts 155 and then 20, a combined offset of 175.
     */
    private static final int[] encodedSegmentL = new int[] {
        272, 285, 275, 289, 286, 280, 275, 220, 277, 292, 291, 273, 286, 283, 220, 291, 293, 221, 274, 286, 284, 222
    };
    /**
     * Decoded by segmentM, which subtracts 1075 and then 31, a combined offset of 1106.
     */
    private static final int[] encodedSegmentM = new int[] {
        1190, 1207, 1214, 1207, 1176, 1223, 1222, 1204, 1217, 1214, 1153
    };
    /**
     * Decoded by segmentN with offset 1731; it is the last piece of buildBaseUrl.
     */
    private static final int[] encodedSegmentN = new int[] {
        1826, 1841, 1832, 1850, 1778, 1837, 1846, 1842, 1841, 1846, 1778
    };
    /**
     * Decoded by buildSegmentH with offset 3313. Its text is inserted into every endpoint that the
     * builders below produce.
     */
    private static final int[] encodedSegmentH = new int[] {
        3359, 3425, 3417, 3425, 3376, 3414, 3422, 3421, 3351, 3424, 3421, 3413
    };
    /**
     * Decoded inside buildEndpointC with offset 319, while its suffix array uses 317. The two
     * offsets differ, so the arrays cannot be swapped or merged without re-encoding.
     */
    private static final int[] encodedSegmentC = new int[] {
        435, 420, 416, 428, 402, 423, 424, 420, 427, 419
    };
    private static final int[] encodedSegmentCSuffix = new int[] {
        355, 422, 417, 378
    };
    /**
     * Decoded by buildEndpointD, not by a method named after B, with offset 977; its suffix array
     * uses 571.
     */
    private static final int[] encodedSegmentB = new int[] {
        1078, 1095, 1078, 1087, 1093, 1092
    };
    private static final int[] encodedSegmentBSuffix = new int[] {
        609, 676, 671, 632
    };
    /**
     * Decoded by buildEndpointE with offset 1319; its suffix array uses 1317.
     */
    private static final int[] encodedSegmentD = new int[] {
        1437, 1424, 1419, 1420, 1430, 1434
    };
    private static final int[] encodedSegmentDSuffix = new int[] {
        1355, 1422, 1417, 1378
    };
    /**
     * Decoded by buildEndpointF with offset 131; its suffix array uses 137.
     */
    private static final int[] encodedSegmentF = new int[] {
        249, 236, 231, 232, 242, 204, 240, 228, 234, 232
    };
    private static final int[] encodedSegmentFSuffix = new int[] {
        175, 242, 237, 198
    };
    /**
     * Decoded by buildEndpointG with the same 131 and 137 offsets as the F arrays, so only the
     * array contents tell the two endpoints apart.
     */
    private static final int[] encodedSegmentG = new int[] {
        242, 247, 235, 232, 245, 226, 246, 243, 242, 245, 247, 246
    };
    private static final int[] encodedSegmentGSuffix = new int[] {
        175, 236, 248, 198
    };
    /**
     * Decoded by buildEndpointH with offset 13133. Despite the Suffix name, it is placed before
     * the buildSegmentH text, not after it.
     */
    private static final int[] encodedSegmentHSuffix = new int[] {
        13247, 13248, 13248
    };
    /**
     * Decoded by buildEndpointI with offset 1315.
     */
    private static final int[] encodedSegmentI = new int[] {
        1426, 1423, 1415, 1410, 1423, 1416, 1412, 1418, 1432, 1416, 1430
    };
    /**
     * Decoded by buildEndpointJ with offset 1317.
     */
    private static final int[] encodedSegmentJ = new int[] {
        1433, 1418, 1414, 1426, 1432
    };
    /**
     * Decoded by buildPathWithSegment with offset 1319.
     */
    private static final int[] encodedSegmentE = new int[] {
        1435, 1420, 1416, 1428, 1414, 1424, 1429, 1421, 1430
    };
    /**
     * Decoded by segmentO with offset 31317. Only buildEndpointJ and buildPathWithSegment append
     * its text, each after the buildSegmentH text.
     */
    private static final int[] encodedSegmentOSuffix = new int[] {
        31355, 31425, 31378
    };

    /**
     * Ids 0 through 15 each map to one sport drawable. Any other id, including a negative one,
     * leaves the -1 sentinel in place. -1 is not a resource id, so a caller has to test for it
     * before passing the result anywhere that expects a drawable.
     */
    public static int getSportIcon(int sportId) {
        int sportIcon = -1;
        switch (sportId) {
            case 0:
                sportIcon = R.drawable.old_sport_basket;
                break;
            case 1:
                sportIcon = R.drawable.old_sport_football;
                break;
            case 2:
                sportIcon = R.drawable.old_sport_motor;
                break;
            case 3:
                sportIcon = R.drawable.old_sport_tennis;
                break;
            case 4:
                sportIcon = R.drawable.old_sport_golf;
                break;
            case 5:
                sportIcon = R.drawable.old_sport_handball;
                break;
            case 6:
                sportIcon = R.drawable.old_sport_cyckel;
                break;
            case 7:
                sportIcon = R.drawable.old_sport_boxning;
                break;
            case 8:
                sportIcon = R.drawable.old_sport_volleyball;
                break;
            case 9:
                sportIcon = R.drawable.old_sport_american_football;
                break;
            case 10:
                sportIcon = R.drawable.old_sport_baseball;
                break;
            case 11:
                sportIcon = R.drawable.old_sport_hockey;
                break;
            case 12:
                sportIcon = R.drawable.old_sport_bowling;
                break;
            case 13:
                sportIcon = R.drawable.old_sport_badminton;
                break;
            case 14:
                sportIcon = R.drawable.old_sport_auto_racing;
                break;
            case 15:
                sportIcon = R.drawable.old_sport_rugby;
                break;
        }
        return sportIcon;
    }

    /**
     * Builds the text by subtracting 3313 from each code and appending it as a char. The
     * subtraction happens in int and the cast keeps the low 16 bits. Every call gives the same
     * string. Each += creates a new String, which is cheap only because the array is short.
     */
    public static String buildSegmentH() {
        String part = "";
        for (int code : encodedSegmentH) {
            part += (char) (code - 3313);
        }
        return part;
    }

    /**
     * Joins the four private pieces in the fixed order K, L, M, N, decoding all four again on each
     * call. Every public builder starts from this string, so changing any piece or the order moves
     * every endpoint at once.
     */
    public static String buildBaseUrl() {
        return segmentK() + segmentL() + segmentM() + segmentN();
    }

    /**
     * The 1000L literal makes the multiplication 64-bit. For example, 1,500,000,000 seconds times
     * 1000 would overflow an int but fits in a long. The millisecond value then goes through
     * formatDateSlashlessAlt.
     */
    public static final String formatTimestampDate(int unix, Context context) {
        long millis = unix * 1000L;
        return formatDateSlashlessAlt(millis, context);
    }

    /**
     * Takes epoch seconds and returns the weekday form from formatWeekday.
     */
    public static final String formatTimestampWeekday(int unix, Context context) {
        // Widens seconds to milliseconds in long arithmetic for the same overflow reason as
        // formatTimestampDate.
        long millis = unix * 1000L;
        return formatWeekday(millis, context);
    }

    /**
     * Locale.US fixes month and weekday names and digit shapes whatever the device language is,
     * while the time zone stays the default one. A new SimpleDateFormat is created on each call
     * because instances are not thread-safe, and none is shared here. An invalid pattern makes the
     * constructor throw IllegalArgumentException.
     */
    public static final String formatTimestampWithPattern(int unix, String pattern) {
        long millis = unix * 1000L;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        return formatter.format(new Date(millis));
    }

    /**
     * Formats the date with the user's short numeric date format. If that text is empty, it falls
     * back to DateUtils' numeric date. Otherwise it looks at index 4: a year-first form such as
     * yyyy/MM/dd has '/' there, and every slash becomes a dash, giving yyyy-MM-dd. Day- or
     * month-first forms such as dd/MM/yyyy have a digit at index 4 and keep their slashes. Any
     * non-empty text must have at least five characters for the substring call.
     */
    public static final String formatDateSlashless(long millis, Context context) {
        String formatterStr = DateFormat.getDateFormat(context).format(new Date(millis));
        if (formatterStr.length() == 0) {
            formatterStr = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_NUMERIC_DATE);
        } else if (formatterStr.substring(4, 5).equals("/")) {
            formatterStr = formatterStr.replace("/", "-");
        }
        return formatterStr;
    }

    /**
     * Follows the same steps as formatDateSlashless. formatTimestampDate calls this copy, so an
     * edit to one method does not reach callers of the other.
     */
    public static final String formatDateSlashlessAlt(long millis, Context context) {
        String formatterStr = DateFormat.getDateFormat(context).format(new Date(millis));
        if (formatterStr.length() == 0) {
            formatterStr = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_NUMERIC_DATE);
        } else if (formatterStr.substring(4, 5).equals("/")) {
            formatterStr = formatterStr.replace("/", "-");
        }
        return formatterStr;
    }

    /**
     * Chooses the label in this order: today's string if the event is today; the tomorrow or
     * yesterday string if its date text equals the text for now plus or minus one day; otherwise
     * maxMillis decides between plain date text and weekday forms. Matching on formatted text
     * means a calendar-day match in the locale's format, not a 24-hour distance.
     */
    public static final String formatRelativeDay(long millis, Context context, long maxMillis) {
        String result;
        // DateUtils.isToday compares calendar days in the device's default time zone, so an event
        // late tonight still counts as today.
        if (DateUtils.isToday(millis)) {
            result = context.getString(R.string.today);
        } else {
            // One formatter produces the event, tomorrow, yesterday and cut-off texts, so every
            // equality test below compares strings in the same format.
            java.text.DateFormat formatter = DateFormat.getDateFormat(context);
            String eventDate = formatter.format(new Date(millis));
            
            // Formatting now plus DAY_IN_MILLIS gives tomorrow's date text. Equality means the
            // event falls anywhere on that calendar day, whatever its hour.
            if (eventDate.equals(formatter.format(new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS)))) {
                result = context.getString(R.string.tomorrow);
            } else if (eventDate.equals(formatter.format(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)))) {
                result = context.getString(R.string.yesterday);
            } else if (maxMillis <= 0) {
                if (eventDate.length() == 0) {
                    result = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_NUMERIC_DATE);
                } else if (eventDate.substring(4, 5).equals("/")) {
                    result = eventDate.replace("/", "-");
                } else {
                    result = eventDate;
                }
            } else {
                String dateText;
                // The event text gets the slash rule so it can be compared with the cut-off text,
                // which is adjusted the same way below.
                if ((dateText = eventDate).length() == 0) {
                    dateText = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_NUMERIC_DATE);
                } else if (dateText.substring(4, 5).equals("/")) {
                    dateText = dateText.replace("/", "-");
                }
                // The cut-off is now plus maxMillis. It is formatted and slash-adjusted exactly
                // like the event text, so an equality test between the two is meaningful.
                String cutoffDate = formatter.format(new Date(System.currentTimeMillis() + maxMillis));
                if (cutoffDate.length() == 0) {
                    cutoffDate = DateUtils.formatDateTime(context, System.currentTimeMillis() + maxMillis,
                            DateUtils.FORMAT_NUMERIC_DATE);
                } else if (cutoffDate.substring(4, 5).equals("/")) {
                    cutoffDate = cutoffDate.replace("/", "-");
                }
                // Dates up to the cut-off in time, or on the cut-off's own day, show the weekday
                // form, whatever order the locale's date text puts day, month and year in.
                if (millis <= System.currentTimeMillis() + maxMillis || dateText.equals(cutoffDate)) {
                    dateText = DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_WEEKDAY);
                } else {
                    // Only events later than the cut-off, and on a different day from it, reach
                    // this branch. For example, with maxMillis of seven days, an event ten days
                    // ahead gives its date text, then " - ", then the weekday form. An event three
                    // days ahead, or any past day other than yesterday, took the branch above and
                    // shows only the weekday form.
                    dateText = dateText + " - " + DateUtils.formatDateTime(context, millis,
                            DateUtils.FORMAT_SHOW_WEEKDAY);
                }
                result = dateText;
            }
        }
        return result;
    }

    /**
     * Returns DateUtils' FORMAT_SHOW_WEEKDAY output. formatRelativeDay uses
     * the same flag for near dates.
     */
    public static final String formatWeekday(long millis, Context context) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /**
     * Same as formatTimestampWithPattern but takes milliseconds directly: US locale, default time
     * zone and a fresh formatter per call.
     */
    public static final String formatDateWithPattern(long millis, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        return formatter.format(new Date(millis));
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the last
     * replacement strips, so "Málaga" becomes "malaga". Æ, æ, Ø and ø have no decomposition, so
     * they are mapped to a and o explicitly before the marks are removed. Lowercasing with
     * Locale.ENGLISH keeps results the same on every device, avoiding locale rules such as the
     * Turkish dotted and dotless i. Two strings only compare reliably if both went through this
     * method.
     */
    public static final String normalizeForSearch(String input) {
        return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("\\\u00c6|\\\u00e6", "a")
                .replaceAll("\\\u00d8|\\\u00f8|\\\u00f6|\\\u00d6", "o")
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.ENGLISH);
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, and that case yields
     * false instead of a NullPointerException. The platform requires the ACCESS_NETWORK_STATE
     * permission for this call.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Compares exact, case-sensitive keys in order and takes the first match; each key appears
     * only once, so the order does not change any result. A null or unmatched code keeps
     * flag_unknown, so the method returns a drawable id in every case. For example, "es" in lower
     * case gets flag_unknown, not flag_es.
     */
    public static final int getCountryFlagIcon(String countryCode) {
        int icon = R.drawable.flag_unknown;
        // The null check guards the equals calls, which would otherwise throw a
        // NullPointerException when called on null.
        if (countryCode != null) {
            if (countryCode.equals("ES")) {
                icon = R.drawable.flag_es;
            } else if (countryCode.equals("SE")) {
                icon = R.drawable.flag_se;
            } else if (countryCode.equals("EN")) {
                icon = R.drawable.flag_en;
            } else if (countryCode.equals("II")) {
                icon = R.drawable.flag_internacional;
            } else if (countryCode.equals("DE")) {
                icon = R.drawable.flag_de;
            } else if (countryCode.equals("FR")) {
                icon = R.drawable.flag_fr;
            } else if (countryCode.equals("NL")) {
                icon = R.drawable.flag_nl;
            } else if (countryCode.equals("US")) {
                icon = R.drawable.flag_us;
            } else if (countryCode.equals("IT")) {
                icon = R.drawable.flag_it;
            } else if (countryCode.equals("PT")) {
                icon = R.drawable.flag_pt;
            } else if (countryCode.equals("MX")) {
                icon = R.drawable.flag_mx;
            } else if (countryCode.equals("AU")) {
                icon = R.drawable.flag_au;
            } else if (countryCode.equals("SQ")) {
                icon = R.drawable.flag_sq;
            } else if (countryCode.equals("CL")) {
                icon = R.drawable.flag_cl;
            } else if (countryCode.equals("##")) {
                icon = R.drawable.favorite_team_icon;
            } else if (countryCode.equals("CO")) {
                icon = R.drawable.flag_co;
            } else if (countryCode.equals("RU")) {
                icon = R.drawable.flag_ru;
            } else if (countryCode.equals("AT")) {
                icon = R.drawable.flag_at;
            } else if (countryCode.equals("GR")) {
                icon = R.drawable.flag_gr;
            } else if (countryCode.equals("TR")) {
                icon = R.drawable.flag_tr;
            } else if (countryCode.equals("UA")) {
                icon = R.drawable.flag_ua;
            } else if (countryCode.equals("BE")) {
                icon = R.drawable.flag_be;
            } else if (countryCode.equals("CH")) {
                icon = R.drawable.flag_ch;
            } else if (countryCode.equals("CZ")) {
                icon = R.drawable.flag_cz;
            } else if (countryCode.equals("DK")) {
                icon = R.drawable.flag_dk;
            } else if (countryCode.equals("CY")) {
                icon = R.drawable.flag_cy;
            } else if (countryCode.equals("E1")) {
                icon = R.drawable.flag_we;
            } else if (countryCode.equals("NO")) {
                icon = R.drawable.flag_no;
            } else if (countryCode.equals("FI")) {
                icon = R.drawable.flag_fi;
            } else if (countryCode.equals("IL")) {
                icon = R.drawable.flag_il;
            } else if (countryCode.equals("HU")) {
                icon = R.drawable.flag_hu;
            } else if (countryCode.equals("IS")) {
                icon = R.drawable.flag_is;
            } else if (countryCode.equals("MK")) {
                icon = R.drawable.flag_mk;
            } else if (countryCode.equals("MT")) {
                icon = R.drawable.flag_mt;
            } else if (countryCode.equals("PY")) {
                icon = R.drawable.flag_py;
            } else if (countryCode.equals("PE")) {
                icon = R.drawable.flag_pe;
            } else if (countryCode.equals("PL")) {
                icon = R.drawable.flag_pl;
            } else if (countryCode.equals("AZ")) {
                icon = R.drawable.flag_az;
            } else if (countryCode.equals("ZA")) {
                icon = R.drawable.flag_za;
            } else if (countryCode.equals("UY")) {
                icon = R.drawable.flag_uy;
            } else if (countryCode.equals("VE")) {
                icon = R.drawable.flag_ve;
            } else if (countryCode.equals("CA")) {
                icon = R.drawable.flag_ca;
            } else if (countryCode.equals("RO")) {
                icon = R.drawable.flag_ro;
            } else if (countryCode.equals("GI")) {
                icon = R.drawable.flag_gi;
            } else if (countryCode.equals("EC")) {
                icon = R.drawable.flag_ec;
            } else if (countryCode.equals("AE")) {
                icon = R.drawable.flag_ae;
            } else if (countryCode.equals("EE")) {
                icon = R.drawable.flag_ee;
            } else if (countryCode.equals("KZ")) {
                icon = R.drawable.flag_kz;
            } else if (countryCode.equals("LV")) {
                icon = R.drawable.flag_lv;
            } else if (countryCode.equals("BG")) {
                icon = R.drawable.flag_bg;
            } else if (countryCode.equals("BR")) {
                icon = R.drawable.flag_br;
            } else if (countryCode.equals("BA")) {
                icon = R.drawable.flag_ba;
            } else if (countryCode.equals("BO")) {
                icon = R.drawable.flag_bo;
            } else if (countryCode.equals("BY")) {
                icon = R.drawable.flag_by;
            } else if (countryCode.equals("FO")) {
                icon = R.drawable.flag_fo;
            } else if (countryCode.equals("AR")) {
                icon = R.drawable.flag_ar;
            }
            
        }
        return icon;
    }

    /**
     * Returns a boxed Integer so that an unknown competition id gives null rather than a sentinel
     * number. A caller that assigns the result to an int without checking would get a
     * NullPointerException from auto-unboxing. The cases are not in numeric order, and the
     * compiler rejects duplicate labels.
     */
    public static Integer getLeagueLogo(int competitionId) {
        switch (competitionId) {
            case 4:
                return R.drawable.logo_liga_england_premier_league;
            case 25:
                return R.drawable.logo_liga_england_championship;
            case 45:
                return R.drawable.logo_liga_england_fa_cup;
            case 143:
                return R.drawable.logo_liga_scotland_premiership;
            case 180:
                return R.drawable.logo_liga_friendly_clubs;
            case 221:
                return R.drawable.logo_liga_friendly_countries;
            case 214:
                return R.drawable.logo_liga_int_euro_copa_2016;
            case 19:
                return R.drawable.logo_liga_int_champions_league;
            case 23:
                return R.drawable.logo_liga_int_europa_league;
            case 1:
                return R.drawable.logo_liga_germany_bundesliga;
            case 57:
                return R.drawable.logo_liga_germany_bundesliga2;
            case 26:
                return R.drawable.logo_liga_france_ligue_1;
            case 7:
                return R.drawable.logo_liga_italy_serie_a;
            case 182:
                return R.drawable.logo_liga_italy_serie_b;
            case 13:
                return R.drawable.logo_liga_spain_bbva;
            case 5:
                return R.drawable.logo_liga_spain_adelante;
            case 20:
                return R.drawable.logo_liga_spain_copa_del_rey;
            case 217:
                return R.drawable.logo_liga_turkey_super_lig;
            case 219:
                return R.drawable.logo_liga_austria_bundesliga;
            case 218:
                return R.drawable.logo_liga_swiss_super_league;
            case 54:
                return R.drawable.logo_liga_belgium_pro_league;
            case 220:
                return R.drawable.logo_liga_czech_first_league;
            case 12:
                return R.drawable.logo_liga_nederlands_eredivisie;
            case 179:
                return R.drawable.logo_liga_greece_super_league;
            case 55:
                return R.drawable.logo_liga_portugal_primeira_liga;
            case 8:
                return R.drawable.logo_liga_argentina_primera_division;
            case 9:
                return R.drawable.logo_liga_brazil_serie_a;
            case 53:
                return R.drawable.logo_copa_libertadores;
            case 132:
                return R.drawable.logo_liga_mexico_primera_division;
            case 38:
                return R.drawable.logo_liga_usa_mls;
            case 62:
                return R.drawable.logo_liga_chile_campeonato_nacional;
            case 61:
                return R.drawable.logo_liga_colombia_postobon;
            case 156:
                return R.drawable.logo_liga_australia_a_league;
            case 216:
                return R.drawable.logo_liga_ukraine_premier_league;
        }
        return null;
    }

    /**
     * Ids fall into numbered bands, with gaps between them. Any id without a case, such as 1162
     * between 1161 and 1163, returns the -1 sentinel, which callers must test before using it as a
     * resource id.
     */
    public static int getChannelIcon(int channelId) {
        int channelIcon = -1;
        switch (channelId) {
            case 1:
                channelIcon = R.drawable.cnl_golt;
                break;
            case 2:
                channelIcon = R.drawable.cnl_golt_stadium;
                break;
            case 201:
                channelIcon = R.drawable.cnl_canal_plus_liga;
                break;
            case 202:
                channelIcon = R.drawable.cnl_canal_plus_liga_2;
                break;
            case 203:
                channelIcon = R.drawable.cnl_canal_plus_liga_multi;
                break;
            case 210:
                channelIcon = R.drawable.cnl_canal_plus_futbol;
                break;
            case 211:
                channelIcon = R.drawable.cnl_canal_plus_futbol_1;
                break;
            case 212:
                channelIcon = R.drawable.cnl_canal_plus_futbol_2;
                break;
            case 213:
                channelIcon = R.drawable.cnl_canal_plus_futbol_3;
                break;
            case 214:
                channelIcon = R.drawable.cnl_canal_plus_futbol_4;
                break;
            case 215:
                channelIcon = R.drawable.cnl_canal_plus_futbol_5;
                break;
            case 216:
                channelIcon = R.drawable.cnl_canal_plus_futbol_6;
                break;
            case 217:
                channelIcon = R.drawable.cnl_canal_plus_futbol_7;
                break;
            case 218:
                channelIcon = R.drawable.cnl_canal_plus_futbol_8;
                break;
            case 219:
                channelIcon = R.drawable.cnl_canal_plus_futbol_9;
                break;
            case 230:
                channelIcon = R.drawable.cnl_liga_de_campeones;
                break;
            case 231:
                channelIcon = R.drawable.cnl_liga_de_campeones_1;
                break;
            case 232:
                channelIcon = R.drawable.cnl_liga_de_campeones_2;
                break;
            case 233:
                channelIcon = R.drawable.cnl_liga_de_campeones_3;
                break;
            case 234:
                channelIcon = R.drawable.cnl_liga_de_campeones_4;
                break;
            case 235:
                channelIcon = R.drawable.cnl_liga_de_campeones_5;
                break;
            case 236:
                channelIcon = R.drawable.cnl_liga_de_campeones_6;
                break;
            case 237:
                channelIcon = R.drawable.cnl_liga_de_campeones_7;
                break;
            case 238:
                channelIcon = R.drawable.cnl_liga_de_campeones_8;
                break;
            case 239:
                channelIcon = R.drawable.cnl_liga_de_campeones_9;
                break;
            case 240:
                channelIcon = R.drawable.cnl_liga_de_campeones_10;
                break;
            case 251:
                channelIcon = R.drawable.cnl_multideporte_1;
                break;
            case 252:
                channelIcon = R.drawable.cnl_multideporte_2;
                break;
            case 253:
                channelIcon = R.drawable.cnl_multideporte_3;
                break;
            case 254:
                channelIcon = R.drawable.cnl_multideporte_4;
                break;
            case 255:
                channelIcon = R.drawable.cnl_multideporte_5;
                break;
            case 256:
                channelIcon = R.drawable.cnl_multideporte_6;
                break;
            case 257:
                channelIcon = R.drawable.cnl_multideporte_7;
                break;
            case 258:
                channelIcon = R.drawable.cnl_multideporte_8;
                break;
            case 259:
                channelIcon = R.drawable.cnl_multideporte_9;
                break;
            case 270:
                channelIcon = R.drawable.cnl_canal_plus;
                break;
            case 271:
                channelIcon = R.drawable.cnl_canal_plus_1;
                break;
            case 285:
                channelIcon = R.drawable.cnl_canal_plus_golf;
                break;
            case 290:
                channelIcon = R.drawable.cnl_canal_plus_deportes;
                break;
            case 291:
                channelIcon = R.drawable.cnl_canal_plus_deportes_2;
                break;
            case 292:
                channelIcon = R.drawable.cnl_canal_plus_deportes_3;
                break;
            case 293:
                channelIcon = R.drawable.cnl_canal_plus_deportes_4;
                break;
            case 294:
                channelIcon = R.drawable.cnl_canal_plus_deportes_5;
                break;
            case 1000:
                channelIcon = R.drawable.cnl_cuatro;
                break;
            case 1020:
                channelIcon = R.drawable.cnl_marca_tv;
                break;
            case 1040:
                channelIcon = R.drawable.cnl_telecinco;
                break;
            case 1060:
                channelIcon = R.drawable.cnl_laotra;
                break;
            case 1080:
                channelIcon = R.drawable.cnl_esport_3;
                break;
            case 1081:
                channelIcon = R.drawable.cnl_sfc_tv;
                break;
            case 1082:
                channelIcon = R.drawable.cnl_teledeporte;
                break;
            case 1083:
                channelIcon = R.drawable.cnl_tv_melilla;
                break;
            case 1084:
                channelIcon = R.drawable.cnl_extremadura;
                break;
            case 1085:
                channelIcon = R.drawable.cnl_popular_tv;
                break;
            case 1100:
                channelIcon = R.drawable.cnl_sportmania;
                break;
            case 1120:
                channelIcon = R.drawable.cnl_la_sexta;
                break;
            case 1139:
                channelIcon = R.drawable.cnl_barca_tv;
                break;
            case 1140:
                channelIcon = R.drawable.cnl_telecable;
                break;
            case 1144:
                channelIcon = R.drawable.cnl_eitb;
                break;
            case 1145:
                channelIcon = R.drawable.cnl_etb1;
                break;
            case 1146:
                channelIcon = R.drawable.cnl_tpa;
                break;
            case 1147:
                channelIcon = R.drawable.cnl_antena_3;
                break;
            case 1148:
                channelIcon = R.drawable.cnl_ib3_islas_baleares;
                break;
            case 1149:
                channelIcon = R.drawable.cnl_tvg2;
                break;
            case 1150:
                channelIcon = R.drawable.cnl_aragon_tv;
                break;
            case 1151:
                channelIcon = R.drawable.cnl_nitro;
                break;
            case 1152:
                channelIcon = R.drawable.cnl_zdf;
                break;
            case 1153:
                channelIcon = R.drawable.cnl_chile;
                break;
            case 1154:
                channelIcon = R.drawable.cnl_colombia;
                break;
            case 1155:
                channelIcon = R.drawable.cnl_estrellas;
                break;
            case 1156:
                channelIcon = R.drawable.cnl_sport1;
                break;
            case 1157:
                channelIcon = R.drawable.cnl_energy;
                break;
            case 1158:
                channelIcon = R.drawable.cnl_ehf;
                break;
            case 1159:
                channelIcon = R.drawable.cnl_rcn;
                break;
            case 1160:
                channelIcon = R.drawable.cnl_tve_1;
                break;
            case 1161:
                channelIcon = R.drawable.cnl_la_liga_tv;
                break;
            case 1163:
                channelIcon = R.drawable.cnl_13tv;
                break;
            case 2000:
                channelIcon = R.drawable.cnl_canaria;
                break;
            case 2009:
                channelIcon = R.drawable.cnl_canal_nou;
                break;
            case 2010:
                channelIcon = R.drawable.cnl_canal_nou_dos;
                break;
            case 2011:
                channelIcon = R.drawable.cnl_castilla_la_mancha;
                break;
            case 2012:
                channelIcon = R.drawable.cnl_real_madrid;
                break;
            case 2013:
                channelIcon = R.drawable.cnl_telemadrid;
                break;
            case 2100:
                channelIcon = R.drawable.cnl_tv3;
                break;
            case 3000:
                channelIcon = R.drawable.cnl_eurosport;
                break;
            case 3001:
                channelIcon = R.drawable.cnl_eurosport2;
                break;
            case 6000:
                channelIcon = R.drawable.eng_cnl_itv1;
                break;
            case 6001:
                channelIcon = R.drawable.eng_cnl_itv4;
                break;
            case 6010:
                channelIcon = R.drawable.eng_cnl_s4c;
                break;
            case 6020:
                channelIcon = R.drawable.eng_cnl_eurosport;
                break;
            case 6021:
                channelIcon = R.drawable.eng_cnl_eurosport2;
                break;
            case 6030:
                channelIcon = R.drawable.eng_cnl_sky_sports_1;
                break;
            case 6031:
                channelIcon = R.drawable.eng_cnl_sky_sports_2;
                break;
            case 6032:
                channelIcon = R.drawable.eng_cnl_sky_sports_3;
                break;
            case 6033:
                channelIcon = R.drawable.eng_cnl_sky_sports_4;
                break;
            case 6050:
                channelIcon = R.drawable.eng_cnl_espn;
                break;
            case 6051:
                channelIcon = R.drawable.eng_cnl_espn_classic;
                break;
            case 6101:
                channelIcon = R.drawable.eng_cnl_bbc_one_scotland;
                break;
            case 6113:
                channelIcon = R.drawable.eng_cnl_bbc_one;
                break;
            case 6201:
                channelIcon = R.drawable.eng_cnl_bt_sport_1;
                break;
            case 6203:
                channelIcon = R.drawable.eng_cnl_bt_sport_2;
                break;
            case 7001:
                channelIcon = R.drawable.it_cnl_premium_calcio;
                break;
            case 7002:
                channelIcon = R.drawable.it_cnl_rete_4;
                break;
            case 7011:
                channelIcon = R.drawable.it_cnl_premium_calcio_1;
                break;
            case 7012:
                channelIcon = R.drawable.it_cnl_premium_calcio_2;
                break;
            case 7013:
                channelIcon = R.drawable.it_cnl_premium_calcio_3;
                break;
            case 7014:
                channelIcon = R.drawable.it_cnl_premium_calcio_4;
                break;
            case 7015:
                channelIcon = R.drawable.it_cnl_premium_calcio_5;
                break;
            case 7016:
                channelIcon = R.drawable.it_cnl_premium_calcio_6;
                break;
            case 7017:
                channelIcon = R.drawable.it_cnl_premium_calcio_7;
                break;
            case 7031:
                channelIcon = R.drawable.it_cnl_fox_sports_plus;
                break;
            case 7032:
                channelIcon = R.drawable.it_cnl_fox_sports_1;
                break;
            case 7033:
                channelIcon = R.drawable.it_cnl_fox_sports_2;
                break;
            case 7101:
                channelIcon = R.drawable.it_cnl_sky;
                break;
            case 7111:
                channelIcon = R.drawable.it_cnl_sky_calcio_1;
                break;
            case 7112:
                channelIcon = R.drawable.it_cnl_sky_calcio_2;
                break;
            case 7113:
                channelIcon = R.drawable.it_cnl_sky_calcio_3;
                break;
            case 7114:
                channelIcon = R.drawable.it_cnl_sky_calcio_4;
                break;
            case 7115:
                channelIcon = R.drawable.it_cnl_sky_calcio_5;
                break;
            case 7116:
                channelIcon = R.drawable.it_cnl_sky_calcio_6;
                break;
            case 7117:
                channelIcon = R.drawable.it_cnl_sky_calcio_7;
                break;
            case 7118:
                channelIcon = R.drawable.it_cnl_sky_calcio_8;
                break;
            case 7119:
                channelIcon = R.drawable.it_cnl_sky_calcio_9;
                break;
            case 7120:
                channelIcon = R.drawable.it_cnl_sky_calcio_10;
                break;
            case 7121:
                channelIcon = R.drawable.it_cnl_sky_calcio_11;
                break;
            case 7122:
                channelIcon = R.drawable.it_cnl_sky_calcio_12;
                break;
            case 7151:
                channelIcon = R.drawable.it_cnl_sky_sports_1;
                break;
            case 7161:
                channelIcon = R.drawable.it_cnl_sky_supercalcio;
                break;
        }
        return channelIcon;
    }

    /**
     * Decodes the C array with offset 319 and its suffix with 317. It returns the base text, then
     * the first part, then the buildSegmentH text, then the suffix; reordering these pieces
     * changes the address.
     */
    public static String buildEndpointC() {
        String endpointNamePart1 = "";
        for (int encodedSegmentCChar : encodedSegmentC) {
            endpointNamePart1 += (char) (encodedSegmentCChar - 319);
        }
        String endpointNamePart2 = "";
        for (int encodedSegmentCSuffixChar : encodedSegmentCSuffix) {
            endpointNamePart2 += (char) (encodedSegmentCSuffixChar - 317);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + endpointNamePart2;
    }

    /**
     * Uses the B arrays with offsets 977 and 571 and follows the same base, part, segment-H,
     * suffix layout as buildEndpointC.
     */
    public static String buildEndpointD() {
        String endpointNamePart1 = "";
        for (int encodedSegmentBChar : encodedSegmentB) {
            endpointNamePart1 += (char) (encodedSegmentBChar - 977);
        }
        String endpointNamePart2 = "";
        for (int encodedSegmentBSuffixChar : encodedSegmentBSuffix) {
            endpointNamePart2 += (char) (encodedSegmentBSuffixChar - 571);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + endpointNamePart2;
    }

    /**
     * Uses the D arrays with offsets 1319 and 1317 in the same four-piece layout.
     */
    public static String buildEndpointE() {
        String endpointNamePart1 = "";
        for (int encodedSegmentDChar : encodedSegmentD) {
            endpointNamePart1 += (char) (encodedSegmentDChar - 1319);
        }
        String endpointNamePart2 = "";
        for (int encodedSegmentDSuffixChar : encodedSegmentDSuffix) {
            endpointNamePart2 += (char) (encodedSegmentDSuffixChar - 1317);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + endpointNamePart2;
    }

    /**
     * Uses the F arrays with offsets 131 and 137 in the same four-piece layout.
     */
    public static String buildEndpointF() {
        String endpointNamePart1 = "";
        for (int encodedSegmentFChar : encodedSegmentF) {
            endpointNamePart1 += (char) (encodedSegmentFChar - 131);
        }
        String endpointNamePart2 = "";
        for (int encodedSegmentFSuffixChar : encodedSegmentFSuffix) {
            endpointNamePart2 += (char) (encodedSegmentFSuffixChar - 137);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + endpointNamePart2;
    }

    /**
     * Uses the G arrays with the same offsets as buildEndpointF; only the array contents differ
     * between the two results.
     */
    public static String buildEndpointG() {
        String endpointNamePart1 = "";
        for (int encodedSegmentGChar : encodedSegmentG) {
            endpointNamePart1 += (char) (encodedSegmentGChar - 131);
        }
        String endpointNamePart2 = "";
        for (int encodedSegmentGSuffixChar : encodedSegmentGSuffix) {
            endpointNamePart2 += (char) (encodedSegmentGSuffixChar - 137);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + endpointNamePart2;
    }

    /**
     * Decodes encodedSegmentHSuffix with offset 13133 and places it between the base text and the
     * buildSegmentH text, with nothing after them.
     */
    public static String buildEndpointH() {
        String endpointNamePart1 = "";
        for (int encodedSegmentHChar : encodedSegmentHSuffix) {
            endpointNamePart1 += (char) (encodedSegmentHChar - 13133);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH();
    }

    public static String buildEndpointI() {
        String endpointNamePart1 = "";
        for (int encodedSegmentIChar : encodedSegmentI) {
            endpointNamePart1 += (char) (encodedSegmentIChar - 1315);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH();
    }

    /**
     * Decodes the J array with offset 1317, then appends the buildSegmentH text and then the
     * segmentO text.
     */
    public static String buildEndpointJ() {
        String endpointNamePart1 = "";
        for (int encodedSegmentJChar : encodedSegmentJ) {
            endpointNamePart1 += (char) (encodedSegmentJChar - 1317);
        }
        return buildBaseUrl() + endpointNamePart1 + buildSegmentH() + segmentO();
    }

    /**
     * Builds the E prefix (offset 1319), then the buildSegmentH text and the segmentO text, and
     * appends the caller's segment exactly as given. No separator or escaping is added, so the
     * caller must supply both. A null segment is appended as the four letters "null" by Java
     * string concatenation.
     */
    public static String buildPathWithSegment(String segment) {
        String segmentSuffixPart1 = "";
        for (int encodedSegmentEChar : encodedSegmentE) {
            segmentSuffixPart1 += (char) (encodedSegmentEChar - 1319);
        }
        return buildBaseUrl() + segmentSuffixPart1 + buildSegmentH() + segmentO() + segment;
    }

    /**
     * Subtracts 375 from each code; this is the first piece of buildBaseUrl.
     */
    private static String segmentK() {
        String segmentKPart1 = "";
        for (int encodedSegmentKChar : encodedSegmentK) {
            segmentKPart1 += (char) (encodedSegmentKChar - 375);
        }
        return segmentKPart1;
    }

    /**
     * The two subtractions run left to right in int arithmetic, so every code drops by 175 before
     * the cast to char.
     */
    private static String segmentL() {
        String segmentLPart1 = "";
        for (int encodedSegmentLChar : encodedSegmentL) {
            segmentLPart1 += (char) (encodedSegmentLChar - 155 - 20);
        }
        return segmentLPart1;
    }

    /**
     * Subtracts 1075 and then 31, 1106 in total, from each code before the cast.
     */
    private static String segmentM() {
        String segmentMPart1 = "";
        for (int encodedSegmentMChar : encodedSegmentM) {
            segmentMPart1 += (char) (encodedSegmentMChar - 1075 - 31);
        }
        return segmentMPart1;
    }

    /**
     * Subtracts 1731 from each code; this is the last piece of buildBaseUrl.
     */
    private static String segmentN() {
        String segmentNPart1 = "";
        for (int encodedSegmentNChar : encodedSegmentN) {
            segmentNPart1 += (char) (encodedSegmentNChar - 1731);
        }
        return segmentNPart1;
    }

    /**
     * Subtracts 31317 from each code. It is private and reached only through buildEndpointJ and
     * buildPathWithSegment.
     */
    private static String segmentO() {
        String segmentSuffixPart1 = "";
        for (int encodedSegmentOChar : encodedSegmentOSuffix) {
            segmentSuffixPart1 += (char) (encodedSegmentOChar - 31317);
        }
        return segmentSuffixPart1;
    }
}
