// Stand-in for GuideView's Gravity option (smartdevelop.ir.eram.showcaseviewlib, published only on JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto, center
}
