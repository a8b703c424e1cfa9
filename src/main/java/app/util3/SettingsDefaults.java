package app.util3;

import collect.ArrayUtils;

import com.pellemex.expensemanager.onboarding.model.OnBoardGoalModel;
import com.pellemex.expensemanager.settings.model.ColorItem;
import com.pellemex.expensemanager.settings.model.IconItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static state. The final modifier only stops reassignment, so every caller shares
 * these lists and can change their contents.
 */
public abstract class SettingsDefaults {

    /**
     * The static flags start false and selectedIndex starts at zero until something assigns them.
     */
    public static boolean darkThemeEnabled;

    public static boolean showTips;

    public static int selectedIndex;

    /**
     * This is a raw list that starts empty and has no element type, so anything read from it must
     * be cast by the caller.
     */
    public static final ArrayList items = new ArrayList<>();

    /**
     * Four onboarding goals. The field is declared as an ArrayList, so entries can be added or
     * removed after startup. The labels use typographic apostrophes, so comparing them with typed
     * text needs the same character.
     */
    public static final ArrayList goalModels = ArrayUtils.arrayListOf(new OnBoardGoalModel[]{new OnBoardGoalModel(2131231270, "I manually track everything", null, 4, null), new OnBoardGoalModel(2131231272, "I have no system but want to start", null, 4, null), new OnBoardGoalModel(2131231271, "I use a spreadsheet or app, but it’s not helping", null, 4, null), new OnBoardGoalModel(2131231269, "I’m inconsistent with tracking", null, 4, null)});

    /**
     * Thirty colors with string ids "1" to "30" in list order and #RRGGBB values. These ids are
     * strings while iconItems uses ints, so matching an id across the two lists needs a
     * conversion.
     */
    public static final List colorItems = ArrayUtils.listOf(new ColorItem[]{new ColorItem("1", "#5ED3DB", false, 4, null), new ColorItem("2", "#DD6FD2", false, 4, null), new ColorItem("3", "#6F6FDD", false, 4, null), new ColorItem("4", "#E58B4A", false, 4, null), new ColorItem("5", "#FA6838", false, 4, null), new ColorItem("6", "#6385FF", false, 4, null), new ColorItem("7", "#FDBD19", false, 4, null), new ColorItem("8", "#FFA000", false, 4, null), new ColorItem("9", "#CE9600", false, 4, null), new ColorItem("10", "#8D6E63", false, 4, null), new ColorItem("11", "#6D4C41", false, 4, null), new ColorItem("12", "#EC407A", false, 4, null), new ColorItem("13", "#C0447A", false, 4, null), new ColorItem("14", "#6A1B9A", false, 4, null), new ColorItem("15", "#AB47BC", false, 4, null), new ColorItem("16", "#BA68C8", false, 4, null), new ColorItem("17", "#00695C", false, 4, null), new ColorItem("18", "#00897B", false, 4, null), new ColorItem("19", "#4DB6AC", false, 4, null), new ColorItem("20", "#2E7D32", false, 4, null), new ColorItem("21", "#43A047", false, 4, null), new ColorItem("22", "#57CA60", false, 4, null), new ColorItem("23", "#5F7C8A", false, 4, null), new ColorItem("24", "#455A64", false, 4, null), new ColorItem("25", "#607D8B", false, 4, null), new ColorItem("26", "#9FA3B0", false, 4, null), new ColorItem("27", "#D32F2F", false, 4, null), new ColorItem("28", "#FF1744", false, 4, null), new ColorItem("29", "#FF6363", false, 4, null), new ColorItem("30", "#212121", false, 4, null)});

    /**
     * Eighty-one icons with int ids 1 to 81 in list order, so each id is its index plus one (id 1
     * at index 0, id 81 at index 80). Reordering entries breaks that match.
     */
    public static final List iconItems = ArrayUtils.listOf(new IconItem[]{new IconItem(1, 2131230956, false, 4, null), new IconItem(2, 2131230967, false, 4, null), new IconItem(3, 2131230978, false, 4, null), new IconItem(4, 2131230989, false, 4, null), new IconItem(5, 2131231000, false, 4, null), new IconItem(6, 2131231011, false, 4, null), new IconItem(7, 2131231022, false, 4, null), new IconItem(8, 2131231033, false, 4, null), new IconItem(9, 2131231036, false, 4, null), new IconItem(10, 2131230957, false, 4, null), new IconItem(11, 2131230958, false, 4, null), new IconItem(12, 2131230959, false, 4, null), new IconItem(13, 2131230960, false, 4, null), new IconItem(14, 2131230961, false, 4, null), new IconItem(15, 2131230962, false, 4, null), new IconItem(16, 2131230963, false, 4, null), new IconItem(17, 2131230964, false, 4, null), new IconItem(18, 2131230965, false, 4, null), new IconItem(19, 2131230965, false, 4, null), new IconItem(20, 2131230968, false, 4, null), new IconItem(21, 2131230969, false, 4, null), new IconItem(22, 2131230970, false, 4, null), new IconItem(23, 2131230971, false, 4, null), new IconItem(24, 2131230972, false, 4, null), new IconItem(25, 2131230973, false, 4, null), new IconItem(26, 2131230974, false, 4, null), new IconItem(27, 2131230975, false, 4, null), new IconItem(28, 2131230976, false, 4, null), new IconItem(29, 2131230977, false, 4, null), new IconItem(30, 2131230979, false, 4, null), new IconItem(31, 2131230980, false, 4, null), new IconItem(32, 2131230981, false, 4, null), new IconItem(33, 2131230982, false, 4, null), new IconItem(34, 2131230983, false, 4, null), new IconItem(35, 2131230984, false, 4, null), new IconItem(36, 2131230985, false, 4, null), new IconItem(37, 2131230986, false, 4, null), new IconItem(38, 2131230987, false, 4, null), new IconItem(39, 2131230988, false, 4, null), new IconItem(40, 2131230990, false, 4, null), new IconItem(41, 2131230991, false, 4, null), new IconItem(42, 2131230992, false, 4, null), new IconItem(43, 2131230993, false, 4, null), new IconItem(44, 2131230994, false, 4, null), new IconItem(45, 2131230995, false, 4, null), new IconItem(46, 2131230996, false, 4, null), new IconItem(47, 2131230997, false, 4, null), new IconItem(48, 2131230998, false, 4, null), new IconItem(49, 2131230999, false, 4, null), new IconItem(50, 2131231001, false, 4, null), new IconItem(51, 2131231002, false, 4, null), new IconItem(52, 2131231003, false, 4, null), new IconItem(53, 2131231004, false, 4, null), new IconItem(54, 2131231005, false, 4, null), new IconItem(55, 2131231006, false, 4, null), new IconItem(56, 2131231007, false, 4, null), new IconItem(57, 2131231008, false, 4, null), new IconItem(58, 2131231009, false, 4, null), new IconItem(59, 2131231010, false, 4, null), new IconItem(60, 2131231012, false, 4, null), new IconItem(61, 2131231013, false, 4, null), new IconItem(62, 2131231014, false, 4, null), new IconItem(63, 2131231015, false, 4, null), new IconItem(64, 2131231016, false, 4, null), new IconItem(65, 2131231017, false, 4, null), new IconItem(66, 2131231018, false, 4, null), new IconItem(67, 2131231019, false, 4, null), new IconItem(68, 2131231020, false, 4, null), new IconItem(69, 2131231021, false, 4, null), new IconItem(70, 2131231023, false, 4, null), new IconItem(71, 2131231024, false, 4, null), new IconItem(72, 2131231025, false, 4, null), new IconItem(73, 2131231026, false, 4, null), new IconItem(74, 2131231027, false, 4, null), new IconItem(75, 2131231028, false, 4, null), new IconItem(76, 2131231029, false, 4, null), new IconItem(77, 2131231030, false, 4, null), new IconItem(78, 2131231031, false, 4, null), new IconItem(79, 2131231032, false, 4, null), new IconItem(80, 2131231034, false, 4, null), new IconItem(81, 2131231035, false, 4, null)});
}
