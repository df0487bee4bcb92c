package com.brivarel.motivationalquotesz.Utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The code field of the OTP screen. Digits-only input and the six-character limit come from the
 * layout.
 */
class OtpEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
