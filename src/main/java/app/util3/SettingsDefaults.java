/*
 * Holds app-wide defaults and state in static fields: user flags, a selected position, onboarding
 * goal choices, and the palettes of colors and icons offered in settings. The class is abstract
 * and has only static members, so it works as a shared holder and is never instantiated. The flags
 * and the index carry no initializers, so they start false and 0 and keep whatever any caller last
 * wrote for the life of the process. The lists are built once when the class is first loaded, and
 * every screen that reads them shares the same objects.
 */
package app.util3;

import kotlin.collections.CollectionsKt;

import com.pellemex.expensemanager.onboarding.model.OnBoardGoalModel;
import com.pellemex.expensemanager.settings.model.ColorItem;
import com.pellemex.expensemanager.settings.model.IconItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingsDefaults {

    /**
     * Starts false; any code can read or change it.
     */
    public static boolean darkThemeEnabled;

    /**
     * Starts false; any code can read or change it.
     */
    public static boolean showTips;

    /**
     * Starts at 0; which list it indexes is decided by its callers.
     */
    public static int selectedIndex;

    /** Whether the current user works in a group; the dashboard reads it, nothing sets it yet. */
    public static boolean isGroupUser;

    /**
     * Starts empty and has no element type. The reference is final, but callers may still add to
     * or clear the contents.
     */
    public static final ArrayList items = new ArrayList<>();

    /**
     * The four onboarding goal choices, in display order. Each has a drawable resource id, a
     * label, and null for the third argument. Since this is an ArrayList, callers can change it at
     * runtime.
     */
    public static final ArrayList goalModels = CollectionsKt.arrayListOf(new OnBoardGoalModel[]{new OnBoardGoalModel(2131231270, "I manually track everything", null), new OnBoardGoalModel(2131231272, "I have no system but want to start", null), new OnBoardGoalModel(2131231271, "I use a spreadsheet or app, but it’s not helping", null), new OnBoardGoalModel(2131231269, "I’m inconsistent with tracking", null)});

    /**
     * The thirty selectable colors. Ids run from the string "1" to "30", so the entry at list
     * index i has id i + 1 as text. Each pairs with a hex color, and every entry starts
     * unselected.
     */
    public static final List<ColorItem> colorItems = CollectionsKt.listOf(new ColorItem[]{new ColorItem("1", "#5ED3DB", false), new ColorItem("2", "#DD6FD2", false), new ColorItem("3", "#6F6FDD", false), new ColorItem("4", "#E58B4A", false), new ColorItem("5", "#FA6838", false), new ColorItem("6", "#6385FF", false), new ColorItem("7", "#FDBD19", false), new ColorItem("8", "#FFA000", false), new ColorItem("9", "#CE9600", false), new ColorItem("10", "#8D6E63", false), new ColorItem("11", "#6D4C41", false), new ColorItem("12", "#EC407A", false), new ColorItem("13", "#C0447A", false), new ColorItem("14", "#6A1B9A", false), new ColorItem("15", "#AB47BC", false), new ColorItem("16", "#BA68C8", false), new ColorItem("17", "#00695C", false), new ColorItem("18", "#00897B", false), new ColorItem("19", "#4DB6AC", false), new ColorItem("20", "#2E7D32", false), new ColorItem("21", "#43A047", false), new ColorItem("22", "#57CA60", false), new ColorItem("23", "#5F7C8A", false), new ColorItem("24", "#455A64", false), new ColorItem("25", "#607D8B", false), new ColorItem("26", "#9FA3B0", false), new ColorItem("27", "#D32F2F", false), new ColorItem("28", "#FF1744", false), new ColorItem("29", "#FF6363", false), new ColorItem("30", "#212121", false)});

    /**
     * The eighty-one selectable icons. Ids run from 1 to 81 as ints, so the entry at index i has
     * id i + 1. Each pairs with a drawable resource id, and every entry starts unselected. Lookups
     * by id must not assume the resource ids are distinct.
     */
    public static final List iconItems = CollectionsKt.listOf(new IconItem[]{new IconItem(1, 2131230956, false), new IconItem(2, 2131230967, false), new IconItem(3, 2131230978, false), new IconItem(4, 2131230989, false), new IconItem(5, 2131231000, false), new IconItem(6, 2131231011, false), new IconItem(7, 2131231022, false), new IconItem(8, 2131231033, false), new IconItem(9, 2131231036, false), new IconItem(10, 2131230957, false), new IconItem(11, 2131230958, false), new IconItem(12, 2131230959, false), new IconItem(13, 2131230960, false), new IconItem(14, 2131230961, false), new IconItem(15, 2131230962, false), new IconItem(16, 2131230963, false), new IconItem(17, 2131230964, false), new IconItem(18, 2131230965, false), new IconItem(19, 2131230965, false), new IconItem(20, 2131230968, false), new IconItem(21, 2131230969, false), new IconItem(22, 2131230970, false), new IconItem(23, 2131230971, false), new IconItem(24, 2131230972, false), new IconItem(25, 2131230973, false), new IconItem(26, 2131230974, false), new IconItem(27, 2131230975, false), new IconItem(28, 2131230976, false), new IconItem(29, 2131230977, false), new IconItem(30, 2131230979, false), new IconItem(31, 2131230980, false), new IconItem(32, 2131230981, false), new IconItem(33, 2131230982, false), new IconItem(34, 2131230983, false), new IconItem(35, 2131230984, false), new IconItem(36, 2131230985, false), new IconItem(37, 2131230986, false), new IconItem(38, 2131230987, false), new IconItem(39, 2131230988, false), new IconItem(40, 2131230990, false), new IconItem(41, 2131230991, false), new IconItem(42, 2131230992, false), new IconItem(43, 2131230993, false), new IconItem(44, 2131230994, false), new IconItem(45, 2131230995, false), new IconItem(46, 2131230996, false), new IconItem(47, 2131230997, false), new IconItem(48, 2131230998, false), new IconItem(49, 2131230999, false), new IconItem(50, 2131231001, false), new IconItem(51, 2131231002, false), new IconItem(52, 2131231003, false), new IconItem(53, 2131231004, false), new IconItem(54, 2131231005, false), new IconItem(55, 2131231006, false), new IconItem(56, 2131231007, false), new IconItem(57, 2131231008, false), new IconItem(58, 2131231009, false), new IconItem(59, 2131231010, false), new IconItem(60, 2131231012, false), new IconItem(61, 2131231013, false), new IconItem(62, 2131231014, false), new IconItem(63, 2131231015, false), new IconItem(64, 2131231016, false), new IconItem(65, 2131231017, false), new IconItem(66, 2131231018, false), new IconItem(67, 2131231019, false), new IconItem(68, 2131231020, false), new IconItem(69, 2131231021, false), new IconItem(70, 2131231023, false), new IconItem(71, 2131231024, false), new IconItem(72, 2131231025, false), new IconItem(73, 2131231026, false), new IconItem(74, 2131231027, false), new IconItem(75, 2131231028, false), new IconItem(76, 2131231029, false), new IconItem(77, 2131231030, false), new IconItem(78, 2131231031, false), new IconItem(79, 2131231032, false), new IconItem(80, 2131231034, false), new IconItem(81, 2131231035, false)});
}
