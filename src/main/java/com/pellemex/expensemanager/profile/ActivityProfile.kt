package com.pellemex.expensemanager.profile

import G1.m_2
import J.d_2
import V.B_2
import android.content.ClipData
import android.content.ClipboardManager
import com.bumptech.glide.b_2
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import activitycompat.A_2
import activitycompat.k
import activitycompat.z_2
import app.databinding.ProfileEditBinding
import g.e_2
import androidx.viewbinding.ViewBinding as a_2
import insets.InsetsListener
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback
import app.profile.ProfileClickHandler
import profile.ProfileResultCallback
import app.profile.ProfileStateObserver

class ActivityProfile : BaseActivity<ProfileEditBinding>() {
    var currentValue = ""

    /**
     * Created during construction, before any lifecycle callback runs; the two callbacks differ
     * only by the index 0 or 1.
     */
    val pickImageLauncher = this.m(e_2(0), ProfileResultCallback(this, 0))
    val cropLauncher = this.m(e_2(2), ProfileResultCallback(this, 1))
    val backCallback = BackPressCallback(this, 0)

    companion object {
        const val STATE_NONE = 0
    }

    override fun inflateBinding(): ProfileEditBinding {
        return ProfileEditBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // light system bar style for status bar and navigation bar
        k.a(
            this,
            A_2(d_2.getColor(this, 2131100463), d_2.getColor(this, 2131100463), 1, z_2.c),
            A_2(d_2.getColor(this, R.color.color_black), d_2.getColor(this, R.color.color_black), 1, z_2.c)
        )

        B_2.l(binding.formContainer, InsetsListener(21))
        k().a(this, backCallback)

        b_2.b(this).c(this)
            .m("https://images.example/" + prefs.userProfile)
            .n(R.drawable.ic_curr_avator)
            .g(R.drawable.ic_curr_avator)
            .f(m_2.b)
            .F(binding.avatar)

        // The elvis fallback keeps the field empty rather than passing null when no name is
        // stored.
        binding.nameField.setText(prefs.preferences.getString("isUserName", "") ?: "")
        binding.txtUserEmail.text = prefs.userEmailAddress

        // A long press copies exactly the text currently shown, not a fresh read from prefs.
        binding.txtUserEmail.setOnLongClickListener { view ->
            val text = binding.txtUserEmail.getText().toString()
            val clipboard =
                view.context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText("Copied Text", text)
            )
            // Returning true consumes the long click, so no further long-click handling runs for
            // this view.
            true
        }

    }

    override fun observeData() {
        // The index passed to ProfileStateObserver (0, 1, 2) picks which state each observer
        // handles.
        mainViewModel.profileResult.e(this, FunctionObserver(ProfileStateObserver(this, 0), 1))
        mainViewModel.updateProfileResult.e(this, FunctionObserver(ProfileStateObserver(this, 1), 1))
        repository.loadingState.e(this, FunctionObserver(ProfileStateObserver(this, 2), 1))
    }

    override fun setupClickListeners() {
        // The same handler class serves all four views; the index selects the action.
        binding.avatarBadge.setOnClickListener(ProfileClickHandler(this, 0))
        binding.iconLeft.setOnClickListener(ProfileClickHandler(this, 1))
        binding.iconRight.setOnClickListener(ProfileClickHandler(this, 2))
        binding.saveButton.setOnClickListener(ProfileClickHandler(this, 3))
    }

}
