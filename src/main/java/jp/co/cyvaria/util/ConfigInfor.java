package jp.co.cyvaria.util;

/**
 * Plain holder for one preset read from the observatory list. Every field starts as an empty
 * string, never null, until set.
 */
public class ConfigInfor {
	private String serverAddress1 = "";
	private String serverAddress2 = "";
	/**
	 * Ports and coordinates stay as the text read from the file; nothing here parses or
	 * range-checks them.
	 */
	private String serverPort1 = "";
	private String serverPort2 = "";
	private String longitude = "";
	private String latitude = "";
	private String areaCode = "";
	private String disp = "";
    private String id = "";
	
	public ConfigInfor() {
		super();
	}

	/**
	 * @return Returns the serverAddress1.
	 */
	public String getServerAddress1() {
		return serverAddress1;
	}
	/**
	 * @return Returns the serverAddress2.
	 */
	public String getServerAddress2() {
		return serverAddress2;
	}
	/**
	 * @return Returns the serverPort1.
	 */
	public String getServerPort1() {
		return serverPort1;
	}
	/**
	 * @return Returns the serverPort2.
	 */
	public String getServerPort2() {
		return serverPort2;
	}	/**
	 * @return Returns the longitude.
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * @return Returns the latitude.
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * @return Returns the areaCode.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * @param serverAddress1 The serverAddress1 to set.
	 */
	public void setServerAddress1(String serverAddress1) {
		this.serverAddress1 = serverAddress1;
	}

	/**
	 * @param serverAddress2 The serverAddress2 to set.
	 */
	public void setServerAddress2(String serverAddress2) {
		this.serverAddress2 = serverAddress2;
	}

	/**
	 * @param serverPort1 The serverPort1 to set.
	 */
	public void setServerPort1(String serverPort1) {
		this.serverPort1 = serverPort1;
	}

	/**
	 * @param serverPort2 The serverPort2 to set.
	 */
	public void setServerPort2(String serverPort2) {
		this.serverPort2 = serverPort2;
	}

	/**
	 * @param longitude The longitude to set.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param latitude The latitude to set.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param code The areaCode to set.
	 */
	public void setAreaCode(String code) {
		this.areaCode = code;
	}
	public String getDisp() {
		// Display name taken from the preset's "@" line. It is also the preset's key in the map
		// built by ConfigPreset.
		return disp;
	}
	public void setDisp(String disp) {
		this.disp = disp;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
