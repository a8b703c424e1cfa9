package app.budget.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ExpenseListAdapter;
import app.adapter.FilterListAdapter;
import app.adapter.FilterOptionAdapter;
import app.adapter.TabAdapter;
import app.base.AnalyticsViewBindingFragment;
import app.dashboard.adapter.BottomSheetExpandListener;
import app.databinding.BrowseScreenBinding;
import app.databinding.InputListBinding;
import app.databinding.ListHeaderBinding;
import app.databinding.SortSectionBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.dashboard.fragment.FragmentPeldeVia;
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.collections.CollectionsKt;

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class PeldeViaClickListener implements View.OnClickListener {
    public final int actionType;
    public final FragmentPeldeVia payment;

    public PeldeViaClickListener(FragmentPeldeVia payment, int actionType) {
        this.actionType = actionType;
        this.payment = payment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                FilterListAdapter labelFilter = this.payment.labelFilter;
                if (labelFilter != null) {
                    labelFilter.resetSelection();
                }
                break;
            }
            case 1: {
                FilterOptionAdapter sortFilter = this.payment.sortFilter;
                if (sortFilter != null) {
                    sortFilter.resetSelection();
                }
                break;
            }
            case 2: {
                FilterOptionAdapter currencyFilter = this.payment.currencyFilter;
                if (currencyFilter != null) {
                    currencyFilter.resetSelection();
                }
                break;
            }
            case 3: {
                ExpenseListAdapter sortAdapter = this.payment.sortAdapter;
                if (sortAdapter != null) {
                    ((LinkedHashSet) sortAdapter.state).clear();
                    sortAdapter.notifySelectionChanged();
                    ArrayList selected = sortAdapter.getSelectedLabels();
                    ((PeldeViaCallback) sortAdapter.payload).invoke(selected);
                }
                break;
            }
            case 4: {
                BottomSheetDialog bottomSheet = this.payment.bottomSheetDialog;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                break;
            }
            case 5: {
                FragmentPeldeVia payment = this.payment;
                TabAdapter sectionAdapter = payment.sectionAdapter;
                if (sectionAdapter != null) {
                    sectionAdapter.reset();
                }
                ExpenseListAdapter typeAdapter = payment.typeFilterAdapter;
                if (typeAdapter != null) {
                    ((LinkedHashSet) typeAdapter.state).clear();
                    typeAdapter.notifySelectionChanged();
                    ArrayList selected = typeAdapter.getSelectedSpendingItems();
                    ((PeldeViaCallback) typeAdapter.payload).invoke(selected);
                }
                ExpenseListAdapter categoryAdapter = payment.categoryAdapter;
                if (categoryAdapter != null) {
                    ((LinkedHashSet) categoryAdapter.state).clear();
                    categoryAdapter.notifySelectionChanged();
                    ArrayList selected = categoryAdapter.getSelectedTabs();
                    ((PeldeViaCallback) categoryAdapter.payload).invoke(selected);
                }
                ExpenseListAdapter repeatAdapter = payment.repeatAdapter;
                if (repeatAdapter != null) {
                    ((LinkedHashSet) repeatAdapter.state).clear();
                    repeatAdapter.notifySelectionChanged();
                    ArrayList selected = repeatAdapter.getSelectedRepeats();
                    ((PeldeViaCallback) repeatAdapter.payload).invoke(selected);
                }
                FilterListAdapter accountFilter = payment.accountFilter;
                if (accountFilter != null) {
                    accountFilter.resetSelection();
                }
                FilterListAdapter labelFilter = payment.labelFilter;
                if (labelFilter != null) {
                    labelFilter.resetSelection();
                }
                FilterOptionAdapter sortFilter = payment.sortFilter;
                if (sortFilter != null) {
                    sortFilter.resetSelection();
                }
                FilterOptionAdapter currencyFilter = payment.currencyFilter;
                if (currencyFilter != null) {
                    currencyFilter.resetSelection();
                }
                ExpenseListAdapter sortAdapter = payment.sortAdapter;
                if (sortAdapter != null) {
                    ((LinkedHashSet) sortAdapter.state).clear();
                    sortAdapter.notifySelectionChanged();
                    ArrayList selected = sortAdapter.getSelectedLabels();
                    ((PeldeViaCallback) sortAdapter.payload).invoke(selected);
                }
                ExpenseListAdapter peldeViaAdapter = payment.peldeViaAdapter;
                if (peldeViaAdapter != null) {
                    peldeViaAdapter.clearAll();
                }
                payment.reloadPlannedPayments();
                BottomSheetDialog bottomSheet = payment.bottomSheetDialog;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                break;
            }
            case 6: {
                FragmentPeldeVia payment = this.payment;
                payment.showcaseShown = true;
                ExpenseListAdapter peldeViaAdapter = payment.peldeViaAdapter;
                if (peldeViaAdapter != null) {
                    peldeViaAdapter.clearAll();
                }
                payment.loadPage(1);
                BottomSheetDialog bottomSheet = payment.bottomSheetDialog;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                break;
            }
            case 7: {
                ExpenseListAdapter typeAdapter = this.payment.typeFilterAdapter;
                if (typeAdapter != null) {
                    ((LinkedHashSet) typeAdapter.state).clear();
                    typeAdapter.notifySelectionChanged();
                    ArrayList selected = typeAdapter.getSelectedSpendingItems();
                    ((PeldeViaCallback) typeAdapter.payload).invoke(selected);
                }
                break;
            }
            case 8: {
                ExpenseListAdapter categoryAdapter = this.payment.categoryAdapter;
                if (categoryAdapter != null) {
                    ((LinkedHashSet) categoryAdapter.state).clear();
                    categoryAdapter.notifySelectionChanged();
                    ArrayList selected = categoryAdapter.getSelectedTabs();
                    ((PeldeViaCallback) categoryAdapter.payload).invoke(selected);
                }
                break;
            }
            case 9: {
                ExpenseListAdapter repeatAdapter = this.payment.repeatAdapter;
                if (repeatAdapter != null) {
                    ((LinkedHashSet) repeatAdapter.state).clear();
                    repeatAdapter.notifySelectionChanged();
                    ArrayList selected = repeatAdapter.getSelectedRepeats();
                    ((PeldeViaCallback) repeatAdapter.payload).invoke(selected);
                }
                break;
            }
            case 10: {
                // Builds the filter sheet lazily, marks the sections that have a selection and shows it
                FragmentPeldeVia payment = this.payment;
                Dialog dialog = payment.bottomSheetDialog;
                if (dialog != null) {
                    dialog.setOnShowListener(new BottomSheetExpandListener(5, payment));
                }
                TabAdapter sectionAdapter = payment.sectionAdapter;
                List sections = payment.filterSections;
                if (sectionAdapter == null) {
                    PeldeViaCallback observer = new PeldeViaCallback(payment, 4);
                    TabAdapter tabAdapter = payment.sectionAdapter = new TabAdapter(observer, sections);
                    SortSectionBinding binding = payment.binding2;
                    if (binding != null) {
                        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                        recyclerView.setAdapter(tabAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(payment.requireContext()));
                    }
                }
                TabAdapter sectionAdapter1 = payment.sectionAdapter;
                if (sectionAdapter1 != null) {
                    sectionAdapter1.selectTab(payment.pageCounter);
                }
                payment.showFilterSection((String) sections.get(payment.pageCounter));
                if (payment.typeFilterAdapter == null) {
                    ArrayList typeOptions = payment.typeOptions;
                    PeldeViaCallback observer = new PeldeViaCallback(payment, 5);
                    ExpenseListAdapter typeAdapter = payment.typeFilterAdapter = new ExpenseListAdapter(typeOptions, observer, 0);
                    SortSectionBinding binding = payment.binding2;
                    if (binding != null) {
                        RecyclerView recycler = ((ListHeaderBinding) binding.typeFilterBinding).list;
                        recycler.setAdapter(typeAdapter);
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    }
                }
                if (payment.categoryAdapter == null) {
                    ArrayList scheduleOptions = payment.scheduleOptions;
                    PeldeViaCallback observer = new PeldeViaCallback(payment, 6);
                    ExpenseListAdapter categoryAdapter = payment.categoryAdapter = new ExpenseListAdapter(scheduleOptions, observer, '\u0000');
                    SortSectionBinding binding = payment.binding2;
                    if (binding != null) {
                        RecyclerView recycler = ((ListHeaderBinding) binding.categoryBinding).list;
                        recycler.setAdapter(categoryAdapter);
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    }
                }
                if (payment.repeatAdapter == null) {
                    ArrayList repeatUnitOptions = payment.repeatUnitOptions;
                    PeldeViaCallback observer = new PeldeViaCallback(payment, 7);
                    ExpenseListAdapter repeatAdapter = payment.repeatAdapter = new ExpenseListAdapter(repeatUnitOptions, observer, (byte) 0);
                    SortSectionBinding binding = payment.binding2;
                    if (binding != null) {
                        RecyclerView recycler = ((ListHeaderBinding) binding.repeatBinding).list;
                        recycler.setAdapter(repeatAdapter);
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    }
                }
                if (payment.sortAdapter == null) {
                    ArrayList<String> sortOptions = payment.sortOptions;
                    PeldeViaCallback observer = new PeldeViaCallback(payment, 8);
                    ExpenseListAdapter sortAdapter = payment.sortAdapter = new ExpenseListAdapter(sortOptions, observer);
                    SortSectionBinding binding = payment.binding2;
                    if (binding != null) {
                        RecyclerView recycler = ((ListHeaderBinding) binding.sortAdapterBinding).list;
                        recycler.setAdapter(sortAdapter);
                        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
                    }
                }
                SortSectionBinding binding = payment.binding2;
                if (binding != null) {
                    ExpenseListAdapter typeAdapter = payment.typeFilterAdapter;
                    Collection selected = CollectionsKt.emptyList();
                    Collection typeSelection = typeAdapter != null ? typeAdapter.getSelectedSpendingItems() : selected;
                    TabAdapter sectionAdapter2 = payment.sectionAdapter;
                    RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                    if (sectionAdapter2 != null) {
                        sectionAdapter2.setTabVisible("Type", !typeSelection.isEmpty(), recyclerView);
                    }
                    ExpenseListAdapter categoryAdapter = payment.categoryAdapter;
                    Collection scheduleSelection = categoryAdapter != null ? categoryAdapter.getSelectedTabs() : selected;
                    TabAdapter sectionAdapter3 = payment.sectionAdapter;
                    if (sectionAdapter3 != null) {
                        sectionAdapter3.setTabVisible("Schedule Type", !scheduleSelection.isEmpty(), recyclerView);
                    }
                    ExpenseListAdapter repeatAdapter = payment.repeatAdapter;
                    Collection repeatSelection = repeatAdapter != null ? repeatAdapter.getSelectedRepeats() : selected;
                    TabAdapter sectionAdapter4 = payment.sectionAdapter;
                    if (sectionAdapter4 != null) {
                        sectionAdapter4.setTabVisible("Repeat", !repeatSelection.isEmpty(), recyclerView);
                    }
                    FilterListAdapter accountFilter = payment.accountFilter;
                    Collection accountSelection = accountFilter != null ? accountFilter.getSelectedIds() : selected;
                    TabAdapter sectionAdapter5 = payment.sectionAdapter;
                    if (sectionAdapter5 != null) {
                        sectionAdapter5.setTabVisible("Accounts", !accountSelection.isEmpty(), recyclerView);
                    }
                    FilterListAdapter labelFilter = payment.labelFilter;
                    Collection categorySelection = labelFilter != null ? labelFilter.getAllSelectedIds() : selected;
                    TabAdapter sectionAdapter6 = payment.sectionAdapter;
                    if (sectionAdapter6 != null) {
                        sectionAdapter6.setTabVisible("Categories", !categorySelection.isEmpty(), recyclerView);
                    }
                    FilterOptionAdapter sortFilter = payment.sortFilter;
                    Collection labelSelection = sortFilter != null ? sortFilter.getSelectedLabelIds() : selected;
                    TabAdapter sectionAdapter7 = payment.sectionAdapter;
                    if (sectionAdapter7 != null) {
                        sectionAdapter7.setTabVisible("Labels", !labelSelection.isEmpty(), recyclerView);
                    }
                    FilterOptionAdapter currencyFilter = payment.currencyFilter;
                    Collection currencySelection = currencyFilter != null ? currencyFilter.getSelectedCurrencyIds() : selected;
                    TabAdapter sectionAdapter8 = payment.sectionAdapter;
                    if (sectionAdapter8 != null) {
                        sectionAdapter8.setTabVisible("Currencies", !currencySelection.isEmpty(), recyclerView);
                    }
                    ExpenseListAdapter sortAdapter = payment.sortAdapter;
                    if (sortAdapter != null) {
                        selected = sortAdapter.getSelectedLabels();
                    }
                    TabAdapter sectionAdapter9 = payment.sectionAdapter;
                    if (sectionAdapter9 != null) {
                        sectionAdapter9.setTabVisible("Sorting", !selected.isEmpty(), recyclerView);
                    }
                }
                SortSectionBinding binding1 = payment.binding2;
                if (binding1 != null) {
                    TextInputEditText input = ((InputListBinding) binding1.firstInputBinding).input;
                    if (!(input.getTag() instanceof PaymentAmountWatcher)) {
                        PaymentAmountWatcher watcher = new PaymentAmountWatcher(payment, input, 0);
                        input.setTag(watcher);
                        input.addTextChangedListener(watcher);
                    }
                }
                SortSectionBinding binding2 = payment.binding2;
                if (binding2 != null) {
                    TextInputEditText input = ((InputListBinding) binding2.secondInputBinding).input;
                    if (!(input.getTag() instanceof PaymentAmountWatcher)) {
                        PaymentAmountWatcher watcher = new PaymentAmountWatcher(payment, input, 1);
                        input.setTag(watcher);
                        input.addTextChangedListener(watcher);
                    }
                }
                SortSectionBinding binding3 = payment.binding2;
                if (binding3 != null) {
                    ((ListHeaderBinding) binding3.typeFilterBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 7));
                    ((ListHeaderBinding) binding3.categoryBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 8));
                    ((ListHeaderBinding) binding3.repeatBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 9));
                    ((InputListBinding) binding3.firstInputBinding).label.setOnClickListener(new PeldeViaClickListener(payment, 11));
                    ((InputListBinding) binding3.secondInputBinding).label.setOnClickListener(new PeldeViaClickListener(payment, 0));
                    ((ListHeaderBinding) binding3.sortFilterBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 1));
                    ((ListHeaderBinding) binding3.currencyBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 2));
                    ((ListHeaderBinding) binding3.sortAdapterBinding).title.setOnClickListener(new PeldeViaClickListener(payment, 3));
                    PeldeViaClickListener closeListener = new PeldeViaClickListener(payment, 4);
                    ((AppCompatImageView) binding3.closeIcon).setOnClickListener(closeListener);
                    PeldeViaClickListener resetListener = new PeldeViaClickListener(payment, 5);
                    ((AppCompatTextView) binding3.resetButton).setOnClickListener(resetListener);
                    PeldeViaClickListener applyListener = new PeldeViaClickListener(payment, 6);
                    ((MaterialButton) binding3.applyButton).setOnClickListener(applyListener);
                }
                Dialog dialogToShow = payment.bottomSheetDialog;
                if (dialogToShow != null) {
                    dialogToShow.show();
                }
                break;
            }
            case 11: {
                FilterListAdapter accountFilter = this.payment.accountFilter;
                if (accountFilter != null) {
                    accountFilter.resetSelection();
                }
                break;
            }
            case 12: {
                FragmentPeldeVia payment = this.payment;
                FragmentActivity activity = payment.requireActivity();
                payment.startActivity(new Intent(activity, ActivityPeldeViaAddTransaction.class));
                break;
            }
            default: {
                AnalyticsViewBindingFragment payment = this.payment;
                Editable text = ((BrowseScreenBinding) payment.requireBinding()).searchInput.getText();
                if (text != null) {
                    text.clear();
                }
                ((BrowseScreenBinding) payment.requireBinding()).searchInput.clearFocus();
                KeyboardUtils.hideKeyboard(payment);
                break;
            }
        }
    }
}
