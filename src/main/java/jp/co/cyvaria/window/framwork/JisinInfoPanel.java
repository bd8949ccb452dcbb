/*
 * Builds and refreshes a Swing panel that shows one earthquake warning: predicted intensity, a
 * seconds countdown, occurrence time, epicenter name, depth, magnitude and a cancellation notice.
 * The constructor calls initialize, which stacks three lazily built sub-panels between vertical
 * glue. setDisplayDate queues an update on the event thread that reads getEarth,
 * getToutatuJikoku_S and getAdjust from the parent class and rewrites every value label.
 * paintComponent recomputes only the countdown on each repaint. setStyle swaps fonts and relies on
 * the labels already existing, which the constructor guarantees.
 */
package jp.co.cyvaria.window.framwork;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.Shindo;
import jp.co.cyvaria.jma.JMACodes;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.window.WindowStyle;
import jp.co.cyvaria.window.style.DefaultStyle;

public class JisinInfoPanel extends AbstractJisinInfoPanel {

    // 表示の設定に関するオブジェクト
    private WindowStyle windowStyle = new DefaultStyle();
	/**
	 * Font for the intensity and countdown rows; stays null until initialize copies it from the
	 * current style.
	 */
	private Font strFont = null;
	/**
	 * Font for the status table rows, read from the style at the same point as strFont.
	 */
	private Font strFontSmall = null;

	// 画面に表示されるオブジェクト
	private javax.swing.JPanel estimateSindoPanel = null;
	/**
	 * Holds the "あと N 秒" row; created once by getEstimateTimePanel.
	 */
	private javax.swing.JPanel estimateTimePanel = null;
	/**
	 * Two-column GridBag table of captions and values; created once by getStatusPanel.
	 */
	private javax.swing.JPanel statusPanel = null;

	// 予測震度
	private javax.swing.JLabel lbl_YosokuSindo = null;
	/**
	 * Its text and colours are rewritten by setDisplayDate; "---" means no data.
	 */
	private javax.swing.JLabel lbl_YosokuSindo_Value = null;
	// あと
	private javax.swing.JLabel lbl_Time = null;
	private javax.swing.JLabel lbl_Secont = null;
	/**
	 * Written by both setDisplayDate and paintComponent, using the same arithmetic so the two
	 * agree.
	 */
	private javax.swing.JLabel lbl_Time_Value = null;

	// 地震発生時間
	private javax.swing.JLabel lbl_Triger = null;
	private javax.swing.JLabel lbl_Triger_Value = null;
	// 震源地
	private javax.swing.JLabel lbl_Sinou = null;
	private javax.swing.JLabel lbl_Sinou_Value = null;
	// 震源の深さ
	private javax.swing.JLabel lbl_Hukasa = null;
	private javax.swing.JLabel lbl_Hukasa_Value = null;
    // マグニチュード
    private javax.swing.JLabel lbl_Magnitude = null;
    private javax.swing.JLabel lbl_Magnitude_Value = null;
    // 取り消し
    private javax.swing.JLabel lbl_Cancel = null;

    private static final long serialVersionUID = 1L;

    /**
     * コンストラクタ
     * This is the default constructor
     */
    public JisinInfoPanel() {
        // A null background makes the panel take its parent's background colour.
        setBackground(null);
            // Runs before the constructor returns, so every label exists by the time setStyle or
            // setDisplayDate can be called.
            initialize();
    }

    /**
     * 画面のデザインを定義
     *
     */
    protected void initialize() {

        // The returned instance is not kept; setDisplayDate fetches it again when it needs the
        // intensity adjustment.
        ConfigFile.getInstance();

        // デフォルトフォントを設定
        this.strFont = getStyle().getTextLageFont();
        // Both fonts must be read before the panel getters below run, because each label receives
        // its font only once, when it is created.
        this.strFontSmall = getStyle().getTextFont();

        // 全体のレイアウト
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        this.setAlignmentX((float) 0.5);
        this.setAlignmentY((float) 0.5);

        // レイアウト
        this.add(javax.swing.Box.createVerticalGlue());
        // The three glue boxes take up the spare height, so the two large rows stay grouped and
        // the status block sits below them.
        this.add(getEstimateSindoPanel(), null);
        this.add(getEstimateTimePanel(), null);
        this.add(javax.swing.Box.createVerticalGlue());
        this.add(getStatusPanel(), null);
        this.add(javax.swing.Box.createVerticalGlue());

    }

    /**
     * 予測震度の表示領域
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getEstimateSindoPanel() {
        // Built on first call only; later calls return the same panel and its labels without
        // touching them.
        if (this.estimateSindoPanel == null) {
            this.estimateSindoPanel = new javax.swing.JPanel();

            this.estimateSindoPanel.setBackground(null);
            // X_AXIS places the caption and its value side by side on one line.
            this.estimateSindoPanel.setLayout(new javax.swing.BoxLayout
            (this.estimateSindoPanel, javax.swing.BoxLayout.X_AXIS));

            this.estimateSindoPanel.setAlignmentX((float) 0.5);
            this.estimateSindoPanel.setAlignmentY((float) 0.5);

            this.lbl_YosokuSindo = new javax.swing.JLabel("予測震度");

            // Both labels use a vertical alignment of 0.5, so their text centres line up in the
            // horizontal box.
            this.lbl_YosokuSindo.setAlignmentY((float) 0.5);
            this.lbl_YosokuSindo.setFont(this.strFont);

            this.estimateSindoPanel.add(this.lbl_YosokuSindo);

            // Uses the same placeholder that setDisplayDate restores when there is no earthquake.
            this.lbl_YosokuSindo_Value = new javax.swing.JLabel("---");
            this.lbl_YosokuSindo_Value.setAlignmentY((float) 0.5);
            this.lbl_YosokuSindo_Value.setFont(this.strFont);

            this.estimateSindoPanel.add(this.lbl_YosokuSindo_Value);
        }
        
        return this.estimateSindoPanel;
    }

    /**
     * あとsec秒の表示領域
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getEstimateTimePanel() {
        // Three labels, caption, value and "秒", read together as "あと N 秒"; only the middle one
        // changes later.
        if (this.estimateTimePanel == null) {
            this.estimateTimePanel = new javax.swing.JPanel();

            this.estimateTimePanel.setBackground(null);
            this.estimateTimePanel.setLayout(new javax.swing.BoxLayout(this.estimateTimePanel, javax.swing.BoxLayout.X_AXIS));

            this.estimateTimePanel.setAlignmentX((float) 0.5);
            this.estimateTimePanel.setAlignmentY((float) 0.5);

            this.lbl_Time = new javax.swing.JLabel("あと");

            this.lbl_Time.setAlignmentY((float) 0.5);
            this.lbl_Time.setFont(this.strFont);

            this.estimateTimePanel.add(this.lbl_Time);

            this.lbl_Time_Value = new javax.swing.JLabel("---");
            this.lbl_Time_Value.setAlignmentY((float) 0.5);
            this.lbl_Time_Value.setFont(this.strFont);

            this.estimateTimePanel.add(this.lbl_Time_Value);

            this.lbl_Secont = new javax.swing.JLabel("秒");
            this.lbl_Secont.setAlignmentY((float) 0.5);
            this.lbl_Secont.setFont(this.strFont);

            this.estimateTimePanel.add(this.lbl_Secont);
        }
        
        return this.estimateTimePanel;
    }

    /**
     * ラベルを表示する領域
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getStatusPanel() {
        if (this.statusPanel == null) {

            this.statusPanel = new javax.swing.JPanel();

            // Column 0 holds captions anchored EAST and column 1 holds values anchored WEST, so
            // each pair meets at the column boundary.
            java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
            this.statusPanel.setLayout(gridbag);

            this.statusPanel.setAlignmentX((float) 0.5);
            this.statusPanel.setAlignmentY((float) 0.5);
            this.statusPanel.setBackground(null);

            java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            // One constraints object is reused and changed for every label, so these insets and
            // gridwidth 1 stay in force until changed further down.
            constraints.insets = new java.awt.Insets(5, 5, 5, 5);

            this.lbl_Triger = new javax.swing.JLabel("地震発生日時");
            this.lbl_Triger.setAlignmentY((float) 1.0);
            this.lbl_Triger.setFont(this.strFontSmall);
            // Only gridx is changed for each value label, so it keeps the gridy set for its
            // caption; for example, lbl_Triger_Value stays in row 0.
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = java.awt.GridBagConstraints.EAST;
            gridbag.setConstraints(this.lbl_Triger, constraints);

            this.statusPanel.add(this.lbl_Triger);

            this.lbl_Triger_Value = new javax.swing.JLabel("----/--/-- --:--:--");
            // Under GridBagLayout, placement comes from anchor; the alignment values set on these
            // labels matter only if the layout changes.
            this.lbl_Triger_Value.setAlignmentX((float) 0.0);
            this.lbl_Triger_Value.setFont(this.strFontSmall);
            constraints.gridx = 1;
            constraints.anchor = java.awt.GridBagConstraints.WEST;
            gridbag.setConstraints(this.lbl_Triger_Value, constraints);

            this.statusPanel.add(this.lbl_Triger_Value);

            this.lbl_Sinou = new javax.swing.JLabel("震源地");

            this.lbl_Sinou.setAlignmentY((float) 1.0);
            this.lbl_Sinou.setFont(this.strFontSmall);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.anchor = java.awt.GridBagConstraints.EAST;
            gridbag.setConstraints(this.lbl_Sinou, constraints);

            this.statusPanel.add(this.lbl_Sinou);

            this.lbl_Sinou_Value = new javax.swing.JLabel("------");
            this.lbl_Sinou_Value.setAlignmentX((float) 0.0);
            this.lbl_Sinou_Value.setFont(this.strFontSmall);
            constraints.gridx = 1;
            constraints.anchor = java.awt.GridBagConstraints.WEST;
            gridbag.setConstraints(this.lbl_Sinou_Value, constraints);

            this.statusPanel.add(this.lbl_Sinou_Value);

            this.lbl_Hukasa = new javax.swing.JLabel("震源の深さ");
            this.lbl_Hukasa.setAlignmentX((float) 1.0);
            this.lbl_Hukasa.setFont(this.strFontSmall);
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.anchor = java.awt.GridBagConstraints.EAST;
            gridbag.setConstraints(this.lbl_Hukasa, constraints);

            this.statusPanel.add(this.lbl_Hukasa);

            this.lbl_Hukasa_Value = new javax.swing.JLabel("--- km");
            this.lbl_Hukasa_Value.setAlignmentX((float) 0.0);
            this.lbl_Hukasa_Value.setFont(this.strFontSmall);
            constraints.gridx = 1;
            constraints.anchor = java.awt.GridBagConstraints.WEST;
            gridbag.setConstraints(this.lbl_Hukasa_Value, constraints);

            this.statusPanel.add(this.lbl_Hukasa_Value);


            this.lbl_Magnitude = new javax.swing.JLabel("マグニチュード");
            this.lbl_Magnitude.setAlignmentX((float) 1.0);
            this.lbl_Magnitude.setFont(this.strFontSmall);
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.anchor = java.awt.GridBagConstraints.EAST;
            gridbag.setConstraints(this.lbl_Magnitude, constraints);

            this.statusPanel.add(this.lbl_Magnitude);

            this.lbl_Magnitude_Value = new javax.swing.JLabel("---");
            this.lbl_Magnitude_Value.setAlignmentX((float) 0.0);
            this.lbl_Magnitude_Value.setFont(this.strFontSmall);
            constraints.gridx = 1;
            constraints.anchor = java.awt.GridBagConstraints.WEST;
            gridbag.setConstraints(this.lbl_Magnitude_Value, constraints);

            this.statusPanel.add(this.lbl_Magnitude_Value);

            this.lbl_Cancel = new javax.swing.JLabel("この緊急地震速報は取り消されました");
            this.lbl_Cancel.setAlignmentX((float) 0.0);
            this.lbl_Cancel.setFont(this.strFontSmall);
            constraints.gridx = 0;
            constraints.gridy = 4;
            // Spans both columns and is centred; this is the last use of the constraints object,
            // so it is not reset.
            constraints.gridwidth = 2;
            constraints.anchor = java.awt.GridBagConstraints.CENTER;
            gridbag.setConstraints(this.lbl_Cancel, constraints);
            this.statusPanel.add(this.lbl_Cancel);

            // 高さを推奨サイズに固定し、横幅のみ広げられるようにする
            java.awt.Dimension d = this.statusPanel.getPreferredSize();
            // A width of Short.MAX_VALUE lets the outer BoxLayout stretch this panel sideways,
            // while the height stays capped at the preferred size so the glue absorbs the spare
            // height.
            d.width = Short.MAX_VALUE;
            this.statusPanel.setMaximumSize(d);
            // Hidden at start, after the height above has counted its row; it is shown only when
            // the earthquake is marked as cancelled.
            this.lbl_Cancel.setVisible(false);

        }
        
        return this.statusPanel;
    }

    /**
     * 各ラベルに地震データを表示させる
     */
    protected void setDisplayDate() {
        // 予測震度を色分けして表示する
        javax.swing.SwingUtilities.invokeLater( new Thread() {
            // invokeLater calls this run method on the event dispatch thread; the Thread object
            // only serves as a Runnable and is never started.
            public void run() {

            	// タイマー補正値
                long adjust = getAdjust();

                // 地震情報オブジェクト
                Earthquake earth = getEarth();
                // With no earthquake, every label goes back to its placeholder and the notice is
                // hidden; the early return lets the code below assume earth is non-null.
                if(earth == null) {
                    lbl_YosokuSindo_Value.setForeground(java.awt.Color.BLACK);
                    lbl_YosokuSindo_Value.setBackground(null);
                    lbl_YosokuSindo_Value.setText("---");
                    lbl_Time_Value.setText("---");
                    lbl_Triger_Value.setText("----/--/-- --:--:--");
                    lbl_Sinou_Value.setText("------");
                    lbl_Hukasa_Value.setText("--- km");
                    lbl_Magnitude_Value.setText("---");
                    lbl_Cancel.setVisible(false);
                    return;
                }

                // 到達時刻
                Calendar ToutatuJikoku_S = getToutatuJikoku_S();

                // Supplies the intensity adjustment, which is added before the value is turned
                // into a code.
                ConfigFile cf = ConfigFile.getInstance();
                
                // 震源状況
                if(earth != null) {
                	if(ToutatuJikoku_S != null) {
                		// Codes are compared as strings, so the order is lexicographic. A code
                		// "40" is not below "30" but is below "50", so it gets red text. A code
                		// "50" or higher gets white text on red.
                		String code = Shindo.getShindoCode(earth.getIntensity() + cf.getIntensityAdjust());
                		if(code.compareTo("30") < 0) {
                			lbl_YosokuSindo_Value.setOpaque(false);
                			lbl_YosokuSindo_Value.setForeground(java.awt.Color.BLACK);
                			lbl_YosokuSindo_Value.setBackground(null);
                		} else if(code.compareTo("50") < 0) {
                			lbl_YosokuSindo_Value.setOpaque(false);
                			lbl_YosokuSindo_Value.setForeground(java.awt.Color.RED);
                			lbl_YosokuSindo_Value.setBackground(null);
                		} else {
                			// JLabel is not opaque by default, so without this call the red
                			// background would not be painted.
                			lbl_YosokuSindo_Value.setOpaque(true);
                			lbl_YosokuSindo_Value.setForeground(java.awt.Color.WHITE);
                			lbl_YosokuSindo_Value.setBackground(java.awt.Color.RED);
                		}
                		lbl_YosokuSindo_Value.setText(Shindo.convShindoCode2ShindoString(code));
                	} else {
            			// An earthquake with no arrival time still shows "---" as its intensity,
            			// in the default colours.
            			lbl_YosokuSindo_Value.setOpaque(false);
            			lbl_YosokuSindo_Value.setForeground(java.awt.Color.BLACK);
            			lbl_YosokuSindo_Value.setBackground(null);
                		lbl_YosokuSindo_Value.setText("---");
                	}
                }

        		String sArrivalTime = "---";
                if(ToutatuJikoku_S != null) {
                    // あとsec秒の表示
                    long lArrivalTime = calcArrivalTime(ToutatuJikoku_S);
                    // adjust is divided by 1000 before it is added to the seconds value. Long
                    // division truncates toward zero, so 2500 adds 2 and -1500 adds -1.
                    lArrivalTime = lArrivalTime + (adjust / 1000);
                    sArrivalTime = Long.toString(lArrivalTime);
                }
                lbl_Time_Value.setText(sArrivalTime);
                
                // 地震発生時間
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // A fresh formatter on each run avoids sharing a SimpleDateFormat between threads;
                // HH gives a 24-hour clock.
                lbl_Triger_Value.setText(sdf.format(earth.getOccurrenceTime()));

                // 震源地
                lbl_Sinou_Value.setText(JMACodes.getName(earth.getEpicenterCode()));
                
                // 震源の深さ
                Double hukasa = earth.getEvDepth();
                // Double.toString always includes a decimal point, so a depth of 10 shows as "10.0
                // km".
                lbl_Hukasa_Value.setText(hukasa.toString() + " km");

                // マグニチュード
                double mag = earth.getEvMagnitude();
                // Double.toString gives "6.5" for 6.5, but switches to exponent notation for
                // values below 0.001 or from 10^7 upward.
                lbl_Magnitude_Value.setText(Double.valueOf(mag).toString());

                // 取り消し情報の表示非表示を切替
                if(earth.isCancel()) {
                    // 取り消された
                    lbl_Cancel.setVisible(true);
                } else {
                    // Set on every refresh, so a later report that is not cancelled hides a notice
                    // shown earlier.
                    lbl_Cancel.setVisible(false);
                }
            }
        });
    }

    /**
     * あとsec秒の表示を行う
     */
	public void paintComponent(java.awt.Graphics g) {
	    // The parent paints first. The countdown is then recomputed from the current arrival time,
	    // so the seconds value stays current between setDisplayDate calls whenever the panel is
	    // repainted.
	    super.paintComponent(g);

        // タイマー補正値
        long adjust = getAdjust();

		String sArrivalTime = "---";

		// 到達時刻
        Calendar ToutatuJikoku_S = getToutatuJikoku_S();

        // Without an arrival time, the countdown falls back to "---", matching setDisplayDate.
        if(ToutatuJikoku_S != null) {
            // あとsec秒の表示
            long lArrivalTime = calcArrivalTime(ToutatuJikoku_S);
            lArrivalTime = lArrivalTime + (adjust / 1000);
            sArrivalTime = Long.toString(lArrivalTime);
        }

        lbl_Time_Value.setText(sArrivalTime);
	}

    /**
     * Only the five labels in the two large rows get the new font here. strFontSmall is updated,
     * but the status-table labels keep the font they were created with, and no revalidate is
     * requested.
     */
    public void setStyle(WindowStyle ws) {
        this.windowStyle = ws;

        this.strFont = windowStyle.getTextLageFont();
    	this.strFontSmall = windowStyle.getTextFont();

        this.lbl_YosokuSindo.setFont(this.strFont);
        this.lbl_YosokuSindo_Value.setFont(this.strFont);
        this.lbl_Time.setFont(this.strFont);
        this.lbl_Time_Value.setFont(this.strFont);
        this.lbl_Secont.setFont(this.strFont);
    }

    /**
     * Because field initializers run before the constructor body, this already returns the
     * DefaultStyle when initialize first reads the fonts.
     */
    public WindowStyle getStyle() {
        return this.windowStyle;
    }

}
