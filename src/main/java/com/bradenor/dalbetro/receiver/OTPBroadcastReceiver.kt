/*
 * Receives SMS Retriever broadcasts, pulls a four-digit code out of a delivered message and hands
 * it to the optional listener, or reports a timeout. Broadcasts with any other action are ignored.
 */
package com.bradenor.dalbetro.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Matcher
import java.util.regex.Pattern

class OTPBroadcastReceiver : BroadcastReceiver() {
    @JvmField
    var listener: OtpListener? = null
    override fun onReceive(context: Context, intent: Intent) {
        val extras: Bundle = if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            intent.extras!!
        } else {
            return
        }
        val smsRetriverStatus: Status =
                extras[SmsRetriever.EXTRA_STATUS] as Status
        // Status codes other than SUCCESS and TIMEOUT fall through with no callback.
        when (smsRetriverStatus.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val otpFullSMSText: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                val pattern: Pattern = Pattern.compile("\\d{4}")
                val matcher: Matcher = pattern.matcher(otpFullSMSText)
                // find takes the first four consecutive digits anywhere in the text, so 123456
                // yields 1234; with no such run nothing is reported.
                if (matcher.find()) {
                    listener?.onCodeReceived(matcher.group(0))
                }
            }
            CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
        }
    }

    interface OtpListener {
        fun onCodeReceived(otp: String)
        fun onTimeout()
    }

}
