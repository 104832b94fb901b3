// Stand-in for the OTPless SDK (not served here): the result of an OTPless login. Never created here.
package com.otpless.dto;

public final class OtplessResponse {
    private OtplessResponse() {
    }
}
