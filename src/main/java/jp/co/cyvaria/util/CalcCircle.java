/*
 * Computes where the ripple circle is drawn on the map at one moment. The ripple grows from the
 * epicenter, with a radius equal to the epicenter-to-observation distance scaled by elapsed time
 * over arrival time. Set both points and both times, call calcDispCircle, then read getDrawp and
 * getCircleDiameter.
 */
package jp.co.cyvaria.util;

import java.awt.Point;

/**
 * <p>Title: CalcCircle</p>
 * <p>Description: マップに波紋アニメーションを描写するツール
 */

public class CalcCircle {
	/**
	 * 観測点
	 */
	private Point observation = null;

	/**
	 * 震源始点
	 */
	private Point epicenter = null;

	/**
	 * 経過時間
	 */
	private double NowTime = 0;

	/**
	 * 到達時間
	 */
	private double AttainmentTime = 0;

	/**
	 * 円図形の描写開始座標
	 */
	private Point Drawp = null;

	/**
	 * 直径
	 */
	private double CircleDiameter = 0;

	/**
	 * 観測点の座標を返す
	 */
	public Point getObservation() {
		return observation;
	}

	/**
	 * 震源地の座標を返す
	 */
	public Point getEpicenter() {
		return epicenter;
	}

	/**
	 * 経過時間を返す
	 */
	public double getNowDate() {
		return NowTime;
	}

	/**
	 * 到達時間を返す
	 */
	public double getAttainmentDate() {
		return AttainmentTime;
	}

	/**
	 * 円図形の描写開始点を返す
	 */
	public Point getDrawp() {
		return Drawp;
	}

	/**
	 * 直径を返す
	 */
	public double getCircleDiameter() {
		return CircleDiameter;
	}

	/**
	 * 観測点の座標を設定
	 * @param observation
	 */
	public void setObservation(Point observation) {
		this.observation = observation;
	}

	/**
	 * 震源地の座標を設定
	 */
	public void setEpicenter(Point epicenter) {
		this.epicenter = epicenter;
	}

	/**
	 * 経過時間を設定
	 */
	public void setNowDate(double NowTime) {
		this.NowTime = NowTime;
	}

	/**
	 * 到達時間を設定
	 */
	public void setAttainmentDate(double AttainmentTime) {
		this.AttainmentTime = AttainmentTime;
	}

	/**
	 * 円図形の描写開始点を設定
	 */
	public void setDrawp(Point Drawp) {
		this.Drawp = Drawp;
	}

	/**
	 * 直径を設定
	 */
	public void setCircleDiameter(double CircleDiameter) {
		this.CircleDiameter = CircleDiameter;
	}

	/**
	 * 直径・描写の始点を求める
	 * @return 計算できた場合true
	 */
	public boolean calcDispCircle() {
		// With no epicenter, or an arrival time of 0, it returns false and leaves Drawp and
		// CircleDiameter as they were; the 0 check also keeps the division below from dividing by
		// zero.
		if (epicenter != null && AttainmentTime != 0) {
			double retDistance = Math.sqrt((epicenter.getX() - observation.getX()) * (epicenter
					.getX() - observation.getX()) + (epicenter.getY() - observation.getY()) * (
					epicenter.getY() - observation.getY()));
			// Example: epicenter (100,100) and observation (130,140) are 50 apart; NowTime 2 and
			// AttainmentTime 5 give r = 20, and r reaches the full 50 when NowTime equals
			// AttainmentTime.
			double r = retDistance * NowTime / AttainmentTime;

			Drawp = new Point();
			// Top-left corner of the circle's bounding square, rounded to whole pixels by
			// Point.setLocation; with r = 20 it is (80,80) and the diameter is 40.
			Drawp.setLocation(epicenter.getX() - r, epicenter.getY() - r);
			CircleDiameter = r * 2;
			return true;

		}
		else {
			return false;
		}
	}
}
