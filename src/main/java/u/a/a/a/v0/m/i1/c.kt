package u.a.a.a.v0.m.i1

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.data.models.response.DayGson
import ua.obdavo.app.partner.data.models.response.PeriodGson
import ua.obdavo.app.partner.data.models.response.ScheduleGson
import ua.obdavo.app.partner.domain.models.Category
import ua.obdavo.app.partner.domain.models.Day
import ua.obdavo.app.partner.domain.models.PaymentType
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.Supplier
import app.orders.model.ItemAvailability

/**
 * The app's shared top-level helpers, called as `c.X(..)` from Kotlin and Java. The overloads that
 * take a trailing `mask` keep the shape of a Kotlin default-arguments call: each set bit n means
 * "value parameter n takes its default", the value passed in its place is ignored.
 */
object c {

    /** Period times as the API and the schedule screens write them. */
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    // Views

    @JvmStatic
    fun R0(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)

    @JvmStatic
    fun R0(parent: ViewGroup, @LayoutRes layoutRes: Int, attachToRoot: Boolean, mask: Int): View =
        R0(parent, layoutRes, if (mask and 2 != 0) false else attachToRoot)

    @JvmStatic
    fun x2(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun M0(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun T0(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun L1(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.isVisible = !text.isNullOrEmpty()
    }

    /** Replaces the text only when it differs, so the cursor and text watchers are left alone otherwise. */
    @JvmStatic
    fun K1(editText: EditText, text: CharSequence?) {
        if (editText.text?.toString().orEmpty() != text?.toString().orEmpty()) {
            editText.setText(text)
            editText.setSelection(editText.length())
        }
    }

    @JvmStatic
    fun v0(view: View, @DrawableRes drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(view.context, drawableRes)

    @JvmStatic
    @ColorInt
    fun A1(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun B0(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun O0(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A touch on anything but a text field under view hides the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun M1(view: View, activity: Activity) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                O0(activity)
                false
            }
        }
        if (view is ViewGroup) {
            view.children.forEach { M1(it, activity) }
        }
    }

    // Dialogs and intents

    /** themeResId 0 keeps the context's dialog theme. */
    @JvmStatic
    fun N1(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        listener: DialogInterface.OnClickListener?,
        themeResId: Int = 0
    ): AlertDialog = AlertDialog.Builder(context, themeResId)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, listener)
        .show()

    @JvmStatic
    fun N1(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        listener: DialogInterface.OnClickListener?,
        themeResId: Int,
        mask: Int
    ): AlertDialog = N1(context, title, message, positiveText, listener, if (mask and 32 != 0) 0 else themeResId)

    /** Lists the support phones; picking one opens the dialer with it. */
    @JvmStatic
    fun O1(activity: Activity?, phones: List<String>) {
        if (activity == null || phones.isEmpty()) return
        AlertDialog.Builder(activity)
            .setItems(phones.toTypedArray()) { _, which ->
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phones[which]}")))
            }
            .show()
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is no store app. */
    @JvmStatic
    fun q1(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    // Images

    /** errorRes 0 shows the placeholder on a failed load too. */
    @JvmStatic
    fun l1(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int,
        options: RequestOptions? = null,
        @DrawableRes errorRes: Int = 0
    ) {
        var request = Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(if (errorRes != 0) errorRes else placeholder)
        if (options != null) request = request.apply(options)
        request.into(imageView)
    }

    @JvmStatic
    fun l1(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholder: Int,
        options: RequestOptions?,
        @DrawableRes errorRes: Int,
        mask: Int
    ) = l1(
        imageView,
        url,
        placeholder,
        if (mask and 4 != 0) null else options,
        if (mask and 8 != 0) 0 else errorRes
    )

    // Models

    @JvmStatic
    @StringRes
    fun E0(paymentType: PaymentType): Int = when (paymentType) {
        PaymentType.CASH -> R.string.new_order_payment_type_cash
        PaymentType.CARD -> R.string.new_order_payment_type_card
        PaymentType.BONUSES -> R.string.new_order_payment_type_bonuses
        PaymentType.UNKNOWN -> R.string.new_order_payment_type_unknown
    }

    @JvmStatic
    fun a1(supplier: Supplier?): Boolean = supplier?.isOpen() == true

    /** Null if the category's status is filtered, else a copy without the filtered items. */
    @JvmStatic
    fun B2(category: Category, statuses: Set<ItemAvailability>): Category? =
        category.takeIf { it.status !in statuses }?.copy(
            items = category.items.filterNot { it.status in statuses }
        )

    @JvmStatic
    fun w0(period: Period): String = period.fromTime.format(timeFormatter)

    @JvmStatic
    fun x0(period: Period): String = period.toTime.format(timeFormatter)

    @JvmStatic
    fun l2(day: DayGson?): Day = Day(
        isActive = day?.isActive ?: false,
        periods = day?.periods.orEmpty().mapNotNull { period ->
            val from = period.from ?: return@mapNotNull null
            val to = period.to ?: return@mapNotNull null
            Period(Period.parseTime(from), Period.parseTime(to))
        }
    )

    @JvmStatic
    fun r2(schedule: Schedule): ScheduleGson = ScheduleGson(
        monday = dayGson(schedule.monday),
        tuesday = dayGson(schedule.tuesday),
        wednesday = dayGson(schedule.wednesday),
        thursday = dayGson(schedule.thursday),
        friday = dayGson(schedule.friday),
        saturday = dayGson(schedule.saturday),
        sunday = dayGson(schedule.sunday)
    )

    private fun dayGson(day: Day): DayGson = DayGson(
        isActive = day.isActive,
        periods = day.periods.map { PeriodGson(from = w0(it), to = x0(it)) }
    )

    private fun dayOf(schedule: Schedule, dayOfWeek: DayOfWeek): Day = when (dayOfWeek) {
        DayOfWeek.MONDAY -> schedule.monday
        DayOfWeek.TUESDAY -> schedule.tuesday
        DayOfWeek.WEDNESDAY -> schedule.wednesday
        DayOfWeek.THURSDAY -> schedule.thursday
        DayOfWeek.FRIDAY -> schedule.friday
        DayOfWeek.SATURDAY -> schedule.saturday
        DayOfWeek.SUNDAY -> schedule.sunday
    }

    /** Today's period that the current time falls in, or null (also on a day off). */
    @JvmStatic
    fun K0(schedule: Schedule): Period? {
        val today = dayOf(schedule, LocalDate.now().dayOfWeek)
        if (!today.isActive) return null
        val now = LocalTime.now()
        return today.periods.firstOrNull { now >= it.fromTime && now <= it.toTime }
    }

    /**
     * The first working day (active, with periods) from dayOfWeek on, paired with its date counted
     * from date; within a week. With no working day at all, dayOfWeek's day and date.
     */
    @JvmStatic
    fun A0(schedule: Schedule, dayOfWeek: DayOfWeek, date: LocalDate): Pair<Day, LocalDate> {
        for (offset in 0L until 7L) {
            val day = dayOf(schedule, dayOfWeek.plus(offset))
            if (day.isActive && day.periods.isNotEmpty()) return day to date.plusDays(offset)
        }
        return dayOf(schedule, dayOfWeek) to date
    }

    // Dates

    /** The day after date: its start (00:00 local) when atStartOfDay, else the same time a day later. */
    @JvmStatic
    fun p1(date: Date, atStartOfDay: Boolean = true): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        if (atStartOfDay) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
        return calendar.time
    }

    @JvmStatic
    fun p1(date: Date, atStartOfDay: Boolean, mask: Int): Date =
        p1(date, if (mask and 1 != 0) true else atStartOfDay)

    @JvmStatic
    fun p2(date: Date): LocalDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())

    @JvmStatic
    fun d1(dateTime: LocalDateTime): Boolean = dateTime.toLocalDate() == LocalDate.now().plusDays(1)

    // JSON

    /** The next string, or null for a JSON null; typeName names the expected type in the error. */
    @JvmStatic
    fun g(reader: JsonReader, typeName: String): String? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull<String>()
        JsonReader.Token.STRING -> reader.nextString()
        else -> throw JsonDataException("Expected a string for $typeName but was ${reader.peek()} at path ${reader.path}")
    }
}
