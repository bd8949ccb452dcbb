/*
 * Checks the travel-time table against straight-line speeds and its range limits. It also checks
 * the intensity conversions between value, code, text and report notation, including values just
 * either side of a class edge.
 */
package jp.co.cyvaria.calculation;

import static org.junit.Assert.*;

import org.junit.Test;

public class CalculationTest {

	@Test
	public void travelTimeInEachBandAndOutOfRange() {
		double[][] points = { { 10, 10 }, { 100, 100 }, { 1000, 500 }, { 51, 49 }, { 1999, 699 } };
		for (double[] p : points) {
			TravelTime tt = TravelTime.getTravelTime(p[0], p[1]);
			double r = Math.hypot(p[0], p[1]);
			// Each point must match distance over 8 for P and over 4.5 for S within the tolerance;
			// for example, (100, 100) gives 141.42 / 8 = 17.68.
			assertEquals(r / 8, tt.getPTr(), 0.01);
			assertEquals(r / 4.5, tt.getSTr(), 0.05);
		}
		// Just past 2000 in distance, or past 700 in depth, the lookup returns null.
		assertNull(TravelTime.getTravelTime(2000.5, 10));
		assertNull(TravelTime.getTravelTime(100, 700.5));
	}

	@Test
	public void intensityClasses() {
		assertEquals("40", Shindo.getShindoCode(4.494));
		assertEquals("50", Shindo.getShindoCode(4.496));
		assertEquals("00", Shindo.getShindoCode(0.49));
		assertEquals("55", Shindo.getShindoCode(5.0));
		assertEquals("70", Shindo.getShindoCode(6.5));
		assertEquals("６弱", Shindo.getShindoString(5.5));
		assertEquals("55", Shindo.convJMAcode2ShindoCode("5+"));
		assertEquals("", Shindo.convJMAcode2ShindoCode("//"));
		assertEquals("５強", Shindo.convShindoCode2ShindoString("55"));
		// 震源距離は深さを加えた距離
		Shindo s = Shindo.getShindo(140.1, 35.6, 40, 139.7628, 35.7154, 6.5, 1.0);
		assertEquals(Math.hypot(s.getEpicentralDistance(), 40), s.getShindoDis(), 1e-9);
		assertTrue(Shindo.getShindo(140.1, 35.6, 40, 139.7628, 35.7154, 7.5, 1.0).getIngensity() > s.getIngensity());
	}
}
