/*
 * Overlays markers and wave-front circles on a transparent map panel. Latitude and longitude
 * become panel pixels through Util.getZahyouXY and a MapPicInfo that holds the panel size and the
 * Util map bounds. Only the observation setters create that MapPicInfo, and setEarthquake,
 * setViewEarthquake and setStyle reuse it, so one of those setters has to run first. setEarthquake
 * stores the epicenter, a start time and two CalcCircle objects for the P and S waves.
 * paintComponent draws both icons, then gives each circle the seconds elapsed since that start
 * time and draws it in blue or red when the circle says it should be shown.
 */
package jp.co.cyvaria.window.framwork;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.util.Date;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.util.CalcCircle;
import jp.co.cyvaria.util.SystemCalendar;
import jp.co.cyvaria.window.IWindowsStyle;
import jp.co.cyvaria.window.WindowStyle;
import jp.co.cyvaria.window.style.DefaultStyle;

/**
 * 地図画像
 * 観測点アイコンと、震源位置描画。
 */
public class MapImage extends ImagePanel implements IWindowsStyle{

	private static final long	serialVersionUID	= 1L;

	/**
	 * Used until setStyle replaces it; setStyle copies its map size into the image size and the
	 * projection.
	 */
	private WindowStyle style = new DefaultStyle();
	/** JapanEarthquake用 */
	private Image imageKansoku;
	/** JapanEarthquake用 */
	private Image imageSingen;
	
	/** ICON サイズ */
	public static final int IMG_SIZE_KANSOKUTI = 4;
	/** ICON サイズ */
	public static final int IMG_SIZE_SHINGENTI = 20;
	
	/** P波 円カラー  */
	public static final Color DISP_COLOR_P_WAVE = Color.BLUE;
	/** S波 円カラー */
	public static final Color DISP_COLOR_S_WAVE = Color.RED;

	/** 地図サイズ変換用 */
	private Util.MapPicInfo mapPicInfo = null;

	/** 発生時刻 */
	private Date occurrenceTime = null;
	
	/** 観測点の経度 */
	private double	observationLongitude = 0;
	/** 観測点の緯度 */
	private double	observationLatitude = 0;
	/** 観測点の座標 */
	private Point observation = null;
	
	/** 震源位置のチェック 経度 */
	private double	epicenterLongitude = 0;
	/** 震源位置のチェック　緯度 */
	private double	epicenterLatitude = 0;
	
	/** 震源位置の座標 */
	private Point epicenter = null;

	/** P波 */
	private CalcCircle circleP = null;
	/** S波 */
	private CalcCircle circleS = null;

	public MapImage() {
		setOpaque(false); // 透過モード
	}
	
	public Image getImageKansoku() {
		return imageKansoku;
	}
	public void setImageKansoku(Image imgKansoku) {
		this.imageKansoku = imgKansoku;
	}
	public Image getImageSingen() {
		return imageSingen;
	}
	public void setImageSingen(Image imgSingen) {
		this.imageSingen = imgSingen; 
	}

	public double getObservationLongitude(){
		return observationLongitude;
	}
	/**
	 * Stores the longitude and reprojects the point from both stored coordinates, so until the
	 * latitude is also set the point uses the latitude's previous value, which starts at 0.
	 */
	public void setObservationLongitude(double observationInfo){
		this.observationLongitude = observationInfo;
		// The projection is built once, with the image size at this moment and the fixed Util
		// bounds; later size changes reach it only through setStyle.
		if(mapPicInfo == null) {
			mapPicInfo = new Util.MapPicInfo();
			mapPicInfo.setPanel_width(getImageWidth());
			mapPicInfo.setPanel_height(getImageHeight());
			mapPicInfo.setnLati(Util.nLati);
			mapPicInfo.setsLati(Util.sLati);
			mapPicInfo.seteLongi(Util.eLongi);
			mapPicInfo.setwLongi(Util.wLongi);
		}
		observation = Util.getZahyouXY(mapPicInfo, observationLatitude, observationLongitude);
	}
	
	public double getObservationLatitude(){
		return observationLatitude;
	}
	
	/**
	 * Works like the longitude setter: either setter may come first, and the point is right once
	 * both have run.
	 */
	public void setObservationLatitude(double observationInfo){
		this.observationLatitude = observationInfo;
		if(mapPicInfo == null) {
			mapPicInfo = new Util.MapPicInfo();
			mapPicInfo.setPanel_width(getImageWidth());
			mapPicInfo.setPanel_height(getImageHeight());
			mapPicInfo.setnLati(Util.nLati);
			mapPicInfo.setsLati(Util.sLati);
			mapPicInfo.seteLongi(Util.eLongi);
			mapPicInfo.setwLongi(Util.wLongi);
		}
		observation = Util.getZahyouXY(mapPicInfo, observationLatitude, observationLongitude);
	}

	public Point getEpicenterInfo(){
		return epicenter;
	}
	
	public void setEpicenterInfo(Point epicenterInfo){
		// The point is stored as given, already in panel pixels; no projection is applied.
		this.epicenter = epicenterInfo;
	}
	
	/**
	 * 描画制御
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);  // 親インスタンスのpaintComponent呼び出し。

		// Icons are centred by shifting half their size: an observation at (181, 381) is drawn as
		// a 4x4 image from (179, 379), and an epicenter there as a 20x20 image from (171, 371).
		if (observation != null){
			g.drawImage(imageKansoku, (int) (observation.getX() - ((double)IMG_SIZE_KANSOKUTI / 2)), (int) (observation.getY() - ((double)IMG_SIZE_KANSOKUTI / 2)), IMG_SIZE_KANSOKUTI, IMG_SIZE_KANSOKUTI, this); // 観測点
		}
		if (epicenter != null){
			g.drawImage(imageSingen, (int) (epicenter.getX() - ((double)IMG_SIZE_SHINGENTI / 2)), (int) (epicenter.getY() - ((double)IMG_SIZE_SHINGENTI / 2)), IMG_SIZE_SHINGENTI, IMG_SIZE_SHINGENTI, this);  // 震源位置
		}
		
		// The 1.5 pixel stroke is set before either circle is drawn, so both outlines use it.
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(1.5f));

		// Whole seconds from occurrenceTime to the SystemCalendar time; this is 0 when
		// occurrenceTime is null, as it is with no active earthquake.
		int df = diffDateTime(SystemCalendar.getInstance().getTime(), occurrenceTime);
		if(circleP != null) {
			// The elapsed seconds must be set before calcDispCircle decides whether to draw;
			// getDrawp is then the bounding box's top-left corner, and the diameter is both width
			// and height.
			circleP.setNowDate(df);
			if(circleP.calcDispCircle()) {
				Ellipse2D ellipseP = null;
				ellipseP = new Ellipse2D.Double(circleP.getDrawp().getX()
						,circleP.getDrawp().getY()
						,circleP.getCircleDiameter()
						,circleP.getCircleDiameter()
						);
				g2.setColor(DISP_COLOR_P_WAVE);
				g2.draw(ellipseP);
			}
		}
			
		if(circleS != null) {
			// The S circle takes the same steps with the same seconds and is drawn after P, so its
			// red outline lies over the blue one where they cross.
			circleS.setNowDate(df);
			if(circleS.calcDispCircle()) {
				Ellipse2D ellipseS = null;
				ellipseS = new Ellipse2D.Double(circleS.getDrawp().getX()
						,circleS.getDrawp().getY()
						,circleS.getCircleDiameter()
						,circleS.getCircleDiameter()
						);
				g2.setColor(DISP_COLOR_S_WAVE);
				g2.draw(ellipseS);
			}
		}
	}

	/**
	 * 地震発生
	 * @param earth
	 */
	public void setEarthquake(Earthquake earth) {
		// Null clears everything, epicenter included; a cancelled earthquake clears the time and
		// circles but keeps the last epicenter marker.
		if(earth != null) {
			if(earth.isCancel()) {
				occurrenceTime = null;
				circleP = null;
				circleS = null;
			} else {
				Double keido = earth.getEvLongitude();
				Double ido = earth.getEvLatitude();
				epicenter = Util.getZahyouXY(mapPicInfo, ido, keido);
				occurrenceTime = earth.getOccurrenceTime();
				// The replay adjustment is added in milliseconds through setTime, so
				// paintComponent counts elapsed seconds from the shifted time.
				occurrenceTime.setTime(occurrenceTime.getTime() + earth.getReplayAdjust());
				
				// Both circles get the same observation and epicenter points; they differ only in
				// the value from getPTr or getSTr.
				circleP = new CalcCircle();
				circleP.setObservation(observation);
				circleP.setEpicenter(epicenter);
				circleP.setAttainmentDate(earth.getPTr());
				
				circleS = new CalcCircle();
				circleS.setObservation(observation);
				circleS.setEpicenter(epicenter);
				circleS.setAttainmentDate(earth.getSTr());
			}
		} else {
			epicenter = null;
			occurrenceTime = null;
			circleP = null;
			circleS = null;
		}
	}
	
	/**
	 * Shows an epicenter marker only: the time and both circles are cleared whatever the input, so
	 * no wave circles are drawn afterwards.
	 */
	public void setViewEarthquake(Earthquake earth) {
		if(earth != null) {
			Double keido = earth.getEvLongitude();
			Double ido = earth.getEvLatitude();
			epicenter = Util.getZahyouXY(mapPicInfo, ido, keido);
			
		} else {
			epicenter = null;
		}
		occurrenceTime = null;
		circleP = null;
		circleS = null;
	}

	
	/**
	 * 2つの時間の時間差分を取得
	 *
	 * @param date1
	 * @param date2
	 * @return 秒単位の差分（どちらかがnullなら0）
	 */
	private static int diffDateTime(Date date1, Date date2) {
		// Positive when date1 is later. For example, 70500 ms minus 10500 ms gives 60. Long
		// division truncates toward zero, so -1500 ms gives -1.
		if(date1 == null || date2 == null) return 0;
		
	    long datetime1 = date1.getTime();
	    long datetime2 = date2.getTime();

	    long diffSeconds = (datetime1 - datetime2) / 1000;

	    return ((int)diffSeconds);
	}

	@Override
	public void setStyle(WindowStyle ws) {
		// Copies the style's map height and width into the image size and the projection, then
		// reprojects the observation point. The epicenter keeps its old pixel position until the
		// next setEarthquake or setViewEarthquake.
		style = ws;
		
		this.setImageHeight((int) this.getStyle().getMapSize().getHeight());
		this.setImageWidth((int) this.getStyle().getMapSize().getWidth());
		mapPicInfo.setPanel_width(getImageWidth());
		mapPicInfo.setPanel_height(getImageHeight());
		observation = Util.getZahyouXY(mapPicInfo, observationLatitude, observationLongitude);
	}

	@Override
	public WindowStyle getStyle() {
		return style;
	}
}
