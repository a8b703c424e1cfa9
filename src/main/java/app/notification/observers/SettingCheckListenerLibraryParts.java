/*
 * The default case of SettingCheckListener, moved here unchanged from SettingCheckListener.java. It is
 * Material's own Chip checked-change listener (it reads Chip's private chip-group holder and
 * listener fields, obfuscated r and q, and ChipGroup's package-private CheckableGroup); no app caller
 * passes a Chip (callers pass actions 0-2). It can't compile against the served Material library, so
 * this file is kept out of the build (see README). SettingCheckListener's default case now does
 * nothing.
 */
package app.notification.observers;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class SettingCheckListenerLibraryParts implements CompoundButton.OnCheckedChangeListener {
    public final Object target;

    public SettingCheckListenerLibraryParts(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object settingCategory = target;
                    Chip chipData = (Chip) settingCategory;
                    // Update the chip's group first, then forward to the chip's own listener
                    H3.h_2 chipGroupHolder = chipData.r;
                    if (chipGroupHolder != null) {
                        H3.a_2 chipSelectionHelper2 = (H3.a_2) ((G8.j) chipGroupHolder).b;
                        boolean changed;
                        // Checking adds the chip to the group selection; unchecking removes it
                        // through e.
                        if (z) {
                            changed = chipSelectionHelper2.a(chipData);
                        } else {
                            changed = chipSelectionHelper2.e(chipData, chipSelectionHelper2.e);
                        }
                        // d runs only when the group's selection actually changed.
                        if (changed) {
                            chipSelectionHelper2.d();
                        }
                    }
                    // The chip's own listener is called after the group update, with the same
                    // button and state.
                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chipData.q;
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    }
    }
}
