/*
 * Custom LinearLayout that shows a clock value as six single-digit text views with colons between
 * them. Each setTime overload clamps its inputs, formats each field as two zero-padded digits and
 * writes one character per view. The total-seconds overload splits its value and hands it to the
 * three-field one. Hour digits and their colon are shown or hidden through setHourVisible,
 * depending on the overload and the hour value.
 */
package com.lanvilio.call.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.yltalk.R

/**
 * Shows a time as separate hour, minute and second digits.
 */
class TimeDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each digit view holds one character of a padded field, e.g. 7 minutes puts 0 in tvMinuteTens
     * and 7 in tvMinuteOnes.
     */
    private lateinit var tvHourTens: TextView
    private lateinit var tvHourOnes: TextView
    private lateinit var tvMinuteTens: TextView
    private lateinit var tvMinuteOnes: TextView
    private lateinit var tvSecondTens: TextView
    private lateinit var tvSecondOnes: TextView
    
    private lateinit var tvColonHour: TextView

    private lateinit var tvColonMinute: TextView
    private lateinit var llHourContainer: LinearLayout
    private lateinit var llMinuteContainer: LinearLayout
    private lateinit var llSecondContainer: LinearLayout

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the layout's views become children of this view and the lookups
        // below search it; init runs this in the constructor, so the lateinit fields are set
        // before any setTime call.
        val view = LayoutInflater.from(context).inflate(R.layout.view_time_display, this, true)
        
        tvHourTens = view.findViewById(R.id.tv_hour_tens)
        tvHourOnes = view.findViewById(R.id.tv_hour_ones)
        tvMinuteTens = view.findViewById(R.id.tv_minute_tens)
        tvMinuteOnes = view.findViewById(R.id.tv_minute_ones)
        tvSecondTens = view.findViewById(R.id.tv_second_tens)
        tvSecondOnes = view.findViewById(R.id.tv_second_ones)
        
        tvColonHour = view.findViewById(R.id.tv_colon_hour)
        tvColonMinute = view.findViewById(R.id.tv_colon_minute)
        
        llHourContainer = view.findViewById(R.id.ll_hour_container)
        llMinuteContainer = view.findViewById(R.id.ll_minute_container)
        llSecondContainer = view.findViewById(R.id.ll_second_container)
    }

    /**
     * Sets hours, minutes and seconds.
     * An hour above 23 is shown as 25:00:00; an hour of 0 hides the hour digits.
     */
    fun setTime(hour: Int, minute: Int, second: Int) {
        val safeHour: Int
        val safeMinute: Int
        val safeSecond: Int
        // Any hour above 23 shows a fixed 25:00:00 and ignores minute and second, e.g. hour 30
        // puts 2 and 5 in the hour views; otherwise minute 75 is clamped to 59.
        if (hour > 23) {
            safeHour = 25
            safeMinute = 0
            safeSecond =0
        } else {
            safeHour = hour.coerceIn(0, 23)
            safeMinute = minute.coerceIn(0, 59)
            safeSecond = second.coerceIn(0, 59)
        }
        // The check uses the raw hour, so a negative hour is shown as 00 instead of being hidden.
        // Any other hour shows the hour digits again.
        setHourVisible(hour != 0)

        val hourStr = String.format("%02d", safeHour)
        tvHourTens.text = hourStr[0].toString()
        tvHourOnes.text = hourStr[1].toString()
        
        val minuteStr = String.format("%02d", safeMinute)
        tvMinuteTens.text = minuteStr[0].toString()
        tvMinuteOnes.text = minuteStr[1].toString()
        
        val secondStr = String.format("%02d", safeSecond)
        tvSecondTens.text = secondStr[0].toString()
        tvSecondOnes.text = secondStr[1].toString()
    }

    /**
     * Sets minutes and seconds and hides the hour digits.
     */
    fun setTime(minute: Int, second: Int) {
        val safeMinute = minute.coerceIn(0, 59)
        val safeSecond = second.coerceIn(0, 59)

        // Hour views are hidden but keep the digits they last held.
        setHourVisible(false)
        val minuteStr = String.format("%02d", safeMinute)
        tvMinuteTens.text = minuteStr[0].toString()
        tvMinuteOnes.text = minuteStr[1].toString()

        val secondStr = String.format("%02d", safeSecond)
        tvSecondTens.text = secondStr[0].toString()
        tvSecondOnes.text = secondStr[1].toString()
    }

    /**
     * Sets the time from a total number of seconds.
     */
    fun setTime(totalSeconds: Int) {
        // Hours wrap at 24, so this path never reaches the 25:00:00 case: 3725 shows 01:02:05,
        // 90061 gives 25 % 24 = 1 hour and shows 01:01:01, and -5 clamps seconds to 0 with hours
        // hidden.
        val hours = (totalSeconds / 3600) % 24
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        setTime(hours,minutes, seconds)
    }

    fun setHourVisible(visible: Boolean) {
        // Only the hour digits and the colon after them change; llHourContainer keeps its
        // visibility.
        val visibility = if (visible) VISIBLE else GONE
        tvHourTens.visibility = visibility
        tvHourOnes.visibility = visibility
        tvColonHour.visibility = visibility
    }
}
