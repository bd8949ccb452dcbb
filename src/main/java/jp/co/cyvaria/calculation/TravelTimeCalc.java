/*
 * Interpolates a travel time and its two partial derivatives from a table indexed by depth row and
 * epicentral-distance column. Both axes use steps of 2 up to 50, 5 up to 200 and 10 beyond.
 * getTravelTimeCalc maps each coordinate to a centre grid index and a signed fraction, then runs
 * quadratic interpolation over the 3x3 neighbourhood. Results are read back through the getters,
 * and inputs out of range give null.
 */
package jp.co.cyvaria.calculation;

/**
 * 走時計算クラス
 *
 */
public class TravelTimeCalc {
	private double tr;
	private double dtr;
	private double dth;

	public double getTr() {
		return tr;
	}

	public double getDtr() {
		return dtr;
	}

	public double getDth() {
		return dth;
	}

	/**
	 * 震央距離、震源深さから走時表を補間して走時とその偏微分を計算して返す
	 *
	 * @param delta 震央距離
	 * @param dep 震源深さ
	 * @param tPS 走時表
	 * @return 計算結果。範囲外の場合はnull
	 */
	public static TravelTimeCalc getTravelTimeCalc(double delta, double dep,
			double tPS[][]) {
		int im, jm, ik, jk;
		double dk, dh;
		double[] th = new double[3];
		double[] ti = new double[3];
		TravelTimeCalc ttc = new TravelTimeCalc();
		ttc.tr = ttc.dtr = ttc.dth = 0.0f;
		// Only depths from -3 to 700 and distances up to 2000 are handled; anything else yields
		// null rather than an extrapolated value.
		if (dep < -3.0 || dep > 700.0) {
			return null;
		}

		if (delta > 2000.0)
			return null;
		// 震央距離の範囲で処理を分ける
		if (delta <= 2000.0) {
			if (delta <= 50.0) {
				// im is the nearest 2-step column and dk the signed fraction from it, for example
				// delta 10.6 gives im 5 and dk 0.3. The clamps below keep columns im-1..im+1
				// inside this band, so delta 0 becomes im 1 with dk -1.
				im = (int) ((delta + 1.0) / 2.0);
				dk = (delta) / 2.0 - im;
				if (im < 1) {
					im = 1;
					dk = dk - 1.0;
				} else if (im == 25) {
					im = 24;
					dk = dk + 1.0;
				}
			} else if (delta <= 200.0) {
				// Column im in this band sits at 50 + 5*(im-25), so delta 100 gives im 35 and dk
				// 0. A centre of 25 or 55 is moved inward so the three columns never mix step
				// sizes.
				im = (int) ((delta - 47.5) / 5.0);
				dk = (delta) / 5.0 - im - 10.0;
				im = im + 25;
				if (im == 25) {
					im = 26;
					dk = dk - 1.0;
				} else {
					if (im == 55) {
						im = 54;
						dk = dk + 1.0;
					}
				}
			} else {
				im = (int) ((delta - 195.0) / 10.0);
				dk = (delta) / 10.0 - im - 20.0;
				im = im + 55;
				if (im == 55) {
					im = 56;
					dk = dk - 1.0;
				} else {
					if (im == 235) {
						im = 234;
						dk = dk + 1.0;
					}
				}
			}
		} else {
			im = (int) ((delta + 50.0)) / 100;
			dk = delta / 100.0 - im;
			im = im + 215;
			if (im < 235) {
				im = 235;
				dk = dk - 1.0;
			} else if (im > 314) {
				im = 314;
				dk = dk + 1.0;
			}
		}
		// 震源深さの範囲で処理を分ける
		if (delta <= 2000.0) {
			if (dep <= 50.0) {
				// Depth rows follow the same layout as the distance columns. The cast truncates
				// before the integer division, so dep 10.6 gives jm 5 and dh 0.3, and dep 700 ends
				// at jm 104 with dh 1.
				jm = (int) (dep + 1.0) / 2;
				dh = (dep) / 2.0 - jm;
				if (jm < 1) {
					jm = 1;
					dh = dh - 1.0;
				} else {
					if (jm == 25) {
						jm = 24;
						dh = dh + 1.0;
					}

				}
			} else if (dep <= 200.0) {
				jm = (int) (dep - 47.5) / 5;
				dh = (dep) / 5.0 - jm - 10.0;
				jm = jm + 25;
				if (jm == 25) {
					jm = 26;
					dh = dh - 1.0;
				} else {
					if (jm == 55) {
						jm = 54;
						dh = dh + 1.0;
					}
				}
			} else {
				jm = (int) (dep - 195.0) / 10;
				dh = (dep) / 10.0 - jm - 20.0;
				jm = jm + 55;
				if (jm == 55) {
					jm = 56;
					dh = dh - 1.0;
				} else {
					if (jm == 105) {
						jm = 104;
						dh = dh + 1.0;
					}
				}
			}
		} else {
			if (dep <= 200.0) {
				jm = (int) (dep + 5.0) / 10;
				dh = (dep) / 10.0 - jm;
				if (jm < 1) {
					jm = 1;
					dh = dh - 1.0;
				} else {
					if (jm > 19) {
						jm = 19;
						dh = dh + 1.0;
					}
				}
			} else {
				jm = (int) (dep - 190.0) / 20;
				dh = (dep) / 20.0 - jm - 10.0;
				jm = jm + 20;
				if (jm < 21) {
					jm = 21;
					dh = dh - 1.0;
				} else {
					if (jm > 44) {
						jm = 44;
						dh = dh + 1.0;
					}
				}
			}
		}

		// ３ｘ３の近傍で二次補間する
		for (int i = 0; i < 3; i++) {
			ik = i + im - 1;
			jk = i + jm - 1;
			// th[i] interpolates down column im-1+i at offset dh, and ti[i] along row jm-1+i at
			// offset dk. Both use the quadratic through offsets -1, 0 and 1.
			th[i] = (tPS[jm - 1][ik] - 2.0 * tPS[jm + 0][ik] + tPS[jm + 1][ik])
					* dh * dh / 2.0 + (tPS[jm + 1][ik] - tPS[jm - 1][ik]) * dh
					/ 2.0 + tPS[jm + 0][ik];
			ti[i] = (tPS[jk][im - 1] - 2.0 * tPS[jk][im + 0] + tPS[jk][im + 1])
					* dk * dk / 2.0 + (tPS[jk][im + 1] - tPS[jk][im - 1]) * dk
					/ 2.0 + tPS[jk][im + 0];
		}
		// These are derivatives of those quadratics with respect to the fraction, divided by 10,
		// which already gives the slope per unit on the 10-step grid.
		ttc.dtr = ((th[0] - 2.0 * th[1] + th[2]) * dk + (th[2] - th[0]) / 2.0) / 10.0;
		ttc.dth = ((ti[0] - 2.0 * ti[1] + ti[2]) * dh + (ti[2] - ti[0]) / 2.0) / 10.0;
		ttc.tr = (ti[0] - 2.0 * ti[1] + ti[2]) * dh * dh / 2.0 + (ti[2] - ti[0])
				* dh / 2.0 + ti[1];

		// 格子間隔に応じて偏微分の単位を揃える
		if (jm <= 24) {
			// Rescales to the real step. Index 24 or below is the 2-step band, so /10*5 equals /2,
			// and up to 54 the 5-step band gives /10*2, which equals /5.
			ttc.dth = ttc.dth * 5.0;
		} else if (jm <= 54) {
			ttc.dth = ttc.dth * 2.0;
		}
		if (im <= 24) {
			ttc.dtr = ttc.dtr * 5.0;
		} else if (im <= 54) {
			ttc.dtr = ttc.dtr * 2.0;
		}

		return ttc;
	}
}
