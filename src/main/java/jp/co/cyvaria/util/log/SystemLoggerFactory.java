/*
 * Hands SystemLogger instances to log4j's LogManager whenever SystemLogger.getLogger asks for a
 * logger.
 */
package jp.co.cyvaria.util.log;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

/**
 * システム時刻で判断されるロガーのファクトリー
 * 
 */
public class SystemLoggerFactory implements LoggerFactory{

	SystemLoggerFactory() {}
	
  public Logger makeNewLoggerInstance(String name) {
		return new SystemLogger(name);
	}
	
}
