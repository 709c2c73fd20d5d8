// Stand-in for Answers (analytics service): a sign-up event with its method and success.
package com.crashlytics.android.answers;

public class SignUpEvent {
    private String method;
    private boolean success;

    public SignUpEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "{method=" + method + ", success=" + success + "}";
    }
}
