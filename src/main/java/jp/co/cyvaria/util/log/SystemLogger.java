package jp.co.cyvaria.util.log;

import jp.co.cyvaria.util.SystemCalendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

/**
 * システム時刻で判断されるロガー<br>
 * 通常のログ処理はすべてこのクラス経由で呼び出す
 * 
 */
public class SystemLogger extends Logger {

  /**
   * コンストラクタ
   * 
   * @param name
   * @see org.apache.log4j.LogManager#getLogger(String)
   */
  protected SystemLogger(String name) {
    super(name);
  }

  /**
   * {@link org.apache.log4j.Logger}クラスのstaticメソッド、{@link SystemLoggerFactory}を使用する
   * 
   * @param name
   * @return
   * @see org.apache.log4j.LogManager#getLogger(String)
   */
  public static Logger getLogger(String name) {
    // log4j returns an existing logger of that name unchanged and uses the factory only for a new
    // name. A name first created through plain Logger.getLogger is therefore not a SystemLogger.
    return LogManager.getLogger(name, new SystemLoggerFactory());
  }

  /**
   * {@link org.apache.log4j.Logger}クラスのstaticメソッド、{@link SystemLoggerFactory}を使用する
   * 
   * @param clazz
   * @return
   * @see org.apache.log4j.LogManager#getLogger(String)
   */
  public static Logger getLogger(Class clazz) {
    return LogManager.getLogger(clazz.getName(), new SystemLoggerFactory());
  }

  /**
   * {@link Category#callAppenders(LoggingEvent)}のタイムスタンプをSystemCalendarから取得するようにするためオーバーライドする
   * @param fqcn
   * @param level
   * @param message
   * @param t
   * @see org.apache.log4j.Category#forcedLog(String,Priority,Object,Throwable)
   */
  protected void forcedLog(String fqcn, Priority level, Object message,
      Throwable t) {
    // The event time comes from SystemCalendar rather than the local clock. This keeps log times
    // in line with the time that SystemCalendar.setCalendar is given.
    long timestamp = SystemCalendar.getInstance().getTimeInMillis();
    callAppenders(new LoggingEvent(fqcn, this, timestamp, level, message, t));
  }

}
