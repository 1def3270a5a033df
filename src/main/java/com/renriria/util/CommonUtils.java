/*
 * Static helpers used across the app: image decoding and compression, formatting of times, money
 * and countdowns, string masking, input checks, network and orientation queries, and dialogs. The
 * loading dialog and the custom dialog each live in a static field. Each show call replaces the
 * dialog held there, and dismissLoading or the package's button listeners act only on the latest
 * one. Preference clearing goes through EditorCompat.
 */
package com.renriria.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.renriria.R;
import com.renriria.myview.MyDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

	/**
	 * Holds the latest dialog from showLoading or showProgress; dismissLoading closes only that
	 * one.
	 */
	private static MyDialog loadingDialog;//进度对话框
	/**  
	* @Title: compressBitmap 
	* @Description: 压缩图片到100KB以内
	* @param bm
	* @return Bitmap
	*/  
	private static Bitmap compressBitmap(Bitmap bm) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();			
		
		// The first encode at full quality measures the size. Each loop pass then re-encodes,
		// starting again at quality 100 and dropping by 10 per pass, until the size in whole
		// kilobytes is 100 or less.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, os);			
		int options = 100;
		while (os.toByteArray().length / 1024 > 100)
		{
			os.reset();	
			bm.compress(Bitmap.CompressFormat.JPEG, options, os);			
			options -= 10;
		}		
		
		// The compressed JPEG bytes are decoded again, so a new bitmap is returned rather than the
		// one passed in.
		ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
		return BitmapFactory.decodeStream(is, null, null);
	}
	
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable != null) {
			// The cast requires a BitmapDrawable; any other drawable type throws
			// ClassCastException.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}
			
	public static String formatCountdown(long millis){
		if (millis>0) {
			// Days, hours, minutes and seconds are each derived from the total. E.g. 90061000 ms
			// gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second,
			// printed as 01天01时01分01秒. Zero or less returns the ended-event text.
			return String.format("%02d天%02d时%02d分%02d秒", millis / 86400000, millis / 3600000 % 24, millis / 60000 % 60, millis / 1000 % 60);
		} else {
			return "活动已结束";
		} 
	}
	public static String fenToYuan(String fenStr){
		long fen = Long.valueOf(fenStr);
		// The number is read as hundredths. "12345" becomes 123.45, and "100" becomes 1.00,
		// printed as "1" once trailing zeros are stripped. Text that is not a long throws
		// NumberFormatException.
		return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
	}
	public static void dismissLoading() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}	 
	public static void showLoading(Context context){
		loadingDialog = new MyDialog(context);
		loadingDialog.setTitle("请等待");
		loadingDialog.show();
	}	
	/**
	 * Holds the latest custom dialog; the listeners in this package dismiss whatever dialog is
	 * stored here when their button is pressed.
	 */
	static AlertDialog dialog;
	public static void showNumberDialog(Context context,String number) {
        dialog = new AlertDialog.Builder(context).create();   //此Builder非彼Builder 
        // The layout is set after show() because AlertDialog installs its own content when it is
        // first shown, and that content would replace a layout set earlier.
        dialog.show();  
        dialog.getWindow().setContentView(R.layout.dialog_builder_layout);
        TextView tv = (TextView) dialog.getWindow().findViewById(R.id.number);
        tv.setText(number);
        dialog.getWindow().findViewById(R.id.positiveButton).setOnClickListener(new DialogDismissListener());
     }	
	public static String currentDateTime() {
		long currentTime = System.currentTimeMillis();
		// Formats in the device's default time zone and locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
	}
	public static String formatTimestamp(long millis){
		Date date = new Date(millis);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}	
	public static String formatTimestampString(String millis){
		// millis must be a decimal count of milliseconds, otherwise Long.valueOf throws
		// NumberFormatException.
		Date date = new Date(Long.valueOf(millis));
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}	
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 显示等待对话框,需在销毁页面前主动dismiss
	 */
	public static void showProgress(Context context) {
        // Same as showLoading but without a title, and it likewise replaces the dialog that
        // dismissLoading acts on.
        loadingDialog = new MyDialog(context);
        loadingDialog.show();
	}

	/**将sharedPreferences 清空**/
	public static void clearPrefs(Context context,String name) {
		SharedPreferences pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		// With apply() available, the cleared file may be written in the background after this
		// method returns.
		EditorCompat.applyOrCommit(editor);
	}

	/**
	 * @param date //注意格式 "yyyy-MM-dd"
	 * @return date，去掉三个月的时间
	 **/
	public static String minusThreeMonths(String date) {
		int minusMonth = 3;
		// Only the year at positions 0-3 and the month at 5-6 are read; everything from position 7
		// on, such as the day, is kept unchanged.
		int originalYear = Integer.valueOf(date.substring(0, 4));
		int originalMonth = Integer.valueOf(date.substring(5, 7));
		// Months 4 to 12 stay in the same year, e.g. 05 becomes 02; months 1 to 3 wrap into the
		// previous year, e.g. 02 becomes 11.
		int presentMonth = originalMonth - minusMonth > 0 ? originalMonth - minusMonth : originalMonth - minusMonth + 12;
		int presentYear = originalMonth - minusMonth > 0 ? originalYear : originalYear - 1;
		String presentMonthStr = presentMonth < 10 ? "0" + presentMonth : "" + presentMonth;
		// 替换年份与月份部分
		return presentYear + "-" + presentMonthStr + date.substring(7);
	}

	/**
	 * functional:系统弹框确定退出
	 **/
	public static void showLogoutDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();   //此Builder非彼Builder 
        dialog.show();  
        dialog.getWindow().setContentView(R.layout.dialog_normal_layout);
        // Confirming clears the stored login data and stays on the current screen; cancelling only
        // dismisses the dialog.
        dialog.getWindow().findViewById(R.id.positiveButton).setOnClickListener(new ClearCacheListener(context));
        dialog.getWindow().findViewById(R.id.negativeButton).setOnClickListener(new ClearCancelListener());
	}
	/**
	 * functional:系统弹框确定退出
	 **/
	public static void showLoginDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();   //此Builder非彼Builder 
        dialog.show();  
        dialog.getWindow().setContentView(R.layout.dialog_normal_layout);
        // Same layout as the logout dialog, but confirming also opens the login screen.
        dialog.getWindow().findViewById(R.id.positiveButton).setOnClickListener(new ClearAndLoginListener(context));
        dialog.getWindow().findViewById(R.id.negativeButton).setOnClickListener(new LoginCancelListener());
	}
	
	public static boolean isNotEmpty(String str) {
		// A null string fails the second check, so both null and "" return false.
		return !("".equals(str)) && str != null;
	} 
	public static String maskAfterFirst(String originalStr) {
		if (CommonUtils.isNotEmpty(originalStr)) {
			// Every character after the first becomes an asterisk, e.g. "abcd" becomes "a***";
			// null or "" returns the no-data text.
			String maskStr = originalStr.substring(1, originalStr.length());
			StringBuffer newStr = new StringBuffer();
			for (int i = 0; i < maskStr.length(); i++) {
				newStr.append("*");
			}
			return originalStr.substring(0, 1) + newStr;
		} else {
			return "暂无数据";
		}
	}
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When no network is active the result is null, which is reported as unavailable.
		return info != null ? info.isAvailable() : false;
	} 	
	public static String maskAfterFourth(String originalStr) {
		if (CommonUtils.isNotEmpty(originalStr)) {
			// The first four characters stay visible and the rest are masked, e.g. "abcdefg"
			// becomes "abcd***"; a string of four or fewer characters comes back unchanged.
			String maskStr = originalStr.substring(Math.min(4, originalStr.length()), originalStr.length());
			StringBuffer newStr = new StringBuffer();
			for (int i = 0; i < maskStr.length(); i++) {
				newStr.append("*");
			}
			return originalStr.substring(0, originalStr.length() - maskStr.length()) + newStr;
		} else {
			return "暂无数据";
		}
	}
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	/**  
	* @Title: isWifiConnected 
	* @Description: 判断当前连接是否是wifi网络
	* @param context
	* @return boolean 返回类型 
	*/  
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Compares the type name of the active network with "WIFI"; when no network is active the
		// result is false.
		return info != null && info.getTypeName().equals("WIFI");
	}

	/**
	 * functional:"1234567" 格式化为"1,234,567"
	 **/
	public static String formatMoney(String originalStr) {
		// Null returns the no-data text, and an empty string comes back empty.
		if (originalStr!=null) {
			String xiaoshuStr = null;
			// Everything from the first dot on is set aside and appended unchanged after grouping.
			if (originalStr.indexOf(".")!= -1) {
				xiaoshuStr = originalStr.substring(originalStr.indexOf("."), originalStr.length());
				originalStr = originalStr.substring(0, originalStr.indexOf("."));
			} 
			String reversedStr = "";
			String formatStr = "";
			StringBuilder buffer = new StringBuilder(originalStr).reverse();
			reversedStr = buffer.toString();
			// The reversed integer part is cut into groups of three, each followed by a comma,
			// until fewer than three characters remain. "1234567" reverses to "7654321", which
			// gives "765,432,1" and reverses back to "1,234,567". When the length is a multiple of
			// three, the last group is empty and the trailing comma is removed below.
			for (int i = 0; i < reversedStr.length(); i++) {
				if (i * 3 + 3 > reversedStr.length()) {
					formatStr += reversedStr.substring(i * 3, reversedStr.length());
					break;
				}
				formatStr += reversedStr.substring(i * 3, i * 3 + 3) + ",";
			}
			if (formatStr.endsWith(",")) {
				formatStr = formatStr.substring(0, formatStr.length() - 1);
			}
			formatStr = new StringBuilder(formatStr).reverse().toString();
			if (xiaoshuStr!=null) {
				formatStr+=xiaoshuStr;
			} 
			return formatStr;
		} else {
			return "暂无数据";
		}
	}	 

    /**
     * functional:判断是否存储有手机号
     **/
    public static boolean isMobileSaved(Context context) {
    	// Reads mobile from the user preference file; a missing or empty value counts as not
    	// saved.
    	return CommonUtils.isNotEmpty(PrefUtil.getString(context, "user", "mobile"));
    }

	/**
	 * functional:对query中的keys进行排序,按照参数名排序
	 * @param queryString,字符串，参数数据
	 **/
	public static String sortQueryString(String queryString) {
		String[] keys = queryString.split("&");
		// Each key=value piece is compared as a whole with an English collator, e.g. "b=2&a=1"
		// becomes "a=1&b=2", and the pieces are joined again with &.
		Arrays.sort(keys, Collator.getInstance(Locale.ENGLISH));
		StringBuffer sorted = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			if (i == keys.length - 1) {
				sorted.append(keys[i]);
			} else {
				sorted.append(keys[i] + "&");
			}
		}
		return sorted.toString();
	}	
	
	/**  
	* @Title: decodeBitmap 
	* @Description: Load the picture, zoom pressed
	* @param imagePaths
	* @return Bitmap    
	*/  
	public static Bitmap decodeBitmap(String imagePaths) {
		int be = 1;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The first decode reads only the image size; the second decodes the pixels with a sample
		// size chosen from that size.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePaths, opt);
		opt.inJustDecodeBounds = false;
		// Landscape images wider than 480 and portrait images taller than 800 are scaled down by
		// the truncated ratio. 1920x1080 gives 1920/480 = 4, and 1080x1920 gives 1920/800 = 2.4,
		// truncated to 2. Square images and smaller ones keep a sample size of 1.
		if ((opt.outWidth > opt.outHeight) && (opt.outWidth > 480)) {
			be = (int) (opt.outWidth / (float) 480);
		} else if ((opt.outWidth < opt.outHeight) && (opt.outHeight > 800)) {
			be = (int) (opt.outHeight / (float) 800);
		}		
		opt.inSampleSize = be > 0 ? be : 1;
		return compressBitmap(BitmapFactory.decodeFile(imagePaths,opt));
	}
	
	/**
	 * Used by isPhone; a match is a whole string of 11 characters that starts with 1.
	 */
	private static String phonePattern = "^[1]([3,4,5,8,7][0-9]{1}|59|58|88|89)[0-9]{8}$"; //手机
	/**
	 * Used by isEmail: letters, digits, _, - or ., then @, then either dotted domain labels or a
	 * bracketed numeric prefix, then a 2-4 letter or 1-3 digit ending.
	 */
	private static String emailPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";//邮箱
	/**
	 * functional:根据银行名称获取银行图标
	 */
	public static int bankIcon(String cardBankName) {
		// Unknown names, null included, fall back to the same icon as the first bank.
		int identity = R.drawable.a002;
		if ("工商银行".equals(cardBankName)) {
			identity = R.drawable.a002;
		} else if ("农业银行".equals(cardBankName)) {
			identity = R.drawable.a003;
		} else if ("中国银行".equals(cardBankName)) {
			identity = R.drawable.a004;
		} else if ("建设银行".equals(cardBankName)) {
			identity = R.drawable.a005;
		} else if ("交通银行".equals(cardBankName)) {
			identity = R.drawable.a006;
		} else if ("招商银行".equals(cardBankName)) {
			identity = R.drawable.a007;
		} else if ("中信银行".equals(cardBankName)) {
			identity = R.drawable.a008;
		} else if ("浦发银行".equals(cardBankName)) {
			identity = R.drawable.a009;
		} else if ("银行".equals(cardBankName)) {
			identity = R.drawable.a010;
		} else if ("兴业银行".equals(cardBankName)) {
			identity = R.drawable.a011;
		} else if ("光大银行".equals(cardBankName)) {
			identity = R.drawable.a012;
		} else if ("民生银行".equals(cardBankName)) {
			identity = R.drawable.a014;
		} else if ("邮政银行".equals(cardBankName)) {
			identity = R.drawable.a015;
		} else if ("北京银行".equals(cardBankName)) {
			identity = R.drawable.a016;
		} else if ("华夏银行".equals(cardBankName)) {
			identity = R.drawable.a017;									
		}
		return identity;
	} 	
	/**
	 * @param phone
	 * @return boolean
	 **/
	public static boolean isPhone(String phone) {
		// Compiles the pattern on every call and requires the whole string to match; phone must
		// not be null.
		Pattern p = Pattern.compile(CommonUtils.phonePattern);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	/** 是否全为数字 **/
	public static boolean isValidNumber(String number) {
		// At least one digit is required, so an empty string returns false.
		return number.matches("[0-9]+");
	}
	/**
	 * @param email
	 * @return boolean
	 **/
	public static boolean isEmail(String email) {
		Pattern pattern = Pattern.compile(CommonUtils.emailPattern);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
	 /**
     * 功能描述：校验身份证号码格式。
     * 
     * @param idCard 身份证号码
     * @return 是否符合身份证号码格式。
     */
	private static String idCardPattern = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
    public static boolean isIdCard(String idCard) {
    	Pattern pattern = Pattern.compile(CommonUtils.idCardPattern);
        // Accepts 15 digits, 18 digits, or 17 digits followed by a digit or X in either case; only
        // the format is checked.
        return pattern.matcher(idCard).matches();
    }		
}
