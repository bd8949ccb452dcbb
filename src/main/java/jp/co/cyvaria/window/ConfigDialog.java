/*
 * Shows and edits the client's stored settings in a modal-style dialog of six tabs: location and
 * servers, chime and voice, window size and font, log deletion, other URLs and adjustments, and
 * version. Construction loads the preset location list, builds every panel through lazy getters,
 * then getConfig copies the ConfigFile singleton into the controls. A shared ConfigurationEvent
 * listener reacts to the controls, keeps the three chime thresholds ordered and enables controls
 * to match the sound mode. OK and Apply run check() first, then setConfig writes the controls back
 * into ConfigFile before save. Custom documents restrict what the text fields accept.
 */
package jp.co.cyvaria.window;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.jar.Attributes;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

import jp.co.cyvaria.calculation.ARVi;
import jp.co.cyvaria.calculation.MeshCode;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigInfor;
import jp.co.cyvaria.util.ConfigPreset;
import jp.co.cyvaria.util.JarInfo;
import jp.co.cyvaria.util.VoiceList;
import jp.co.cyvaria.util.log.SystemLogger;
import jp.co.cyvaria.window.framwork.AWTEventDispatcher;
import jp.co.cyvaria.window.framwork.ActionAnnotation;
import jp.co.cyvaria.window.framwork.JDialog2;

import org.apache.log4j.Logger;

/**
 * The dialog also listens to the font list itself, so each selection change redraws the sample
 * label in the chosen family.
 */
public class ConfigDialog extends JDialog2 implements ListSelectionListener {
	private static Logger log = SystemLogger.getLogger(ConfigDialog.class.getName());

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jButtonPanel = null;

	private JButton btnOk = null;
	private JButton btnCancel = null;
	private JButton btnApply = null;
	private JPanel installedJPanel = null;
	private JPanel locationSetting = null;
	
	private JComboBox combo_Basyou = null;

	private JLabel labMainServer = null;
	private JLabel labSubServer = null;
	private JLabel labMainPort = null;
	private JLabel labSubPort = null;
	private JTextField text_Longitude = null;
	private JTextField text_Latitude = null;
	private JTextField text_AreaCode = null;
	private JTextField txtMainServer = null;
	private JTextField txtSubServer = null;
	private NumberField txtMainPort = null;
	private NumberField txtSubPort = null;
	private JPanel serverSetting = null;
	private JPanel chimePanel = null;
	private JComboBox combo_Chime1 = null;
	private JComboBox combo_Chime2 = null;
	private JComboBox combo_Chime3 = null;
	private JComboBox combo_GiantBcConf = null;
	private JTextField txt_GiantBcMagnitude = null;
	private JComboBox combo_JMABcConf = null;
	private JPanel GiantBcConfigPanel = null;
	private JPanel JMABcConfigPanel = null;
	private JRadioButton jRadioButtonON = null;
	private JRadioButton jRadioButtonOFF = null;
	private JRadioButton jRadioButtonChime = null;
	private JRadioButton jRadioButtonVoice = null;
	private JRadioButton jRadioButtonVoiceChime = null;
	private JPanel logPanel = null;
	private ButtonGroup bgpLog = null;
	private JRadioButton jRadioLogDelete = null;
	private JRadioButton jRadioLogNoDelete = null;
	private JComboBox combo_LogDelLebel = null;
	private JSpinner spnDelDate = null;

	private JPanel WindowPanel = null;
	private ButtonGroup bgpWindowsSize = null;
	private JRadioButton jRadioXGA = null;
	private JRadioButton jRadioSXGA = null;
	private JRadioButton jRadioSXGAPlus = null;
	private JRadioButton jRadioWXGA = null;
	private JRadioButton jRadioWSXGAPlus = null;
	private JRadioButton jRadioHD = null;

	private JPanel sizePanel = null;
	private JPanel fontSettingPanel = null;
	private JList fontList = null;
	private JLabel fontSanple = null;

	private JPanel anotherPanel = null;
	private JPanel versionPanel = null;
	private JComboBox combo_language = null;

	/**
	 * One listener instance shared by every button, combo box and radio button that needs a
	 * handler; each control's action command picks the handler carrying the matching
	 * ActionAnnotation value.
	 */
	private ConfigurationEvent ce = new ConfigurationEvent();

	/**
	 * Keyed by preset location name; null when the preset file could not be read, in which case
	 * the location combo offers only the "その他" entry.
	 */
	private Map<String, ConfigInfor> hm = null; // 設定場所のリスト

	private static final String CLICK_OK = "OK";
	private static final String CLICK_CANCEL = "CANCEL";
	private static final String CLICK_APPLY = "APPLY";

	/**
	 * Action commands used to pair controls with the ConfigurationEvent handlers; both broadcast
	 * threshold combos share CHANGE_CHIME4.
	 */
	private static final String CHANGE_LOCATIN = "LOCATION";
	private static final String CHANGE_CHIME1 = "CHIME1";
	private static final String CHANGE_CHIME2 = "CHIME2";
	private static final String CHANGE_CHIME3 = "CHIME3";
	private static final String CHANGE_CHIME4 = "CHIME4";

	private static final String RADIO_VOICE = "VOICE";
	private static final String RADIO_CHIME = "CHIME";
	private static final String RADIO_VOICECHIME = "VOICECHIME";

	private static final String FONT_SELECT = "FONTSELECT";

	private static final String LOG_DEL = "LOGDEL";
	private static final String LOG_NO_DEL = "LOGNODEL";

	/**
	 * Upper bound for both port fields; check() rejects anything above it, e.g. 70000.
	 */
	private static final int PORT_MAX = 65535;

	/**
	 * The three chime lists and the log list are prefixes of one shared ordering, so index i in
	 * any of them maps to combocode[i]; for example index 3, "震度５強", maps to "55".
	 */
	private static final String[] combodata1 = { "震度７", "震度６強", "震度６弱",
			"震度５強", "震度５弱", "震度４" };
	private static final String[] combodata2 = { "震度７", "震度６強", "震度６弱",
			"震度５強", "震度５弱", "震度４", "震度３" };
	private static final String[] combodata3 = { "震度７", "震度６強", "震度６弱",
			"震度５強", "震度５弱", "震度４", "震度３", "震度２", "震度１", "震度０" };
	/**
	 * Stored codes, parallel to combodata3 and falling as the index rises; index 0 is "70" and
	 * index 9 is "00".
	 */
	private static final String[] combocode = { "70", "65", "60", "55", "50",
			"40", "30", "20", "10", "00" };
	/**
	 * Choices for both broadcast thresholds; getConfig selects the entry whose text equals
	 * String.valueOf of the stored double, so a stored 3.0 matches "3.0".
	 */
	private static final String[] combodata4 = { "2.5", "3.0", "3.5", "4.0",
			"4.5", "5.0", "5.5" };

	private JLabel labUpdate = null;
	private JTextField txtUpdateURL = null;

	private JLabel labMessage = null;
	private JTextField txtMeaageURL = null;

	private JLabel labIntensityAdjust = null;
	private JTextField txtIntensityAdjust = null;
	private JCheckBox chkTraning = null;


	public ConfigDialog() {
		super();
		initialize();
	}

	/**
	 * The preset map must be loaded before the content pane is built, because getLocationSetting
	 * fills the location combo from hm. getConfig has to run after the panels exist, since it
	 * writes into their controls.
	 */
	private void initialize() {

		// 設定場所のリストを読み込む
		ConfigPreset cp = new ConfigPreset(getClass().getResource("observatoryList.txt")); 
		// A missing or unreadable preset file is not fatal: hm stays null and only the free-entry
		// location remains.
		try {
			hm = cp.readFile();
		} catch (IOException e) {
			hm = null;
		}
		this.setTitle("EEWClient 設定");
		this.setSize(new Dimension(500, 500));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		// Closing from the title bar reloads the stored configuration into the controls, so edits
		// that were never applied do not survive in them.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				getConfig();
			}
		});
		getConfig(); // 現在の設定を取得し画面に表示
	}

	/**
	 * Two-row grid: the tab pane in row 0 takes all spare space in both directions through weight
	 * 1.0 and fill BOTH, and the button row below only stretches horizontally.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints bgcTabbedPane = new GridBagConstraints();
			bgcTabbedPane.gridx = 0;
			bgcTabbedPane.gridy = 0;
			bgcTabbedPane.weightx = 1.0;
			bgcTabbedPane.weighty = 1.0;
			bgcTabbedPane.anchor = GridBagConstraints.CENTER;
			bgcTabbedPane.insets = new java.awt.Insets(5, 5, 0, 5);
			bgcTabbedPane.fill = GridBagConstraints.BOTH;

			GridBagConstraints gbcButtonPanel = new GridBagConstraints();
			gbcButtonPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcButtonPanel.gridx = 0;
			gbcButtonPanel.gridy = 1;
			gbcButtonPanel.insets = new java.awt.Insets(5, 5, 5, 5);
			gbcButtonPanel.anchor = GridBagConstraints.CENTER;

			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getJTabbedPane(), bgcTabbedPane);
			jContentPane.add(getButtonPanel(), gbcButtonPanel);
		}
		return jContentPane;
	}

	/**
	 * Tab order matters: check() selects tabs by index, with 0 for location and servers and 1 for
	 * chime and voice, so inserting a tab before these shifts those targets.
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setBackground(null);
			jTabbedPane.addTab("設置場所", null, getInstalledJPanel(), null);
			jTabbedPane.addTab("チャイム・音声", null, getChimePanel(), null);
			jTabbedPane.addTab("画面設定", null, getWindowPanel(), null);
			jTabbedPane.addTab("ログ", null, getLogPanel(), null);
			jTabbedPane.addTab("その他",null,getAnotherPanel(),null);
			jTabbedPane.addTab("バージョン情報",null,getVersionPanel(),null);
		}
		return jTabbedPane;
	}

	/**
	 * Creates the three buttons and wires them to ce through their action commands; the panel
	 * right-aligns what it holds.
	 */
	private JPanel getButtonPanel() {
		if (jButtonPanel == null) {
			btnOk = new JButton();
			btnOk.addActionListener(ce);
			btnOk.setActionCommand(CLICK_OK);
			btnOk.setText("OK");

			btnCancel = new JButton();
			btnCancel.addActionListener(ce);
			btnCancel.setActionCommand(CLICK_CANCEL);
			btnCancel.setText("キャンセル");

			btnApply = new JButton();
			btnApply.addActionListener(ce);
			btnApply.setActionCommand(CLICK_APPLY);
			btnApply.setText("適用");

			jButtonPanel = new JPanel();
			jButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			jButtonPanel.add(btnOk);
			jButtonPanel.add(btnCancel);
		}

		return jButtonPanel;
	}

	/**
	 * Stacks the location grid above the server grid, with a fixed 10-pixel gap at the top and
	 * glue above and below to centre them vertically.
	 */
	private JPanel getInstalledJPanel() {
		if (installedJPanel == null) {
			installedJPanel = new JPanel();
			installedJPanel.setLayout(new BoxLayout(installedJPanel,
					BoxLayout.Y_AXIS));
			installedJPanel.setBackground(null);
			installedJPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			installedJPanel.add(Box.createVerticalGlue());
			installedJPanel.add(getLocationSetting());
			installedJPanel.add(getServerSetting());
			installedJPanel.add(Box.createVerticalGlue());
		}
		return installedJPanel;
	}

	/**
	 * Lays out the location name combo at column 1 and longitude and latitude at columns 3–4. An
	 * empty panel with weightx 1.0 at column 2 absorbs extra width between them, and the area code
	 * sits on row 1 under the name.
	 */
	private JPanel getLocationSetting() {
		if (locationSetting == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.gridheight = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 3;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 4;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new java.awt.Insets(10, 0, 10, 10);
			gridBagConstraints3.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 4;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.insets = new java.awt.Insets(10, 0, 10, 10);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.insets = new java.awt.Insets(10, 0, 10, 10);
			gridBagConstraints8.anchor = GridBagConstraints.WEST;

			// Adding items and then the listener means filling the combo raises no location
			// events; the preset names come first and "その他" (free entry) is always the last
			// choice.
			combo_Basyou = new JComboBox();
			combo_Basyou.setBackground(null);
			if(hm!=null){
				Iterator<String> cofingHm = hm.keySet().iterator(); 
				while(cofingHm.hasNext()){
					String basyoNm = cofingHm.next();
					combo_Basyou.addItem(basyoNm);
				}
			}
			combo_Basyou.addItem("その他");
			combo_Basyou.setActionCommand(CHANGE_LOCATIN);
			combo_Basyou.addActionListener(ce);

			JLabel label_Longitude = new JLabel("経度 : ");
			JLabel label_Latitude = new JLabel("緯度 : ");
			JLabel label_AreaCode = new JLabel("地域コード：");
			// All three coordinate fields use IntegerDocument, so typing accepts only digits and
			// '.'; numeric validity is checked later in check().
			text_Longitude = new JTextField("", 9);
			text_Longitude.setHorizontalAlignment(JTextField.LEFT);
			text_Longitude.setDocument(new IntegerDocument());
			text_Latitude = new JTextField("", 9);
			text_Latitude.setHorizontalAlignment(JTextField.LEFT);
			text_Latitude.setDocument(new IntegerDocument());
			text_AreaCode = new JTextField("", 3);
			text_AreaCode.setHorizontalAlignment(JTextField.LEFT);
			text_AreaCode.setDocument(new IntegerDocument());
					
			locationSetting = new JPanel();
			locationSetting.setBackground(null);
			locationSetting.setLayout(new GridBagLayout());
			locationSetting.add(new JLabel("設置場所名 : "), gridBagConstraints);
			locationSetting.add(combo_Basyou, gridBagConstraints1);
			locationSetting.add(label_Longitude, gridBagConstraints2);
			locationSetting.add(text_Longitude, gridBagConstraints3);
			locationSetting.add(label_Latitude, gridBagConstraints4);
			locationSetting.add(text_Latitude, gridBagConstraints5);
			locationSetting.add(label_AreaCode, gridBagConstraints7);
			locationSetting.add(text_AreaCode, gridBagConstraints8);
			locationSetting.add(new JPanel(), gridBagConstraints6);

			// Fixes the preferred size at its current computed value, so the panel's footprint
			// stays the same when child components change later.
			locationSetting.setPreferredSize(locationSetting
					.getPreferredSize());
		}
		return locationSetting;
	}

	/**
	 * Two rows, main and sub, each holding server address and port; the address and port columns
	 * carry weightx so the fields keep to the left of their cells.
	 */
	private JPanel getServerSetting() {
		if (serverSetting == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.weightx = 1.0D;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 3;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.weightx = 1.0D;

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.EAST;
			gridBagConstraints4.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.weightx = 1.0D;

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new java.awt.Insets(10, 10, 10, 10);

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 3;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.weightx = 1.0D;

			labMainServer = new JLabel("主サーバー : ", JLabel.CENTER);
			labSubServer = new JLabel("副サーバー : ", JLabel.CENTER);
			labMainPort = new JLabel("ポート番号 : ", JLabel.CENTER);
			labSubPort = new JLabel("ポート番号 : ", JLabel.CENTER);
			txtMainServer = new JTextField("", 12);
			txtMainServer.setHorizontalAlignment(JTextField.LEFT);
			txtSubServer = new JTextField("", 12);
			txtSubServer.setHorizontalAlignment(JTextField.LEFT);
			// NumberField drops non-digits and, with max length 5, keeps at most five characters,
			// so a port can reach 99999 and check() then enforces PORT_MAX.
			txtMainPort = new NumberField();
			txtMainPort.setColumns(6);
			txtMainPort.setHorizontalAlignment(JTextField.LEFT);
			txtMainPort.setMaxLength(5);
			txtSubPort = new NumberField();
			txtSubPort.setColumns(6);
			txtSubPort.setHorizontalAlignment(JTextField.LEFT);
			txtSubPort.setMaxLength(5);

			serverSetting = new JPanel();
			serverSetting.setBackground(null);
			serverSetting.setLayout(new GridBagLayout());
			serverSetting.add(labMainServer, gridBagConstraints);
			serverSetting.add(txtMainServer, gridBagConstraints1);
			serverSetting.add(labMainPort, gridBagConstraints2);
			serverSetting.add(txtMainPort, gridBagConstraints3);
			serverSetting.add(labSubServer, gridBagConstraints4);
			serverSetting.add(txtSubServer, gridBagConstraints5);
			serverSetting.add(labSubPort, gridBagConstraints6);
			serverSetting.add(txtSubPort, gridBagConstraints7);

			// Freezing the preferred size keeps the tab from collapsing when changeLocation hides
			// every component in this panel for a preset location.
			serverSetting.setPreferredSize(serverSetting.getPreferredSize());
		}
		return serverSetting;
	}

	/**
	 * Builds rows 0–5 of the sound tab: sound type radios, three chime threshold combos, chime
	 * on/off, and language. It then adds the JMA-warning and large-earthquake broadcast frames in
	 * rows 6–7, each spanning four columns.
	 */
	private JPanel getChimePanel() {
		if (chimePanel == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.anchor = GridBagConstraints.EAST;
			gridBagConstraints15.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 2;
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridwidth = 2;

			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 3;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.gridwidth = 2;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 3;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.gridwidth = 2;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 3;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 3;
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 3;
			gridBagConstraints7.gridwidth = 2;

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 3;
			gridBagConstraints8.gridy = 3;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 4;
			gridBagConstraints9.anchor = GridBagConstraints.EAST;
			gridBagConstraints9.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 4;
			gridBagConstraints10.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 2;
			gridBagConstraints11.gridy = 4;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.gridwidth = 2;

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 5;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 5;
			gridBagConstraints13.gridwidth = 2;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 6;
			gridBagConstraints19.gridwidth = 4;

			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridy = 7;
			gridBagConstraints20.gridwidth = 4;
			gridBagConstraints20.fill = GridBagConstraints.BOTH;

			JLabel label_Chime1 = new JLabel("ＮＨＫ 音４回 ： ");
			JLabel label_Chime2 = new JLabel("ＮＨＫ 音１回 ： ");
			JLabel label_Chime3 = new JLabel("着信音 ： ");
			JLabel label_Lang = new JLabel("音声の言語 ： ");
			JLabel str1 = new JLabel(" 以上");
			JLabel str2 = new JLabel(" 以上");
			JLabel str3 = new JLabel(" 以上");

			// Each chime combo gets its own command so the matching changeChime handler can push
			// the other two into order after a change.
			combo_Chime1 = new JComboBox(combodata1);
			combo_Chime1.setActionCommand(CHANGE_CHIME1);
			combo_Chime1.addActionListener(ce);
			combo_Chime2 = new JComboBox(combodata2);
			combo_Chime2.setActionCommand(CHANGE_CHIME2);
			combo_Chime2.addActionListener(ce);
			combo_Chime3 = new JComboBox(combodata3);
			combo_Chime3.setActionCommand(CHANGE_CHIME3);
			combo_Chime3.addActionListener(ce);
			combo_GiantBcConf = new JComboBox(combodata4);
			combo_GiantBcConf.setActionCommand(CHANGE_CHIME4);
			combo_GiantBcConf.addActionListener(ce);
			combo_JMABcConf = new JComboBox(combodata4);
			combo_JMABcConf.setActionCommand(CHANGE_CHIME4);
			combo_JMABcConf.addActionListener(ce);


			combo_Chime1.setPreferredSize(new Dimension(130, 20));
			combo_Chime2.setPreferredSize(new Dimension(130, 20));
			combo_Chime3.setPreferredSize(new Dimension(130, 20));
			combo_GiantBcConf.setPreferredSize(new Dimension(60, 20));
			combo_JMABcConf.setPreferredSize(new Dimension(60, 20));
			// Assigns the field through its lazy getter; getGiantBcConfig calls the same getter
			// later and therefore places this same instance in its frame.
			txt_GiantBcMagnitude = getBroadcastedMagnitude();
			txt_GiantBcMagnitude.setPreferredSize(new Dimension(90, 20));

			JLabel chimeOnOFF = new JLabel("着信音 ： ");
			JLabel soundType = new JLabel("放送音 ： ");

			jRadioButtonON = new JRadioButton();
			jRadioButtonON.setText("鳴らす");
			jRadioButtonOFF = new JRadioButton();
			jRadioButtonOFF.setText("鳴らさない");
			// On/off has no listener; its state is only read by setConfig and reset by getConfig.
			ButtonGroup group = new ButtonGroup();
			group.add(jRadioButtonON);
			group.add(jRadioButtonOFF);

			jRadioButtonChime = new JRadioButton();
			jRadioButtonChime.setText("チャイム");
			jRadioButtonChime.addActionListener(ce);
			jRadioButtonChime.setActionCommand(RADIO_CHIME);

			jRadioButtonVoice = new JRadioButton();
			jRadioButtonVoice.setText("音声");
			jRadioButtonVoice.addActionListener(ce);
			jRadioButtonVoice.setActionCommand(RADIO_VOICE);

			jRadioButtonVoiceChime = new JRadioButton();
			jRadioButtonVoiceChime.setText("音声＋チャイム");
			jRadioButtonVoiceChime.addActionListener(ce);
			jRadioButtonVoiceChime.setActionCommand(RADIO_VOICECHIME);

			// The sound-type radios carry listeners because their handlers enable or disable the
			// chime and voice controls; getConfig uses doClick on them so those handlers run on
			// load.
			ButtonGroup groupSound = new ButtonGroup();
			groupSound.add(jRadioButtonChime);
			groupSound.add(jRadioButtonVoice);
			groupSound.add(jRadioButtonVoiceChime);

			combo_language = new JComboBox();
			// Sorts the voice entries by getId before adding their descriptions, so the combo
			// order follows the ids and not the map order; subtracting the ids gives the
			// comparator its sign.
			Map<String, VoiceList> vls = VoiceList.lists();
			ArrayList<Entry<String, VoiceList>> entries = new ArrayList<Entry<String, VoiceList>>(vls.entrySet());
			Collections.sort(entries, new Comparator<Entry<String, VoiceList>>(){

				public int compare(Entry<String, VoiceList> obj1,	Entry<String, VoiceList> obj2) {
					return obj1.getValue().getId()-obj2.getValue().getId();
				}});
			for( Entry<String, VoiceList> s : entries){
				combo_language.addItem(s.getValue().getDescription());				
			}

			chimePanel = new JPanel();
			chimePanel.setLayout(new GridBagLayout());
			chimePanel.add(soundType, gridBagConstraints15);
			chimePanel.add(jRadioButtonChime, gridBagConstraints16);
			chimePanel.add(jRadioButtonVoice, gridBagConstraints17);
			chimePanel.add(jRadioButtonVoiceChime, gridBagConstraints18);
			chimePanel.add(label_Chime1, gridBagConstraints);
			chimePanel.add(combo_Chime1, gridBagConstraints1);
			chimePanel.add(str1, gridBagConstraints2);
			chimePanel.add(label_Chime2, gridBagConstraints3);
			chimePanel.add(combo_Chime2, gridBagConstraints4);
			chimePanel.add(str2, gridBagConstraints5);
			chimePanel.add(label_Chime3, gridBagConstraints6);
			chimePanel.add(combo_Chime3, gridBagConstraints7);
			chimePanel.add(str3, gridBagConstraints8);
			chimePanel.add(chimeOnOFF, gridBagConstraints9);
			chimePanel.add(jRadioButtonON, gridBagConstraints10);
			chimePanel.add(jRadioButtonOFF, gridBagConstraints11);
			chimePanel.add(label_Lang, gridBagConstraints12);
			chimePanel.add(combo_language, gridBagConstraints13);
			chimePanel.add(getJMABcConfig(), gridBagConstraints19);
			chimePanel.add(getGiantBcConfig(), gridBagConstraints20);
		}
		return chimePanel;
	}
	/**
	 * 気象庁設定枠作成
	 * 
	 * @return
	 */
	private JPanel getJMABcConfig() {
		// One-row frame placing the JMA warning threshold combo between its label and the trailing
		// text; the combo is created in getChimePanel, which must run before this.
		if (JMABcConfigPanel == null) {
			JLabel str5 = new JLabel(" 以上で放送する（推奨3.5以上）");
			JLabel label_Chime4 = new JLabel("　　　計測震度");

			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 0;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new java.awt.Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 0;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 2;
			gridBagConstraints14.gridy = 0;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new java.awt.Insets(0, 5, 5, 5);
			gridBagConstraints14.gridwidth = 2;

			JMABcConfigPanel = new JPanel();
			JMABcConfigPanel.setLayout(new GridBagLayout());
			TitledBorder tborder = new TitledBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED), "気象庁警報の場合");
			JMABcConfigPanel.setBorder(tborder);

			JMABcConfigPanel.add(label_Chime4, gridBagConstraints12);
			JMABcConfigPanel.add(combo_JMABcConf, gridBagConstraints13);
			JMABcConfigPanel.add(str5, gridBagConstraints14);
		}
		return JMABcConfigPanel;
	}
	
	/**
	 * 巨大地震設定枠作成
	 * 
	 * @return
	 */
	private JPanel getGiantBcConfig() {
		// Two-row frame with the magnitude field in row 0 and the measured-intensity threshold
		// combo in row 1, both columns aligned so the labels sit right-justified.
		if (GiantBcConfigPanel == null) {
			JLabel str4 = new JLabel(" 以上で放送する（推奨2.5以上）");
			JLabel str5 = new JLabel(" 以上（推奨7.5以上）の場合に");
			JLabel label_Chime4 = new JLabel("計測震度");
			JLabel label_Chime5 = new JLabel("マグニチュード");

			// 枠を作り、置く座標を設定
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new java.awt.Insets(0, 5, 5, 5);
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 2;
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.anchor = GridBagConstraints.WEST;
			gridBagConstraints14.insets = new java.awt.Insets(0, 5, 5, 5);
			gridBagConstraints14.gridwidth = 2;
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.anchor = GridBagConstraints.EAST;
			gridBagConstraints19.insets = new java.awt.Insets(5, 5, 5, 5);
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 1;
			gridBagConstraints20.gridy = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 2;
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new java.awt.Insets(5, 5, 5, 5);
			gridBagConstraints21.gridwidth = 2;

			GiantBcConfigPanel = new JPanel();
			GiantBcConfigPanel.setLayout(new GridBagLayout());
			TitledBorder tborder = new TitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "巨大地震の場合");
			GiantBcConfigPanel.setBorder(tborder);

			GiantBcConfigPanel.add(label_Chime4, gridBagConstraints12);
			GiantBcConfigPanel.add(combo_GiantBcConf, gridBagConstraints13);
			GiantBcConfigPanel.add(str4, gridBagConstraints14);
			GiantBcConfigPanel.add(label_Chime5, gridBagConstraints19);
			GiantBcConfigPanel.add(getBroadcastedMagnitude(),	gridBagConstraints20);
			GiantBcConfigPanel.add(str5, gridBagConstraints21);
		}
		return GiantBcConfigPanel;
	}

	/**
	 * Stacks the window-size frame above the font frame in a single column.
	 */
	private JPanel getWindowPanel() {
		if (WindowPanel == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.anchor = GridBagConstraints.CENTER;

			WindowPanel = new JPanel();
			WindowPanel.setBackground(null);
			WindowPanel.setLayout(new GridBagLayout());
			WindowPanel.add(getSizePanel(), gridBagConstraints6);
			WindowPanel.add(getFontSettingPanel(), gridBagConstraints7);

		}
		return WindowPanel;
	}

	/**
	 * Places six size radios in a 3×2 grid, XGA to SXGA+ in column 0 and the wide modes in column
	 * 1.
	 */
	private JPanel getSizePanel() {
		if (sizePanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 1;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 1;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);

			jRadioXGA = new JRadioButton("XGA (1024×768)");
			jRadioSXGA = new JRadioButton("SXGA (1280×1024)");
			jRadioSXGAPlus = new JRadioButton("SXGA+ (1400×1050)");
			jRadioWXGA = new JRadioButton("WXGA (1280×768)");
			jRadioWSXGAPlus = new JRadioButton("WSXGA+ (1680×1050)");
			jRadioHD = new JRadioButton("HD 1080 (1920×1080)");

			// These commands are exactly the strings setConfig stores and getConfig compares
			// against, so renaming one breaks the round trip.
			jRadioXGA.setActionCommand("XGA");
			jRadioSXGA.setActionCommand("SXGA");
			jRadioSXGAPlus.setActionCommand("SXGA+");
			jRadioWXGA.setActionCommand("WXGA");
			jRadioWSXGAPlus.setActionCommand("WSXGA+");
			jRadioHD.setActionCommand("HD");

			bgpWindowsSize = new ButtonGroup();
			bgpWindowsSize.add(jRadioXGA);
			bgpWindowsSize.add(jRadioSXGA);
			bgpWindowsSize.add(jRadioSXGAPlus);
			bgpWindowsSize.add(jRadioWXGA);
			bgpWindowsSize.add(jRadioWSXGAPlus);
			bgpWindowsSize.add(jRadioHD);

			// Preselecting one button guarantees the group always has a selection, which setConfig
			// relies on when it reads getSelection().getActionCommand().
			jRadioXGA.setSelected(true);

			sizePanel = new JPanel();
			sizePanel.setLayout(new GridBagLayout());
			
			TitledBorder tborder = new TitledBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
					"ウィンドウサイズ");
			sizePanel.setBorder(tborder);
			
			sizePanel.add(jRadioXGA, gridBagConstraints);
			sizePanel.add(jRadioSXGA, gridBagConstraints1);
			sizePanel.add(jRadioSXGAPlus, gridBagConstraints2);
			sizePanel.add(jRadioWXGA, gridBagConstraints3);
			sizePanel.add(jRadioWSXGAPlus, gridBagConstraints4);
			sizePanel.add(jRadioHD, gridBagConstraints5);
		}
		return sizePanel;
	}

	/**
	 * The font list spans two rows on the left; the caption and the 26-point sample label share
	 * the right column, with the caption's weighty pushing it down onto the sample.
	 */
	private JPanel getFontSettingPanel() {
		if (fontSettingPanel == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.gridheight = 2;
			gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weighty = 2.0D;
			gridBagConstraints8.anchor = GridBagConstraints.SOUTHWEST;
			gridBagConstraints8.insets = new java.awt.Insets(5, 5, 0, 5);

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weighty = 0.0D;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.anchor = GridBagConstraints.SOUTHWEST;
			gridBagConstraints7.insets = new java.awt.Insets(0, 5, 5, 5);

			GraphicsEnvironment ge = GraphicsEnvironment
					.getLocalGraphicsEnvironment();
			// Lists every font family available locally; single selection means valueChanged only
			// ever has one candidate name.
			String[] fontFamilyNames = ge.getAvailableFontFamilyNames();
			fontList = new JList(fontFamilyNames);
			fontList.addListSelectionListener(this);
			fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			JScrollPane scrollPane1 = new JScrollPane();
			scrollPane1.getViewport().setView(fontList);
			scrollPane1
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane1.setPreferredSize(new Dimension(200, 120 ));

			fontSanple = new JLabel();
			fontSanple.setText("緊急地震速報");
			fontSanple.setBorder(new BevelBorder(BevelBorder.LOWERED));
			fontSanple.setPreferredSize(new Dimension(200, 50));

			fontSettingPanel = new JPanel();
			fontSettingPanel.setBackground(null);
			fontSettingPanel.setLayout(new GridBagLayout());

			TitledBorder tborder = new TitledBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED), "フォント");
			fontSettingPanel.setBorder(tborder);

			JLabel title = new JLabel("表示例");
			title.setPreferredSize(new Dimension(210, 50));

			fontSettingPanel.add(scrollPane1, gridBagConstraints6);
			fontSettingPanel.add(title, gridBagConstraints8);
			fontSettingPanel.add(fontSanple, gridBagConstraints7);
		}
		return fontSettingPanel;
	}

	/**
	 * The no-delete radio spans row 0 and the delete radio row 1; row 2 holds the level combo, its
	 * label, the day spinner and its label after an indented blank label in column 0.
	 */
	private JPanel getLogPanel() {
		if (logPanel == null) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 5;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.gridwidth = 5;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new java.awt.Insets(5, 10, 5, 10);

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 2;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 5);

			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 5);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 3;
			gridBagConstraints4.gridy = 2;
			gridBagConstraints4.insets = new java.awt.Insets(0, 5, 0, 5);

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 4;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.insets = new java.awt.Insets(0, 5, 0, 5);

			logPanel = new JPanel();

			jRadioLogNoDelete = new JRadioButton();
			jRadioLogNoDelete.setText("ログファイルを削除しない");
			jRadioLogNoDelete.addActionListener(ce);
			jRadioLogNoDelete.setActionCommand(LOG_NO_DEL);

			jRadioLogDelete = new JRadioButton();
			jRadioLogDelete.setText("ログファイルを削除する");
			jRadioLogDelete.addActionListener(ce);
			jRadioLogDelete.setActionCommand(LOG_DEL);

			bgpLog = new ButtonGroup();
			bgpLog.add(jRadioLogDelete);
			bgpLog.add(jRadioLogNoDelete);
			// Delete is preselected here, but getConfig then clicks the stored choice, so this is
			// only the default before loading.
			jRadioLogDelete.setSelected(true);

			// Uses the full ten-item list so getChimeIndex and getChimeCode can map any stored log
			// level.
			combo_LogDelLebel = new JComboBox(combodata3);
			combo_LogDelLebel.addActionListener(ce);

			JLabel label_Level = new JLabel("以下の情報は");
			JLabel label_date = new JLabel("日で消す");

			// Starts at 30 with a minimum of 30, a step of 1 and no upper bound.
			SpinnerNumberModel model = new SpinnerNumberModel(30, 30, null, 1);
			spnDelDate = new JSpinner(model);

			logPanel.setBackground(null);
			logPanel.setLayout(new GridBagLayout());
			logPanel.add(jRadioLogNoDelete, gridBagConstraints);
			logPanel.add(jRadioLogDelete, gridBagConstraints1);
			logPanel.add(combo_LogDelLebel, gridBagConstraints2);
			logPanel.add(label_Level, gridBagConstraints3);
			logPanel.add(spnDelDate, gridBagConstraints4);
			logPanel.add(label_date, gridBagConstraints5);
			logPanel.add(new JLabel("　　"), gridBagConstraints6);
		}
		return logPanel;
	}
	/**
	 * その他タブの作成
	 * @return
	 */
	private JPanel getAnotherPanel(){
		// Builds three label-and-field rows for the update URL, message URL and intensity
		// adjustment, with the training checkbox in row 3 under the fields column.
		if(anotherPanel==null){
			/* 起動時の訓練状態の取り扱い */
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.NONE;
			gridBagConstraints18.gridy = 3;
			gridBagConstraints18.anchor = GridBagConstraints.WEST;
			gridBagConstraints18.gridx = 1;
			chkTraning = new JCheckBox("起動時の訓練の受信状態をONにする");
					
			/* ｲﾝﾃﾝｼﾃｨ調整値の設定 */
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.NONE;
			gridBagConstraints17.gridy = 2;
			gridBagConstraints17.anchor = GridBagConstraints.WEST;
			gridBagConstraints17.gridx = 1;		
			
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.anchor = GridBagConstraints.EAST;
			gridBagConstraints16.insets = new java.awt.Insets(10, 5, 10, 5);
			gridBagConstraints16.gridy = 2;
			labIntensityAdjust = new JLabel();
			labIntensityAdjust.setText("計測震度調整 ： ");
			
			
			/* メッセージURLの設定 */
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.NONE;
			gridBagConstraints15.gridy = 1;
			gridBagConstraints15.gridx = 1;
				
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.anchor = GridBagConstraints.EAST;
			gridBagConstraints14.insets = new java.awt.Insets(10, 5, 10, 5);
			gridBagConstraints14.gridy = 1;

			labMessage = new JLabel();
			labMessage.setText("メッセージＵＲＬ ： ");
			
			/* アップデートURLの設定ラベル */
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.fill = GridBagConstraints.NONE;
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridx = 1;
			
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.anchor = GridBagConstraints.EAST;
			gridBagConstraints12.insets = new java.awt.Insets(10, 5, 10, 5);
			gridBagConstraints12.gridy = 0;
			labUpdate = new JLabel();
			labUpdate.setText("アップデートＵＲＬ ： ");
			
			anotherPanel = new JPanel();
			anotherPanel.setLayout(new GridBagLayout());
			anotherPanel.add(labUpdate,gridBagConstraints12);
			anotherPanel.add(getUpdateURL(),gridBagConstraints13);
			anotherPanel.add(labMessage,gridBagConstraints14);
			anotherPanel.add(getMeaageURL(), gridBagConstraints15);
			anotherPanel.add(labIntensityAdjust,gridBagConstraints16);
			anotherPanel.add(getIntensityAdjust(),gridBagConstraints17);
			anotherPanel.add(chkTraning ,gridBagConstraints18);
		}
		return anotherPanel;
	}
	/**
	 * バージョン情報の作成
	 * @return
	 */
	private JPanel getVersionPanel(){
		// Shows a fixed title and the Build-Date value from the manifest attributes; when JarInfo
		// returns null, the version label stays blank.
		if(versionPanel==null){
			JLabel softName = new JLabel("緊急地震速報 情報端末");
			JLabel versionTitle = new JLabel("Version：");
			JLabel version = new JLabel();
			Attributes build = JarInfo.getManifestAttributes(null);
			//ビルドバージョンをManifestから読み込み
			if(build!=null)
				version.setText(build.getValue("Build-Date"));
	
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.anchor = GridBagConstraints.EAST;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.gridy = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.gridx = 1;
			versionPanel = new JPanel();
			versionPanel.setLayout(new GridBagLayout());
			versionPanel.add(softName,gridBagConstraints1);
			versionPanel.add(versionTitle,gridBagConstraints2);
			versionPanel.add(version,gridBagConstraints3);
		}
		return versionPanel;
	}
	/**
	 * 現在の設定を画面に表示
	 */
	private void getConfig() {
		// The order of these steps matters. Selecting the location fires CHANGE_LOCATIN, so for a
		// preset changeLocation fills coordinates and servers from hm. For "その他" that handler
		// first clears the server fields, and the stored values are written afterwards.
		ConfigFile cf = ConfigFile.getInstance();
		String location = cf.getLocation();

		combo_Basyou.setSelectedItem(location);
		if (location.equals("その他")) {
			// 位置設定がその他だったら、設定箇所を表示させる
			text_Longitude.setText(String.valueOf(cf.getLongitude()));
			text_Latitude.setText(String.valueOf(cf.getLatitude()));
			text_AreaCode.setText(String.valueOf(cf.getAreaCode()));
			txtMainServer.setText(cf.getServerAddress1());
			txtMainPort.setText(String.valueOf(cf.getServerPort1()));
			txtSubServer.setText(cf.getServerAddress2());
			txtSubPort.setText(String.valueOf(cf.getServerPort2()));
		}
		// getChimeIndex returns -1 for an unknown code, and setSelectedIndex(-1) leaves that combo
		// with no selection.
		combo_Chime1.setSelectedIndex(getChimeIndex(cf.getChime1()));
		combo_Chime2.setSelectedIndex(getChimeIndex(cf.getChime2()));
		combo_Chime3.setSelectedIndex(getChimeIndex(cf.getChime3()));

		combo_language.setSelectedItem(cf.getLanguage());

		// The chime flag is stored as the string "1" for on; any other value selects off.
		if (cf.getChime().equals("1")) {
			jRadioButtonON.setSelected(true);
		} else {
			jRadioButtonOFF.setSelected(true);
		}
		// Uses doClick rather than setSelected so the radio handlers run and the enabled state of
		// the chime and voice controls matches the stored mode; 1 is voice, 2 is voice plus chime,
		// and anything else falls back to chime.
		switch(cf.getSoundType()){
		case 1:
			jRadioButtonVoice.doClick();
			break;
		case 2:
			jRadioButtonVoiceChime.doClick();
			break;
		default:
			jRadioButtonChime.doClick();
		}
		
		// Stored doubles that match no entry, such as 2.7, leave the combo on its current
		// selection.
		for (int i = 0; i < combodata4.length; i++) {
			if (combodata4[i].equals(String.valueOf(cf.getBroadcasting()))) {
				combo_GiantBcConf.setSelectedIndex(i);
			}
		}
		
		for (int i = 0; i < combodata4.length; i++) {
			if (combodata4[i].equals(String.valueOf(cf.getBroadcastingJma()))) {
				combo_JMABcConf.setSelectedIndex(i);
			}
		}
		
		// Unrecognised or unset size strings fall through to XGA.
		String size = cf.getWindowSize();
		if (size.equals("SXGA")) {
			jRadioSXGA.doClick();
		} else if (size.equals("SXGA+")) {
			jRadioSXGAPlus.doClick();
		} else if (size.equals("WXGA")) {
			jRadioWXGA.doClick();
		} else if (size.equals("WSXGA+")) {
			jRadioWSXGAPlus.doClick();
		} else if (size.equals("HD")) {
			jRadioHD.doClick();
		} else {
			jRadioXGA.doClick();
		}


		// When the stored family is not installed nothing is selected in the list, but the sample
		// still uses the name directly.
		fontList.setSelectedValue(cf.getFontName(), true);
		fontSanple.setFont(new Font(cf.getFontName(), Font.PLAIN, 26));

		// doClick fires LOG_DEL or LOG_NO_DEL so the level combo and spinner are enabled to match.
		if (cf.getLogDelete()) {
			jRadioLogDelete.doClick(); // ログ削除設定の表示
		} else {
			jRadioLogNoDelete.doClick(); // ログ削除しない設定の表示
		}

		combo_LogDelLebel
				.setSelectedIndex(getChimeIndex(cf.getLogDeleteLevel()));
		spnDelDate.setValue(cf.getLogDeleteDate());

		txtUpdateURL.setText(cf.getUpdateURL());
		txtMeaageURL.setText(cf.getMessageURL());
		txtIntensityAdjust.setText(String.valueOf(cf.getIntensityAdjust()));
		
		chkTraning.setSelected(cf.getTraining());

		txt_GiantBcMagnitude.setText(String.valueOf(cf.getBroadcastingMagnitude()));
	}

	/**
	 * 画面の設定値を設定に反映する
	 */
	private void setConfig() {
		// Copies every control into ConfigFile without saving; callers run check() first so the
		// number parses here succeed, and they call save themselves afterwards.
		ConfigFile cf = ConfigFile.getInstance();
		String location = combo_Basyou.getSelectedItem().toString();
		cf.setLocation(location);
		// IntegerDocument allows text such as "1..2" in the field, but check() already rejected
		// any value Double.parseDouble cannot parse.
		double longitude = Double.parseDouble(text_Longitude.getText());
		double latitude = Double.parseDouble(text_Latitude.getText());
		String areaCode = text_AreaCode.getText();
		cf.setLongitude(longitude);
		cf.setLatitude(latitude);
		cf.setAreaCode(areaCode);
		cf.setServerAddress1(txtMainServer.getText());
		cf.setServerAddress2(txtSubServer.getText());
		// Safe to parse because check() rejected empty port fields and NumberField admits only
		// digits, capping the length at five.
		int	port1 = Integer.parseInt(txtMainPort.getText());
		int	port2 = Integer.parseInt(txtSubPort.getText());
		cf.setServerPort1(port1);
		cf.setServerPort2(port2);
		// Combo text is turned back into its code, e.g. "震度５弱" into "50".
		cf.setChime1(getChimeCode(combo_Chime1.getSelectedItem().toString()));
		cf.setChime2(getChimeCode(combo_Chime2.getSelectedItem().toString()));
		cf.setChime3(getChimeCode(combo_Chime3.getSelectedItem().toString()));
		cf.setLanguage(combo_language.getSelectedItem().toString()); // 設定上書き
		// A threshold text that does not parse falls back to 2.5.
		try {
			cf.setBroadcasting(Double.parseDouble(combo_GiantBcConf.getSelectedItem().toString()));
		} catch (NumberFormatException e) {
			cf.setBroadcasting(2.5);
		}			
		
		try {
			cf.setBroadcastingJma(Double.parseDouble(combo_JMABcConf.getSelectedItem().toString()));
		} catch (NumberFormatException e) {
			cf.setBroadcasting(4.0);
		}

		// Writes "1" for on and "0" for off, matching what getConfig tests for.
		if (jRadioButtonON.isSelected()) {
			cf.setChime("1");
		} else {
			cf.setChime("0");
		}
		//放送音設定保存
		if(jRadioButtonVoice.isSelected()){
			cf.setSoundType(1);
		}else if(jRadioButtonVoiceChime.isSelected()){
			cf.setSoundType(2);
		}else{
			cf.setSoundType(0);
		}
		// check() has parsed the magnitude field, so its text is parseable here.
		double bcMagnitude = Double.parseDouble(txt_GiantBcMagnitude.getText());
		cf.setBroadcastingMagnitude(bcMagnitude);
		
		
		// The command string stored here is one of the six set in getSizePanel.
		cf.setWindowSize(bgpWindowsSize.getSelection().getActionCommand());
		String val = (String) fontList.getSelectedValue();
		// With nothing selected in the font list the stored font name is kept.
		if (val != null) {
			cf.setFontName(val);
		}

		if (jRadioLogNoDelete.isSelected()) {
			cf.setLogDelete(false);
		} else {
			cf.setLogDelete(true);
		}

		// Same code mapping as the chime combos, applied to the full list.
		cf.setLogDeleteLevel(getChimeCode(combo_LogDelLebel.getSelectedItem()
				.toString()));
		// The spinner model holds Integers, so the cast matches the values it produces.
		cf.setLogDeleteDate((Integer) spnDelDate.getValue());

		
		cf.setUpdateURL(txtUpdateURL.getText());
		cf.setMessageURL(txtMeaageURL.getText());
		// check() turns an empty adjustment into "0", and DoubleDocument only admits parseable
		// text, so this parse does not fail on those paths.
		double	intensity = Double.parseDouble(txtIntensityAdjust.getText());
		cf.setIntensityAdjust(intensity);
		
		cf.setTraining(chkTraning.isSelected());
	}
	
	/**
	 * コンボボックスのデータから指定されたコードと同じインデックスを返す。
	 * 
	 * @param code
	 *            指定コード
	 * @return 指定コードのインデックス
	 */
	private int getChimeIndex(String code) {
		// Linear search of combocode; "55" yields 3, while a code that is absent, such as "",
		// yields -1.
		for (int i = 0; i < combocode.length; i++) {
			if (combocode[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * コンボボックスのデータから指定された文字列と同じコードを返す。
	 * 
	 * @param str
	 *            指定文字列
	 * @return 指定文字列のコード
	 */
	private String getChimeCode(String str) {
		// Matches against the full ten-item list, so labels from any of the shorter combos resolve
		// at the same index; an unknown label gives "".
		for (int i = 0; i < combodata3.length; i++) {
			if (combodata3[i].equals(str)) {
				return combocode[i];
			}
		}
		return "";
	}

	/**
	 * 設定上書き時、未入力はないかチェック。
	 * 
	 * @return 適正なら真、不正なら偽
	 */
	private boolean check() {

		// Validates fields in a fixed order and stops at the first failure. Each failure switches
		// to the tab that holds the field, focuses it, and shows one message before returning
		// false. It also changes the dialog by writing "0" into an empty intensity field.
		double longitude;
		try {
			longitude = Double.parseDouble(text_Longitude.getText());
		} catch (NumberFormatException e) {
			jTabbedPane.setSelectedIndex(0);
			text_Longitude.requestFocus();
			JOptionPane.showMessageDialog(this, "経度を設定してください。");
			return false;
		}

		double latitude;
		try {
			latitude = Double.parseDouble(text_Latitude.getText());
		} catch (NumberFormatException e) {
			jTabbedPane.setSelectedIndex(0);
			text_Latitude.requestFocus();
			JOptionPane.showMessageDialog(this, "緯度を設定してください。");
			return false;
		}

		// The coordinates are turned into a mesh code, and its third-level code is looked up with
		// ARVi; a result of exactly zero is reported as not being on land.
		MeshCode mc = MeshCode.getMeshCode(longitude, latitude);
		double arvi = ARVi.getAVRi(mc.getThirdMeshCode());
		if (arvi == 0) {
			jTabbedPane.setSelectedIndex(0);
			text_Longitude.requestFocus();
			JOptionPane.showMessageDialog(this, "設定した緯度、経度が陸地ではありません。");
			return false;
		}

		// Only emptiness is tested here; IntegerDocument already limits the characters.
		if (text_AreaCode.getText().equals("")) {
			jTabbedPane.setSelectedIndex(0);
			text_AreaCode.requestFocus();
			JOptionPane.showMessageDialog(this, "地域コードを設定してください。");
			return false;
		}

		// Focus goes to the main server field when it is empty, and to the sub field otherwise.
		if (txtMainServer.getText().equals("")
				|| txtSubServer.getText().equals("")) {
			jTabbedPane.setSelectedIndex(0);
			if (txtMainServer.getText().equals("")) {
				txtMainServer.requestFocus();
			} else {
				txtSubServer.requestFocus();
			}
			JOptionPane.showMessageDialog(this, "サーバーのアドレスを設定してください。");
			return false;
		}

		if (txtMainPort.getText().equals("")
				|| txtSubPort.getText().equals("")) {
			jTabbedPane.setSelectedIndex(0);
			if (txtMainPort.getText().equals("")) {
				txtMainPort.requestFocus();
			} else {
				txtSubPort.requestFocus();
			}
			JOptionPane.showMessageDialog(this, "ポート番号を設定してください。");

			return false;
		}

		// Both fields are non-empty and digit-only here, at most five digits, so parseInt cannot
		// overflow.
		int port1 = Integer.parseInt(txtMainPort.getText());
		int port2 = Integer.parseInt(txtSubPort.getText());
		if (port1 > PORT_MAX || port2 > PORT_MAX) {
			jTabbedPane.setSelectedIndex(0);
			if (port1 > PORT_MAX) {
				txtMainPort.requestFocus();
			} else {
				txtSubPort.requestFocus();
			}
			JOptionPane.showMessageDialog(null, "ポート番号は"
					+ String.valueOf(PORT_MAX) + "以下の値を入力してください。");
			return false;
		}

		// Lower index means higher intensity, so a valid setting has chime1 index ≤ chime2 index ≤
		// chime3 index. For example chime1 at 2 ("震度６弱") with chime2 at 1 ("震度６強") gives mid < max
		// and is rejected.
		int max = combo_Chime1.getSelectedIndex();
		int mid = combo_Chime2.getSelectedIndex();
		int min = combo_Chime3.getSelectedIndex();

		if (min < mid || mid < max || min < max) {
			jTabbedPane.setSelectedIndex(1);
			combo_Chime1.requestFocus();
			JOptionPane
					.showMessageDialog(this, "チャイム１>チャイム２>チャイム３の順で指定して下さい。");
			return false;
		}

		// The value is discarded; this only proves the text parses so setConfig can rely on it.
		try {
			Double.parseDouble(txt_GiantBcMagnitude.getText());
		} catch (NumberFormatException e) {
			jTabbedPane.setSelectedIndex(1);
			txt_GiantBcMagnitude.requestFocus();
			JOptionPane.showMessageDialog(this, "巨大地震のマグニチュードを設定してください。");
			return false;
		}

		// An empty adjustment becomes "0" so setConfig's parseDouble does not fail; DoubleDocument
		// reads that as 0.0.
		if(txtIntensityAdjust.getText().equals("")){
			txtIntensityAdjust.setText("0");
		}
		
		return true;
	}

	/**
	 * 各リスナー。
	 */
	public class ConfigurationEvent extends AWTEventDispatcher {

		/*
		 * 設定を上書きするリスナー。
		 */
		@ActionAnnotation(CLICK_OK)
		public void clickOk(ActionEvent e) {
			// Holds the handlers that ce dispatches by action command; each ActionAnnotation value
			// equals a command set on a control. Nothing is changed when validation fails, and the
			// save runs only after the user confirms the server reconnect prompt.
			if (!check()) {
				return;
			}

			if (JOptionPane.showConfirmDialog(null,
					"設定を変更し、サーバーに再接続します。", "確認", JOptionPane.OK_CANCEL_OPTION) 
					== JOptionPane.OK_OPTION) {

				// The save runs on a new thread. Any exception is logged and shown, and the dialog
				// then stays open because setVisible and dispose are skipped.
				Thread r = new Thread(){
					public	void	run()	{
						try{
							// The wait cursor is set on the dialog, because ConfigDialog's
							// setCursor, setVisible and dispose are the ones reached from this
							// anonymous Thread.
							setCursor(new Cursor(Cursor.WAIT_CURSOR));
							setConfig();
							ConfigFile.getInstance().save();
							// Passes the thread object itself as the argument of
							// fireConfigFileSaved.
							ConfigFile.getInstance().fireConfigFileSaved(this);
							setVisible(false);
							dispose();
						}
						catch(Exception	e){
							log.error("設定の変更中にエラーが発生しました",e);
							JOptionPane.showMessageDialog(ConfigDialog.this, "設定の変更中にエラーが発生しました。");
						}
						finally{
							setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						}

					}
				};
				r.start();
			}
		}

		/*
		 * 各キャンセルリスナー。
		 */
		@ActionAnnotation(CLICK_CANCEL)
		public void clickCalcel(ActionEvent e) {

			// Closes without writing anything; the controls keep the edits until getConfig reloads
			// them.
			setVisible(false);
			dispose();
		}

		/**
		 * Same validation and confirmation as OK, but it saves on the event thread, does not call
		 * fireConfigFileSaved, and leaves the dialog open.
		 */
		@ActionAnnotation(CLICK_APPLY)
		public void clickApply(ActionEvent e) {
			if (!check()) {
				return;
			}

			if (JOptionPane.showConfirmDialog(null,
					"設定を変更し、サーバーに再接続します。", "確認", JOptionPane.OK_CANCEL_OPTION) 
					== JOptionPane.OK_OPTION) {
				setConfig();
				ConfigFile cf= ConfigFile.getInstance();
				cf.save();
			}

		}

		/*
		 * 設置場所項目を変更時のリスナー。
		 */
		@ActionAnnotation(CHANGE_LOCATIN)
		public void changeLocation(ActionEvent e) {
			
			// With hm null the lookup result is null. For a preset name, the coordinates and
			// servers come as strings from its ConfigInfor, and the coordinate fields are made
			// read-only while the server row is hidden.
			String str = (String) combo_Basyou.getSelectedItem();
			ConfigInfor sd = (hm != null) ? hm.get(str) : null;

			// Free entry clears only the server fields. Longitude, latitude and area code keep
			// their previous values as a starting point, and every field becomes visible and
			// editable.
			if (str.equals("その他")) {
				txtMainServer.setText("");
				txtSubServer.setText("");
				txtMainPort.setText("");
				txtSubPort.setText("");
				setControlVisible(true);
				setControlEnabled(true);
			} else {
				setControlVisible(false);
				text_Longitude.setEditable(false);
				text_Latitude.setEditable(false);
				text_AreaCode.setEditable(false);
				text_Longitude.setText(sd.getLongitude());
				text_Latitude.setText(sd.getLatitude());
				text_AreaCode.setText(sd.getAreaCode());
				txtMainServer.setText(sd.getServerAddress1());
				txtSubServer.setText(sd.getServerAddress2());
				txtMainPort.setText(sd.getServerPort1());
				txtSubPort.setText(sd.getServerPort2());
			}
		}

		/*
		 * 各コンボボックスの状態を変えるリスナー。地震の大きさが変わっても矛盾しないように。
		 */
		@ActionAnnotation(CHANGE_CHIME1)
		public void changeChime1(ActionEvent e) {
			// Keeps the order chime1 ≤ chime2 ≤ chime3 in index terms by pulling the lower two up
			// to chime1. For example, moving chime1 to index 4 while chime3 sits at 3 sets chime3
			// to 4. Each setSelectedIndex fires that combo's own handler, which then finds the
			// order already kept.
			int max = combo_Chime1.getSelectedIndex();
			int mid = combo_Chime2.getSelectedIndex();
			int min = combo_Chime3.getSelectedIndex();

			if (min < max) {
				combo_Chime3.setSelectedIndex(max);
			}
			if (mid < max) {
				combo_Chime2.setSelectedIndex(max);
			}
		}

		/**
		 * Moves chime3 down to chime2 when it is higher in intensity, and moves chime1 down to
		 * chime2 when it is lower; for example, chime2 at 5 with chime1 at 6 sets chime1 to 5.
		 */
		@ActionAnnotation(CHANGE_CHIME2)
		public void changeChime2(ActionEvent e) {
			int max = combo_Chime1.getSelectedIndex();
			int mid = combo_Chime2.getSelectedIndex();
			int min = combo_Chime3.getSelectedIndex();

			if (min < mid) {
				combo_Chime3.setSelectedIndex(mid);
			}
			if (mid < max) {
				combo_Chime1.setSelectedIndex(mid);
			}
		}

		/**
		 * Pulls both other combos to chime3 when they are lower in intensity than it; for example,
		 * chime3 at 1 with chime2 at 4 sets chime2 to 1.
		 */
		@ActionAnnotation(CHANGE_CHIME3)
		public void changeChime3(ActionEvent e) {
			int max = combo_Chime1.getSelectedIndex();
			int mid = combo_Chime2.getSelectedIndex();
			int min = combo_Chime3.getSelectedIndex();

			if (min < mid) {
				combo_Chime2.setSelectedIndex(min);
			}
			if (min < max) {
				combo_Chime1.setSelectedIndex(min);
			}
		}

		/**
		 * Chime-only mode enables the chime thresholds and on/off, and disables the language and
		 * both broadcast thresholds, magnitude included.
		 */
		@ActionAnnotation(RADIO_CHIME)
		public void radioChime(ActionEvent e) {
			combo_Chime1.setEnabled(true);
			combo_Chime2.setEnabled(true);
			combo_Chime3.setEnabled(true);
			combo_language.setEnabled(false);
			jRadioButtonON.setEnabled(true);
			jRadioButtonOFF.setEnabled(true);
			combo_GiantBcConf.setEnabled(false);
			combo_JMABcConf.setEnabled(false);
			txt_GiantBcMagnitude.setEnabled(false);
		}

		/**
		 * Voice-only mode is the reverse of chime mode: the language and broadcast controls are on
		 * and the chime controls off.
		 */
		@ActionAnnotation(RADIO_VOICE)
		public void radioVoice(ActionEvent e) {
			combo_Chime1.setEnabled(false);
			combo_Chime2.setEnabled(false);
			combo_Chime3.setEnabled(false);
			combo_language.setEnabled(true);
			jRadioButtonON.setEnabled(false);
			jRadioButtonOFF.setEnabled(false);
			combo_GiantBcConf.setEnabled(true);
			combo_JMABcConf.setEnabled(true);
			txt_GiantBcMagnitude.setEnabled(true);
		}
		
		/**
		 * Combined mode enables every sound control on the tab.
		 */
		@ActionAnnotation(RADIO_VOICECHIME)
		public void radioVoiceChime(ActionEvent e) {
			combo_Chime1.setEnabled(true);
			combo_Chime2.setEnabled(true);
			combo_Chime3.setEnabled(true);
			combo_language.setEnabled(true);
			jRadioButtonON.setEnabled(true);
			jRadioButtonOFF.setEnabled(true);
			combo_GiantBcConf.setEnabled(true);
			combo_JMABcConf.setEnabled(true);
			txt_GiantBcMagnitude.setEnabled(true);
		}
		
		/**
		 * Toggles editability of every location and server text field together.
		 */
		private void setControlEnabled(boolean pIsTrue) {
			text_Longitude.setEditable(pIsTrue);
			text_Latitude.setEditable(pIsTrue);
			text_AreaCode.setEditable(pIsTrue);
			txtMainServer.setEditable(pIsTrue);
			txtSubServer.setEditable(pIsTrue);
			txtMainPort.setEditable(pIsTrue);
			txtSubPort.setEditable(pIsTrue);
		}

		/**
		 * Hides or shows the server fields and their labels; the coordinate fields stay visible in
		 * both cases.
		 */
		private void setControlVisible(boolean pIsTrue) {
			txtMainServer.setVisible(pIsTrue);
			txtSubServer.setVisible(pIsTrue);
			txtMainPort.setVisible(pIsTrue);
			txtSubPort.setVisible(pIsTrue);
			labMainServer.setVisible(pIsTrue);
			labSubServer.setVisible(pIsTrue);
			labMainPort.setVisible(pIsTrue);
			labSubPort.setVisible(pIsTrue);
		}

		/**
		 * Disables the level combo and day spinner, whose values setConfig still stores unchanged.
		 */
		@ActionAnnotation(LOG_NO_DEL)
		public void radioLogNoDelete(ActionEvent e) {
			combo_LogDelLebel.setEnabled(false);
			spnDelDate.setEnabled(false);
		}

		/**
		 * Re-enables the level and day controls for deleting logs.
		 */
		@ActionAnnotation(LOG_DEL)
		public void radioLogDelete(ActionEvent e) {
			combo_LogDelLebel.setEnabled(true);
			spnDelDate.setEnabled(true);
		}
	}

	/**
	 * Text field that only accepts digits, up to a maximum length set with setMaxLength.
	 */
	static class NumberField extends JTextField {
		private static final long serialVersionUID = 1L;
		/**
		 * Length limit read by NumberDocument on every insert; a field must have it set to a
		 * positive value before text is inserted, as the port fields do with 5.
		 */
		private int max = 0;

		public NumberField() {
			super();
		}

		/**
		 * JTextField calls this while it is being constructed, so every NumberField starts with the
		 * digit-only document.
		 */
		protected Document createDefaultModel() {
			return new NumberDocument();
		}

		/**
		 * Inner, not static, so insertString can read the enclosing field's max.
		 */
		private class NumberDocument extends PlainDocument {
			private static final long serialVersionUID = 1L;

			/**
			 * Drops a null insert, lets in-progress input method text through unfiltered, then
			 * truncates to the room left under max before filtering. For example, "a1b2" with room
			 * for 2 keeps "a1", and only "1" is inserted.
			 */
			public void insertString(int offs, String str, AttributeSet attributes)
					throws BadLocationException {
				if (str == null) {
					return;
				}

				if (attributes != null
						&& attributes
								.isDefined(StyleConstants.ComposedTextAttribute)) {
					super.insertString(offs, str, attributes);
					return;
				}

				// Advances only when a digit is inserted, so kept digits stay contiguous: "1x2" at
				// offset 0 puts '1' at 0 and '2' at 1.
				int realOffs = offs;

				// maxの文字数チェック
				if (max < getLength() + str.length()) {
					str = str.substring(0, max - getLength());
				}

				// 数字のみ入力可能
				for (int i = 0; i < str.length(); i++) {

					char c = str.charAt(i);

					if ('0' <= c && c <= '9') {
						super.insertString(realOffs, String.valueOf(c), attributes);
						++realOffs;
					}
				}
			}
		}

		public int getMaxLength() {
			return max;
		}

		public void setMaxLength(Integer max) {
			this.max = max;
		}
	}

	/*
	 * 数字と小数点以外の文字を許さないドキュメント
	 */
	private static class IntegerDocument extends PlainDocument {
		
		/**
		 * Rejects the whole insert when any character is neither '.' nor something
		 * Integer.parseInt accepts as a one-character number. So "12.5" is inserted while "-3" or
		 * "1,2" inserts nothing, and a second dot is not prevented.
		 */
		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String str, AttributeSet attributes)
				throws BadLocationException {

			try {
				for (int i = 0; i < str.length(); i++) {
					char cc = str.charAt(i);
					if (cc == '.') {
						//小数点の場合は整数かの判定はしない
					} else {					
						// Parsing one character at a time is the digit test; the parsed value is
						// discarded.
						Integer.parseInt("" + cc);
					}
				}
			} catch (NumberFormatException err) {
				// 不正なフォーマットの場合は何も入力しない
				return;
			}

			super.insertString(offs, str, attributes);
		}
	}

	/**
	 * double型の検証等を行うDocument
	 */
	private static class DoubleDocument extends PlainDocument {

		/**
		 * Document that refuses any edit whose resulting text Double.parseDouble cannot parse, and
		 * caches the parsed value of the last accepted text.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Updated before each accepted insert or removal; an empty document counts as 0.0.
		 */
		double currentValue = 0.0;

		public DoubleDocument() {
		}

		public double getValue() {
			return currentValue;
		}

		/**
		 * {@link Document#insertString}
		 */
		@Override
		public void insertString(int offset, String str, AttributeSet attributes) throws BadLocationException
		{
			// Builds the text as it would look after the insert, for example "3." plus "5" at
			// offset 2 giving "3.5". checkInput throws on invalid results, so super.insertString
			// runs only for accepted text.
			if(str == null)
			{
				return;
			}

			int length = getLength();
			String newValue;

			// Typing "-" or "." into an empty field is refused because neither parses alone, while
			// pasting "-0.5" at once is accepted.
			if(length == 0)
			{
				newValue = str;
			}
			else
			{
				String currentContent = getText(0, length);
				StringBuffer currentBuffer = new StringBuffer(currentContent);
				currentBuffer.insert(offset, str);
				newValue = currentBuffer.toString();
			}

			currentValue = checkInput(newValue, offset);
			super.insertString(offset, str, attributes);
		}

		/**
		 * {@link Document#remove}
		 */
		@Override
		public void remove(int offset, int length) throws BadLocationException
		{
			// Checks the text left after the removal before performing it. Deleting the "1" from
			// "1.5" leaves ".5", which parses to 0.5, while deleting "5" from "1e5" leaves "1e"
			// and is refused with a BadLocationException.
			int currentLength = getLength();
			String currentContent = getText(0, currentLength);
			String before = currentContent.substring(0, offset);
			String after  = currentContent.substring(length+offset, currentLength);
			String newValue = before + after;

			currentValue = checkInput(newValue, offset);
			super.remove(offset, length);
		}

		/**
		 * 入力文字列をチェックする
		 * @param aProposedValue 入力文字列
		 * @param aOffset オフセット
		 * @return 数値
		 * @throws BadLocationException (文字列に数値が含まれない場合)
		 */
		private double checkInput(String aProposedValue, int aOffset) throws BadLocationException
		{
			// An empty proposal is valid and reads as 0.0, which is what lets the user clear the
			// field completely.
			if(aProposedValue.length()>0)
			{
				//文字列が空でない場合のみ数値チェックする

				try
				{
					double newValue = Double.parseDouble(aProposedValue);
					return newValue;
				}
				catch(NumberFormatException e)
				{
					throw new BadLocationException(aProposedValue, aOffset);
				}
			}
			else
			{
				//文字列が空のため0を返す
				return 0.0;
			}
		}
	}
	
	//アップデート用URL  
	private JTextField getUpdateURL(){
		// Lazily creates the 22-column update URL field so the panel builder and getConfig share
		// one instance.
		if(txtUpdateURL==null){
			txtUpdateURL = new JTextField("",22);
		}
		return txtUpdateURL;
	}
	
	//メッセージ用URL取得
	private JTextField getMeaageURL(){
		// Lazily creates the 22-column message URL field used by getAnotherPanel, getConfig and
		// setConfig.
		if(txtMeaageURL==null){
			txtMeaageURL = new JTextField("",22);
		}
		return txtMeaageURL;
	}
	
	//計測震度調整用アイテム
	private JTextField getIntensityAdjust(){
		// Lazily creates the intensity adjustment field on a DoubleDocument, so its text is empty
		// or parseable as a double.
		if(txtIntensityAdjust==null){
			txtIntensityAdjust = new JTextField("",5);
			txtIntensityAdjust.setHorizontalAlignment(JTextField.LEFT);
			txtIntensityAdjust.setDocument(new DoubleDocument());
		}
		return txtIntensityAdjust;
	}
	//巨大地震のマグニチュード設定用アイテム
	private JTextField getBroadcastedMagnitude(){
		// Called by both getChimePanel and getGiantBcConfig; the null check makes them share one
		// field, which uses DoubleDocument like the adjustment field.
		if(txt_GiantBcMagnitude==null){
			txt_GiantBcMagnitude = new JTextField("",5);
			txt_GiantBcMagnitude.setHorizontalAlignment(JTextField.LEFT);
			txt_GiantBcMagnitude.setDocument(new DoubleDocument());
		}
		return txt_GiantBcMagnitude;
	}

	/**
	 * Redraws the sample at 26 points in the first selected family; with no selection the name is
	 * the empty string.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		Object[] arr = fontList.getSelectedValues();

		String result = "";

		if (arr.length >= 1) {
			result += (String) arr[0];
		}
		fontSanple.setFont(new Font(result, Font.PLAIN, 26));
	}
}
