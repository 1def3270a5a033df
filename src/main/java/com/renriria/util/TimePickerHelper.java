/*
 * Shows a dialog with a date picker and a 24-hour time picker and writes the chosen time into a
 * text view. show() seeds the pickers from an initial string or from the current time, then builds
 * the dialog; its buttons copy the time into the view or clear the view. The change callbacks keep
 * the dateTime field and the dialog title matched to both pickers, and DateTimeConfirmListener
 * reads that field.
 */
package com.renriria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renriria.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimePickerHelper implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog dialog;
	String dateTime;
	private Activity activity;
	private String initialDateTime;

	/**
	 * 简单的日期时间选择对话框封装 Activity
	 */
	public TimePickerHelper(Activity activity, String initialDateTime) {
		this.activity = activity;
		this.initialDateTime = initialDateTime;
	}

	/**
	 * @Title: cutAround 
	 * @Description: 剪切前后字符串
	 * @param wholeStr
	 * @param keyword
	 * @param findType
	 * @param cutType
	 * @return String 返回类型 
	 */
	private static String cutAround(String wholeStr, String keyword,String findType, String cutType) {
		// findType "index" finds the first occurrence and any other value finds the last. cutType
		// "front" returns the text before the keyword; any other value returns the text after it,
		// skipping one character, so keywords must be one character long. Example: "12:30" with
		// ":" gives "12" in front and "30" behind. A missing keyword gives "".
		int index;
		if(findType.equalsIgnoreCase("index"))
			index = wholeStr.indexOf(keyword);
		else
			index = wholeStr.lastIndexOf(keyword);
		
		if(cutType.equalsIgnoreCase("front"))
		{
			if (index != -1) return wholeStr.substring(0, index);
		}
		else
		{
			if (index != -1) return wholeStr.substring(index + 1,wholeStr.length());
		}
		return "";
	}

	/**
	 * 弹出日期时间选择框方法
	 */
	public final AlertDialog show(TextView view) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
		Calendar calendar = Calendar.getInstance();
		// 若提供了初始化时间，以提供的优先
		if (initialDateTime != null && !"".equals(initialDateTime)) {
			String init = initialDateTime;
			calendar = Calendar.getInstance();
			// The initial string is read as year年month月day日 hour:minute. Spaces around the parts
			// are removed by trim() below, and any part that is not a number makes Integer.valueOf
			// throw.
			String date=cutAround(init,"日","index","front");
			String time=cutAround(init,"日","index","back");
			String year=cutAround(date,"年","index","front");
			String mon=cutAround(date,"年","index","back");
			String month=cutAround(mon,"月","index","front");
			String day=cutAround(mon,"月","index","back");
			String hour=cutAround(time,":","index","front");
			String minute=cutAround(time,":","index","back");
			// Calendar months start at zero, so the parsed month is reduced by one.
			calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim())-1,Integer.valueOf(day.trim()), 
					Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
		}
		else
		{
			initialDateTime = calendar.get(Calendar.YEAR) + "年"
					+ calendar.get(Calendar.MONTH) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日"+" " + calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		}
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setIs24HourView(true);
		// The time listener is attached only after the hour and minute are set, so setting them
		// does not call onTimeChanged, which needs the dialog field to be assigned.
		timePicker.setOnTimeChangedListener(this);
		dialog = new AlertDialog.Builder(activity)
				.setTitle(initialDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("设置",new DateTimeConfirmListener(this,view))
				.setNegativeButton("取消", new ClearTextListener(view)).show();
		// This single direct call fills dateTime and the title once the dialog exists, so
		// confirming without touching a picker still yields a value.
		onDateChanged(null, 0, 0, 0);
		
		return dialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();
		// The arguments are ignored and both pickers are read, so a date change and a time change
		// produce the same yyyy-MM-dd HH:mm string.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar
				.getTime());
		dialog.setTitle(dateTime);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}
}
