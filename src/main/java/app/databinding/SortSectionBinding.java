// Binding for the filter sheet R.layout.sort_section (kind 0): a sort panel, a tab list and ten
// sections, each a list with a title (ListHeaderBinding) or an input list (InputListBinding). The
// screens that use the sheet call the same sections by different names, so each name is a field over
// the same section. Kind 1 is only a date-range row (date text and clear action).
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
 * Wraps the filter sheet's views so screens can reach them without their own lookups. bind finds
 * every required view under the root and builds the sub-bindings for the sort panel, the date row
 * and the ten sections. It then hands them to the kind 0 constructor, and a missing view stops the
 * lookups and throws. The nested date row is itself a SortSectionBinding built by the kind 1
 * constructor, so one class serves both roles and kind tells which fields are set. Most public
 * names are aliases, so several fields and getters return the same object.
 */
public final class SortSectionBinding implements ViewBinding {
  /**
   * Set to 0 by the sheet constructor and to 1 by the date-row constructor. The fields of the
   * other kind are null, so check kind, or check for null, before reading them.
   */
  public final int kind;

  /**
   * Returned by getRoot. It is the LinearLayout row for kind 1 and the ConstraintLayout sheet for
   * kind 0, typed here as their common ViewGroup.
   */
  @NonNull
  private final ViewGroup rootView;

  // Kind 1: the date-range row.
  public final View dateRangeLayout;

  /**
   * clearSort and clearButton hold the same clear-text view of the date row, and both are null on
   * kind 0.
   */
  public final View clearSort;

  public final View clearButton;

  public final AppCompatTextView dateText;

  // Kind 0: the sheet.
  public final View closeIcon;

  /**
   * resetButton and applyButton are stored as plain View, although bind passes an
   * AppCompatTextView and a MaterialButton. Callers that need those types must cast.
   */
  public final View resetButton;

  public final View applyButton;

  /** The tab list, under every name the screens read. */
  public final RecyclerView filterTabs;

  /**
   * option5 and recyclerView are the same RecyclerView as filterTabs; recyclerView is typed only
   * as View.
   */
  public final RecyclerView option5;

  public final View recyclerView;

  /** The sort panel, a kind 1 {@link AmountSectionBinding}. */
  public final AmountSectionBinding sortSection;

  /**
   * Same object as sortSection.
   */
  public final AmountSectionBinding sortContent;

  /** The sheet's date-range row, a kind 1 binding. */
  public final SortSectionBinding innerSection;

  /**
   * The list-section fields alias eight objects. sections[0] is typeFilterBinding, typeSection and
   * types; [1] is categoryBinding, labelsSection, labels and option8; [2] is repeatBinding and
   * repeatSection; [3] is sortAdapterBinding and sortingSection; [4] is sortFilterBinding and
   * scheduleTypeSection; [5] is currencyBinding, currenciesSection, currencies and option1; [6] is
   * recordSaved; [7] is paymentTypes.
   */
  public final ListHeaderBinding typeFilterBinding;

  public final ListHeaderBinding categoryBinding;

  public final ListHeaderBinding repeatBinding;

  public final ListHeaderBinding sortAdapterBinding;

  public final ListHeaderBinding sortFilterBinding;

  public final ListHeaderBinding currencyBinding;

  /**
   * The input-section fields alias two objects. sections[8] is firstInputBinding, accountsSection,
   * accounts and option2, and sections[9] is secondInputBinding, categoriesSection, categories and
   * option4. A change made to a view through one name shows under all of them.
   */
  public final InputListBinding firstInputBinding;

  public final InputListBinding secondInputBinding;

  public final InputListBinding accountsSection;

  public final ListHeaderBinding scheduleTypeSection;

  public final ListHeaderBinding typeSection;

  public final ListHeaderBinding repeatSection;

  public final InputListBinding categoriesSection;

  public final ListHeaderBinding labelsSection;

  public final ListHeaderBinding currenciesSection;

  public final ListHeaderBinding sortingSection;

  public final InputListBinding accounts;

  public final ListHeaderBinding recordSaved;

  public final ListHeaderBinding labels;

  public final ListHeaderBinding types;

  public final ListHeaderBinding currencies;

  public final ListHeaderBinding paymentTypes;

  public final InputListBinding categories;

  public final ListHeaderBinding option1;

  public final InputListBinding option2;

  public final InputListBinding option4;

  public final ListHeaderBinding option8;

  /** Kind 1, the date-range row. */
  public SortSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView clearSort) {
    // Only the date-row views are set here. Every sheet field is null, innerSection included, so a
    // kind 1 binding never nests further.
    this.kind = 1;
    this.rootView = rootView;
    this.dateRangeLayout = rootView;
    this.clearSort = clearSort;
    this.clearButton = clearSort;
    this.dateText = dateText;
    this.innerSection = null;
    this.closeIcon = null;
    this.resetButton = null;
    this.applyButton = null;
    this.filterTabs = null;
    this.option5 = null;
    this.recyclerView = null;
    this.sortSection = null;
    this.sortContent = null;
    this.typeFilterBinding = null;
    this.categoryBinding = null;
    this.repeatBinding = null;
    this.sortAdapterBinding = null;
    this.sortFilterBinding = null;
    this.currencyBinding = null;
    this.firstInputBinding = null;
    this.secondInputBinding = null;
    this.accountsSection = null;
    this.scheduleTypeSection = null;
    this.typeSection = null;
    this.repeatSection = null;
    this.categoriesSection = null;
    this.labelsSection = null;
    this.currenciesSection = null;
    this.sortingSection = null;
    this.accounts = null;
    this.recordSaved = null;
    this.labels = null;
    this.types = null;
    this.currencies = null;
    this.paymentTypes = null;
    this.categories = null;
    this.option1 = null;
    this.option2 = null;
    this.option4 = null;
    this.option8 = null;
  }

  /** Kind 0, the sheet; sections holds the eight list sections, then the two input sections. */
  public SortSectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView resetButton, @NonNull MaterialButton applyButton,
      @NonNull RecyclerView tabList, @NonNull AmountSectionBinding sortSection,
      @NonNull SortSectionBinding innerSection, @NonNull ViewBinding[] sections) {
    // sections must have at least ten entries, in the order bind builds them: indexes 0 to 7 are
    // ListHeaderBinding and 8 and 9 are InputListBinding. A shorter array throws
    // ArrayIndexOutOfBoundsException, and a wrong type at an index throws ClassCastException
    // during construction.
    this.kind = 0;
    this.rootView = rootView;
    // The date-row fields stay null on kind 0, and the sheet's own date views are reached through
    // innerSection instead.
    this.dateRangeLayout = null;
    this.clearSort = null;
    this.clearButton = null;
    this.dateText = null;
    this.innerSection = innerSection;
    this.closeIcon = closeIcon;
    this.resetButton = resetButton;
    this.applyButton = applyButton;
    this.filterTabs = tabList;
    this.option5 = tabList;
    this.recyclerView = tabList;
    this.sortSection = sortSection;
    this.sortContent = sortSection;
    this.typeFilterBinding = (ListHeaderBinding) sections[0];
    this.categoryBinding = (ListHeaderBinding) sections[1];
    this.repeatBinding = (ListHeaderBinding) sections[2];
    this.sortAdapterBinding = (ListHeaderBinding) sections[3];
    this.sortFilterBinding = (ListHeaderBinding) sections[4];
    this.currencyBinding = (ListHeaderBinding) sections[5];
    this.firstInputBinding = (InputListBinding) sections[8];
    this.secondInputBinding = (InputListBinding) sections[9];
    this.accountsSection = (InputListBinding) sections[8];
    this.scheduleTypeSection = (ListHeaderBinding) sections[4];
    this.typeSection = (ListHeaderBinding) sections[0];
    this.repeatSection = (ListHeaderBinding) sections[2];
    this.categoriesSection = (InputListBinding) sections[9];
    this.labelsSection = (ListHeaderBinding) sections[1];
    this.currenciesSection = (ListHeaderBinding) sections[5];
    this.sortingSection = (ListHeaderBinding) sections[3];
    this.accounts = (InputListBinding) sections[8];
    this.recordSaved = (ListHeaderBinding) sections[6];
    this.labels = (ListHeaderBinding) sections[1];
    this.types = (ListHeaderBinding) sections[0];
    this.currencies = (ListHeaderBinding) sections[5];
    this.paymentTypes = (ListHeaderBinding) sections[7];
    this.categories = (InputListBinding) sections[9];
    // The budget transactions filter: accounts and categories with their search fields, then
    // the label and currency lists.
    this.option1 = (ListHeaderBinding) sections[5];
    this.option2 = (InputListBinding) sections[8];
    this.option4 = (InputListBinding) sections[9];
    this.option8 = (ListHeaderBinding) sections[1];
  }

  // The filter sheet's close, reset and search sections under the names its screens read.
  public View getCloseButton() { return closeIcon; }
  /**
   * getCancelButton and getClearAllButton both return the reset view. On a kind 1 binding, every
   * sheet getter returns null.
   */
  public View getCancelButton() { return resetButton; }
  /**
   * getInputFirst returns sections[8] and getInputSecond returns sections[9].
   */
  public InputListBinding getInputFirst() { return option2; }
  public InputListBinding getInputSecond() { return option4; }
  // FragmentPeldeVia's names for the same sheet: its tab list and the four filter sections.
  public RecyclerView getList() { return filterTabs; }
  /**
   * These four return sections[8], sections[9], sections[5] and sections[1], in that order.
   */
  public InputListBinding getAccountSection() { return option2; }
  public InputListBinding getCategorySection() { return option4; }
  public ListHeaderBinding getCurrencySection() { return option1; }
  public ListHeaderBinding getLabelSection() { return option8; }

  // FragmentCredit's names for the sheet's date row: the clear text and the range row.
  public View getClearDateText() { return clearSort; }
  /**
   * Both date-row getters return null on a kind 0 binding; the sheet's date row is read through
   * innerSection's getters.
   */
  public View getDateRangeButton() { return dateRangeLayout; }
  // FragmentViewAllTransaction's tab list, as DateRangeListener names it.
  public RecyclerView getRecycler() { return filterTabs; }

  // FragmentViewAllTransaction's names for the same sheet (its filter sheet).
  public RecyclerView getTabList() { return filterTabs; }
  /**
   * Like getList, getRecycler and getTabList, this returns filterTabs.
   */
  public RecyclerView getFilterTabList() { return filterTabs; }
  public InputListBinding getAccountSearch() { return option2; }
  public InputListBinding getCategorySearch() { return option4; }
  /**
   * getStatusSearchLayout returns the same input section as getCategorySearch (sections[9]), and
   * getLabelSearchLayout the same one as getAccountSearch (sections[8]).
   */
  public InputListBinding getStatusSearchLayout() { return option4; }
  public InputListBinding getLabelSearchLayout() { return option2; }
  /**
   * getRecordStatusSection and getRecordSavedHeader both return sections[6]. getRecordTypesSection
   * and getTypeHeader both return sections[0], and both payment-type getters return sections[7].
   */
  public ListHeaderBinding getRecordStatusSection() { return recordSaved; }
  public ListHeaderBinding getRecordTypesSection() { return types; }
  public ListHeaderBinding getPaymentTypesSection() { return paymentTypes; }
  public ListHeaderBinding getRecordSavedHeader() { return recordSaved; }
  public ListHeaderBinding getLabelsHeader() { return labels; }
  public ListHeaderBinding getTypeHeader() { return types; }
  public ListHeaderBinding getCurrenciesHeader() { return currencies; }
  public ListHeaderBinding getPaymentTypeHeader() { return paymentTypes; }
  /**
   * Returns the binding that bind built from the sort panel, its selected label and the nine
   * option radio buttons.
   */
  public AmountSectionBinding getSortView() { return sortSection; }
  public View getClearAllButton() { return resetButton; }
  /**
   * Returns the MaterialButton found by bind, typed as View.
   */
  public View getActionView() { return applyButton; }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflated root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs;
    // attaching is then done by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sort_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSectionBinding bind(@NonNull View rootView) {
    // Three IDs per list section, in the order container, list, title. Section i uses listIds[3*i]
    // to listIds[3*i+2].
    int[] listIds = {R.id.section_1, R.id.section_1_list, R.id.section_1_title,
        R.id.section_2, R.id.section_2_list, R.id.section_2_title,
        R.id.section_3, R.id.section_3_list, R.id.section_3_title,
        R.id.section_4, R.id.section_4_list, R.id.section_4_title,
        R.id.section_5, R.id.section_5_list, R.id.section_5_title,
        R.id.section_6, R.id.section_6_list, R.id.section_6_title,
        R.id.section_7, R.id.section_7_list, R.id.section_7_title,
        R.id.section_8, R.id.section_8_list, R.id.section_8_title};
    // Four IDs per input section, in the order container, text input, list, label. Input section i
    // starts at inputIds[4*i].
    int[] inputIds = {R.id.input_section_1, R.id.input_section_1_input,
        R.id.input_section_1_list, R.id.input_section_1_label,
        R.id.input_section_2, R.id.input_section_2_input,
        R.id.input_section_2_list, R.id.input_section_2_label};
    // Holds the ID of the lookup in progress, so after a break it names the first view not found.
    int id;
    // Every failed lookup breaks out of this block to the exception below, and only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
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

      // Looked up in order from option_1 to option_9, so options[0] is option_1. The loop stops at
      // the first missing one.
      int[] optionIds = {R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4,
          R.id.option_5, R.id.option_6, R.id.option_7, R.id.option_8, R.id.option_9};
      MaterialRadioButton[] options = new MaterialRadioButton[optionIds.length];
      for (int i = 0; i < optionIds.length; i++) {
        id = optionIds[i];
        options[i] = ViewBindings.findChildViewById(rootView, id);
        if (options[i] == null) {
          break missingId;
        }
      }

      // The date-row views are found in the same tree as the sheet's views. They go into the
      // nested kind 1 binding, not into this binding's own date fields.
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

      // Slots 0 to 7 get list sections and slots 8 and 9 get input sections, matching the casts in
      // the kind 0 constructor.
      ViewBinding[] sections = new ViewBinding[10];
      for (int i = 0; i < 8; i++) {
        // For i = 2, this reads listIds[6], [7] and [8], which are section_3, section_3_list and
        // section_3_title, and stores the result in sections[2].
        id = listIds[3 * i];
        ConstraintLayout section = ViewBindings.findChildViewById(rootView, id);
        if (section == null) {
          break missingId;
        }
        id = listIds[3 * i + 1];
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
          break missingId;
        }
        id = listIds[3 * i + 2];
        AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }
        sections[i] = new ListHeaderBinding(section, list, title, 0);
      }
      for (int i = 0; i < 2; i++) {
        // For i = 1, this reads inputIds[4] to [7], the input_section_2 IDs, and stores the result
        // in sections[9].
        id = inputIds[4 * i];
        ConstraintLayout section = ViewBindings.findChildViewById(rootView, id);
        if (section == null) {
          break missingId;
        }
        id = inputIds[4 * i + 1];
        TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
          break missingId;
        }
        id = inputIds[4 * i + 2];
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
          break missingId;
        }
        id = inputIds[4 * i + 3];
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
          break missingId;
        }
        sections[8 + i] = new InputListBinding(section, input, list, label, 0);
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException after every lookup has succeeded.
      return new SortSectionBinding((ConstraintLayout) rootView, closeIcon, resetButton,
          applyButton, tabList, new AmountSectionBinding(sortPanel, selectedLabel, options),
          new SortSectionBinding(dateRangeLayout, dateText, clearSort), sections);
    }
    // getResourceName gives the full package:type/entry name of the first missing ID. It throws if
    // the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
