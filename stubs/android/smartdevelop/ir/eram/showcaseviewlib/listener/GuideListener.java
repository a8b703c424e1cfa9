// Stand-in for GuideView's listener (smartdevelop.ir.eram.showcaseviewlib, published only on JitPack,
// which is not served here).
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
