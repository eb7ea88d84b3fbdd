/*
 * Stateless static helpers for date text, age from an ID number, login-password and mobile-number
 * checks, and toasts.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.content.Context;
import android.widget.Toast;

import com.obtatro.webapp.fastandroid.Util.PasswordUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述: 日期、身份证、手机号、密码校验和提示
 */
public class Util {

    public static String getTime(Date date) {
        // A new formatter is made on each call, so no formatter state is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 按身份证出生日期算周岁（18 位 yyyyMMdd，15 位 yyMMdd 为 19yy 年）
     */
    public static int getAgeByIDNumber(String idCard) {
        // The birth date starts at index 6. Any length other than 15 takes the 18-digit form, and
        // non-digit text throws NumberFormatException.
        String birth = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
        int year = Integer.parseInt(birth.substring(0, 4));
        int monthDay = Integer.parseInt(birth.substring(4, 8));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // MONTH counts from 0. For a birth date of 19900615 checked on 14 June 2024, 614 < 615, so
        // the age of 34 becomes 33.
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age;
    }

    /**
     * 登录密码规则（8-16 位字母和数字组合）
     */
    public static boolean Pass(String password) {
        return PasswordUtil.isValidByLoginPaw(password);
    }

    public static boolean isMobileNo(String mobile) {
        // Exactly 11 digits: the first is 1 and the second is 3 to 9.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
