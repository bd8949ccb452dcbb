/*
 * Reads observation-point presets from a URL as UTF-8 lines into a map keyed by display name and
 * sorted by TreeMap. A line starting with "@" begins a new ConfigInfor named by the rest of the
 * line, and the key=value lines that follow fill in that entry.
 */
package jp.co.cyvaria.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.TreeMap;

// 観測点プリセット設定ファイルの読み込み
public class ConfigPreset {
	
	/** 　ファイルパス　*/
	 private static final String FILEPASS = "/observatoryList.txt";
	 
	 /** 　ファイル区切り文字　*/
	 private static final String SPLIT_TOKEN_FILE = "=";
	 
     private URL url = null;
	
	public ConfigPreset(URL wi_url){
		this.url = wi_url;
	}
	/**
	 * Fileをreadする
	 * 
	 * @return config   
	 * @throws IOException
	 */
	public Map<String, ConfigInfor>  readFile()
	throws IOException  {
			Map<String, ConfigInfor> hm = new TreeMap<String, ConfigInfor>();
		  // A null URL gives an empty map without opening anything.
		  if (url != null)
		  {
			URLConnection wi_connect;
			wi_connect = this.url.openConnection();
			InputStream wi_stream = wi_connect.getInputStream(); 
		    BufferedReader wi_buffer = new BufferedReader(new InputStreamReader(wi_stream, "UTF-8"));
		    String w_line;
		    ConfigInfor in = null;
	        while ((w_line = wi_buffer.readLine()) != null)
	        {
	        	// Blank lines and lines starting with "#" are skipped; the empty check comes first
	        	// so substring(0,1) never runs on "".
	        	if (w_line.equals("") || w_line.substring(0,1).equals("#")){
	        		continue;
	        	}

				
				if (w_line.substring(0,1).equals("@"))
				{
					in = new ConfigInfor();
					in.setDisp(w_line.substring(1));
					// The entry is stored before its fields are set, so later setter calls change
					// the object already in the map; a repeated name replaces the earlier entry.
					hm.put(in.getDisp(), in);
					continue;
				}
	    		String[] parts = StringUtil.strNew(w_line, SPLIT_TOKEN_FILE);
	    		// parts[0] is the key, matched ignoring case, and parts[1] the value; keys not
	    		// listed here are ignored.
	    		if (parts[0].equalsIgnoreCase("serverAddress1"))
	    		{
	    			in.setServerAddress1(parts[1]);
	    		}
	    		else if (parts[0].equalsIgnoreCase("serverAddress2"))
				{
					in.setServerAddress2(parts[1]);
				}
				else if (parts[0].equalsIgnoreCase("serverPort1"))
				{
					in.setServerPort1(parts[1]);
				}
				else if (parts[0].equalsIgnoreCase("serverPort2"))
				{
					in.setServerPort2(parts[1]);
				}
				
				else if (parts[0].equalsIgnoreCase("longitude"))
				{
					in.setLongitude(parts[1]);
				}
				else if (parts[0].equalsIgnoreCase("latitude"))
				{
					in.setLatitude(parts[1]);
				}
				
				else if (parts[0].equalsIgnoreCase("areaCode"))
				{
					in.setAreaCode(parts[1]);
				}
				
			}
			wi_buffer.close();
		    return hm;
		  }
		  else
		  {
			  return hm;
		  }
	}
}
