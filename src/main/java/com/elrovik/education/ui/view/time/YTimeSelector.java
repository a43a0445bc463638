package com.elrovik.education.ui.view.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elrovik.education.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date/time picker shown at the bottom of the screen, with wheels for the parts the mode asks for: YMD
 * year-month-day, YEAR the year only, HOUR hour:minute. The choice stays between the start and end given
 * as "yyyy-MM-dd HH:mm". "确定" hands it to the ResultHandler always as "yyyy-MM-dd HH:mm" (the parts not
 * shown keep the starting value); "取消" only closes.
 */
public class YTimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YEAR, HOUR
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private MODE mode = MODE.YMD;
    private String title;
    private boolean isLoop = true;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private int selYear;
    private int selMonth; // 1..12
    private int selDay;
    private int selHour;
    private int selMinute;

    public YTimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the picker. It starts at the time written in the given view when that reads as the mode's
     * format (e.g. "09:30" for HOUR, "2016" for YEAR), otherwise at now; kept within the range.
     */
    public void show(TextView view) {
        Calendar initial = Calendar.getInstance();
        selYear = initial.get(Calendar.YEAR);
        selMonth = initial.get(Calendar.MONTH) + 1;
        selDay = initial.get(Calendar.DAY_OF_MONTH);
        selHour = initial.get(Calendar.HOUR_OF_DAY);
        selMinute = initial.get(Calendar.MINUTE);
        readInitial(view == null ? null : view.getText().toString().trim());

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_selector);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.tv_selector_title)).setText(title == null ? "" : title);
        yearPicker = dialog.findViewById(R.id.np_year);
        monthPicker = dialog.findViewById(R.id.np_month);
        dayPicker = dialog.findViewById(R.id.np_day);
        hourPicker = dialog.findViewById(R.id.np_hour);
        minutePicker = dialog.findViewById(R.id.np_minute);
        boolean date = mode != MODE.HOUR;
        yearPicker.setVisibility(date ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility(mode == MODE.YMD ? View.VISIBLE : View.GONE);
        dayPicker.setVisibility(mode == MODE.YMD ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(date ? View.GONE : View.VISIBLE);
        minutePicker.setVisibility(date ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.tv_selector_colon).setVisibility(date ? View.GONE : View.VISIBLE);

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearPicker) {
                    selYear = newVal;
                } else if (picker == monthPicker) {
                    selMonth = newVal;
                } else if (picker == dayPicker) {
                    selDay = newVal;
                } else if (picker == hourPicker) {
                    selHour = newVal;
                } else {
                    selMinute = newVal;
                }
                refresh();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(listener);
        }
        refresh();

        dialog.findViewById(R.id.tv_selector_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_selector_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", selYear, selMonth, selDay, selHour, selMinute));
            }
        });
        dialog.show();
    }

    private void readInitial(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        String pattern = mode == MODE.HOUR ? "HH:mm" : mode == MODE.YEAR ? "yyyy" : "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            return;
        }
        if (mode == MODE.HOUR) {
            selHour = calendar.get(Calendar.HOUR_OF_DAY);
            selMinute = calendar.get(Calendar.MINUTE);
        } else {
            selYear = calendar.get(Calendar.YEAR);
            if (mode == MODE.YMD) {
                selMonth = calendar.get(Calendar.MONTH) + 1;
                selDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
    }

    /**
     * Sets every wheel's range from the ones before it: a part is limited by the start (end) only while all
     * parts before it equal the start's (end's); the chosen values are pulled into their ranges.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        selYear = setRange(yearPicker, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selYear, false);
        atStart &= selYear == startCalendar.get(Calendar.YEAR);
        atEnd &= selYear == endCalendar.get(Calendar.YEAR);

        selMonth = setRange(monthPicker, atStart ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endCalendar.get(Calendar.MONTH) + 1 : 12, selMonth, true);
        atStart &= selMonth == startCalendar.get(Calendar.MONTH) + 1;
        atEnd &= selMonth == endCalendar.get(Calendar.MONTH) + 1;

        int monthDays = new GregorianCalendar(selYear, selMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        selDay = setRange(dayPicker, atStart ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endCalendar.get(Calendar.DAY_OF_MONTH) : monthDays, selDay, true);
        atStart &= selDay == startCalendar.get(Calendar.DAY_OF_MONTH);
        atEnd &= selDay == endCalendar.get(Calendar.DAY_OF_MONTH);

        selHour = setRange(hourPicker, atStart ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23, selHour, true);
        atStart &= selHour == startCalendar.get(Calendar.HOUR_OF_DAY);
        atEnd &= selHour == endCalendar.get(Calendar.HOUR_OF_DAY);

        selMinute = setRange(minutePicker, atStart ? startCalendar.get(Calendar.MINUTE) : 0,
                atEnd ? endCalendar.get(Calendar.MINUTE) : 59, selMinute, true);
    }

    /** Gives the wheel the range min..max and the value pulled into it, which it returns. */
    private int setRange(NumberPicker picker, int min, int max, int value, boolean twoDigits) {
        int current = Math.max(min, Math.min(max, value));
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = twoDigits ? String.format(Locale.US, "%02d", min + i) : String.valueOf(min + i);
        }
        // The labels must be cleared before a range change, or the picker checks the old ones against it.
        picker.setDisplayedValues(null);
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setDisplayedValues(labels);
        picker.setValue(current);
        picker.setWrapSelectorWheel(isLoop);
        return current;
    }

    private static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("date must be " + FORMAT + ": " + date, e);
        }
        return calendar;
    }
}
