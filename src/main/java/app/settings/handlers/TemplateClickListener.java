/*
 * Handles the template list's back and add buttons. Adding first posts null to the repository's
 * selected category, payee, labels, account and template so that no earlier choice is left in
 * them, then navigates with templateType set to SettingAddTemplates.
 */
package app.settings.handlers;

import android.os.Bundle;
import android.view.View;

import com.pellemex.expensemanager.R;
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;

public final class TemplateClickListener implements View.OnClickListener {
    public final int action; // 0=Back, 1=Add templates
    public final FragmentTemplate fragment;

    public TemplateClickListener(FragmentTemplate fragmentTemplate, int i) {
        this.action = i;
        this.fragment = fragmentTemplate;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 adds a template.
        switch (this.action) {
            case 0:
                this.fragment.getObserver().handleOnBackPressed();
                return;
            default:
                FragmentTemplate fragment = this.fragment;
                // postValue queues each null for the main thread, so observers receive them after
                // navigate has already been called from this handler.
                fragment.getRepository().selectedCategory.postValue(null);
                fragment.getRepository().selectedPayee.postValue(null);
                fragment.getRepository().selectedLabels.postValue(null);
                fragment.getRepository().selectedAccount.postValue(null);
                fragment.getRepository().selectedTemplate.postValue(null);
                Bundle bundleOf = BundleKt.bundleOf(new Pair("templateType", "SettingAddTemplates"));
                NavHostFragment.findNavController(fragment).navigate(R.id.add_transaction_templates, bundleOf, null);
                return;
        }
    }
}
