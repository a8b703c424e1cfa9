// Stand-in for GuideView (smartdevelop.ir.eram.showcaseviewlib, published only on JitPack, which is
// not served here). A showcase renderer is not rebuilt: show() lays a dimmed full-screen panel over
// the activity with the title and content text; a tap dismisses it and calls the GuideListener with
// the target view. Gravity, dismiss type and pointer type are kept but not drawn.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final TextView titleView;
    private final TextView contentView;
    private smartdevelop.ir.eram.showcaseviewlib.config.Gravity gravity;
    private DismissType dismissType;
    private PointerType pointerType;
    private GuideListener guideListener;

    private GuideView(Context context, View target) {
        super(context);
        this.target = target;
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        box.addView(titleView);
        box.addView(contentView);
        // The message box is always centred on the screen, with no cut-out around the target view.
        // The library instead highlights the target and places the message next to it.
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Any tap on the dimmed panel closes it, whatever DismissType was given. In the library,
        // the chosen DismissType decides which taps close the guide: outside the message,
        // anywhere, or only on the target.
        setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    public void setContentTextSize(int size) {
        contentView.setTextSize(size);
    }

    public void setTitleTypeFace(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void setContentTypeFace(Typeface typeface) {
        contentView.setTypeface(typeface);
    }

    public void show() {
        if (getContext() instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(target);
        }
    }

    public static class Builder {
        private final Context context;
        private View targetView;
        private String title;
        private String contentText;
        private int titleTextSize;
        private int contentTextSize;
        private Typeface titleTypeFace;
        private Typeface contentTypeFace;
        private smartdevelop.ir.eram.showcaseviewlib.config.Gravity gravity;
        private DismissType dismissType;
        private PointerType pointerType;
        private GuideListener guideListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) {
            targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeFace) {
            titleTypeFace = typeFace;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeFace) {
            contentTypeFace = typeFace;
            return this;
        }

        public Builder setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setPointerType(PointerType pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        public GuideView build() {
            GuideView view = new GuideView(context, targetView);
            view.gravity = gravity;
            view.dismissType = dismissType;
            view.pointerType = pointerType;
            view.guideListener = guideListener;
            if (title != null) view.setTitle(title);
            if (contentText != null) view.setContentText(contentText);
            if (titleTextSize != 0) view.setTitleTextSize(titleTextSize);
            if (contentTextSize != 0) view.setContentTextSize(contentTextSize);
            if (titleTypeFace != null) view.setTitleTypeFace(titleTypeFace);
            if (contentTypeFace != null) view.setContentTypeFace(contentTypeFace);
            return view;
        }
    }
}
