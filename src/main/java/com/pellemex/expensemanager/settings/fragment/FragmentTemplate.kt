/*
 * Shows the data from repository.templateBeans in a RecyclerView through a MultiTypeAdapter. The
 * layout is inflated and each required view is checked by hand, in the same pattern as the
 * settings screen. repository.templateData is called from setupObservers, and templateBeans is
 * observed for the lifetime of the view. Pull-to-refresh and adapter events go to listeners built
 * with code 7. The two buttons go to TemplateClickListener with codes 0 and 1.
 */
package com.pellemex.expensemanager.settings.fragment

import app.budget.listeners.FunctionObserver
import androidx.core.content.ContextCompat
import app.adapter2.MultiTypeAdapter
import app.base.AnalyticsViewBindingFragment
import app.callback.CallbackHandler
import app.databinding.TemplateBinding
import app.observers.ObserverDispatcher as FragmentAction
import app.profile.BackPressCallback
import app.settings.handlers.RefreshListener
import app.settings.handlers.TemplateClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.pellemex.expensemanager.R
import androidx.viewbinding.ViewBinding

class FragmentTemplate: AnalyticsViewBindingFragment<TemplateBinding>() {

    /**
     * Set once in onCreate from the fragment arguments. If there is no argument bundle or no such
     * key, it stays the empty string.
     */
    var templateType: String = ""
    /**
     * Created with the fragment rather than the view, so this one adapter instance is attached to
     * every new RecyclerView in setupListeners.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    val observer: BackPressCallback = BackPressCallback(this,23)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        templateType = arguments?.getString("templateType", "") ?: ""
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Each
        // new view therefore gets a single observer, and updates are delivered only while the view
        // is at least STARTED.
        repository.templateBeans.observe(viewLifecycleOwner, FunctionObserver(FragmentAction(this, 17), 0.toByte(), 0.toShort()))
    }

    override fun setupObservers() {
        // The return value of templateData is discarded here.
        repository.templateData()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TemplateBinding {
        val root = inflater.inflate(R.layout.template, container, false)
        val b = R.id.add_button
        // add_button must be a MaterialButton, because it is cast to that type for
        // TemplateBinding.
        val button = ViewBindings.findChildViewById<View>(root,b) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(b))
        val p = R.id.contact_us
        // contact_us, and app_title_text below, are required to exist but are not stored in the
        // binding.
        ViewBindings.findChildViewById<View>(root,p) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(p))
        val p2 = R.id.back_button
        val icon = ViewBindings.findChildViewById<View>(root,p2) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(p2))
        val p3 = R.id.empty_recycle_container
        val container = ViewBindings.findChildViewById<View>(root,p3) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(p3))
        val p4 = R.id.recycler_view
        val view = ViewBindings.findChildViewById<View>(root,p4) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(p4))
        val b3 = R.id.refresh_layout
        val layout = ViewBindings.findChildViewById<View>(root,b3) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(b3))
        val d = R.id.app_title_text
        ViewBindings.findChildViewById<View>(root,d) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(d))
        // Each cast throws ClassCastException if the layout declares that ID with a different view
        // type.
        val binding = TemplateBinding(root as ConstraintLayout,button as MaterialButton,icon as AppCompatImageView,container as LinearLayout,view as RecyclerView,layout as SwipeRefreshLayout)
        return binding
    }

    override fun setupListeners() {

        // Owned by the view's lifecycle, so the dispatcher removes the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,observer)

        binding.recyclerView.adapter = adapter
        adapter.setEventCallback(CallbackHandler(this, 7))

        val colorScheme = intArrayOf(ContextCompat.getColor(requireContext(),com.pellemex.expensemanager.R.color.appthemecolor))
        binding.refreshLayout.setColorSchemeColors(*colorScheme)
        // Uses the same code 7 as the adapter's CallbackHandler above. SwipeRefreshLayout keeps
        // showing its spinner after a pull until setRefreshing(false) is called.
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, 7))

    }

    // The number passed to the shared listener selects the action it runs.
    override fun setClickListeners() {

        // sortIcon is wired to code 0 and addButton to code 1.
        binding.sortIcon.setOnClickListener(TemplateClickListener(this,0))
        binding.addButton.setOnClickListener(TemplateClickListener(this,1))
    }
}
