/*
 * EmergencyEarthquake subclass that appends each Earthquake passed to setDisplayData, null
 * included, to a synchronized list before the normal display runs.
 */
package jp.co.cyvaria.window.panel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyvaria.calculation.Earthquake;

/**
 * 表示した地震を記録する緊急地震パネル (画像はこのパッケージから読む)
 */
public class RecordingEmergency extends EmergencyEarthquake {
	private static final long serialVersionUID = 1L;

	public final List<Earthquake> shown = Collections.synchronizedList(new ArrayList<Earthquake>());

	@Override
	public void setDisplayData(Earthquake earth) {
		// The entry is added before super runs, so it is recorded even if the display throws.
		shown.add(earth);
		super.setDisplayData(earth);
	}
}
