// Binding for the filter bottom sheet (R.layout.amount_section, kind 0) and for its sort panel
// (kind 1), the panel of nine period options that the sheet's sortSection field holds. The screens
// that use the sheet name the nine options and the selection label differently, so each name is a
// field over the same views. Sheet fields are null in kind 1 and panel fields null in kind 0.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * One class serves three layouts, told apart by kind. Kind 2 is a plan card built by bindPlan,
 * alongside the sheet and its sort panel. A caller must know which kind it holds, because reading
 * another kind's field gives null.
 */
public final class AmountSectionBinding implements ViewBinding {
  /**
   * Set to 0, 1 or 2 by whichever constructor ran, and never changed afterwards.
   */
  public final int kind;

  /**
   * rootView is a ViewGroup because the root is a ConstraintLayout for kinds 0 and 2 and a
   * LinearLayout for kind 1. rootLayout, just below, is this same object in kinds 0 and 2 and null
   * in kind 1.
   */
  @NonNull
  private final ViewGroup rootView;

  // Kind 0: the sheet.
  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final AppCompatTextView resetButton;

  public final MaterialButton applyButton;

  /** The tab list, under every name the screens read. */
  public final RecyclerView tabList;

  /**
   * Like tabList, this field and the other names down to recyclerView hold the same tab list
   * object, except filterRecycler.
   */
  public final RecyclerView tabRecycler;

  public final RecyclerView recycler;

  public final RecyclerView sectionRecycler;

  /**
   * This is not the tab list. The constructor takes it from labelsSection.recyclerView, the labels
   * section's own list.
   */
  public final RecyclerView filterRecycler;

  /**
   * This holds the tab list, not the view with id accounts_list. That view is passed into
   * accountsSection instead.
   */
  public final RecyclerView accountsList;

  public final RecyclerView recyclerView;

  /** Kind 1 binding of the sheet's sort panel. */
  public final AmountSectionBinding sortSection;

  /** The date-range row with its clear action. */
  public final SortSectionBinding sortLayout;

  /**
   * This is the same SortSectionBinding object as sortLayout.
   */
  public final SortSectionBinding dateSection;

  /**
   * accountsSection and inputList are one InputListBinding.
   */
  public final InputListBinding accountsSection;

  public final InputListBinding inputList;

  /**
   * Built in bind from account_section, account_container, account_list and account_action.
   */
  public final LinearListBinding accountSection;

  /**
   * Made by FilterRecyclerBinding.bind on the labels_section view rather than assembled from parts
   * here.
   */
  public final FilterRecyclerBinding labelsSection;

  /**
   * Built in bind from header_section, header_list and header_title.
   */
  public final ListHeaderBinding listHeader;

  public final TextInputEditText amountInput;

  /** Kind 0 in the planned-payment form: the sign bars and the income / expense choices. */
  public View colorBar;

  /**
   * colorBar and the five fields from here are not final, and no constructor sets them. bind fills
   * them after construction with unchecked lookups. Each is null when the layout lacks its id, and
   * always null in kinds 1 and 2.
   */
  public View backgroundBar;

  public View positiveIndicator;

  public View negativeIndicator;

  public View positiveOption;

  public View negativeOption;

  public final TextInputEditText inputField;

  // Kind 1: the sort panel.
  public final View optionsScroll;

  /**
   * optionsScroll and sortPanel both hold the panel's root in kind 1.
   */
  public final View sortPanel;
  /**
   * This field and the five label names after it all hold the panel's one selection label in kind
   * 1.
   */
  public final AppCompatTextView selectionText;
  public final AppCompatTextView selectedLabel;
  public final AppCompatTextView sortTitle;
  public final AppCompatTextView clearLabel;
  public final AppCompatTextView selectedSortLabel;
  public final AppCompatTextView selectedSortText;
  /**
   * The nine options appear under six naming schemes. Each scheme follows options[0] to
   * options[8], so index 4 is lastYearButton, oneYear, sortButton4, option5, fifthOption and
   * filterTabs at once.
   */
  public final MaterialRadioButton last7DaysButton;
  public final MaterialRadioButton last30DaysButton;
  public final MaterialRadioButton last12WeeksButton;
  public final MaterialRadioButton last6MonthsButton;
  public final MaterialRadioButton lastYearButton;
  public final MaterialRadioButton todayButton;
  public final MaterialRadioButton thisWeekButton;
  public final MaterialRadioButton thisMonthButton;
  public final MaterialRadioButton thisYearButton;
  public final MaterialRadioButton sevenDays;
  public final MaterialRadioButton thirtyDays;
  public final MaterialRadioButton twelveWeeks;
  public final MaterialRadioButton sixMonths;
  public final MaterialRadioButton oneYear;
  public final MaterialRadioButton today;
  public final MaterialRadioButton thisWeek;
  public final MaterialRadioButton thisMonth;
  public final MaterialRadioButton thisYear;
  public final MaterialRadioButton sortButton0;
  public final MaterialRadioButton sortButton1;
  public final MaterialRadioButton sortButton2;
  public final MaterialRadioButton sortButton3;
  public final MaterialRadioButton sortButton4;
  public final MaterialRadioButton sortButton5;
  public final MaterialRadioButton sortButton6;
  public final MaterialRadioButton sortButton7;
  public final MaterialRadioButton sortButton8;
  public final MaterialRadioButton option1;
  public final MaterialRadioButton option2;
  public final MaterialRadioButton option3;
  public final MaterialRadioButton option4;
  public final MaterialRadioButton option5;
  public final MaterialRadioButton option6;
  public final MaterialRadioButton option7;
  public final MaterialRadioButton option8;
  public final MaterialRadioButton option9;
  public final MaterialRadioButton firstOption;
  public final MaterialRadioButton secondOption;
  public final MaterialRadioButton thirdOption;
  public final MaterialRadioButton fourthOption;
  public final MaterialRadioButton fifthOption;
  public final MaterialRadioButton sixthOption;
  public final MaterialRadioButton seventhOption;
  public final MaterialRadioButton eighthOption;
  public final MaterialRadioButton ninthOption;
  public final MaterialRadioButton currencies;
  public final MaterialRadioButton accounts;
  public final MaterialRadioButton sortOption;
  public final MaterialRadioButton categories;
  public final MaterialRadioButton filterTabs;
  public final MaterialRadioButton types;
  public final MaterialRadioButton paymentTypes;
  public final MaterialRadioButton labels;
  public final MaterialRadioButton recordSaved;
  /** Kind 1, the sort panel: its root, its selection label and its nine options in order. */
  public AmountSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label,
      @NonNull MaterialRadioButton[] options) {
    // The plan card fields and the date-row extras are not assigned here and start as null. bind
    // sets clearSort and the date-row fields on this panel right after construction.
    this.kind = 1;
    this.rootView = rootView;
    this.rootLayout = null;
    this.contentLayout = null;
    this.resetButton = null;
    this.applyButton = null;
    this.tabList = null;
    this.tabRecycler = null;
    this.recycler = null;
    this.sectionRecycler = null;
    this.filterRecycler = null;
    this.accountsList = null;
    this.recyclerView = null;
    this.sortSection = null;
    this.sortLayout = null;
    this.dateSection = null;
    this.accountsSection = null;
    this.inputList = null;
    this.accountSection = null;
    this.labelsSection = null;
    this.listHeader = null;
    this.amountInput = null;
    this.inputField = null;
    this.optionsScroll = rootView;
    this.sortPanel = rootView;
    this.selectionText = label;
    this.selectedLabel = label;
    this.sortTitle = label;
    this.clearLabel = label;
    this.selectedSortLabel = label;
    this.selectedSortText = label;
    // options must hold at least nine buttons in this order, or indexing throws
    // ArrayIndexOutOfBoundsException. Entries are not checked for null here, because bind has
    // already required each one.
    this.last7DaysButton = options[0];
    this.last30DaysButton = options[1];
    this.last12WeeksButton = options[2];
    this.last6MonthsButton = options[3];
    this.lastYearButton = options[4];
    this.todayButton = options[5];
    this.thisWeekButton = options[6];
    this.thisMonthButton = options[7];
    this.thisYearButton = options[8];
    this.sevenDays = options[0];
    this.thirtyDays = options[1];
    this.twelveWeeks = options[2];
    this.sixMonths = options[3];
    this.oneYear = options[4];
    this.today = options[5];
    this.thisWeek = options[6];
    this.thisMonth = options[7];
    this.thisYear = options[8];
    this.sortButton0 = options[0];
    this.sortButton1 = options[1];
    this.sortButton2 = options[2];
    this.sortButton3 = options[3];
    this.sortButton4 = options[4];
    this.sortButton5 = options[5];
    this.sortButton6 = options[6];
    this.sortButton7 = options[7];
    this.sortButton8 = options[8];
    this.option1 = options[0];
    this.option2 = options[1];
    this.option3 = options[2];
    this.option4 = options[3];
    this.option5 = options[4];
    this.option6 = options[5];
    this.option7 = options[6];
    this.option8 = options[7];
    this.option9 = options[8];
    this.firstOption = options[0];
    this.secondOption = options[1];
    this.thirdOption = options[2];
    this.fourthOption = options[3];
    this.fifthOption = options[4];
    this.sixthOption = options[5];
    this.seventhOption = options[6];
    this.eighthOption = options[7];
    this.ninthOption = options[8];
    // This last scheme also maps by position, options[0] through options[8], regardless of what
    // the field names suggest.
    this.currencies = options[0];
    this.accounts = options[1];
    this.sortOption = options[2];
    this.categories = options[3];
    this.filterTabs = options[4];
    this.types = options[5];
    this.paymentTypes = options[6];
    this.labels = options[7];
    this.recordSaved = options[8];
  }

  /** Kind 0, the sheet. */
  public AmountSectionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView resetButton, @NonNull MaterialButton applyButton,
      @NonNull RecyclerView tabList, @NonNull AmountSectionBinding sortSection,
      @NonNull SortSectionBinding dateSection, @NonNull InputListBinding accountsSection,
      @NonNull LinearListBinding accountSection, @NonNull FilterRecyclerBinding labelsSection,
      @NonNull ListHeaderBinding listHeader, @NonNull TextInputEditText amountInput,
      @NonNull TextInputEditText inputField) {
    // Kind 0 fields come from the arguments. Every sort-panel field below is null, because the
    // sheet reaches its panel through sortSection.
    this.kind = 0;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.tabList = tabList;
    this.tabRecycler = tabList;
    this.recycler = tabList;
    this.sectionRecycler = tabList;
    // This reads the labels binding's recyclerView, so labelsSection must already be bound when
    // this constructor runs.
    this.filterRecycler = labelsSection.recyclerView;
    this.accountsList = tabList;
    this.recyclerView = tabList;
    this.sortSection = sortSection;
    this.sortLayout = dateSection;
    this.dateSection = dateSection;
    this.accountsSection = accountsSection;
    this.inputList = accountsSection;
    this.accountSection = accountSection;
    this.labelsSection = labelsSection;
    this.listHeader = listHeader;
    this.amountInput = amountInput;
    this.inputField = inputField;
    // The sort-panel names are null on the sheet itself; read them through sortSection instead.
    this.optionsScroll = null;
    this.sortPanel = null;
    this.selectionText = null;
    this.selectedLabel = null;
    this.sortTitle = null;
    this.clearLabel = null;
    this.selectedSortLabel = null;
    this.selectedSortText = null;
    this.last7DaysButton = null;
    this.last30DaysButton = null;
    this.last12WeeksButton = null;
    this.last6MonthsButton = null;
    this.lastYearButton = null;
    this.todayButton = null;
    this.thisWeekButton = null;
    this.thisMonthButton = null;
    this.thisYearButton = null;
    this.sevenDays = null;
    this.thirtyDays = null;
    this.twelveWeeks = null;
    this.sixMonths = null;
    this.oneYear = null;
    this.today = null;
    this.thisWeek = null;
    this.thisMonth = null;
    this.thisYear = null;
    this.sortButton0 = null;
    this.sortButton1 = null;
    this.sortButton2 = null;
    this.sortButton3 = null;
    this.sortButton4 = null;
    this.sortButton5 = null;
    this.sortButton6 = null;
    this.sortButton7 = null;
    this.sortButton8 = null;
    this.option1 = null;
    this.option2 = null;
    this.option3 = null;
    this.option4 = null;
    this.option5 = null;
    this.option6 = null;
    this.option7 = null;
    this.option8 = null;
    this.option9 = null;
    this.firstOption = null;
    this.secondOption = null;
    this.thirdOption = null;
    this.fourthOption = null;
    this.fifthOption = null;
    this.sixthOption = null;
    this.seventhOption = null;
    this.eighthOption = null;
    this.ninthOption = null;
    this.currencies = null;
    this.accounts = null;
    this.sortOption = null;
    this.categories = null;
    this.filterTabs = null;
    this.types = null;
    this.paymentTypes = null;
    this.labels = null;
    this.recordSaved = null;
  }

  /** Kind 2, a premium plan card (MultiTypeAdapter type 7); sheet and panel fields are null. */
  private AmountSectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView primaryButton,
      @NonNull AppCompatTextView titleTwo, @NonNull AppCompatTextView titleThree,
      @NonNull AppCompatTextView mainPrice, @NonNull AppCompatTextView subPrice,
      @NonNull MaterialButton priceButton, @NonNull AppCompatTextView savePercentage) {
    // Only bindPlan builds kind 2. The card's seven views go into the plan fields at the end, and
    // every sheet and panel field is null.
    this.kind = 2;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.contentLayout = null;
    this.resetButton = null;
    this.applyButton = null;
    this.tabList = null;
    this.tabRecycler = null;
    this.recycler = null;
    this.sectionRecycler = null;
    this.filterRecycler = null;
    this.accountsList = null;
    this.recyclerView = null;
    this.sortSection = null;
    this.sortLayout = null;
    this.dateSection = null;
    this.accountsSection = null;
    this.inputList = null;
    this.accountSection = null;
    this.labelsSection = null;
    this.listHeader = null;
    this.amountInput = null;
    this.inputField = null;
    this.optionsScroll = null;
    this.sortPanel = null;
    this.selectionText = null;
    this.selectedLabel = null;
    this.sortTitle = null;
    this.clearLabel = null;
    this.selectedSortLabel = null;
    this.selectedSortText = null;
    this.last7DaysButton = null;
    this.last30DaysButton = null;
    this.last12WeeksButton = null;
    this.last6MonthsButton = null;
    this.lastYearButton = null;
    this.todayButton = null;
    this.thisWeekButton = null;
    this.thisMonthButton = null;
    this.thisYearButton = null;
    this.sevenDays = null;
    this.thirtyDays = null;
    this.twelveWeeks = null;
    this.sixMonths = null;
    this.oneYear = null;
    this.today = null;
    this.thisWeek = null;
    this.thisMonth = null;
    this.thisYear = null;
    this.sortButton0 = null;
    this.sortButton1 = null;
    this.sortButton2 = null;
    this.sortButton3 = null;
    this.sortButton4 = null;
    this.sortButton5 = null;
    this.sortButton6 = null;
    this.sortButton7 = null;
    this.sortButton8 = null;
    this.option1 = null;
    this.option2 = null;
    this.option3 = null;
    this.option4 = null;
    this.option5 = null;
    this.option6 = null;
    this.option7 = null;
    this.option8 = null;
    this.option9 = null;
    this.firstOption = null;
    this.secondOption = null;
    this.thirdOption = null;
    this.fourthOption = null;
    this.fifthOption = null;
    this.sixthOption = null;
    this.seventhOption = null;
    this.eighthOption = null;
    this.ninthOption = null;
    this.currencies = null;
    this.accounts = null;
    this.sortOption = null;
    this.categories = null;
    this.filterTabs = null;
    this.types = null;
    this.paymentTypes = null;
    this.labels = null;
    this.recordSaved = null;
    // These plan fields are declared after the constructors and are not final, so kinds 0 and 1
    // leave them null.
    this.primaryButton = primaryButton;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.mainPrice = mainPrice;
    this.subPrice = subPrice;
    this.priceButton = priceButton;
    this.savePercentage = savePercentage;
  }

  /** Kind 2: the plan card's texts and its price button. */
  public AppCompatTextView primaryButton;
  public AppCompatTextView titleTwo;
  public AppCompatTextView titleThree;
  public AppCompatTextView mainPrice;
  public AppCompatTextView subPrice;
  public MaterialButton priceButton;
  public AppCompatTextView savePercentage;

  /** Kind 0: the sheet's close icon, set by bind. */
  public AppCompatImageView closeButton;

  /** Kind 1: the date row and clear-sort text under the sort options, set by bind. */
  public View clearSort;
  /**
   * resetSortView holds the same clear_sort text as clearSort. dateRangeLayout and dateRangeRow
   * both hold the date_range_layout row. All four stay null on the sheet binding and are set only
   * on its sortSection.
   */
  public View resetSortView;
  public View dateRangeLayout;
  public View dateRangeRow;

  // Kind 0: the names the report, credit, cash flow and balance screens give the sheet's parts.
  public InputListBinding getAccountsLayout() { return accountsSection; }
  /**
   * Each of these getters returns a field unchanged, so on a kind 1 or 2 binding they return null.
   */
  public InputListBinding getAccountInput() { return accountsSection; }
  public InputListBinding getSearchLayout() { return accountsSection; }
  public RecyclerView getSortRecyclerView() { return tabList; }
  public RecyclerView getAccountList() { return tabList; }
  public SortSectionBinding getDateLayout() { return dateSection; }
  public AppCompatTextView getResetText() { return resetButton; }
  /**
   * Returns resetButton, the same view that getResetText gives.
   */
  public AppCompatTextView getDateRangeText() { return resetButton; }
  // The budget transactions filter opens its date range from the sort panel.
  public View getSortContainer() { return sortPanel; }

  // The filter sheet's sort row as TransactionFilterClickListener names it: reset and apply.
  public View getSortView() { return resetButton; }
  /**
   * getSortContainer above returns sortPanel, which is non-null only on a kind 1 binding such as
   * sheet.sortSection. getSortView and this getter return kind 0 views, the reset text and the
   * apply button.
   */
  public View getActionView() { return applyButton; }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    // The concrete type is ConstraintLayout for kinds 0 and 2 and LinearLayout for kind 1.
    return rootView;
  }

  /** The filter sheet (kind 0), as the report, credit, cash flow and balance screens inflate it. */
  @NonNull
  public static AmountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate binds amount_section as the sheet. It passes no parent, so the root
    // gets no container layout parameters.
    return bind(inflater.inflate(R.layout.amount_section, null, false));
  }

  /** A premium plan card (kind 2), as MultiTypeAdapter's type 7 rows inflate it. */
  @NonNull
  public static AmountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the one-argument form, this overload inflates premium_plan_card and returns kind 2,
    // so choosing the overload chooses the layout.
    View root = inflater.inflate(R.layout.premium_plan_card, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bindPlan(root);
  }

  @NonNull
  public static AmountSectionBinding bindPlan(@NonNull View rootView) {
    int id;
    // This follows the same pattern as bind: id is set before each lookup, and a break leaves the
    // id of the first missing card view.
    missingId: {
      id = R.id.primary_button;
      AppCompatTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.title_two;
      AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }
      id = R.id.title_three;
      AppCompatTextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }
      id = R.id.main_price;
      AppCompatTextView mainPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainPrice == null) {
        break missingId;
      }
      id = R.id.sub_price;
      AppCompatTextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }
      id = R.id.price_button;
      MaterialButton priceButton = ViewBindings.findChildViewById(rootView, id);
      if (priceButton == null) {
        break missingId;
      }
      id = R.id.save_percentage;
      AppCompatTextView savePercentage = ViewBindings.findChildViewById(rootView, id);
      if (savePercentage == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, and kind 2 has no other root type.
      return new AmountSectionBinding((ConstraintLayout) rootView, primaryButton, titleTwo,
          titleThree, mainPrice, subPrice, priceButton, savePercentage);
    }
    // For example, a card without price_button produces a message ending in id/price_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Binds the sheet; its sort panel, date row and sections get their own bindings. */
  @NonNull
  public static AmountSectionBinding bind(@NonNull View rootView) {
    // id tracks every required lookup, including each option in the loop below, so the error names
    // the exact view that is missing.
    int id;
    missingId: {
      // Every lookup starts from the sheet root and searches its whole tree below it. A section's
      // views are found by id wherever they sit, not only inside their own container.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      AppCompatTextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // The sort panel must be a LinearLayout, because it becomes the root of the kind 1 binding.
      id = R.id.sort_panel;
      LinearLayout sortPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortPanel == null) {
        break missingId;
      }

      id = R.id.selected_label;
      AppCompatTextView selectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabel == null) {
        break missingId;
      }

      // Order matters here: position i becomes options[i] in the kind 1 constructor. So option_1
      // becomes last7DaysButton and option_9 becomes thisYearButton.
      int[] optionIds = {R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4,
          R.id.option_5, R.id.option_6, R.id.option_7, R.id.option_8, R.id.option_9};
      MaterialRadioButton[] options = new MaterialRadioButton[optionIds.length];
      // If option_4 is missing, the loop stops at i = 3 with id = R.id.option_4. The error then
      // names option_4, and later options are not searched.
      for (int i = 0; i < optionIds.length; i++) {
        id = optionIds[i];
        options[i] = ViewBindings.findChildViewById(rootView, id);
        if (options[i] == null) {
          break missingId;
        }
      }

      // The date row is shared. It goes to the SortSectionBinding and also onto the sort panel's
      // dateRangeLayout and dateRangeRow fields.
      id = R.id.date_range_layout;
      LinearLayout dateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.clear_sort;
      AppCompatTextView clearSort = ViewBindings.findChildViewById(rootView, id);
      if (clearSort == null) {
        break missingId;
      }

      // This view is required here, but it is stored only on the sheet binding, as closeButton,
      // after construction.
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // accounts_section, accounts_input, accounts_list and accounts_label together form the
      // InputListBinding.
      id = R.id.accounts_section;
      ConstraintLayout accountsSection = ViewBindings.findChildViewById(rootView, id);
      if (accountsSection == null) {
        break missingId;
      }

      id = R.id.accounts_input;
      TextInputEditText accountsInput = ViewBindings.findChildViewById(rootView, id);
      if (accountsInput == null) {
        break missingId;
      }

      id = R.id.accounts_list;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = R.id.accounts_label;
      AppCompatTextView accountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountsLabel == null) {
        break missingId;
      }

      // account_section, account_container, account_list and account_action together form the
      // LinearListBinding.
      id = R.id.account_section;
      ConstraintLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }

      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_action;
      AppCompatTextView accountAction = ViewBindings.findChildViewById(rootView, id);
      if (accountAction == null) {
        break missingId;
      }

      // Read as a plain View because FilterRecyclerBinding.bind receives it and binds that
      // section's own children.
      id = R.id.labels_section;
      View labelsSection = ViewBindings.findChildViewById(rootView, id);
      if (labelsSection == null) {
        break missingId;
      }

      // header_section, header_list and header_title together form the ListHeaderBinding.
      id = R.id.header_section;
      ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.header_list;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The panel binding is built first so the sheet constructor can hold it. Its four extra
      // fields are set right after, before bind returns.
      AmountSectionBinding sortSection = new AmountSectionBinding(sortPanel, selectedLabel, options);
      sortSection.clearSort = clearSort;
      sortSection.resetSortView = clearSort;
      sortSection.dateRangeLayout = dateRangeLayout;
      sortSection.dateRangeRow = dateRangeLayout;
      AmountSectionBinding binding = new AmountSectionBinding((ConstraintLayout) rootView, contentLayout, resetButton,
          applyButton, tabList, sortSection,
          new SortSectionBinding(dateRangeLayout, dateText, clearSort),
          new InputListBinding(accountsSection, accountsInput, accountsList, accountsLabel, 0),
          new LinearListBinding(accountSection, accountContainer, accountList, accountAction, 0),
          FilterRecyclerBinding.bind(labelsSection),
          new ListHeaderBinding(headerSection, headerList, headerTitle, 0), amountInput,
          amountInput /* the amount field under its other name (AmountTextWatcher, PeldeViaAddClickListener) */);
      // closeButton is not a constructor argument, so it is set on the finished binding.
      binding.closeButton = closeButton;
      // These six views are optional. findChildViewById returns null when an id is absent, and no
      // break follows, so a sheet without the sign bars still binds with these fields null.
      binding.colorBar = ViewBindings.findChildViewById(rootView, R.id.colorBar);
      binding.backgroundBar = ViewBindings.findChildViewById(rootView, R.id.backgroundBar);
      binding.positiveIndicator = ViewBindings.findChildViewById(rootView, R.id.positiveIndicator);
      binding.negativeIndicator = ViewBindings.findChildViewById(rootView, R.id.negativeIndicator);
      binding.positiveOption = ViewBindings.findChildViewById(rootView, R.id.positiveOption);
      binding.negativeOption = ViewBindings.findChildViewById(rootView, R.id.negativeOption);
      return binding;
    }
    // Reached only through a break from a required lookup; the optional lookups above never lead
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
