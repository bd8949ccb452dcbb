/*
 * Dialog that keeps a result code: handlers record it through setResultCode or setResultClose, and
 * setVisible2 returns it.
 */
package jp.co.cyvaria.window.framwork;

import javax.swing.JDialog;

/**
 * 結果コードを返すダイアログ
 */
public class JDialog2 extends JDialog {

    public static final int RESULT_OK = 1;
	
    public static final int RESULT_YES = 2;
    public static final int RESULT_NO = 3;
    public static final int RESULT_CANCEL = 4;

    public static final int RESULT_ABORT = 5;
    public static final int RESULT_RETRY = 6;
    public static final int RESULT_IGNORE = 7;

    public static final int RESULT_NONE = 0;

    private int resultCode = RESULT_NONE;

	private static final long serialVersionUID = 1L;

    /**
     * ダイアログを表示
     * @param b 表示情報
     * @return 結果コード
     */ 
    public int setVisible2(boolean b) {
        // A modal dialog blocks here until hidden, so the code returned is the one set while it
        // was open. It is not reset, so a later show returns the old value unless a new one is
        // set.
        super.setVisible(b);
        return this.resultCode;
    } 

    /**
     * 結果コードをセットして、ダイアログをクローズ
     * @param code 結果コード
     */
    public void setResultClose(int code) {
        this.resultCode = code;
    
        super.setVisible(false);
    }

    /**
     * 押されたボタンにより結果コードのセット
     * @param code 結果コード
     */
    protected void setResultCode(int code) {
        this.resultCode = code;
    }
    
    
}
