/*
 * Shows the DUIClient2 window with antialiased fonts, then keeps the main thread alive in a
 * one-second sleep loop until it is interrupted. A shutdown hook does that interrupt and joins the
 * main thread, so "Interrupted!!" is logged before "Done.".
 */
package jp.co.cyvaria;

import jp.co.cyvaria.util.log.SystemLogger;
import jp.co.cyvaria.window.DUIClient2;

import org.apache.log4j.Logger;

public class Main {

  private static DUIClient2 client = null;
  private static Logger __log = SystemLogger.getLogger(Main.class.getName());

  public static void main(String[] args) {

    // --- フォントをスムージング
    System.setProperty("awt.useSystemAAFontSettings", "on");
    
    // --- ウィンドウ表示
    client = new DUIClient2();
    client.setVisible(true);

    final Thread main = Thread.currentThread();
    Runtime.getRuntime().addShutdownHook(new Thread("ShutdownHook") {
      @Override
      public void run() {
        __log.info("Starting shutdown...");
        main.interrupt();
        // The join returns only once main has left its loop and logged, so the hook's final log
        // line always comes last.
        try { main.join(); } catch(InterruptedException e) {}
        __log.info("Done.");
      }
    });

    while(!Thread.interrupted()) {
      try {
        Thread.sleep(1000);
      } catch(InterruptedException e) {
        break;
      }
    }
    __log.info("Interrupted!!");
  }
}
