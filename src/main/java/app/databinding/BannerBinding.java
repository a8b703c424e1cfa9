package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import binding.ViewBinding;

/**
 * rootView and innerContainer are both RelativeLayout; getRoot returns rootView.
 */
public final class BannerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final AppCompatTextView captionText;

    public final MaterialButton actionButton;

    public final LinearLayout bannerRoot;

    public final RelativeLayout innerContainer;

    public final AppCompatTextView headerText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView subtitleText;

    /**
     * captionText, headerText, dateText and subtitleText all share a type, so their order must
     * match exactly. The compiler cannot catch a swap among them.
     */
    public BannerBinding(RelativeLayout rootView, MaterialButton actionButton,
            LinearLayout bannerRoot, RelativeLayout innerContainer,
            AppCompatTextView captionText, AppCompatTextView headerText,
            AppCompatTextView dateText, AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.actionButton = actionButton;
        this.bannerRoot = bannerRoot;
        this.innerContainer = innerContainer;
        this.headerText = headerText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
