/*
 * Builds an earthquake-warning panel that shows two large rows, the predicted intensity here and a
 * countdown of seconds until the main motion arrives, above a grid of event details. The
 * constructor builds the whole component tree once through lazy getters. Later, setDisplayDate
 * reads the current event from inherited state (getEarth, getToutatuJikoku_S, getAdjust) and posts
 * every label update to the Swing event thread. paintComponent recomputes only the countdown on
 * each repaint, so it advances between event updates. setStyle swaps both fonts and reapplies them
 * to every label.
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

/**
 * Vertical Box panel: an intensity row, a countdown row, then a GridBag detail grid, separated by
 * glue. Every label is created in the constructor, so the update methods can dereference them
 * without null checks.
 */
public class JisinInfoPanelEri extends AbstractJisinInfoPanel {

	/**
	 * The large font, from the style's getTextLageFont. It is used for the intensity and countdown
	 * rows.
	 */
	private Font strFont = null;
	/**
	 * The small font, from the style's getTextFont. It is used for captions and for the detail
	 * grid, and is the base from which the 30 pt max-intensity font is derived.
	 */
	private Font strFontSmall = null;
	/**
	 * The field initializer runs before the constructor body, so initialize() already reads fonts
	 * from a DefaultStyle when no style has been set yet.
	 */
	private WindowStyle windowStyle = new DefaultStyle();

	/**
	 * Holds the caption, the "予測震度" label and the predicted-intensity value, laid out left to
	 * right.
	 */
	private JPanel estimateSindoPanel = null;
	/**
	 * Holds the caption, "あと", the seconds value and "秒", laid out left to right.
	 */
	private JPanel estimateTimePanel = null;
	
	/**
	 * A two-column grid with captions on the left and values on the right, followed by full-width
	 * rows for the cancel notice and the calculation line.
	 */
	private JPanel statusPanel = null;
	
	
	/**
	 * Label fields are assigned only by the getters below. Each *_Value label starts as a dash
	 * placeholder, and setDisplayDate restores that placeholder when there is no event.
	 */
	private JLabel lbl_Kokono = null;
	private JLabel lbl_YosokuSindo = null;
	private JLabel lbl_YosokuSindo_Value = null;
	private JLabel lbl_Totatumade = null;
	private JLabel lbl_Time = null;
	private JLabel lbl_Time_Value = null;
	private JLabel lbl_Secont = null;
	private JLabel lbl_Triger = null;
	private JLabel lbl_Triger_Value = null;
	private JLabel lbl_Sinou = null;
	private JLabel lbl_Sinou_Value = null;
	private JLabel lbl_KeidoYido = null;
	private JLabel lbl_KeidoYido_Value = null;
	private JLabel lbl_Hukasa = null;
	private JLabel lbl_Hukasa_Value = null;
	private JLabel lbl_Magnitude = null;
	private JLabel lbl_Magnitude_Value = null;
	private JLabel lbl_MaxSindo = null;
	private JLabel lbl_MaxSindo_Value = null;
	/**
	 * Shows the raw calculation figures in light gray. It starts with no text, so its row is empty
	 * until the first event.
	 */
	private JLabel lbl_Calc_Value = null;
	
	/**
	 * Sits in the grid but starts hidden, and is toggled by the event's isCancel().
	 */
	private JLabel lbl_Cancel = null;

	private static final long serialVersionUID = 1L;

	/**
	 * A null background makes the panel take its parent's background color, so the panel blends
	 * into its container.
	 */
	public JisinInfoPanelEri(){
		setBackground(null);
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	protected void initialize() {
		ConfigFile.getInstance();
		strFont = getStyle().getTextLageFont();
		strFontSmall = getStyle().getTextFont();
	
		// Three glue components share any extra height equally, so the two large rows and the
		// detail grid stay vertically centered as a group.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setAlignmentX(CENTER_ALIGNMENT);
		this.setAlignmentY(CENTER_ALIGNMENT);
		add(Box.createVerticalGlue());
		add(getEstimateSindoPanel());
		add(getEstimateTimePanel());
		add(Box.createVerticalGlue());
		
		add(getStatusPanel());
		add(Box.createVerticalGlue());
	
	}
	
	/**
	 * Builds the panel on the first call and returns the same instance on later calls, so calling
	 * it more than once never duplicates labels.
	 */
	private JPanel getEstimateSindoPanel() {
		if (estimateSindoPanel == null) {
			estimateSindoPanel = new JPanel();
			estimateSindoPanel.setBackground(null);
			estimateSindoPanel.setLayout(new BoxLayout(estimateSindoPanel, BoxLayout.X_AXIS));
			estimateSindoPanel.setAlignmentY(CENTER_ALIGNMENT);
			
			lbl_Kokono = new JLabel();
			lbl_Kokono.setText("ここの ");
			lbl_Kokono.setAlignmentY(CENTER_ALIGNMENT);
			lbl_Kokono.setFont(strFontSmall);
			estimateSindoPanel.add(lbl_Kokono);
			
			lbl_YosokuSindo = new JLabel();
			lbl_YosokuSindo.setText("予測震度");
			lbl_YosokuSindo.setAlignmentY(CENTER_ALIGNMENT);
			lbl_YosokuSindo.setFont(strFont);
			estimateSindoPanel.add(lbl_YosokuSindo);
			
			lbl_YosokuSindo_Value = new JLabel();
			lbl_YosokuSindo_Value.setText("---");
			lbl_YosokuSindo_Value.setAlignmentY(CENTER_ALIGNMENT);
			lbl_YosokuSindo_Value.setFont(strFont);
			estimateSindoPanel.add(lbl_YosokuSindo_Value);
		}
		return estimateSindoPanel;
	}
	
	/**
	 * Follows the same build-once pattern as the intensity row. lbl_Time_Value holds the seconds
	 * and is rewritten by both setDisplayDate and paintComponent.
	 */
	private JPanel getEstimateTimePanel() {
		if (estimateTimePanel == null) {
			estimateTimePanel = new JPanel();
			estimateTimePanel.setBackground(null);
			estimateTimePanel.setLayout(new BoxLayout(estimateTimePanel, BoxLayout.X_AXIS));
			estimateTimePanel.setAlignmentX(CENTER_ALIGNMENT);
			estimateTimePanel.setAlignmentY(CENTER_ALIGNMENT);

			lbl_Totatumade = new JLabel();
			lbl_Totatumade.setText("主要動到達まで ");
			lbl_Totatumade.setAlignmentY(CENTER_ALIGNMENT);
			lbl_Totatumade.setFont(strFontSmall);
			estimateTimePanel.add(lbl_Totatumade);
			
			lbl_Time = new JLabel();
			lbl_Time.setText("あと");
			lbl_Time.setAlignmentY(CENTER_ALIGNMENT);
			lbl_Time.setFont(strFont);
			estimateTimePanel.add(lbl_Time);
			
			lbl_Time_Value = new JLabel();
			lbl_Time_Value.setText("---");
			lbl_Time_Value.setAlignmentX(CENTER_ALIGNMENT);
			lbl_Time_Value.setFont(strFont);
			estimateTimePanel.add(lbl_Time_Value);
			
			lbl_Secont = new JLabel();
			lbl_Secont.setText("秒");
			lbl_Secont.setAlignmentY(CENTER_ALIGNMENT);
			lbl_Secont.setFont(strFont);
			estimateTimePanel.add(lbl_Secont);
			
		}
		return estimateTimePanel;
	}
	
	/**
	 * Builds the detail grid. Rows 0–5 pair an EAST-anchored caption in column 0 with a
	 * WEST-anchored value in column 1, so the pairs meet at the column boundary. Rows 6 and 8 span
	 * both columns and are centered.
	 */
	private JPanel getStatusPanel() {
		if (statusPanel == null) {
			statusPanel = new JPanel();

			statusPanel.setBackground(null);
			GridBagLayout gridbag = new GridBagLayout();
			statusPanel.setLayout(gridbag);
			statusPanel.setAlignmentX(CENTER_ALIGNMENT);
			statusPanel.setAlignmentY(CENTER_ALIGNMENT);

			// One constraints object is reused for every cell. This works because
			// GridBagLayout.setConstraints stores a copy, so later edits don't move cells already
			// placed.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			// Every cell gets a 5-pixel margin on all four sides.
			constraints.insets = new Insets(5,5,5,5);
			
			
			// 発信・トリガ時刻
			lbl_Triger = new JLabel();
			lbl_Triger.setAlignmentY(BOTTOM_ALIGNMENT);
			lbl_Triger.setText("発信・トリガ時刻");
			lbl_Triger.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_Triger, constraints);
			statusPanel.add(lbl_Triger);
			
			lbl_Triger_Value = new JLabel();
			lbl_Triger_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Triger_Value.setText("----/--/-- --:--:--");
			lbl_Triger_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_Triger_Value, constraints);
			statusPanel.add(lbl_Triger_Value);
			
			// 震央地名
			lbl_Sinou = new JLabel();
			lbl_Sinou.setAlignmentY(BOTTOM_ALIGNMENT);
			lbl_Sinou.setText("震央地名");
			lbl_Sinou.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_Sinou, constraints);
			statusPanel.add(lbl_Sinou);
			
			lbl_Sinou_Value = new JLabel();
			lbl_Sinou_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Sinou_Value.setText("------");
			lbl_Sinou_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_Sinou_Value, constraints);
			statusPanel.add(lbl_Sinou_Value);
			
			// 経度・緯度
			lbl_KeidoYido = new JLabel();
			lbl_KeidoYido.setAlignmentY(BOTTOM_ALIGNMENT);
			lbl_KeidoYido.setText("経度・緯度");
			lbl_KeidoYido.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_KeidoYido, constraints);
			statusPanel.add(lbl_KeidoYido);
			
			lbl_KeidoYido_Value = new JLabel();
			lbl_KeidoYido_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_KeidoYido_Value.setText("---.-E / ---.-N");
			lbl_KeidoYido_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_KeidoYido_Value, constraints);
			statusPanel.add(lbl_KeidoYido_Value);
			
			// 深さ
			lbl_Hukasa = new JLabel();
			lbl_Hukasa.setAlignmentX(RIGHT_ALIGNMENT);
			lbl_Hukasa.setText("深さ");
			lbl_Hukasa.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 3;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_Hukasa, constraints);
			statusPanel.add(lbl_Hukasa);
			
			lbl_Hukasa_Value = new JLabel();
			lbl_Hukasa_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Hukasa_Value.setText("--- km");
			lbl_Hukasa_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_Hukasa_Value, constraints);
			statusPanel.add(lbl_Hukasa_Value);
			
			// マグニチュード
			lbl_Magnitude = new JLabel();
			lbl_Magnitude.setAlignmentX(RIGHT_ALIGNMENT);
			lbl_Magnitude.setText("マグニチュード");
			lbl_Magnitude.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 4;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_Magnitude, constraints);
			statusPanel.add(lbl_Magnitude);
			
			lbl_Magnitude_Value = new JLabel();
			lbl_Magnitude_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Magnitude_Value.setText("---");
			lbl_Magnitude_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_Magnitude_Value, constraints);
			statusPanel.add(lbl_Magnitude_Value);
			
			// 最大震度
			lbl_MaxSindo = new JLabel();
			lbl_MaxSindo.setAlignmentX(RIGHT_ALIGNMENT);
			lbl_MaxSindo.setText("最大震度");
			lbl_MaxSindo.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 5;
			constraints.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(lbl_MaxSindo, constraints);
			statusPanel.add(lbl_MaxSindo);
			
			lbl_MaxSindo_Value = new JLabel();
			lbl_MaxSindo_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_MaxSindo_Value.setText("---");
			lbl_MaxSindo_Value.setFont(strFontSmall);
			constraints.gridx = 1;
			constraints.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(lbl_MaxSindo_Value, constraints);
			statusPanel.add(lbl_MaxSindo_Value);
			
			// 取消通知
			lbl_Cancel = new JLabel();
			lbl_Cancel.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Cancel.setText("この緊急地震速報は取り消されました");
			lbl_Cancel.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 6;
			constraints.gridwidth = 2;
			constraints.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(lbl_Cancel, constraints);
			statusPanel.add(lbl_Cancel);
			
			// dummy
			JLabel Dummy3 = new JLabel(" ");
			// gridwidth is still 2 from the cancel row, so this blank spacer also spans both
			// columns and only adds vertical space before the calculation line.
			constraints.gridx = 0;
			constraints.gridy = 7;
			gridbag.setConstraints(Dummy3, constraints);
			statusPanel.add(Dummy3);
			
			// 計算結果
			lbl_Calc_Value = new JLabel();
			lbl_Calc_Value.setAlignmentX(LEFT_ALIGNMENT);
			lbl_Calc_Value.setForeground(Color.LIGHT_GRAY);
			lbl_Calc_Value.setFont(strFontSmall);
			constraints.gridx = 0;
			constraints.gridy = 8;

			constraints.gridwidth = 2;
			constraints.anchor = GridBagConstraints.CENTER;
			gridbag.setConstraints(lbl_Calc_Value, constraints);
			statusPanel.add(lbl_Calc_Value);

		    // Capping the maximum height at the preferred height, while letting the width grow
		    // freely, lets the vertical BoxLayout stretch the grid sideways but gives no extra
		    // height to it, so spare height goes to the glue.
		    Dimension d = statusPanel.getPreferredSize();
		    d.width = Short.MAX_VALUE;
		    statusPanel.setMaximumSize(d);
			// The cancel notice stays hidden until an earthquake reports isCancel(); the height
			// above has counted its row.
			lbl_Cancel.setVisible(false);
			
		}
		return statusPanel;
	}
	
	/**
	 * invokeLater only calls run() on the event thread; the Thread object passed in is never
	 * started. All label writes therefore happen on the Swing thread, whatever thread called this
	 * method.
	 */
	protected void setDisplayDate() {
			SwingUtilities.invokeLater(new Thread() {
				public void run() {
					// A single snapshot of inherited state is taken at the start, so one update
					// works from one consistent event.
					long adjust = getAdjust();
					
					Earthquake earth = getEarth();
					// With no event, every value goes back to its placeholder and the cancel
					// notice is hidden. The method returns early, so nothing below needs to handle
					// a null earth.
					if (earth == null) { 
						lbl_YosokuSindo_Value.setForeground(Color.BLACK);
						lbl_YosokuSindo_Value.setBackground(null);
						lbl_YosokuSindo_Value.setText("---");
						lbl_Time_Value.setText("---");
						lbl_Triger_Value.setText("----/--/-- --:--:--");
						lbl_Sinou_Value.setText("------");
						lbl_KeidoYido_Value.setText("---.-E / ---.-N");
						lbl_Hukasa_Value.setText("--- km");
						lbl_Magnitude_Value.setText("---");
						lbl_MaxSindo_Value.setForeground(Color.BLACK);
						lbl_MaxSindo_Value.setText("---");
						lbl_Calc_Value.setText("");
						lbl_Cancel.setVisible(false);
						return;
					}
					// Without an arrival time, the predicted intensity shows "---" and the
					// countdown shows "-", even when an event exists.
					Calendar ToutatuJikoku_S = getToutatuJikoku_S();
					ConfigFile cf = ConfigFile.getInstance();
					// 予測震度
					if (earth != null && ToutatuJikoku_S != null){
						// The configured offset is added to the raw intensity before it is turned
						// into a code. The code is then bucketed by string comparison. For
						// example, "40" is at or above "30" and below "50", so it gets red text on
						// a transparent label. Codes at or above "50" get white on red.
						String code = Shindo.getShindoCode(earth.getIntensity() + cf.getIntensityAdjust());
						if (code.compareTo("30") < 0){
							lbl_YosokuSindo_Value.setOpaque(false);
							lbl_YosokuSindo_Value.setForeground(Color.BLACK);
							lbl_YosokuSindo_Value.setBackground(null);
						}
						else if (code.compareTo("50") < 0){
							lbl_YosokuSindo_Value.setOpaque(false);
							lbl_YosokuSindo_Value.setForeground(Color.RED);
							lbl_YosokuSindo_Value.setBackground(null);
						}
						else {
							// JLabel paints its background only when it is opaque. This branch
							// turns opacity on for the red fill, and the other branches turn it
							// off so that no red box is left over from an earlier update.
							lbl_YosokuSindo_Value.setOpaque(true);
							lbl_YosokuSindo_Value.setForeground(Color.WHITE);
							lbl_YosokuSindo_Value.setBackground(Color.RED);
						}
						lbl_YosokuSindo_Value.setText(Shindo.convShindoCode2ShindoString(code));
					}
					else{
						lbl_YosokuSindo_Value.setOpaque(false);
						lbl_YosokuSindo_Value.setForeground(Color.BLACK);
						lbl_YosokuSindo_Value.setBackground(null);
						lbl_YosokuSindo_Value.setText("---");
					}

					// 主要動到達時間
					String sArrivalTime = "-";
					if (ToutatuJikoku_S != null){
						long lArrivalTime = calcArrivalTime(ToutatuJikoku_S);
						// Integer division scales the adjustment down by a thousand before adding
						// it, and truncates toward zero. For example, adjust 2500 adds 2, and
						// adjust -2500 subtracts 2.
						lArrivalTime += adjust / 1000;
						sArrivalTime = Long.toString(lArrivalTime);
					}
					// paintComponent writes "---" instead of "-" for the same missing time, so
					// whichever of the two ran last decides which placeholder is shown.
					lbl_Time_Value.setText(sArrivalTime);

					// 発信・トリガー時刻
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// The pattern gives a four-digit year, two-digit month and day, and a 24-hour
					// clock.
					lbl_Triger_Value.setText(sdf.format(earth.getOccurrenceTime()));
					
					// 震央地名
					lbl_Sinou_Value.setText(JMACodes.getName(earth.getEpicenterCode()));
					
					// 経度・緯度
					Double ido = earth.getEvLatitude();
					// The doubles are joined through Double.toString without rounding, so 35.25
					// shows as "35.25N", and a whole value such as 135 shows as "135.0E".
					Double keido = earth.getEvLongitude();
					lbl_KeidoYido_Value.setText(keido + "E"+ " / " + ido+"N");
					
					// 深さ
					Integer hukasa = (int) earth.getEvDepth();
					lbl_Hukasa_Value.setText(hukasa.toString() + " km");
					
					// マグニチュード
					double mag = earth.getEvMagnitude();
					// Double.toString always shows a decimal part, so a magnitude of 7 is shown as
					// "7.0".
					lbl_Magnitude_Value.setText(Double.toString(mag));
					
					// 最大震度
					String jmaMaxCode = earth.getMaxSeismicIntensity();
					// The maximum-intensity code uses the same lexical ordering, with "50" as the
					// boundary. Codes below it get black text in the small font; codes at or above
					// it get red text in the small font grown to 30 pt.
					if(jmaMaxCode.compareTo("50") < 0){
						// Both branches set the font, so a later code below "50" returns the label
						// from 30 pt to the small font.
						lbl_MaxSindo_Value.setForeground(Color.BLACK);
						lbl_MaxSindo_Value.setFont(strFontSmall);
					}
					else{
						lbl_MaxSindo_Value.setForeground(Color.RED);
						lbl_MaxSindo_Value.setFont(strFontSmall.deriveFont(30f));
					}
					lbl_MaxSindo_Value.setText(Shindo.convShindoCode2ShindoString(jmaMaxCode));

					// 取消通知
					if (earth.isCancel()) lbl_Cancel.setVisible(true);
					else                  lbl_Cancel.setVisible(false);
					
					// String.format uses the default locale, so the decimal separator follows the
					// platform locale. A value of 1.23456 for ARVi prints as "1.235".
					String calc = String.format("ARVi=%.3f R=%.4f I=%.4f",earth.getARVi(),earth.getEpicentralDistance(),earth.getIntensity());
					lbl_Calc_Value.setText(calc);
				}
			});
		
	}

	
	/**
	 * Runs on the event thread on every repaint and recomputes only the countdown from the current
	 * arrival time and adjustment, using the same arithmetic as setDisplayDate. The other labels
	 * change only when setDisplayDate runs.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		long adjust = getAdjust();

		// 主要動到達時間
		String sArrivalTime = "---";
		Calendar ToutatuJikoku_S = getToutatuJikoku_S();
		if (ToutatuJikoku_S != null){
			long lArrivalTime = calcArrivalTime(ToutatuJikoku_S);
			lArrivalTime += adjust / 1000;
			sArrivalTime = Long.toString(lArrivalTime);
		}
		lbl_Time_Value.setText(sArrivalTime);
}

	/**
	 * Swaps in the style's two fonts and reapplies them: the large font to the intensity and
	 * countdown rows, and the small font to everything else. Unlike setDisplayDate, this method
	 * writes the labels directly, so it should be called on the event thread.
	 */
	public void setStyle(WindowStyle ws) {
		windowStyle = ws;
		
		strFont = windowStyle.getTextLageFont();
		strFontSmall = windowStyle.getTextFont();
		
		lbl_YosokuSindo.setFont(strFont);
		lbl_YosokuSindo_Value.setFont(strFont);
		lbl_Time.setFont(strFont);
		lbl_Time_Value.setFont(strFont);
		lbl_Secont.setFont(strFont);
		
		lbl_Kokono.setFont(strFontSmall);
		lbl_Totatumade.setFont(strFontSmall);
		lbl_Triger.setFont(strFontSmall);
		lbl_Triger_Value.setFont(strFontSmall);
		lbl_Sinou.setFont(strFontSmall);
		lbl_Sinou_Value.setFont(strFontSmall);
		lbl_KeidoYido.setFont(strFontSmall);
		lbl_KeidoYido_Value.setFont(strFontSmall);
		lbl_Hukasa.setFont(strFontSmall);
		lbl_Hukasa_Value.setFont(strFontSmall);
		lbl_Magnitude.setFont(strFontSmall);
		lbl_Magnitude_Value.setFont(strFontSmall);
		lbl_MaxSindo.setFont(strFontSmall);
		// The small font is applied here even if a high code had enlarged this label. The next
		// setDisplayDate recomputes its size from the current code.
		lbl_MaxSindo_Value.setFont(strFontSmall);
		lbl_Cancel.setFont(strFontSmall);
		lbl_Calc_Value.setFont(strFontSmall);
	}

	/**
	 * Read by initialize() for the starting fonts, and returns the DefaultStyle until setStyle
	 * replaces it.
	 */
	public WindowStyle getStyle() {
		return windowStyle;
	}
}
