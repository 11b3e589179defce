/*
 * Reads the stored user's fields from the "USER" SharedPreferences file, opening it again on each
 * call. A missing key returns a default: -1 for ids, 0 for vip and an empty string for text.
 * Nothing here writes the file.
 */
package com.torteren.prirorio.comic.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * @describe
 * 读取本地保存的用户信息
 */
public class UserUtil
{
	
	private static final String PREFERENCES_NAME = "USER";
	
	/**
	 * 是否登录
	 */
	public static boolean isLogin(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		int userId = sharedPreferences.getInt("userId", -1);
		// Login depends on userId alone; an absent id, or one stored as -1, counts as logged out.
		return userId == -1 ? false : true;
	}
	
	/**
	 * 获取Token
	 */
	public static String getToken(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return sharedPreferences.getString("token", "");
	}
	
	/**
	 * 获取Vip状态
	 */
	public static int getVipStatus(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		// Returns 0 when no vip value is stored.
		return sharedPreferences.getInt("vip", 0);
	}
	
	/**
	 * 获取用户名
	 */
	public static String getUserName(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return sharedPreferences.getString("userName", "");
	}
	
	/**
	 * 获取nickname
	 */
	public static String getNickName(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return sharedPreferences.getString("nickName", "");
	}
	
	/**
	 * 获取用户id
	 */
	public static int getUserId(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return sharedPreferences.getInt("userId", -1);
	}
	
	/**
	 * 获取用户密码
	 */
	public static String getPassWord(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
		return sharedPreferences.getString("passWord", "");
	}
}
