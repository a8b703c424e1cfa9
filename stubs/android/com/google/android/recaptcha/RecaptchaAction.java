// Stand-in for reCAPTCHA Enterprise's RecaptchaAction (the recaptcha library is not served here): the
// action handed to RecaptchaTasksClient.executeTask. The app only casts to it.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private RecaptchaAction() {
    }
}
