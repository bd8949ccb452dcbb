package jp.co.cyvaria.update;

import java.util.EventListener;

/**
 * jarのアップデートを行うタイマーから再起動のイベントを受けるためのリスナー
 *
 */
public interface UpdateListener extends EventListener{
   /**
    * jarのアップデートを行うタイマーから再起動などの通知を受けるイベントのメソッド
    * @param evt イベント
    */
   public void updatePerformed(UpdateEvent evt);
}
