/*
 * Builds one earthquake record from a parsed Honbun message for a single station position and area
 * code. The constructor reads identifiers, status, training and cancellation flags and the warning
 * flags straight from the message. Unless the message is a cancellation, it then turns the
 * hypocentre fields into numbers and passes them through MeshCode, ARVi, Shindo and TravelTime to
 * get the station's distances, estimated intensity and wave travel times. A cancelled record keeps
 * zeros for those values until copy takes them from another record.
 */
package jp.co.cyvaria.calculation;

import java.util.Date;

import jp.co.cyvaria.jma.data.Honbun;
import jp.co.cyvaria.util.DateUtil;

public class Earthquake {

	/**
	 * Compared with the message's Aa and Nn fields: Nn 01 or 11 marks training, and Nn 10 or 11,
	 * or Aa 39, marks cancellation.
	 */
	private static final String DENBUN_TYPE_CANCELL = "39";
	private static final String KUNREN_FLAG_KUNREN = "01";
	private static final String KUNREN_FLAG_CANCELL = "10";
	private static final String KUNREN_FLAG_KUNREN_CANCELL = "11";

	private Honbun honbun = null;

	/**
	 * Set only through exper() and read through isExper(); nothing in this class depends on it.
	 */
	private boolean Exper = false;
	private boolean training = false;
	private boolean cancel = false;
	private boolean jmaWarning = false;
	private boolean jmaAreaWarning = false;
	private boolean last = false;

	private String id = "";
	private String status = "";
	private String seq = "";

	private Date occurrence = null;
	private Date release = null;

	private double arvi = 0.0;
	private double evLongitude = 0.0;
	private double evLatitude = 0.0;
	private double evDepth = 0.0;
	private double evMagnitude = 0.0;
	private double epicentralDistance = 0.0;
	private double hypocentralDistance = 0.0;
	private double intensity = 0.0;
	private double pTr = 0.0;
	private double sTr = 0.0;

	/**
	 * Held and returned unchanged; only setReplayAdjust changes it.
	 */
	private long replayAdjust = 0L;


	/**
	 * stlon and stlat are the station's longitude and latitude in degrees, and areaCode is matched
	 * against each EBI entry's Ffff field. The substring calls rely on fixed field widths; for
	 * example, an NCNann value of "NCN905" gives status "9" and seq "05".
	 */
	public Earthquake(Honbun honbun, double stlon,double stlat, String areaCode){
		this.honbun = honbun;
		//報番号
		id = honbun.getNDyymmddhhmmss().substring(2);
		//報状態
		status = honbun.getNCNann().substring(3, 4);
		//報連番
		seq = honbun.getNCNann().substring(4);

		//訓練報かどうか
		if(honbun.getNn().equals(KUNREN_FLAG_KUNREN) || honbun.getNn().equals(KUNREN_FLAG_KUNREN_CANCELL)) {
			this.training = true;
		}

		//取消かどうか
		if(honbun.getNn().equals(KUNREN_FLAG_CANCELL) || honbun.getNn().equals(KUNREN_FLAG_KUNREN_CANCELL) || honbun.getAa().equals(DENBUN_TYPE_CANCELL)) {
			this.cancel = true;
		}

		String code = honbun.getRTnnnnn();
		// Only a seven-character code is examined, and its fourth character must be "1" to set
		// jmaWarning.
		if(code.length() == 7) {
			//気象庁地震情報かどうか
			if(code.substring(3,4).equals("1")) {
				jmaWarning = true;
			}
		}

		//気象庁地震情報警報の場合
		if(jmaWarning){
			// Any EBI entry whose Ffff equals areaCode sets the area flag; later entries cannot
			// clear it.
			for(Honbun.EBI ebi : honbun.getEbi()) {
				//対象地域区分コードと一致した場合
				if(ebi.getFfff().equals(areaCode)) {
					this.jmaAreaWarning = true;
				}
			}
		}

		//引き継ぐ電文ではないかどうか
		if(status.equals("9")) {
			this.last = true;
		}

		// Both times use the pattern yyMMddHHmmss. The getters return clones, so callers cannot
		// change these fields.
		occurrence = DateUtil.getDate(honbun.getOyymmddhhmmss(),"yyMMddHHmmss");
		release = DateUtil.getDate(honbun.getIyymmddhhmmss(),"yyMMddHHmmss");

		//取消の場合は算出しない
		if(!cancel) {
			// The first character of Eddd and Nddd is dropped and the rest is read in tenths of a
			// degree, so digits 1405 give 140.5. Mm is also in tenths ("65" gives 6.5), while Hhh
			// is used as is.
			evLongitude = Double.parseDouble(honbun.getEddd().substring(1))/10;
			evLatitude = Double.parseDouble(honbun.getNddd().substring(1))/10;
			evDepth = Double.parseDouble(honbun.getHhh());
			evMagnitude = Double.parseDouble(honbun.getMm())/10;

			// The station's third-level mesh code is the key into ARVi's table.
			MeshCode mc = MeshCode.getMeshCode(stlon, stlat);
			this.arvi = ARVi.getAVRi(mc.getThirdMeshCode());

			// Shindo gives the epicentral distance, the hypocentral distance (getShindoDis) and
			// the estimated intensity.
			Shindo s = Shindo.getShindo(evLongitude, evLatitude, evDepth, stlon, stlat, evMagnitude,arvi);
			epicentralDistance = s.getEpicentralDistance();
			hypocentralDistance = s.getShindoDis();
			intensity =s.getIngensity();

			TravelTime tt = TravelTime.getTravelTime(epicentralDistance, evDepth);
			// A null result means no table value was found for one of the phases. The fallback
			// divides hypocentral distance by fixed speeds of 8 and 4.5, so 90 gives a pTr of
			// 11.25 and an sTr of 20.
			if(tt != null){
				pTr = tt.getPTr();
				sTr = tt.getSTr();
			}else {
				pTr = hypocentralDistance / 8;
				sTr = hypocentralDistance / 4.5;
			}
		}
	}

	public void exper(){
		Exper = true;
	}

	public Honbun getHonbun() {
		return honbun;
	}

	public String getId() {
		return id;
	}

	public String getStaus() {
		return status;
	}

	public String getSeq(){
		return seq;
	}

	public Date getOccurrenceTime(){
		return (Date)occurrence.clone();
	}

	public Date getReleaseTime(){
		return (Date)release.clone();
	}

	public String getEpicenterCode()
	{
		return honbun.getKkk();
	}

	/**
	 * Converts the message's Ss code through Shindo's table; a code outside that table gives an
	 * empty string.
	 */
	public String getMaxSeismicIntensity()
	{
		return Shindo.convJMAcode2ShindoCode(honbun.getSs());
	}

	public boolean isTraning() {
		return training;
	}

	public boolean isCancel()
	{
		return cancel;
	}

	/**
	 * Changing the flag after construction changes what copy does, but nothing is recomputed.
	 */
	public void setCancel(boolean value) {
		cancel = value;
	}

	public boolean isJMAWarning()
	{
		return jmaWarning;
	}

	public boolean isJMAAreaWarning()
	{
		return jmaAreaWarning;
	}

	public boolean isLast()
	{
		return last;
	}

	public boolean isExper()
	{
		return Exper;
	}

	public double getARVi()
	{
		return arvi;
	}

	public double getEvLongitude()
	{
		return evLongitude;
	}

	public double getEvLatitude()
	{
		return evLatitude;
	}

	public double getEvDepth()
	{
		return evDepth;
	}

	public double getEvMagnitude()
	{
		return evMagnitude;
	}

	public double getEpicentralDistance()
	{
		return epicentralDistance;
	}

	public double getHypocentralDistance()
	{
		return hypocentralDistance;
	}

	public double getIntensity()
	{
		return intensity;
	}

	public double getPTr()
	{
		return pTr;
	}

	public double getSTr()
	{
		return sTr;
	}

	public long getReplayAdjust()
	{
		return replayAdjust;
	}

	public void setReplayAdjust(long adjust)
	{
		replayAdjust = adjust;
	}

	/**
	 * Only a cancelled record takes the hypocentre, distance, intensity and travel-time values
	 * from earth; for any other record the call does nothing. The ids, flags and times stay those
	 * of this record's own message.
	 */
	public void copy(Earthquake earth)
	{
		if(cancel == true){
			evLongitude = earth.getEvLongitude();
			evLatitude = earth.getEvLatitude();
			evDepth = earth.getEvDepth();
			evMagnitude = earth.getEvMagnitude();
			arvi = earth.getARVi();

			epicentralDistance = earth.getEpicentralDistance();
			hypocentralDistance = earth.getHypocentralDistance();
			intensity = earth.getIntensity();

			pTr = earth.getPTr();
			sTr = earth.getSTr();
		}
	}
}
