// Stand-in for GuideView's DismissType option (smartdevelop.ir.eram.showcaseviewlib, published only on JitPack).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside, anywhere, targetView, selfView, outsideTargetAndMessage
}
