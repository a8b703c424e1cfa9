// Stand-in for GuideView's PointerType option (smartdevelop.ir.eram.showcaseviewlib, published only on JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle, arrow, none
}
