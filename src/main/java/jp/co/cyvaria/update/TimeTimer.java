/*
 * Timer whose extra methods take a time of day and periods in minutes or hours, and convert them
 * into the Date and millisecond arguments of java.util.Timer. getDate turns an hour and minute
 * into the next such moment: today if it is still ahead, otherwise tomorrow.
 */
package jp.co.cyvaria.update;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.cyvaria.util.SystemCalendar;

/****
 * 時間指定型のTimer{@link Timer}
 *
 */
public class TimeTimer extends Timer{
	private static final String DATE_PATTERN1 = "yyyyMMdd HHmm";
	private static final String DATE_PATTERN2 = "yyyyMMdd ";
	private static final String DATE_PATTERN3 = "HHmm";


	public TimeTimer(){
		super();
	}
	public TimeTimer(boolean isDaemon) {
		super(isDaemon);
	}
	public TimeTimer(String name) {
		super(name);
	}
    public TimeTimer(String name, boolean isDaemon) {
    	super(name,isDaemon);
    }

	/**
	 * 時間のみ指定しTimerTaskを実行する
	 * @param task タスク
	 * @param hour 時
	 * @param minute 分
	 */
	public void schedule(TimerTask task, int hour, int minute) {
		Date executeDate;
		executeDate = getDate(hour,minute);
		super.schedule(task,executeDate);
	}

	/**
	 * 時間のみ指定しTimerTaskを一定間隔で実行する
	 * @param task タスク
	 * @param hour 時
	 * @param minute 分
	 * @param period 間隔（ミリ秒)
	 */
    public void scheduleAtFixedRate(TimerTask task, int hour, int minute, long period){
		Date executeDate;
		executeDate = getDate(hour,minute);
		super.scheduleAtFixedRate(task,executeDate,period);
    }

    /**
     * 明確な時間以降この間隔で実行する
     * @param task タスク
     * @param hour 時
     * @param minute 分
     * @param periodMinute 分単位で間隔を指定
     */
    public void scheduleAtFixedRateMinute(TimerTask task, int hour, int minute, long periodMinute){
        // periodMinute is a long, so the product is computed in long arithmetic: 15 minutes gives
        // 900000 ms.
        long period = periodMinute*60*1000; // milli seconds:60000
		Date executeDate;
		executeDate = getDate(hour, minute);
		super.scheduleAtFixedRate(task, executeDate, period);
    }

    public void scheduleAtFixedRateMinute(TimerTask task, Date date, long periodMinute) {
        long period = periodMinute*60*1000;
        super.scheduleAtFixedRate(task, date, period);
    }

	/**
	 * 明確な時間以降この間隔で実行する
	 * @param task タスク
	 * @param hour 時
	 * @param minute 分
	 * @param periodHour 時間単位で間隔を指定
	 */
    public void scheduleAtFixedRateHour(TimerTask task, int hour, int minute, long periodHour){
        // A period of 24 hours gives 86400000 ms.
        long period = periodHour*60*60*1000; // milli seconds
		Date executeDate;
		executeDate = getDate(hour,minute);
		super.scheduleAtFixedRate(task,executeDate,period);
    }

    public void scheduleAtFixedRateHour(TimerTask task, Date date, long periodHour){
        long period = periodHour*60*60*1000;
        super.scheduleAtFixedRate(task, date, period);
    }

    private static Date getDate(int hour, int minute){
		Date nowDate = new Date();
		Date executeDate = nowDate;
		// Hours 0 to 24 and minutes 0 to 59 are accepted; any other value leaves the current
		// moment as the start.
		if(hour >= 0 && hour <= 24){
			if(minute >= 0 && minute <= 59){
				SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_PATTERN2);
				SimpleDateFormat sdf3 = new SimpleDateFormat(DATE_PATTERN3);
				// Times are compared as HHmm integers. At 09:30, a request for 10:00 compares 930
				// with 1000 and runs today, while 09:30 or earlier runs tomorrow.
				String pTime =  String.format("%1$02d",hour)+String.format("%1$02d",minute);
				int nowTime = Integer.parseInt(sdf3.format(nowDate));
				int paramTime = Integer.parseInt(pTime);
				if(nowTime < paramTime){
					executeDate = _string2date(sdf2.format(nowDate)+pTime);
				}else{
					// Tomorrow's date comes from SystemCalendar; HHmm is appended to it and the
					// result is parsed with the yyyyMMdd HHmm pattern.
					Calendar cal = SystemCalendar.getInstance();
					cal.setTime(nowDate);
					cal.add(Calendar.DATE,1);
					executeDate = _string2date(sdf2.format(cal.getTime())+pTime);
				}
			}
		}
		return executeDate;
    }

    /**
     * Returns null when the text does not parse.
     */
    private static Date _string2date(String value){
    	SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN1);
    	try{
    		return sdf.parse(value);
    	}catch(ParseException e){
    		return null;
    	}
    }

}
