/*
 * log4j factory that answers each makeNewLoggerInstance call with a new ExLogger of that name, so
 * those loggers stamp events with SystemCalendar time.
 */
package jp.co.cyvaria.log;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * 独自に拡張された{@link Logger}を作るためのファクトリです。
 *
 */
public class ExLoggerFactory implements LoggerFactory {

    /**
     * コンストラクタ。
     */
    ExLoggerFactory() {};

    /* (非 Javadoc)
     * @see org.apache.log4j.spi.LoggerFactory#makeNewLoggerInstance(java.lang.String)
     */
    public Logger makeNewLoggerInstance(String name) {
        return new ExLogger(name);
    }

}
