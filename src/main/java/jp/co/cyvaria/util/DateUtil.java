package jp.co.cyvaria.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付変換用ユーティリティ
 */
public class DateUtil{

    /**
     * 日付文字列を別の日付文字列に変換する
     * @param date 変換したい日付文字列
     * @param from 変換したい日付文字列のフォーマット
     * @param to 返したい日付文字列のフォーマット
     * @return toの日付文字列
     */
    public static String convDateformat(String date, String from, String to) {
        try {
            // A new SimpleDateFormat is created per call because instances are not thread-safe.
            // Parsing is lenient and need not consume the whole string.
            SimpleDateFormat sdf1 = new SimpleDateFormat(from);
            SimpleDateFormat sdf2 = new SimpleDateFormat(to);
            return sdf2.format(sdf1.parse(date));
        } catch(ParseException ex) {
            ex.printStackTrace();
            // Unparsable input yields an empty string after the stack trace.
            return "";
        }
    }

    /**
     * 日付文字列をdateに変換する
     * @param date 変換したい日付文字列
     * @param format 変換したい日付文字列のフォーマット
     * @return Date
     */
    public static Date getDate(String date,String format) {
    	try {
    		SimpleDateFormat sdf1 = new SimpleDateFormat(format);
    		return sdf1.parse(date);
        } catch(ParseException ex) {
            ex.printStackTrace();
            // Unparsable input yields null after the stack trace, so callers must check for null.
            return null;
        }
    }
}
