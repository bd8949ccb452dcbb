/*
 * Keeps earthquake reports, one per id, sorted so that the most relevant report comes first. add
 * replaces a stored report only when the new one has a later sequence. The order puts non-training
 * before training and non-cancelled before cancelled, then higher intensity first, with ties
 * broken by getPTr ascending. getPreference and getEarthquake read that order.
 */
package jp.co.cyvaria.window;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import jp.co.cyvaria.calculation.Earthquake;
import jp.co.cyvaria.util.ChimeControl;

public class EarthquakeManeger
{
	static private class EarthquakeListComparator implements Comparator<Earthquake>, Serializable
	{
		private static final long serialVersionUID = 1L;

		public int compare(Earthquake o1, Earthquake o2)
		{
			if (o1.isTraning() != o2.isTraning())
			{
				if (o1.isTraning())
				{
					return 1;
				}
				else
				{
					return -1;
				}
			}
			if (o1.isCancel() != o2.isCancel())
			{
				if (o1.isCancel())
				{
					return 1;
				}
				else
				{
					return -1;
				}
			}
			if (o1.getIntensity() > o2.getIntensity())
			{
				return -1;
			}
			if (o1.getIntensity() < o2.getIntensity())
			{
				return 1;
			}
			return (int) (o1.getPTr() - o2.getPTr());
		}

	}

	private ArrayList<Earthquake> earthquakeList = new ArrayList<Earthquake>();

	public void add(Earthquake ei)
	{
		for (int i = 0; i < earthquakeList.size(); i++)
		{
			Earthquake eq = earthquakeList.get(i);
			if (eq.getId().equals(ei.getId()))
			{
				// Only a strictly later sequence replaces the stored report; an equal or older one
				// is dropped.
				if (eq.getSeq().compareTo(ei.getSeq()) < 0)
				{
					// 追加しようとする情報が新しい場合は既存の情報を削除する。
					if (ei.isCancel())
					{
						// A cancellation first calls copy with the stored report before that
						// report is removed.
						ei.copy(eq);
					}
					earthquakeList.remove(eq);
				}
				else
				{
					// 古い情報は追加しない。
					return;
				}
				break;
			}
		}
		earthquakeList.add(ei);
		// Re-sorting after every add keeps the list order valid for both readers.
		Collections.sort(earthquakeList, new EarthquakeListComparator());
	}

	public Earthquake getPreference()
	{
		// The first report not yet marked expired wins; if all are expired, the one with the
		// latest occurrence time plus STr seconds is returned.
		for (Earthquake eq : earthquakeList)
		{
			if (!eq.isExper())
			{
				return eq;
			}
		}
		long htime_p = 0;
		Earthquake eq_p = null;
		for (int i = 0; i < earthquakeList.size(); i++)
		{
			Earthquake eq = earthquakeList.get(i);
			long htime = eq.getOccurrenceTime().getTime() + (long) (eq.getSTr() * 1000);
			if (htime > htime_p)
			{
				htime_p = htime;
				eq_p = eq;
			}
		}

		return eq_p;
	}

	public Earthquake getEarthquake()
	{

		Iterator<Earthquake> j = earthquakeList.iterator();
		while (j.hasNext())
		{
			Earthquake eq = j.next();
			// Reports that ChimeControl reports as ended are marked expired on the way and
			// skipped, so this call can change report state.
			if (!eq.isExper() && !eq.isCancel())
			{
				if (ChimeControl.isEndMatrix(eq))
				{
					eq.exper();
				}
				else
				{
					return eq;
				}
			}
		}
		return null;
	}

	public void clear()
	{
		earthquakeList.clear();
	}

	/**
	 * For example, a last report of magnitude 6.5 gets occurrence time plus STr seconds plus 10
	 * seconds; a report that is not last gets one hour added.
	 */
	private static long getExperTime(Earthquake earth)
	{
		long AdditionalTime;
		if (!earth.isLast())
		{
			AdditionalTime = 60 * 60 * 1000;
		}
		else
		{
			if (earth.getEvMagnitude() < 6.0)
			{
				AdditionalTime = 3 * 1000;
			}
			else
			{
				if (earth.getEvMagnitude() < 6.8)
				{
					AdditionalTime = 10 * 1000;
				}
				else
				{
					if (earth.getEvMagnitude() < 7.5)
					{
						AdditionalTime = 15 * 1000;
					}
					else
					{
						AdditionalTime = 20 * 1000;
					}
				}
			}
		}

		return earth.getOccurrenceTime().getTime() + (long) (earth.getSTr() * 1000) + AdditionalTime;
	}
}
