// Stand-in for the OTPless SDK (not served here): told the result of an OTPless login. The stand-in never
// calls it.
package com.otpless.views;

import com.otpless.dto.OtplessResponse;

public interface OtplessUserDetailCallback {
    void onOtplessUserDetail(OtplessResponse response);
}
