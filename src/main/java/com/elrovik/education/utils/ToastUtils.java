/*
 * Shows app toasts through custom layouts, using the Application context that init must set before
 * any other call. show replaces the previous plain toast with a short one holding the text.
 * showPush builds a full-width, top-aligned banner with an icon, a title and a body; tapping it
 * cancels the matching system notification, starts the given intent and dismisses the banner. Each
 * kind keeps its current Toast in its own static field, so a new toast of that kind cancels the
 * old one.
 */
package com.elrovik.education.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrovik.education.R;

import java.lang.reflect.Field;

public class ToastUtils {
	private static Application sContext;
	private static Toast pushToast;
	private static Toast toast;

	/**
	 * 初始化
	 *
	 * @param application application实例
	 */
	public static void init(Application application) {
		sContext = application;
	}

	/**
	 * 自定义Push弹出动画
	 *
	 * @param notifyId
	 * @param iconResId
	 * @param title
	 * @param txt
	 * @param intent-----点击跳转的Intent
	 */
	public static void showPush(final int notifyId, int iconResId, String title, String txt, final Intent intent, String customContentString) {
		// The literal "window" is the WINDOW_SERVICE name; the screen width read here sizes the
		// inner layout.
		@SuppressLint("WrongConstant") WindowManager wm = (WindowManager) sContext.getSystemService("window");
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		final int width = outMetrics.widthPixels; //手机屏幕宽度
		View toastRoot = View.inflate(sContext, R.layout.toast_push, null);
		toastRoot.findViewById(R.id.linear_inside).getLayoutParams().width = width; //显示框设置
		ImageView iconImg = (ImageView) toastRoot.findViewById(R.id.icon_img);
		iconImg.setImageResource(iconResId); //显示图标
		TextView textView1 = (TextView) toastRoot.findViewById(R.id.textView1);
		// Concatenating with an empty string turns a null title into the text "null" instead of
		// failing.
		textView1.setText("" + title); //显示Push title
		TextView textView2 = (TextView) toastRoot.findViewById(R.id.textView2);
		textView2.setText("" + txt); //显示Push内容
		toastRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NotificationManager manger = (NotificationManager) sContext.getSystemService(sContext.NOTIFICATION_SERVICE);
				manger.cancel(notifyId); //关闭系统通知栏Push
				sContext.startActivity(intent); //绑定意图打开Activity
				// Cancels whichever banner pushToast holds at tap time, then clears the field.
				pushToast.cancel(); //关闭Toast展示
				pushToast = null;
			}
		});
		if (pushToast != null) {
			pushToast.cancel();
		}
		// makeText with empty text only supplies a Toast object; its view is replaced by the
		// custom layout next.
		pushToast = Toast.makeText(sContext, "", Toast.LENGTH_LONG);
		pushToast.setGravity(Gravity.TOP, 0, 0);
		pushToast.setView(toastRoot);
		pushToast.setDuration(Toast.LENGTH_LONG);
		// Reads the Toast's private mTN and its mParams window layout by reflection to set the
		// animation, flags and full width. If a field is absent or blocked, the exception is
		// printed and the banner shows with default settings.
		try {
			Object mTN = null;
			mTN = getField(pushToast, "mTN");
			if (mTN != null) {
				Object mParams = getField(mTN, "mParams");
				if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
					WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
					params.windowAnimations = R.style.PushToastAnim;
					// Assigning flags replaces every default flag instead of adding to them.
					params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		pushToast.show();
	}

	/**
	 * Toast默认居中现实
	 *
	 * @param sequence
	 */
	public static void show(CharSequence sequence) {
		show(sequence, Gravity.CENTER);
	}

	/**
	 * Toast按指定位置显示
	 *
	 * @param sequence
	 * @param gravity
	 */
	public static void show(CharSequence sequence, int gravity) {
		View toastRoot = LayoutInflater.from(sContext).inflate(R.layout.toast, null);
		TextView textView1 = (TextView) toastRoot.findViewById(R.id.textView1);
		textView1.setText("" + sequence);
		if (toast != null) {
			toast.cancel();
		}
		// The y offset of 100 pixels shifts the toast from its gravity position.
		toast = Toast.makeText(sContext, "" + sequence, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, 100);
		toast.setView(toastRoot);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 通过反射获取 对象fieldName属性值, filedName 属性名
	 *
	 * @param object
	 * @param fieldName
	 * @return
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 */
	private static Object getField(Object object, String fieldName) throws NoSuchFieldException,
			IllegalAccessException {
		// getDeclaredField sees only fields declared on the object's exact class, not inherited
		// ones, and throws NoSuchFieldException instead of returning null.
		Field field = object.getClass().getDeclaredField(fieldName);
		Object o = null;
		if (field != null) {
			field.setAccessible(true);
			o = field.get(object);
		}
		return o;
	}

}
