/*
 * Extends the log4j Logger so that each event it emits carries the current time from
 * SystemCalendar, in milliseconds; all other behaviour comes from Logger.
 */
package jp.co.cyvaria.log;

import jp.co.cyvaria.util.SystemCalendar;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

/**
 * <p>このクラスは{@link org.apache.log4j.Logger}を拡張し、タイムスタンプを
 * {@link SystemCalendar}からミリ秒単位で取得するようにしたロガーです。
 * </p>
 *
 */
public class ExLogger extends Logger {

    /**
     * コンストラクタ。<br>
     * {@link org.apache.log4j.Logger#Logger(String)}を呼び出します。
     *
     * @param name ロガーの名前
     */
    protected ExLogger(String name) {
        super(name);
    }

    /**
     * このクラスを共通ロガーとして設定する時に使用されるメソッドです。<br>
     * {@link org.apache.log4j.Logger#forcedLog(String, Priority, Object, Throwable)}をオーバーライドしています。
     */
    @SuppressWarnings("deprecation")
    protected void forcedLog(String fqcn, Priority level, Object message, Throwable t) {
         // SystemCalendarの現在時刻（ミリ秒）をタイムスタンプとする
        long timestamp = SystemCalendar.getInstance().getTimeInMillis();
        // The explicit timestamp fixes the event time, and callAppenders then delivers the event
        // to this logger's appenders and those of its ancestors, as log4j does.
        callAppenders(new LoggingEvent(fqcn, this, timestamp, level, message, t));
     }
}
