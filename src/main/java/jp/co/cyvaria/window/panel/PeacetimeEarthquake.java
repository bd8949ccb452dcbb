/*
 * Swing panel for the quiet state of the earthquake early warning screen: it shows the latest
 * received report with its map, lists past events stored under ./data, and replays a chosen
 * event's stored reports on a timer as if they were arriving now. refresh rebuilds two list models
 * from one summary per event folder, writing a summay file into any folder that lacks one;
 * buttonReplay loads that folder's reports, shifts their release times to the present and starts a
 * 300 ms timer whose replayTimer ticks advance the shown report until a cancel report or the
 * computed end time calls buttonStop. The nested PeacetimeEarthquakeEvent receives the button,
 * checkbox and timer actions, and the training and chime toggles write into the shared ConfigFile
 * instance, whose change events come back through configFilePerformed. setStyle switches between a
 * wide layout, where a side list with its own replay button is visible, and a narrow one, where
 * the left pane swaps between the report view and the list.
 */
package jp.co.cyvaria.window.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.calculation.Shindo;
import jp.co.cyvaria.jma.JMACodes;
import jp.co.cyvaria.jma.data.Honbun;
import jp.co.cyvaria.jma.data.UserRecord;
import jp.co.cyvaria.util.ChimeControl;
import jp.co.cyvaria.util.ConfigFile;
import jp.co.cyvaria.util.ConfigFileEvent;
import jp.co.cyvaria.util.ConfigFileListener;
import jp.co.cyvaria.util.EarthquakeSmmary;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.util.log.SystemLogger;
import jp.co.cyvaria.window.IWindowsStyle;
import jp.co.cyvaria.window.Indicator;
import jp.co.cyvaria.window.WindowStyle;
import jp.co.cyvaria.window.framwork.AWTEventDispatcher;
import jp.co.cyvaria.window.framwork.AbstractJisinInfoPanel;
import jp.co.cyvaria.window.framwork.AbstractPanel;
import jp.co.cyvaria.window.framwork.ActionAnnotation;
import jp.co.cyvaria.window.framwork.ImagePanel;
import jp.co.cyvaria.window.framwork.JisinInfoPanelEri;
import jp.co.cyvaria.window.framwork.MapImage;
import jp.co.cyvaria.window.framwork.Util;
import jp.co.cyvaria.window.style.DefaultStyle;

import org.apache.log4j.Logger;

/**
 * Component construction order matters here: the constructor builds the header and content before
 * the side list and the footer last, and setStyle and the event handlers work on components that
 * must already exist, so they rely on construction having finished.
 */
public class PeacetimeEarthquake extends AbstractPanel implements ConfigFileListener, IWindowsStyle {
    /** ログ */
    private static Logger log = SystemLogger.getLogger(PeacetimeEarthquake.class.getName());

    /** シリアルバージョンＩＤ */
    private static final long serialVersionUID = 1L;

    /** スタイル */
    private WindowStyle windowStyle = new DefaultStyle();

    /** 右上のロゴ画像のURL */
    private static final String RIGH_LOGO_URL = "resource/logo_ERI.png";

    /** 左上のロゴ画像のURL */
    private static final String LEFT_LOGO_URL = "resource/logo_CIDIR.png";

    /** 平常時のタイトルのURL */
    private static final String TITLE_PEACETIME_URL = "resource/title_peace.PNG";

    /** 再生時のタイトルのURL */
    private static final String TITLE_REPLAY_URL = "resource/title_background.png";

    /** タイトルの背景画像のURL */
    private static final String TITLE_BACKGROUND_URL = "resource/title_background.png";

    /** マップロゴ画像のURL */
    public static final String MAP_LOGO_URL = "resource/nowcast2.png";

    /** 観測点のアイコンのURL */
    public static final String KANSOKU_URL = "resource/kansoku.png";

    /** 震源のアイコンのURL */
    public static final String SINGEN_URL = "resource/singen.png";

    /** 電文種別キャンセル */
    private static final String DENBUN_TYPE_CANCELL = "39";

    /** 訓練フラグ（訓練） */
    private static final String KUNREN_FLAG_KUNREN = "01";

    /** 訓練フラグ（訓練取消） */
    private static final String KUNREN_FLAG_KUNREN_CANCELL = "11";

    /** 訓練フラグ（取消） */
    private static final String KUNREN_FLAG_CANCELL = "10";

    /** ヘッダーペイン */
    private JPanel hedderPane = null;

    /** 会社ロゴペイン */
    private JPanel kaiPane = null;

    /** タイトルペイン */
    private JComponent titlePanel = null;

    /** 観測点経度 */
    private double stlon = 0;

    /** 観測点緯度 */
    private double stlat = 0;

    /** 地域コード */
    private String areaCode = "";

    /** リスト */
    private JTable list = null;

    /** リスト */
    private JTable list2 = null;

    /** リストのデータモデル */
    private DefaultTableModel listModel = null;

    /** 地震情報サマリリスト */
    private ArrayList<EarthquakeSmmary> aryEarthquakeList = new ArrayList<EarthquakeSmmary>();

    /** 再生して地震速報リスト */
    private ArrayList<Earthquake> earthquakeReplayList = new ArrayList<Earthquake>();

    /** 現在再生している地震速報 */
    private Earthquake replayEarthquake = null;

    /** 表示する地震ID */
    private String dispJishinID;

    /** 表示するデータ番号 */
    private int dispDataIndex = -1;

    /** 表示する時刻 */
    private Date dispDate = null;

    /** タイマー */
    private Timer drowTimer = null;

    /** 右ペイン */
    private JPanel rightPane = null;

    /** マップイメージ */
    private Image imgMap;

    /** 観測点イメージ */
    private Image imgKansoku;

    /** 震源イメージ */
    private Image imgSingen;

    /** 地震ロゴイメージ */
    private Image imgTitle_init;

    /** 表示中の画面 */
    private JPanel currentPanel = null;

    /** 描画予定の画面 */
    private JPanel newPanel = null;

    /** コンテントペイン */
    private JPanel jList = null;

    /** 再生音 */
    private JCheckBox sound = null;

    /** 再生音 */
    private JCheckBox sound2 = null;

    /** タイトルパネル幅 */
    private static final double Title_Panel_width = 700;

    /** タイトルパネル高さ */
    private static final double Title_Panel_height = 110;

    /** EEWリスト */
    private JPanel eewlist = null;

    /** ヘッダーペイン */
    private JPanel header = null;

    /** タイトル */
    private ImagePanel title = null;

    /** 平常時タイトル */
    private JPanel title_Peacetime = null;

    /** 「現在、緊急地震速報は発表されていません。」 */
    private JLabel lblPeacetime = null;

    /** 再生時タイトル */
    private ImagePanel title_Replay = null;

    /** 「緊急地震速報　再生中　」 */
    private JLabel lblReplay = null;

    /** タイトルバック画像 */
    private BufferedImage titleBackgroung = null;

    /** フッターペイン */
    private JPanel footer = null;

    /** コンテントペイン */
    private JPanel content = null;

    /** 震度情報画面 */
    private JPanel leftContentPane = null;;

    /** 震度情報画面 */
    private AbstractJisinInfoPanel jisinPanel = null;

    /** 再生btn */
    private JButton btnReplay2 = null;

    /** 震源情報地図画面 */
    private JPanel rightContentPane = null;

    /** 震源情報地図画面 */
    private MapImage mapPanel = null;

    /** 日本地図画像 */
    private Util.MapPicInfo mapPicInfo = null;

    /** 観測点情報 */
    private Point observationInfo = null;

    /** 震源点情報（再生時コントロール表示） */
    private Point epicenterInfo = null;

    /** 凡例（星） */
    private JLabel legendMark = null;

    /** 凡例（文字列） */
    private JLabel legendText = null;

    /** 再生ボタン */
    private JButton btnReplay = null;

    /** 取消ボタン */
    private JButton btnCancel = null;

    /** リスト表示コマンド */
    public static final String BUTTON_COMMAND_LIST = "LIST";

    /** 再生ボタン表示コマンド */
    public static final String BUTTON_COMMAND_REPLAY = "REPLAY";

    /** 停止ボタン表示コマンド */
    public static final String BUTTON_COMMAND_STOP = "STOP";

    /** キャンセルボタン表示コマンド */
    public static final String BUTTON_COMMAND_CANCEL = "CANCEL";

    /** タイマーの識別ID */
    private static final String EVENTID_TIMER = "REPLAY_TIMER";

    /** リスト時音をコントロール */
    public static final String CHECK_COMMAND_REPLAYCHIME = "SOUND";

    /** リスト時音をコントロール */
    public static final String CHECK_COMMAND_REPLAYCHIME2 = "SOUND2";

    /** イベント */
    private PeacetimeEarthquakeEvent pee = new PeacetimeEarthquakeEvent();

    /** 最後の地震速報 */
    private Earthquake lasthonbun = null;

    /** カウントダウン */
    private long exptime = 0;

    /** フォント */
    private Font strFont = null;

    /** フォント（リスト） */
    private Font strFontList = null;

    /** 訓練情報 */
    private JPanel kunrenInfoPanel = null;

    /** 訓練フラグラベル */
    private JLabel kunnrenStrLabel = null;

    /** 訓練フラグは？ */
    private JLabel kunnrenOn_Off_Lbl = null;

    /** ONボタン */
    private JToggleButton jToggleButtonON = null;

    /** OFFボタン */
    private JToggleButton jToggleButtonOFF = null;

    /** ON */
    public static final String BUTTON_ON = "ON ";

    /** OFF */
    public static final String BUTTON_OFF = "OFF";

    /** ON */
    public static final String BUTTON_COMMAND_ON = "ON ";

    /** OFF */
    public static final String BUTTON_COMMAND_OFF = "OFF";

    /** チャイム情報 */
    private JPanel chimeInfoPanel = null;

    /** チャイムラベル */
    private JLabel chimeLabel = null;

    /** チャイムONOFFラベル */
    private JLabel chimeOn_Off_lbl = null;

    /** チャイムONボタン */
    private JToggleButton jChimeON = null;

    /** チャイムOFFボタン */
    private JToggleButton jChimeOFF = null;

    /** チャイム制御 */
    private ChimeControl chime = null;

    /** リスト時に音を再生する */
    private boolean replayChime = true;

    /** チャイムON */
    public static final String CHIME_COMMAND_ON = "CHIME_ON ";

    /** チャイムOFF */
    public static final String CHIME_COMMAND_OFF = "CHIME_OFF";

    /** サーバ情報 */
    private JPanel serverInfoPanel = null;

    /** サーバインジケータ（親１） */
    private Indicator sviJisin1 = null;

    /** サーバインジケータ（親２） */
    private Indicator sviJisin2 = null;

    /** 時計 */
    private JPanel clockPanel = null;

    /** 時計ラベル */
    private JLabel clockLabel = null;

    /** 時計 */
    private JLabel clock = null;

    /** カウントダウンタイマー */
    private Timer countDownTimer = null;

    /**
     * コンストラクタ
     */
    public PeacetimeEarthquake() {
        // The components used by setStyle and by the event handlers, plus the chime control and
        // the replay timer, are all created by the time this returns.
        initialize();
    }

    /**
     * 平常時画面を生成する
     */
    private void initialize() {
        /*
         * コンフィグファイル読み込み
         */
        ConfigFile cf = ConfigFile.getInstance();
        // The listener is registered before any component exists, which is why configFilePerformed
        // null-checks the labels and toggles it updates before touching them.
        cf.addConfigFileListener(this);
        // These fonts come from the DefaultStyle set when the field was initialized; setStyle
        // later reassigns strFontList, while strFont keeps this first value.
        strFont = getStyle().getTextFont();
        strFontList = getStyle().getListFont();
        // stlon, stlat and areaCode are handed to each Earthquake built in readEarthquakeFile and
        // buttonReplay, and stlon and stlat also go to mapPanel as the observation point.
        stlon = cf.getLongitude();
        stlat = cf.getLatitude();
        areaCode = cf.getAreaCode();

        /*
         * 画面レイアウト
         */
        GridBagConstraints headerPanelConstraints = new GridBagConstraints();
        headerPanelConstraints.gridx = 0;// コンポーネントのグリッド位置。左端のセルは gridx=0。
        headerPanelConstraints.gridy = 0;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
        headerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;// コンポーネントの表示領域が表示サイズより広い場合に、水平方向に広がります。
        headerPanelConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
        headerPanelConstraints.weightx = 0;// 列のサイズをどのように配分するか。1になっる場合は真中のところは
        headerPanelConstraints.weighty = 0;// 行のサイズをどのように配分するか。1になっる場合は真中のところは大きくなります。

        GridBagConstraints contentPanelConstraints = new GridBagConstraints();
        contentPanelConstraints.gridx = 0;
        contentPanelConstraints.gridy = 1;
        contentPanelConstraints.weighty = 1;// 行のサイズをどのように配分するか。1になっる場合は真中のところは大きくなります。
        contentPanelConstraints.weightx = 1;// 列のサイズをどのように配分するか。1になっる場合は真中のところは大きくなります。
        contentPanelConstraints.fill = GridBagConstraints.BOTH;
        contentPanelConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST

        GridBagConstraints footerPanelConstraints = new GridBagConstraints();
        footerPanelConstraints.gridx = 0;// コンポーネントのグリッド位置。左端のセルは gridx=0。
        footerPanelConstraints.gridy = 2;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
        footerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;// コンポーネントの表示領域が表示サイズより広い場合に、水平方向に広がります。
        footerPanelConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
        footerPanelConstraints.weighty = 0;// 行のサイズをどのように配分するか。1になっる場合は真中のところは大きくなります。
        footerPanelConstraints.weightx = 0;// 列のサイズをどのように配分するか。1になっる場合は真中のところは

        // The panel uses a BorderLayout: the event list sits WEST, a nested panel holds the title
        // header above the content in CENTER, and the footer with training, chime, server and
        // clock controls sits SOUTH.
        setLayout(new BorderLayout());
        JPanel test = new JPanel();
        test.setLayout(new BorderLayout());
        test.setBackground(null);
        // getContent must run before getEEWList, because getEEWList sizes btnReplay2 from
        // btnReplay, which getRightContentPane creates; calling getEEWList first would find
        // btnReplay still null.
        test.add(BorderLayout.NORTH, getHeader());
        test.add(BorderLayout.CENTER, getContent());

        add(BorderLayout.WEST, getEEWList());
        add(BorderLayout.CENTER, test);
        add(BorderLayout.SOUTH, getFooter());
        setPriority(0);
        // The side list is shown only in the wide style; setStyle makes the same choice again
        // whenever the style changes.
        if (getStyle().isWide()) {
            eewlist.setVisible(true);
        } else {
            eewlist.setVisible(false);
        }
        // チャイム設定
        chime = new ChimeControl();
        /*
         * 再生用タイマー
         */
        countDownTimer = new Timer(300, pee); // 再生用タイマー
        // The timer sends the command REPLAY_TIMER to pee every 300 ms, the value on replayTimer's
        // annotation; only buttonReplay starts it, and buttonStop and buttonCancel stop it.
        countDownTimer.setActionCommand(EVENTID_TIMER);
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getEEWList() {
        // Built once and cached; list2 shows a compact four-column form of the same events as list
        // and is the table buttonReplay reads its selection from when the style is wide.
        if (eewlist == null) {
            /*
             * リスト
             */
            list2 = new JTable() {
                /** シリアルバージョンＩＤ */
                private static final long serialVersionUID = 1L;

                @Override
                public boolean isCellEditable(int row, int column) {
                    // Returning false for every cell makes the table read-only, so a click only
                    // selects a row, and that row index is what buttonReplay uses to pick the
                    // event.
                    return false;
                }
            };
            FontMetrics fm = list2.getFontMetrics(strFontList);
            // Row height follows the list font's line height so each row fits the text
            // MyCellRenderer draws in strFontList; setStyle recomputes it after the font changes.
            list2.setRowHeight(fm.getHeight());
            list2.setDefaultRenderer(Object.class, new MyCellRenderer());
            list2.setShowGrid(false);
            list2.setIntercellSpacing(new Dimension(2, 0));
            // With the header removed the table shows only rows; column widths are set in refresh
            // after each model swap, because setModel rebuilds the table's columns.
            list2.setTableHeader(null);
            JScrollPane sp = new JScrollPane();
            sp.setBackground(null);
            sp.getViewport().setView(list2);
            /* 再生時音 */
            sound2 = new JCheckBox("音も含めて再生");
            sound2.setBackground(null);
            // sound2 and sound both write the one replayChime flag through their own commands, and
            // buttonList sets both from that flag so the two checkboxes agree again.
            sound2.setActionCommand(CHECK_COMMAND_REPLAYCHIME2);
            sound2.addActionListener(pee);
            sound2.setFont(getStyle().getListFont());
            // 再生btn
            btnReplay2 = new JButton("再生");
            btnReplay2.setActionCommand(BUTTON_COMMAND_REPLAY);
            btnReplay2.addActionListener(pee);
            // Sized from btnReplay's preferred size, which getRightContentPane has already set
            // from the button font.
            btnReplay2.setMaximumSize(btnReplay.getPreferredSize());
            btnReplay2.setMinimumSize(btnReplay.getPreferredSize());

            // The checkbox starts from replayChime, which is true until a checkbox changes it.
            sound2.setSelected(replayChime);
            JPanel sn = new JPanel();
            sn.setBackground(null);
            sn.setLayout(new BoxLayout(sn, BoxLayout.X_AXIS));
            sn.add(Box.createHorizontalGlue());
            sn.add(sound2);
            sn.add(btnReplay2);

            /*
             * コンテントペイン
             */
            JPanel jList2 = new JPanel();
            jList2.setLayout(new BorderLayout());
            jList2.setBackground(null);
            // The empty WEST panel only adds a gap to the left of the table.
            JPanel dummy = new JPanel();
            dummy.setBackground(null);

            jList2.add(BorderLayout.WEST, dummy);
            jList2.add(BorderLayout.CENTER, sp);
            jList2.add(BorderLayout.SOUTH, sn);

            eewlist = new JPanel();
            eewlist.setBackground(null);
            eewlist.setLayout(new BorderLayout(10, 10));
            eewlist.add(BorderLayout.CENTER, jList2);
            // Preferred width is a quarter of the style's window width, for example 1920 px gives
            // 480 px; setStyle recomputes it when the style changes.
            eewlist.setPreferredSize(new Dimension(
                    (int) (getStyle().getWindowsSize().width * 0.25), Integer.MAX_VALUE));
        }
        return eewlist;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getHeader() {
        // Builds two title panels, a red-bordered peacetime label and a green replay label over
        // the title background image, and installs the peacetime one; buttonReplay, buttonStop and
        // buttonCancel swap between them with setTitleContentPane.
        if (header == null) {
            // タイトルバック画像
            URL titelbg = getClass().getResource(TITLE_BACKGROUND_URL);
            // When the background resource is missing, titleBackgroung stays null and the replay
            // panel receives that null image; a read error is only printed.
            if (titelbg != null) {
                try {
                    titleBackgroung = ImageIO.read(titelbg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            /*
             * タイトル画面(中央配置かつ可変)
             */
            GridBagConstraints leftConstraints = new GridBagConstraints();
            leftConstraints.gridx = 0;// コンポーネントのグリッド位置。左端のセルは gridx=0。
            leftConstraints.gridy = 0;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
            leftConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
            leftConstraints.fill = GridBagConstraints.BOTH;// コンポーネントの表示領域が表示サイズより広い場合に、領域いっぱいに広がります。
            leftConstraints.insets = new Insets(10, 10, 10, 10);
            leftConstraints.ipady = 20;

            // 平常時タイトル
            title_Peacetime = new JPanel();
            title_Peacetime.setLayout(new GridBagLayout());
            title_Peacetime.setBackground(null);
            // 「現在、緊急地震速報は発表されていません。」
            lblPeacetime = new JLabel("　現在、緊急地震速報は発表されていません。　");
            lblPeacetime.setBorder(new LineBorder(Color.RED, 2));
            Font font = lblPeacetime.getFont();
            // 36 pt is only the starting size; setStyle replaces it with the style's small title
            // font.
            font = font.deriveFont(36f);
            lblPeacetime.setFont(font);
            title_Peacetime.add(lblPeacetime, leftConstraints);

            GridBagConstraints leftConstraints3 = new GridBagConstraints();
            leftConstraints3.gridx = 0;// コンポーネントのグリッド位置。左端のセルは gridx=0。
            leftConstraints3.gridy = 0;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
            leftConstraints3.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
            leftConstraints3.fill = GridBagConstraints.BOTH;// コンポーネントの表示領域が表示サイズより広い場合に、領域いっぱいに広がります。
            leftConstraints3.insets = new Insets(10, 10, 10, 10);
            leftConstraints3.ipady = 20;

            // 再生時タイトル
            title_Replay = new ImagePanel();
            title_Replay.setLayout(new GridBagLayout());
            title_Replay.setBackground(null);
            // タイトルバック画像
            title_Replay.setImage(titleBackgroung);
            // 「緊急地震速報　再生中　」
            lblReplay = new JLabel("　緊急地震速報　再生中　");
            lblReplay.setForeground(Color.GREEN);
            Font font3 = lblReplay.getFont();
            font3 = font3.deriveFont(48f);
            lblReplay.setFont(font3);
            title_Replay.add(lblReplay, leftConstraints3);
            /*
             * 平常時・再生時パネルのサイズが異なるため、大きい方に合わせる
             */
            Dimension p = title_Peacetime.getPreferredSize();
            Dimension r = title_Replay.getPreferredSize();
            if (p.height > r.height) {
                r.height = p.height;
                title_Replay.setPreferredSize(r);
            } else {
                p.height = r.height;
                title_Peacetime.setPreferredSize(p);
            }
            /*
             * 全体パネル
             */
            header = new JPanel();
            // Horizontal BoxLayout; the glue that setTitleContentPane adds on both sides of the
            // title centres it.
            header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
            header.setBackground(null);
            /*
             * 平常時パネルを設置
             */
            setTitleContentPane(title_Peacetime);

        }
        return header;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getFooter() {
        // Training and chime controls sit on the left, horizontal glue takes the spare width, and
        // the server indicators and clock sit on the right.
        if (footer == null) {
            /*
             * 全体パネル
             */
            footer = new JPanel();
            footer.setLayout(new BoxLayout(footer, BoxLayout.X_AXIS));
            footer.setBackground(null);

            footer.add(getKunrenInfoPanel(), null);
            footer.add(getChimeInfoPanel(), null);
            footer.add(Box.createHorizontalGlue());
            footer.add(getServerInfoPanel(), null);
            footer.add(getClockPanel(), null);
        }
        return footer;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getContent() {
        // The left cell takes all extra width and fills in both directions; the right cell has
        // weightx 0 and no fill, so the buttons and map beside it keep their preferred size.
        if (content == null) {
            // 右
            GridBagConstraints rightConstraints = new GridBagConstraints();
            rightConstraints.gridx = 1;// コンポーネントのグリッド位置。左端のセルは gridx=0。
            rightConstraints.gridy = 0;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
            rightConstraints.weightx = 0;
            rightConstraints.weighty = 1;
            rightConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
            rightConstraints.insets = new Insets(10, 10, 10, 10);
            // 左
            GridBagConstraints leftConstraints = new GridBagConstraints();
            leftConstraints.gridx = 0;// コンポーネントのグリッド位置。左端のセルは gridx=0。
            leftConstraints.gridy = 0;// コンポーネントのグリッド位置。一番上のセルは gridy=0。
            leftConstraints.weightx = 1;
            leftConstraints.weighty = 1;
            leftConstraints.anchor = GridBagConstraints.CENTER; // CENTER, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
            leftConstraints.fill = GridBagConstraints.BOTH;// コンポーネントの表示領域が表示サイズより広い場合に、領域いっぱいに広がります。
            leftConstraints.insets = new Insets(10, 10, 10, 10);

            /*
             * コンテントパネル
             */
            content = new JPanel();
            content.setLayout(new GridBagLayout());
            content.setBackground(null);
            content.add(getLeftContentPane(), leftConstraints);
            content.add(getRightContentPane(), rightConstraints);
        }
        return content;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getLeftContentPane() {
        // The left pane holds either jisinPanel or the list panel jList; only jisinPanel is added
        // here, and jList is swapped in by buttonList and, in the narrow style, by buttonStop.
        if (leftContentPane == null) {
            /*
             * リスト
             */
            list = new JTable() {
                /** シリアルバージョンＩＤ */
                private static final long serialVersionUID = 1L;

                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            FontMetrics fm = list.getFontMetrics(strFontList);
            list.setRowHeight(fm.getHeight());
            list.setDefaultRenderer(Object.class, new MyCellRenderer());
            list.setShowGrid(false);
            list.setIntercellSpacing(new Dimension(2, 0));
            list.setTableHeader(null);
            JScrollPane sp = new JScrollPane();
            sp.setBackground(null);
            sp.getViewport().setView(list);

            /*
             * 再生時音
             */
            sound = new JCheckBox("音も含めて再生");
            sound.setBackground(null);
            sound.setActionCommand(CHECK_COMMAND_REPLAYCHIME);
            sound.addActionListener(pee);
            sound.setFont(getStyle().getListFont());

            JPanel sn = new JPanel();
            sn.setBackground(null);
            sn.setLayout(new BoxLayout(sn, BoxLayout.X_AXIS));
            sn.add(Box.createHorizontalGlue());
            sn.add(sound);

            /*
             * コンテントペイン
             */
            jList = new JPanel();
            jList.setLayout(new BorderLayout());
            jList.setBackground(null);

            jList.add(BorderLayout.CENTER, sp);
            jList.add(BorderLayout.SOUTH, sn);

            // jisinPanel gets this panel's current style now, and setStyle passes each later style
            // on to it.
            jisinPanel = new JisinInfoPanelEri();
            jisinPanel.setStyle(getStyle());
            currentPanel = jisinPanel;

            leftContentPane = new JPanel();
            leftContentPane.setBackground(null);
            leftContentPane.setLayout(new BorderLayout());
            setLeftContentPane(jisinPanel);
        }
        return leftContentPane;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getRightContentPane() {
        if (rightContentPane == null) {
            BufferedImage imgMap = null;
            BufferedImage imgKansoku = null;
            BufferedImage imgSingen = null;

            Font buttonFont = getStyle().getButtonFont();
            // The button size scales with the button font: a 16 pt font gives 132 by 40 pixels (16
            // × 8.25 and 16 × 2.5, truncated to int); setStyle recomputes it the same way.
            Dimension buttonSize = new Dimension((int) (buttonFont.getSize() * 8.25),
                    (int) (buttonFont.getSize() * 2.5));

            // All three images are read in one try block, so an IOException on one leaves the ones
            // after it null, and mapPanel receives those nulls.
            try {
                imgMap = ImageIO.read(getClass().getResource(MAP_LOGO_URL));
                imgKansoku = ImageIO.read(getClass().getResource(KANSOKU_URL));
                imgSingen = ImageIO.read(getClass().getResource(SINGEN_URL));
            } catch (IOException e) {
                e.printStackTrace();
            }

            /*
             * 再生btn
             */
            btnReplay = new JButton("過去の地震");
            // btnReplay changes role with its action command: it starts as LIST, buttonList turns
            // it into REPLAY, buttonReplay into STOP, and buttonCancel back into LIST, so which
            // handler runs depends on the command set at that moment.
            btnReplay.setActionCommand(BUTTON_COMMAND_LIST);
            btnReplay.addActionListener(pee);
            btnReplay.setFont(buttonFont);
            btnReplay.setPreferredSize(buttonSize);
            btnReplay.setMaximumSize(btnReplay.getPreferredSize());
            btnReplay.setMinimumSize(btnReplay.getPreferredSize());
            /*
             * キャンセルbtn
             */
            btnCancel = new JButton("キャンセル");
            // btnCancel keeps the CANCEL command throughout; it stops any replay and shows the
            // latest live report again.
            btnCancel.setActionCommand(BUTTON_COMMAND_CANCEL);
            btnCancel.addActionListener(pee);
            btnCancel.setFont(buttonFont);
            btnCancel.setPreferredSize(buttonSize);
            btnCancel.setMaximumSize(btnCancel.getPreferredSize());
            btnCancel.setMinimumSize(btnCancel.getPreferredSize());
            /*
             * 凡例
             */
            // 凡例（震源）
            legendMark = new JLabel("★");
            legendMark.setForeground(Color.RED);
            legendMark.setFont(strFont);

            // 凡例（震源）
            legendText = new JLabel("震源");
            legendText.setFont(strFont);

            mapPanel = new MapImage();
            mapPanel.setImage(imgMap);
            // 小さく表示する
            mapPanel.setImageHeight((int) getStyle().getMapSize().getHeight());
            mapPanel.setImageWidth((int) getStyle().getMapSize().getWidth());
            mapPanel.setImageKansoku(imgKansoku);
            mapPanel.setImageSingen(imgSingen);
            mapPanel.setObservationLongitude(stlon);
            mapPanel.setObservationLatitude(stlat);
            mapPanel.setAlignmentY((float) 1.0);
            mapPanel.setMaximumSize(mapPanel.getPreferredSize());
            mapPanel.setMinimumSize(mapPanel.getPreferredSize());

            /*
             * 全体パネル
             */
            rightContentPane = new JPanel();
            rightContentPane.setLayout(new BorderLayout(5, 5));
            rightContentPane.setBackground(null);

            JPanel legend = new JPanel();
            legend.setBackground(null);
            legend.setLayout(new BoxLayout(legend, BoxLayout.X_AXIS));
            legend.add(Box.createHorizontalGlue());
            legend.add(legendMark);
            legend.add(legendText);
            //中央右
            JPanel Buttons = new JPanel();
            Buttons.setBackground(null);
            Buttons.setLayout(new BoxLayout(Buttons, BoxLayout.Y_AXIS));
            Buttons.add(Box.createVerticalGlue());
            Buttons.add(btnReplay);
            Buttons.add(Box.createRigidArea(new Dimension(10, 10)));
            Buttons.add(btnCancel);
            Buttons.add(Box.createRigidArea(new Dimension(10, 10)));
            Buttons.add(legend);
            Buttons.add(Box.createRigidArea(new Dimension(10, 5)));

            JPanel dummy = new JPanel();
            dummy.setBackground(null);

            rightContentPane.add(BorderLayout.WEST, Buttons);
            rightContentPane.add(BorderLayout.CENTER, mapPanel);
        }
        return rightContentPane;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getKunrenInfoPanel() {
        // Toggle size here is 5 × the font size wide and 2 × the font size + 2 high, for example
        // 80 by 34 for a 16 pt font; setStyle later replaces it with a size measured from the text
        // OFF.
        if (kunrenInfoPanel == null) {
            ConfigFile cf = ConfigFile.getInstance();

            // フォント設定
            Font buttonFont = getStyle().getButtonFont();
            Dimension buttonSize = new Dimension(buttonFont.getSize() * 5, buttonFont.getSize() * 2 + 2);

            kunnrenStrLabel = new JLabel();
            kunnrenStrLabel.setText("訓練の受信：");
            kunnrenStrLabel.setHorizontalAlignment(JLabel.LEFT);
            kunnrenStrLabel.setFont(strFont);

            kunnrenOn_Off_Lbl = new JLabel("OFF");
            kunnrenOn_Off_Lbl.setFont(strFont);

            jToggleButtonON = new JToggleButton();
            jToggleButtonON.setText(BUTTON_ON);
            jToggleButtonON.setActionCommand(BUTTON_COMMAND_ON);
            jToggleButtonON.addActionListener(pee);
            jToggleButtonON.setPreferredSize(buttonSize);
            jToggleButtonON.setMaximumSize(jToggleButtonON.getPreferredSize());
            jToggleButtonON.setMinimumSize(jToggleButtonON.getPreferredSize());
            jToggleButtonON.setFont(buttonFont);

            jToggleButtonOFF = new JToggleButton();
            jToggleButtonOFF.setText(BUTTON_OFF);
            jToggleButtonOFF.setActionCommand(BUTTON_COMMAND_OFF);
            jToggleButtonOFF.addActionListener(pee);
            jToggleButtonOFF.setPreferredSize(buttonSize);
            jToggleButtonOFF.setMaximumSize(jToggleButtonOFF.getPreferredSize());
            jToggleButtonOFF.setMinimumSize(jToggleButtonOFF.getPreferredSize());
            jToggleButtonOFF.setFont(buttonFont);

            // The ButtonGroup makes the two toggles exclusive, so exactly one shows as selected
            // after the doClick below.
            ButtonGroup group = new ButtonGroup();
            group.add(jToggleButtonON);
            group.add(jToggleButtonOFF);

            // doClick runs buttonOn or buttonOff through the listener, so the label text and
            // colour are set by the same handler used for user clicks; that handler also writes
            // the value back to ConfigFile and fires a change event with this panel as source.
            if (cf.getCurrentTraining()) {
                jToggleButtonON.doClick();
            } else {
                jToggleButtonOFF.doClick();
            }

            /*
             * 全体パネル
             */
            kunrenInfoPanel = new JPanel();
            kunrenInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            kunrenInfoPanel.setBackground(null);

            kunrenInfoPanel.add(kunnrenStrLabel);
            kunrenInfoPanel.add(kunnrenOn_Off_Lbl);
            kunrenInfoPanel.add(jToggleButtonON);
            kunrenInfoPanel.add(jToggleButtonOFF);
        }
        return kunrenInfoPanel;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getChimeInfoPanel() {
        if (chimeInfoPanel == null) {
            // The label shows the threshold intensity from getChime2 converted to display text;
            // the local string named chime hides the ChimeControl field only inside this method.
            final ConfigFile cf = ConfigFile.getInstance();

            String chime = cf.getChime2();
            // フォント設定
            Font buttonFont = getStyle().getButtonFont();
            Dimension buttonSize = new Dimension(buttonFont.getSize() * 5, buttonFont.getSize() * 2 + 2);

            chimeLabel = new JLabel();
            chimeLabel.setText("震度" + Shindo.convShindoCode2ShindoString(chime) + "未満 SOUND：");
            chimeLabel.setFont(strFont);

            chimeOn_Off_lbl = new JLabel(BUTTON_ON);
            chimeOn_Off_lbl.setFont(strFont);

            jChimeON = new JToggleButton();
            jChimeON.setText(BUTTON_ON);
            jChimeON.setActionCommand(CHIME_COMMAND_ON);
            jChimeON.addActionListener(pee);
            jChimeON.setPreferredSize(buttonSize);
            jChimeON.setMaximumSize(jChimeON.getPreferredSize());
            jChimeON.setMinimumSize(jChimeON.getPreferredSize());
            jChimeON.setFont(buttonFont);

            jChimeOFF = new JToggleButton();
            jChimeOFF.setText(BUTTON_OFF);
            jChimeOFF.setActionCommand(CHIME_COMMAND_OFF);
            jChimeOFF.addActionListener(pee);
            jChimeOFF.setPreferredSize(buttonSize);
            jChimeOFF.setMaximumSize(jChimeOFF.getPreferredSize());
            jChimeOFF.setMinimumSize(jChimeOFF.getPreferredSize());
            jChimeOFF.setFont(buttonFont);

            ButtonGroup group = new ButtonGroup();
            group.add(jChimeON);
            group.add(jChimeOFF);

            // As with the training toggles, doClick routes the initial state through buttonChimeOn
            // or buttonChimeOff; only the config value "1" counts as on, any other value as off.
            if (cf.getCurrentChime().equals("1")) {
                jChimeON.doClick();
            } else {
                jChimeOFF.doClick();
            }
            /*
             * 全体パネル
             */
            chimeInfoPanel = new JPanel();
            chimeInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            chimeInfoPanel.setBackground(null);
            chimeInfoPanel.add(chimeLabel);
            chimeInfoPanel.add(chimeOn_Off_lbl);
            chimeInfoPanel.add(jChimeON);
            chimeInfoPanel.add(jChimeOFF);

            // Sound type 1 hides the whole chime row; configFilePerformed applies the same rule
            // again when the config changes.
            if (cf.getSoundType() == 1) {
                chimeInfoPanel.setVisible(false);
            } else {
                chimeInfoPanel.setVisible(true);
            }
        }
        return chimeInfoPanel;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getServerInfoPanel() {
        // Each indicator has three states set below: 0 red with 切断, 1 yellow with the 親 label and
        // 2 green with the JMA label; both start in state 0 and setServerStatus moves them.
        if (serverInfoPanel == null) {
            /*
             * 地震情報
             */
            // サーバインジケータ（親１）
            sviJisin1 = new Indicator("切断");
            sviJisin1.setPreferredSize(new Dimension(40, 26));
            sviJisin1.setMaximumSize(sviJisin1.getPreferredSize());
            sviJisin1.setMinimumSize(sviJisin1.getPreferredSize());
            sviJisin1.setColor(0, new Color(255, 64, 64), "切断");
            sviJisin1.setColor(1, new Color(255, 255, 128), "親１");
            sviJisin1.setColor(2, new Color(128, 255, 128), "JMA1");
            sviJisin1.setState(0);

            sviJisin2 = new Indicator("切断");
            sviJisin2.setPreferredSize(new Dimension(40, 26));
            sviJisin2.setMaximumSize(sviJisin1.getPreferredSize());
            sviJisin2.setMinimumSize(sviJisin1.getPreferredSize());
            sviJisin2.setColor(0, new Color(255, 64, 64), "切断");
            sviJisin2.setColor(1, new Color(255, 255, 128), "親２");
            sviJisin2.setColor(2, new Color(128, 255, 128), "JMA2");
            sviJisin2.setState(0);

            /*
             * 全体パネル
             */
            serverInfoPanel = new JPanel();
            serverInfoPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            serverInfoPanel.setBackground(null);

            serverInfoPanel.add(sviJisin1);
            serverInfoPanel.add(sviJisin2);
        }
        return serverInfoPanel;
    }

    /**
     * 画面コンポーネントを生成する
     */
    private JPanel getClockPanel() {
        if (clockPanel == null) {
            // The clock label's text is only set in paintComponent, so the time shown changes
            // whenever this panel repaints, for example on each replay timer tick.
            clockLabel = new JLabel("現在時刻：");
            clock = new JLabel();

            /*
             * パネル
             */
            clockPanel = new JPanel();
            clockPanel.setLayout(new BoxLayout(clockPanel, BoxLayout.X_AXIS));
            clockPanel.setBackground(null);

            clockPanel.add(Box.createHorizontalGlue());
            clockPanel.add(clockLabel);
            clockPanel.add(clock);
            clockPanel.add(Box.createHorizontalGlue());
        }
        return clockPanel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Image getRightLogo() {
        // The logo is read from the classpath on every call; a missing resource or a read error
        // returns null.
        URL rightLogo = getClass().getResource(RIGH_LOGO_URL);
        if (rightLogo != null) {
            try {
                return ImageIO.read(rightLogo);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Image getLeftLogo() {
        // Same as getRightLogo, for the left logo resource.
        URL leftLogo = getClass().getResource(LEFT_LOGO_URL);
        if (leftLogo != null) {
            try {
                return ImageIO.read(leftLogo);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        // 随時更新の場合、パネルが選択されたときに呼び出される
        refresh();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        // 随時更新の場合、パネルが外れたときに呼び出される
        // 再生状態を解除する
        pee.buttonCancel(null);
    }

    /**
     * 地震データのサマリーファイルを読み込む
     */
    private EarthquakeSmmary readEarthquakeFile(final File f) {

        // Returns the summary of one event folder: a cached summay file when present, otherwise a
        // summary built from the file with the greatest name and then written to summay, so later
        // refreshes of this folder just load it.
        File[] fs = f.listFiles();

        File lastFile = null;
        String lastFileName = "";
        EarthquakeSmmary info = new EarthquakeSmmary();

        // The loop stops as soon as it finds summay; otherwise it keeps the greatest name seen by
        // String.compareTo, for example ND...03 over ND...01.
        for (int i = 0; i < fs.length; i++) {
            final String fileName = fs[i].getName();

            if (fileName.equals("summay")) {
                // サマリーファイルがあれば読み込んで終了する
                lastFile = fs[i];
                break;
            }
            if (lastFileName.compareTo(fileName) < 0) {
                lastFileName = fileName;
                lastFile = fs[i];
            }
        }

        // When the loop broke on summay, lastFile is that file and load fills info; load failures
        // are only printed and info is returned as it stands.
        if (lastFile.getName().equals("summay")) {
            // サマリーファイルがあれば読み込んで終了する
            try {
                info.load(lastFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Only the first 1024 bytes of the file are read; UserRecord parses the record from
            // this fixed-size array.
            byte[] buffer = new byte[1024];

            try {
                FileInputStream fis = new FileInputStream(lastFile);
                fis.read(buffer);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // ユーザレコード
            UserRecord ur = new UserRecord(buffer);
            Honbun honbun = ur.getHonbun();

            // 地震情報のデータクラスを作成する
            Earthquake earth = new Earthquake(honbun, stlon, stlat, areaCode);

            //IDを取得する
            info.setId(honbun.getNDyymmddhhmmss());
            // The pattern takes two digits each for year, month, day, hour, minute and second; a
            // parse failure is printed and the occurrence time is left unset.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            try {
                //起震日時を取得する
                info.setOccurrenceTime(sdf.parse(honbun.getOyymmddhhmmss()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //震源地コードを取得する
            info.setHypocenter(honbun.getKkk());
            //最大震度を取得する
            info.setMaxIntensity(Shindo.convJMAcode2ShindoCode(honbun.getSs()));
            //震度を取得する
            info.setIntensity(Shindo.getShindoCode(earth.getIntensity()));
            // Training is set when the flag is 01 or 11; cancel is set when the flag is 10 or 11
            // or the report type is 39, so flag 11 marks a record as both training and cancelled.
            if (honbun.getNn().equals(KUNREN_FLAG_KUNREN) || honbun.getNn().equals(KUNREN_FLAG_KUNREN_CANCELL)) {
                info.setTraining(true);
            } else {
                info.setTraining(false);
            }
            if (honbun.getNn().equals(KUNREN_FLAG_CANCELL) || honbun.getNn().equals(KUNREN_FLAG_KUNREN_CANCELL)
                    || honbun.getAa().equals(DENBUN_TYPE_CANCELL)) {
                info.setCancel(true);
            } else {
                info.setCancel(false);
            }
            // 生成したデータを保存する
            try {
                // The summary is written into the event folder as summay, so the next call for
                // this folder loads it instead of parsing the record again; store errors are only
                // printed.
                File out = new File(f.getPath() + "/summay");
                info.store(out, "");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refresh() {
        // Rebuilds both table models from scratch on each call: reads one summary per event folder
        // under ./data and sorts them newest occurrence first. Row j of both tables is
        // aryEarthquakeList.get(j), which buttonReplay relies on to turn a selected row into an
        // event ID.
        listModel = new DefaultTableModel();
        DefaultTableModel listModel2 = new DefaultTableModel();
        File f = new File("./data");
        File[] fs = f.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Only directories whose names start with ND count as event folders; plain files
                // under ./data are skipped.
                if (!pathname.isDirectory()) {
                    return false;
                }
                return pathname.getName().startsWith("ND");
            }
        });
        if (fs == null) {
            // ./data がまだ無い場合
            fs = new File[0];
        }
        aryEarthquakeList.clear();
        Calendar calThreshold = SystemCalendar.getInstance();
        calThreshold.add(Calendar.MONTH, -6);

        for (int i = 0; i < fs.length; i++) {
            EarthquakeSmmary info = readEarthquakeFile(fs[i]);

            aryEarthquakeList.add(info);

        }

        // 起震時刻でリストをソートする
        Collections.sort(aryEarthquakeList, new Comparator<EarthquakeSmmary>() {
            @Override
            public int compare(EarthquakeSmmary data1, EarthquakeSmmary data2) {
                // Negating compareTo sorts in descending order, so the most recent occurrence
                // becomes row 0; times 10:00 and 11:00 come out as 11:00 first.
                return -1 * data1.getOccurrenceTime().compareTo(data2.getOccurrenceTime());
            }
        });

        // list gets five columns (time, epicentre name, maximum intensity, local intensity,
        // training mark) and list2 four (time, epicentre name, maximum intensity, short training
        // mark).
        listModel.setColumnCount(5);
        listModel2.setColumnCount(4);

        for (int j = 0; j < aryEarthquakeList.size(); j++) {
            // 表示する情報を編集する
            EarthquakeSmmary info = aryEarthquakeList.get(j);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String tr = "";
            String tr2 = "";
            if (info.isTraining()) {
                tr = "（訓練）";
                tr2 = "（訓）";
            }

            String[] row = { sdf.format(info.getOccurrenceTime()),
                    JMACodes.getName(info.getHypocenter()),
                    "最大震度 " + Shindo.convShindoCode2ShindoString(info.getMaxIntensity()),
                    "ここの震度 " + Shindo.convShindoCode2ShindoString(info.getIntensity()), tr
            };
            // A cancelled event keeps its time, shows （キャンセル） in place of the epicentre and blanks
            // the intensity columns; in list the training mark in column 4 stays.
            if (info.isCancel()) {
                row[1] = "（キャンセル）";
                row[2] = "";
                row[3] = "";
            }
            listModel.addRow(row);

            String[] row2 = { sdf.format(info.getOccurrenceTime()),
                    JMACodes.getName(info.getHypocenter()),
                    "　" + Shindo.convShindoCode2ShindoString(info.getMaxIntensity()),
                    tr2
            };
            // In list2 the blanked column 3 is the training mark, so a cancelled training event
            // shows no training mark there.
            if (info.isCancel()) {
                row2[1] = "（キャンセル）";
                row2[2] = "";
                row2[3] = "";
            }
            listModel2.addRow(row2);
        }

        // setModel replaces the columns, so the preferred widths below have to be set after it on
        // every refresh; each width is a template string measured in the list font, and list's
        // metrics serve both tables.
        list.setModel(listModel);
        list2.setModel(listModel2);
        FontMetrics fm = list.getFontMetrics(strFontList);
        list.getColumnModel().getColumn(0).setPreferredWidth(fm.stringWidth("9999/99/99 99:99:99　"));
        list.getColumnModel().getColumn(1).setPreferredWidth(fm.stringWidth("＊＊＊＊＊＊＊＊＊"));
        list.getColumnModel().getColumn(2).setPreferredWidth(fm.stringWidth("＊＊＊＊＊＊＊"));
        list.getColumnModel().getColumn(3).setPreferredWidth(fm.stringWidth("＊＊＊＊＊＊＊＊"));
        list.getColumnModel().getColumn(4).setPreferredWidth(fm.stringWidth("＊＊＊＊"));

        list2.getColumnModel().getColumn(0).setPreferredWidth(fm.stringWidth("9999/99/99 99:99:99　"));
        list2.getColumnModel().getColumn(1).setPreferredWidth(fm.stringWidth("＊＊＊＊＊＊＊＊"));
        list2.getColumnModel().getColumn(2).setPreferredWidth(fm.stringWidth("＊＊＊＊"));
        list2.getColumnModel().getColumn(3).setPreferredWidth(fm.stringWidth("＊＊＊"));

    }

    /**
     * リストの表示処理クラス
     */
    private class MyCellRenderer extends DefaultTableCellRenderer {
        /** シリアルバージョンＩＤ */
        private static final long serialVersionUID = 1L;

        /**
         * 不透明なレンダラーを生成する
         */
        MyCellRenderer() {
            // Opaque so that the stripe backgrounds set in getTableCellRendererComponent are
            // actually painted.
            setOpaque(true);
        }

        /**
         * セルの文字・フォント・色を設定する（奇数行・偶数行で背景色を変える）
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            // Null values render as empty text. Unselected rows alternate white on even indexes
            // and light blue on odd ones, and selected rows are white on black; the one renderer
            // instance is reused for every cell, so each property is set again on every call.
            if (value != null) {
                String data = value.toString();
                setText(data);
            } else {
                setText("");
            }
            setFont(strFontList);

            if (isSelected) {
                setForeground(Color.white);
                setBackground(Color.black);
            } else {
                setForeground(Color.black);
                if ((row % 2) == 0) {
                    setBackground(Color.white);
                } else {
                    setBackground(new Color(227, 236, 244));
                }
            }
            return this;
        }
    }

    /**
     * タイトルペインの中身を変更する
     *
     * @param newPanel 変更したい画面
     */
    private void setTitleContentPane(JPanel newPanel) {
        // removeAll drops the previous title panel and its glue, and the glue on both sides
        // centres the new one; both title panels live in fields, so swapping never rebuilds them.
        header.removeAll();
        header.add(Box.createHorizontalGlue());
        header.add(BorderLayout.CENTER, newPanel);
        header.add(Box.createHorizontalGlue());
        repaint();
    }

    /**
     * 左コンテントペインの中身を変更する
     *
     * @param newPanel 変更したい画面
     */
    private void setLeftContentPane(JPanel newPanel) {
        // Whatever filled the left pane is replaced by newPanel; the same panel objects are reused
        // across swaps, so their state, such as the list selection, survives.
        leftContentPane.removeAll();
        leftContentPane.add(BorderLayout.CENTER, newPanel);
        repaint();
    }

    /**
     * サーバ状態を設定する
     */
    public void setServerStatus(int serverId, int status) {
        // serverId 0 drives the first indicator and 1 the second, and other IDs are ignored;
        // status picks one of the three colours set up in getServerInfoPanel.
        switch (serverId) {
            case 0:
                this.sviJisin1.setState(status);
                break;
            case 1:
                this.sviJisin2.setState(status);
                break;
            default:
                break;
        }
    }

    /**
     * パネルにデータをセットする
     *
     * @param earth データ
     *
     */
    public void setDisplayData(Earthquake earth) {
        // A non-null report becomes lasthonbun unless it is a cancel with the same ID as
        // lasthonbun; then only the stored report's cancel flag is set and it stays remembered,
        // while the incoming report is still shown. A null argument shows lasthonbun again through
        // setViewEarthquake, as buttonCancel does.
        if (earth != null) {
            if (lasthonbun != null && lasthonbun.getId().equals(earth.getId()) && earth.isCancel()) {
                // 電文種別が取消なので、前回の地震情報に取消を設定する
                lasthonbun.setCancel(earth.isCancel());
            } else {
                lasthonbun = earth;
            }
            jisinPanel.setEarthquake(earth);
            mapPanel.setEarthquake(earth);
        } else {
            jisinPanel.setViewEarthquake(lasthonbun);
            mapPanel.setViewEarthquake(lasthonbun);
        }
    }

    /**
     * 地震ボタンイベント処理のクラス
     *
     */
    public class PeacetimeEarthquakeEvent extends AWTEventDispatcher {
        /**
         * 訓練フラグをＯＮにセットする
         *
         * @param e イベント
         */
        @ActionAnnotation(BUTTON_COMMAND_ON)
        public void buttonOn(ActionEvent e) {
            // Red marks training as ON; the flag is stored in ConfigFile and the change is fired
            // with this panel as source, so configFilePerformed on this panel returns at its
            // source check.
            kunnrenOn_Off_Lbl.setText(BUTTON_ON);
            kunnrenOn_Off_Lbl.setForeground(Color.RED);

            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentTraining(true);
            cf.fireConfigFileChenged(PeacetimeEarthquake.this);
        }

        /**
         * 訓練フラグをOFFにセットする
         *
         * @param e イベント
         */
        @ActionAnnotation(BUTTON_COMMAND_OFF)
        public void buttonOff(ActionEvent e) {
            // Same path as buttonOn with black text and the flag set to false.
            kunnrenOn_Off_Lbl.setText(BUTTON_OFF);
            kunnrenOn_Off_Lbl.setForeground(Color.BLACK);

            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentTraining(false);
            cf.fireConfigFileChenged(PeacetimeEarthquake.this);
        }

        /**
         * 音初をＯＮにセットする
         *
         * @param e イベント
         */
        @ActionAnnotation(CHIME_COMMAND_ON)
        public void buttonChimeOn(ActionEvent e) {
            // Stores "1", the only value getChimeInfoPanel and configFilePerformed treat as on.
            chimeOn_Off_lbl.setText(BUTTON_ON);

            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentChime("1");
            cf.fireConfigFileChenged(PeacetimeEarthquake.this);
        }

        /**
         * 音初をOFFにセットする
         *
         * @param e イベント
         */
        @ActionAnnotation(CHIME_COMMAND_OFF)
        public void buttonChimeOff(ActionEvent e) {
            // Stores "0", which both readers treat as off.
            chimeOn_Off_lbl.setText(BUTTON_OFF);

            ConfigFile cf = ConfigFile.getInstance();
            cf.setCurrentChime("0");
            cf.fireConfigFileChenged(PeacetimeEarthquake.this);
        }

        /**
         * リスト画面を表示する
         */
        @ActionAnnotation(BUTTON_COMMAND_LIST)
        public void buttonList(ActionEvent e) {
            // リスト画面を表示する
            setLeftContentPane(jList);
            // ボタンを再生ボタンに変更する
            btnReplay.setText("再生");
            // Only the narrow-style button changes role here, since btnReplay2 in the side list
            // already carries the REPLAY command; both checkboxes are reset from replayChime so
            // they show the current flag.
            btnReplay.setActionCommand(BUTTON_COMMAND_REPLAY);
            sound.setSelected(replayChime);
            sound2.setSelected(replayChime);
        }

        /**
         * 再生時音チェックボックス処理
         *
         * @param e イベント
         */
        @ActionAnnotation(CHECK_COMMAND_REPLAYCHIME)
        public void replaySound(ActionEvent e) {

            // Each checkbox writes the shared flag on its own; the other checkbox is brought back
            // in line only on the next buttonList.
            replayChime = sound.isSelected();
        }

        /**
         * 再生時音チェックボックス処理
         *
         * @param e イベント
         */
        @ActionAnnotation(CHECK_COMMAND_REPLAYCHIME2)
        public void replaySound2(ActionEvent e) {

            // Same flag as replaySound, written from the side-list checkbox.
            replayChime = sound2.isSelected();
        }

        /**
         * 再生ボタンのイベント処理
         *
         * @param e イベント
         */
        @ActionAnnotation(BUTTON_COMMAND_REPLAY)
        public void buttonReplay(ActionEvent e) {
            int listIndex;

            // The wide style replays the row selected in list2, the narrow style the row in list;
            // with no selection getSelectedRow returns -1 and the handler does nothing.
            if (getStyle().isWide()) {
                listIndex = list2.getSelectedRow();
            } else {
                listIndex = list.getSelectedRow();
            }
            if (listIndex < 0) {
                return;
            }

            // 再生する地震を取得する
            dispJishinID = aryEarthquakeList.get(listIndex).getId();

            // Each ND file in the event's folder is read as one report, with the summary ID used
            // as the folder name; a folder with no such files ends the handler without starting a
            // replay.
            File f = new File("./data/" + dispJishinID);
            File[] fs = f.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Here the test is the reverse of refresh's: only plain files starting with ND
                    // are read, which keeps the summay file out of the replay.
                    if (pathname.isDirectory()) {
                        return false;
                    }
                    return pathname.getName().startsWith("ND");
                }
            });
            if (fs.length <= 0) {
                return;
            }

            earthquakeReplayList.clear();

            for (int i = 0; i < fs.length; i++) {
                // Each file contributes its first 1024 bytes, the same fixed buffer size
                // readEarthquakeFile uses.
                byte[] buffer = new byte[1024];

                try {
                    FileInputStream fis = new FileInputStream(fs[i]);
                    fis.read(buffer);
                    fis.close();
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // ユーザレコード
                UserRecord ur = new UserRecord(buffer);
                Honbun honbun = ur.getHonbun();

                // 地震情報のデータクラスを作成する
                Earthquake earth = new Earthquake(honbun, stlon, stlat, areaCode);
                earthquakeReplayList.add(earth);
            }
            // 地震情報リストをソートする JMA訂正番号でソートする
            Collections.sort(earthquakeReplayList, new Comparator<Earthquake>() {
                @Override
                public int compare(Earthquake o1, Earthquake o2) {
                    // Multiplying by -1 sorts in descending sequence order, so index 0 holds the
                    // highest sequence; replayTimer depends on this order to reach the newest
                    // released report first.
                    return o1.getSeq().compareTo(o2.getSeq()) * -1;
                }
            });

            // The replay list is sorted by sequence in descending order, so the last element has
            // the lowest sequence and is the first report of the event. Playback starts from it.
            // It is kept in the field, so the first timer tick does not show it again.
            replayEarthquake = earthquakeReplayList.get(earthquakeReplayList.size() - 1);
            dispDate = replayEarthquake.getReleaseTime();

            // 現在時刻と最初の電文の発表時刻の差を再生時の補正値にする
            Calendar now = SystemCalendar.getInstance();
            long adjust = now.getTimeInMillis() - dispDate.getTime();
            // Every report gets the same adjust, so the original spacing between releases is kept.
            // Example: starting at 15:00:00 with a first release at 10:00:05 gives an adjust of 4
            // h 59 min 55 s, so a report released at 10:00:08 becomes due at 15:00:03.
            for (Earthquake ea : earthquakeReplayList) {
                ea.setReplayAdjust(adjust);
            }

            // exptime is when the replay ends on its own: occurrence time plus getSTr() seconds
            // plus 60 s, shifted by adjust. Example: occurrence 10:00:00, getSTr() of 20 and an
            // adjust of 5 h give 15:01:20.
            exptime = replayEarthquake.getOccurrenceTime().getTime()
                    + (long) replayEarthquake.getSTr() * 1000 + 60000 + adjust;

            jisinPanel.setEarthquake(replayEarthquake);
            mapPanel.setEarthquake(replayEarthquake);

            // 再生時音を再生する
            if (replayChime) {
                chime.playSount(replayEarthquake);
            }
            // 再生ボタンを停止ボタンに変更する
            if (getStyle().isWide()) {
                // In the wide style the side-list button becomes the stop button and jisinPanel is
                // already in the left pane; in the narrow style jisinPanel replaces the list and
                // btnReplay becomes the stop button. Both styles switch the title to the replay
                // banner.
                btnReplay2.setText("停止");
                btnReplay2.setActionCommand(BUTTON_COMMAND_STOP);
                setTitleContentPane(title_Replay);
            } else {
                setLeftContentPane(jisinPanel);
                btnReplay.setText("停止");
                btnReplay.setActionCommand(BUTTON_COMMAND_STOP);
                setTitleContentPane(title_Replay);
            }
            // The timer starts last, after the first report, the adjust values and exptime are
            // set, so the first tick finds the replay state complete.
            countDownTimer.start();
        }

        /**
         * 再生タイマーのイベント処理
         *
         * @param e イベント
         */
        @ActionAnnotation(EVENTID_TIMER)
        public void replayTimer(ActionEvent e) {
            // Scans from the highest sequence down and stops at the first report whose shifted
            // release time has passed, which is the newest report due now; older reports that also
            // became due since the last tick are skipped.
            Calendar now = SystemCalendar.getInstance();

            for (Iterator<Earthquake> ite = earthquakeReplayList.iterator(); ite.hasNext();) {
                Earthquake earth = ite.next();
                if (now.getTime().after(new Date(earth.getReleaseTime().getTime() + earth.getReplayAdjust()))) {
                    // Comparing identity with replayEarthquake keeps the current report from being
                    // shown and chimed again on every 300 ms tick. A due cancel report ends the
                    // replay through buttonStop; any other report is shown and exptime is
                    // recomputed from it.
                    if (replayEarthquake != earth) {
                        if (earth.isCancel()) {
                            // このデータは取り消すべき緊急地震速報である
                            buttonStop(null);
                        } else {
                            exptime = earth.getOccurrenceTime().getTime()
                                    + (long) earth.getSTr() * 1000 + 60000 + earth.getReplayAdjust();
                            jisinPanel.setEarthquake(earth);
                            mapPanel.setEarthquake(earth);

                            if (replayChime) {
                                // 再生時音を再生する
                                chime.playSount(earth);
                            }
                            replayEarthquake = earth;
                        }
                    }
                    break;
                }
            }
            // Once the clock passes exptime the replay ends, even if reports with later release
            // times remain.
            if (now.getTimeInMillis() > exptime) {
                // 再生完了
                buttonStop(null);
            }
            // Repainting on each tick also refreshes the clock, since paintComponent sets its
            // text.
            repaint();
        }

        /**
         * 再生を停止する
         *
         * @param e イベント
         */
        @ActionAnnotation(BUTTON_COMMAND_STOP)
        public void buttonStop(ActionEvent e) {
            // 停止ボタン押下時はリストを表示する
            countDownTimer.stop();
            // Unlike buttonCancel, the display is cleared rather than returned to lasthonbun, and
            // in the narrow style the list comes back so another event can be picked.
            replayEarthquake = null;
            jisinPanel.setEarthquake(null);
            mapPanel.setEarthquake(null);
            chime.playSount(null);
            setTitleContentPane(title_Peacetime);
            if (getStyle().isWide()) {
                // 停止ボタンを再生ボタンに変更する
                btnReplay2.setText("再生");
                btnReplay2.setActionCommand(BUTTON_COMMAND_REPLAY);
            } else {
                setLeftContentPane(jList);
                // 停止ボタンを再生ボタンに変更する
                btnReplay.setText("再生");
                btnReplay.setActionCommand(BUTTON_COMMAND_REPLAY);
            }
        }

        /**
         * 再生を停止する
         *
         * @param e イベント
         */
        @ActionAnnotation(BUTTON_COMMAND_CANCEL)
        public void buttonCancel(ActionEvent e) {
            // キャンセル時は最後の地震情報を表示する
            countDownTimer.stop();
            // Unlike buttonStop, this shows lasthonbun, puts jisinPanel in the left pane in both
            // styles and resets btnReplay to LIST; stop() calls it with a null event when the
            // panel is deselected, so it must not read e.
            replayEarthquake = null;
            jisinPanel.setViewEarthquake(lasthonbun);
            mapPanel.setViewEarthquake(lasthonbun);
            chime.playSount(null);
            setLeftContentPane(jisinPanel);
            if (getStyle().isWide()) {
                // 停止ボタンを再生ボタンに変更する
                btnReplay2.setText("再生");
                btnReplay2.setActionCommand(BUTTON_COMMAND_REPLAY);
            }
            // ボタンを「過去の地震」ボタンに戻す
            btnReplay.setText("過去の地震");
            btnReplay.setActionCommand(BUTTON_COMMAND_LIST);
            setTitleContentPane(title_Peacetime);
        }
    }

    /**
     * コンフィグファイルのイベントを受け取る
     *
     * @param obj コンフィグファイル変更されたことを通知する
     */
    @Override
    public void configFilePerformed(ConfigFileEvent obj) {
        // Events fired by this panel are skipped, since the toggle handlers pass this panel when
        // firing and the state they set is already on screen.
        if (obj.getSource() == this) {
            return;
        }

        ConfigFile cf = ConfigFile.getInstance();

        // setSelected is used instead of doClick because it fires no ActionEvent, so syncing from
        // the config does not run buttonOn or buttonOff and write back again; the null checks
        // cover events that arrive before the footer is built.
        if (kunnrenOn_Off_Lbl != null && jToggleButtonON != null && jToggleButtonOFF != null) {
            if (cf.getCurrentTraining()) {
                kunnrenOn_Off_Lbl.setText(BUTTON_ON);
                kunnrenOn_Off_Lbl.setForeground(Color.RED);
                jToggleButtonON.setSelected(true);
            } else {
                kunnrenOn_Off_Lbl.setText(BUTTON_OFF);
                kunnrenOn_Off_Lbl.setForeground(Color.BLACK);
                jToggleButtonOFF.setSelected(true);
            }
        }

        if (chimeOn_Off_lbl != null && jChimeON != null && jChimeOFF != null) {
            if (cf.getCurrentChime().equals("1")) {
                chimeOn_Off_lbl.setText(BUTTON_ON);
                jChimeON.setSelected(true);
            } else {
                chimeOn_Off_lbl.setText(BUTTON_OFF);
                jChimeOFF.setSelected(true);
            }
        }

        // Only for event ID 1 does the location and sound handling below run; other events stop
        // after the toggles are synced.
        if (obj.getId() != 1) {
            return;
        }

        // The new coordinates reach Earthquake objects built later in refresh and buttonReplay;
        // summaries already written to summay files are loaded as they are and not rebuilt.
        stlon = cf.getLongitude();
        stlat = cf.getLatitude();
        if (mapPanel != null) {
            mapPanel.setObservationLongitude(cf.getLongitude());
            mapPanel.setObservationLatitude(cf.getLatitude());
        }

        if (chimeLabel != null) {
            // The chime row follows the same sound-type rule as getChimeInfoPanel, and its
            // threshold text is refreshed only while the row is visible.
            if (cf.getSoundType() == 1) {
                chimeInfoPanel.setVisible(false);
            } else {
                chimeInfoPanel.setVisible(true);
                chimeLabel.setText("震度" + Shindo.convShindoCode2ShindoString(cf.getChime2())
                        + "未満 SOUND：");
            }
        }
    }

    /**
     * コンポーネントの表示をする
     *
     * @param g Graphicsオブジェクト
     */
    @Override
    public void paintComponent(final Graphics g) {
        /*
         * 現在時刻を表示する
         */
        String nowClient = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(SystemCalendar.getInstance().getTime());
        // Only the clock text is set here; any repaint of this panel, such as each replay tick,
        // updates the time shown.
        clock.setText(nowClient);
    }

    @Override
    public void setStyle(WindowStyle ws) {
        // windowStyle is assigned first so the getStyle() calls below already return ws.
        windowStyle = ws;

        // The wide style shows the side list at a quarter of the window width, forces jisinPanel
        // into the left pane and hides btnReplay and btnCancel, leaving btnReplay2 as the replay
        // control.
        if (ws.isWide()) {
            eewlist.setVisible(true);
            eewlist.setPreferredSize(new Dimension((int) (ws.getWindowsSize().width * 0.25), Integer.MAX_VALUE));
            setLeftContentPane(jisinPanel);
            btnReplay.setVisible(false);
            btnCancel.setVisible(false);
        } else {
            eewlist.setVisible(false);
            btnReplay.setVisible(true);
            btnCancel.setVisible(true);
        }

        // 再生時タイトル
        lblPeacetime.setFont(ws.getTitleSmallFont());
        lblReplay.setFont(ws.getTitleFont());

        kunnrenStrLabel.setFont(ws.getTextFont());
        kunnrenOn_Off_Lbl.setFont(ws.getTextFont());
        chimeLabel.setFont(ws.getTextFont());
        chimeOn_Off_lbl.setFont(ws.getTextFont());
        clockLabel.setFont(ws.getClockFont());
        clock.setFont(ws.getClockFont());

        // フォント設定
        Font buttonFont = getStyle().getButtonFont();
        FontMetrics fmButton = jToggleButtonON.getFontMetrics(buttonFont);
        // Toggle size comes from the text OFF: width is the text width plus the left and right
        // margins plus 10, height is half of that sum without the 10. Example: text width 30 with
        // margins 14 and 14 gives 68 by 29.
        Dimension buttonSize = new Dimension(fmButton.stringWidth("OFF") +
                jToggleButtonON.getMargin().left + jToggleButtonON.getMargin().right + 10,
                (fmButton.stringWidth("OFF") + jToggleButtonON.getMargin().left + jToggleButtonON.getMargin().right) / 2);

        jToggleButtonON.setPreferredSize(buttonSize);
        jToggleButtonON.setMaximumSize(jToggleButtonON.getPreferredSize());
        jToggleButtonON.setMinimumSize(jToggleButtonON.getPreferredSize());
        jToggleButtonON.setFont(buttonFont);

        jToggleButtonOFF.setPreferredSize(buttonSize);
        jToggleButtonOFF.setMaximumSize(jToggleButtonOFF.getPreferredSize());
        jToggleButtonOFF.setMinimumSize(jToggleButtonOFF.getPreferredSize());
        jToggleButtonOFF.setFont(buttonFont);

        // The chime toggles take the training toggles' size, including their maximum and minimum,
        // so all four buttons match.
        jChimeON.setPreferredSize(buttonSize);
        jChimeON.setMaximumSize(jToggleButtonON.getPreferredSize());
        jChimeON.setMinimumSize(jToggleButtonON.getPreferredSize());
        jChimeON.setFont(buttonFont);

        jChimeOFF.setPreferredSize(buttonSize);
        jChimeOFF.setMaximumSize(jToggleButtonOFF.getPreferredSize());
        jChimeOFF.setMinimumSize(jToggleButtonOFF.getPreferredSize());
        jChimeOFF.setFont(buttonFont);

        /*
         * 再生btn
         */
        Dimension buttonSize2 = new Dimension((int) (buttonFont.getSize() * 8.25),
                (int) (buttonFont.getSize() * 2.5));

        // The same 8.25 and 2.5 multiples of the font size that getRightContentPane uses.
        btnReplay.setFont(buttonFont);
        btnReplay.setPreferredSize(buttonSize2);
        btnReplay.setMaximumSize(btnReplay.getPreferredSize());
        btnReplay.setMinimumSize(btnReplay.getPreferredSize());

        btnCancel.setFont(buttonFont);
        btnCancel.setPreferredSize(buttonSize2);
        btnCancel.setMaximumSize(btnCancel.getPreferredSize());
        btnCancel.setMinimumSize(btnCancel.getPreferredSize());

        // The indicators are sized from the width of the text JAM1 plus 8 and the font height plus
        // 10, replacing the fixed 40 by 26 set in getServerInfoPanel.
        Dimension statusSizeS3 = new Dimension(fmButton.stringWidth("JAM1") + 8, fmButton.getHeight() + 10);

        sviJisin1.setFont(buttonFont);
        sviJisin1.setPreferredSize(statusSizeS3);
        sviJisin1.setMaximumSize(sviJisin1.getPreferredSize());
        sviJisin1.setMinimumSize(sviJisin1.getPreferredSize());

        sviJisin2.setFont(buttonFont);
        sviJisin2.setPreferredSize(statusSizeS3);
        sviJisin2.setMaximumSize(sviJisin2.getPreferredSize());
        sviJisin2.setMinimumSize(sviJisin2.getPreferredSize());

        /*
         * 凡例
         */
        // 凡例（震源）
        legendMark.setFont(ws.getTextFont());

        // 凡例（震源）
        legendText.setFont(ws.getTextFont());

        // strFontList is reassigned so MyCellRenderer draws in the new list font, and row heights
        // follow it; column widths are recomputed only on the next refresh.
        strFontList = getStyle().getListFont();
        FontMetrics fm = list.getFontMetrics(strFontList);
        list.setRowHeight(fm.getHeight());
        FontMetrics fm2 = list2.getFontMetrics(strFontList);
        list2.setRowHeight(fm2.getHeight());

        sound.setFont(getStyle().getListFont());
        sound2.setFont(getStyle().getListFont());
        // The report view and the map receive the new style too.
        jisinPanel.setStyle(getStyle());
        mapPanel.setStyle(getStyle());
    }

    @Override
    public WindowStyle getStyle() {
        // Returns the style last passed to setStyle, or the DefaultStyle created with the field.
        return windowStyle;
    }

}
