// Binding for R.layout.x2 (res/layout/x2.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Binds the x2 layout: two image views plus three sections. Each section is wrapped in its own
 * binding class, built from a container view found here.
 */
public final class CashFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id firstIcon_ButtonFormBinding, which does not match the field name.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView filterButton;

  /**
   * Built by SettingsBinding2.bind from the view with id detailsContainer.
   */
  @NonNull
  public final SettingsBinding2 settingsSection;

  /**
   * Built by ExpenseSectionBinding.bind from the view with id cardDetails.
   */
  @NonNull
  public final ExpenseSectionBinding expenseSection;

  /**
   * Built by ChartPanelBinding.bindVariant, not bind, from the view with id spentSeekBars.
   */
  @NonNull
  public final ChartPanelBinding chartSection;

  public CashFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView filterButton,
      @NonNull SettingsBinding2 settingsSection,
      @NonNull ExpenseSectionBinding expenseSection,
      @NonNull ChartPanelBinding chartSection) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.settingsSection = settingsSection;
    this.expenseSection = expenseSection;
    this.chartSection = chartSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashFlowBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order, and each section binder runs right after its container is
    // found. A missing later view is therefore detected only after the earlier section binders
    // have already run.
    missingId: {
      id = R.id.firstIcon_ButtonFormBinding;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filterButton;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      // Only the container is checked here, as a plain View. Views inside it are left to the
      // section binder, and any exception that binder throws propagates directly instead of going
      // through the missingId break.
      View settingsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSectionView == null) {
        break missingId;
      }
      SettingsBinding2 settingsSection = SettingsBinding2.bind(settingsSectionView);

      id = R.id.cardDetails;
      View expenseSectionView = ViewBindings.findChildViewById(rootView, id);
      if (expenseSectionView == null) {
        break missingId;
      }
      ExpenseSectionBinding expenseSection = ExpenseSectionBinding.bind(expenseSectionView);

      id = R.id.spentSeekBars;
      View chartSectionView = ViewBindings.findChildViewById(rootView, id);
      if (chartSectionView == null) {
        break missingId;
      }
      ChartPanelBinding chartSection = ChartPanelBinding.bindVariant(chartSectionView);

      // The root is cast to ConstraintLayout, and the three section bindings are stored next to
      // the two image views.
      return new CashFlowBinding((ConstraintLayout) rootView, backButton, filterButton, settingsSection, expenseSection, chartSection);
    }
    // id still holds the container or button id whose lookup returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
