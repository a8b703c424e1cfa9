// Stand-in for OtpView's OTPListener (com.github.aabhasr1:OtpView, published only on JitPack, which is
// not served here): what OtpTextView tells its listener as the code is typed.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Called on every change of the typed code. */
    void onInteractionListener();

    /** Called with the code once all of its digits are typed. */
    void onOTPComplete(String otp);
}
