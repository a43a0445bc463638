/*
 * Wraps the one SharedPreferences file named by SPNAME behind static methods that save, read and
 * remove typed values. getInstance stores the context and opens the file. Every other method
 * reopens the file from that stored context if it is still null, so getInstance must have run
 * first or a NullPointerException follows. All writes use commit, which blocks until the change is
 * written.
 */
package com.elrovik.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	/**
	 * Returned by getInstance but holds no state of its own; every field is static.
	 */
	private static SPUtils spUtils = new SPUtils();
	private static SharedPreferences mSp;
	private static String SPNAME = "gwSp";
	private static Context context;
	public static SPUtils getInstance(Context ct) {
		// Each call replaces the stored context, though the preferences object is built only once.
		context = ct;
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		return spUtils;
	}

	/**
	 * Only String, Boolean, Integer and Long are stored; any other type, including null, is
	 * silently ignored.
	 */
	public static void save(String key, Object values) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		if (values instanceof String) {
			mSp.edit().putString(key, (String) values).commit();
		} else if (values instanceof Boolean) {
			mSp.edit().putBoolean(key, (Boolean) values).commit();
		} else if (values instanceof Integer) {
			mSp.edit().putInt(key, (Integer) values).commit();
		} else if (values instanceof Long) {
			mSp.edit().putLong(key, (Long) values).commit();
		}
	}

	public static String getString(String key, String defValues) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		return mSp.getString(key, defValues);
	}

	public static int getInt(String key, int defValues) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		return mSp.getInt(key, defValues);
	}

	public static long getLong(String key, long defValues) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		return mSp.getLong(key, defValues);
	}

	public static boolean getBoolean(String key, boolean defValues) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		return mSp.getBoolean(key, defValues);
	}

	public static void remove(String key) {
		if (mSp == null) {
			mSp = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		}
		mSp.edit().remove(key).commit();
	}
}
