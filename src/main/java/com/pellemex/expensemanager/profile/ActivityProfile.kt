/*
 * Shows the signed-in user's profile and lets it be edited. setupViews turns on edge-to-edge bars,
 * loads the avatar with Glide and fills the name and email from prefs. observeData sends the
 * profile load result, the update result and the repository loading state each to its own
 * ProfileStateObserver. setupClickListeners gives the avatar badge, both icons and the save button
 * each their own ProfileClickHandler. The image picker, permission launcher, back callback and the
 * public currentValue and selectedImagePath fields are reachable by these helper objects, since
 * each one receives this activity.
 */
package com.pellemex.expensemanager.profile

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import android.content.ClipData
import android.content.ClipboardManager
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import app.databinding.ProfileEditBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding as a_2
import app.dashboard.handlers.ActionRouter
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.profile.ProfileClickHandler
import profile.ProfileResultCallback
import app.profile.ProfileStateObserver

class ActivityProfile : BaseActivity<ProfileEditBinding>() {
    var currentValue = ""
    var selectedImagePath = ""

    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity is STARTED, as the Activity Result API requires. PickVisualMedia returns the chosen
     * item's Uri, or null if the user cancels, to ProfileResultCallback index 0.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ProfileResultCallback(this, 0))
    /**
     * RequestPermission delivers a Boolean grant result to ProfileResultCallback index 1. Calls to
     * launch must pass the permission string.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ProfileResultCallback(this, 1))
    val backCallback = BackPressCallback(this, 0)

    companion object {
        const val STATE_NONE = 0
    }

    override fun inflateBinding(): ProfileEditBinding {
        return ProfileEditBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // light system bar style for status bar and navigation bar
        enableEdgeToEdge(
            SystemBarStyle.light(ContextCompat.getColor(this, 2131100463), ContextCompat.getColor(this, 2131100463)),
            SystemBarStyle.light(ContextCompat.getColor(this, R.color.color_black), ContextCompat.getColor(this, R.color.color_black))
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.formContainer, ActionRouter(21))
        // Registered with the activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // The avatar URL is a fixed base plus prefs.getUserProfile(). The same drawable shows
        // while loading and on failure, and ALL caches both the source and the decoded result on
        // disk.
        Glide.with(this)
            .load("https://images.example/" + prefs.getUserProfile())
            .placeholder(R.drawable.ic_curr_avator)
            .error(R.drawable.ic_curr_avator)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.avatar)

        // The elvis keeps setText from getting null if a null was stored under this key.
        binding.nameField.setText(prefs.preferences.getString("isUserName", "") ?: "")
        binding.txtUserEmail.text = prefs.getUserEmailAddress()

        // A long press copies the email text to the clipboard. Returning true consumes the event,
        // so no further long-click handling runs.
        binding.txtUserEmail.setOnLongClickListener { view ->
            val text = binding.txtUserEmail.getText().toString()
            val clipboard =
                view.context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText("Copied Text", text)
            )
            true
        }

    }

    override fun observeData() {
        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and observation stops on destroy.
        mainViewModel.profileResult.observe(this, FunctionObserver(ProfileStateObserver(this, 0), 1))
        mainViewModel.updateProfileResult.observe(this, FunctionObserver(ProfileStateObserver(this, 1), 1))
        repository.loadingState.observe(this, FunctionObserver(ProfileStateObserver(this, 2), 1))
    }

    override fun setupClickListeners() {
        binding.avatarBadge.setOnClickListener(ProfileClickHandler(this, 0))
        binding.iconLeft.setOnClickListener(ProfileClickHandler(this, 1))
        binding.iconRight.setOnClickListener(ProfileClickHandler(this, 2))
        binding.saveButton.setOnClickListener(ProfileClickHandler(this, 3))
    }

}
