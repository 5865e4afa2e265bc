/*
 * Reads query parameters out of a URL string and appends a lang parameter chosen from the default
 * locale. urlParse takes the text between the first and second '?' from TruncateUrlPage and splits
 * it into key/value pairs. getValueFromUrl looks one key up in that map.
 */
package com.lanvilio.base.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UrlParseUtils {
    private static final String TAG = "UrlParseUtils";

	public static String getValueFromUrl(String url,String key)
	{
		Map<String,String> urlMap = urlParse(url);
		if (urlMap == null)
			return null;
		
		return urlMap.get(key);
	}
	
	public static Map<String, String> urlParse(String url)
	{
		Map<String,String> result=new HashMap<String,String>();    
		String page=TruncateUrlPage(url);
		if (page == null)
			return result;  

	    // For "page?x=1&y=a=b&z&&x=2" the map is x=2, y=a=b and z empty. Values keep any later
	    // '=', and a key without '=' maps to an empty string. Empty pieces are dropped, and a
	    // repeated key keeps its last value.
	    String[] params=page.split("[&]");
	    for(String param:params){  
	        String[] p=param.split("[=]", 2);
	        if (p.length > 1)
	        {
	        	 result.put(p[0], p[1]);  
	        }
	        else
	        {
	        	if (!p[0].isEmpty())
		        {
	        		result.put(p[0], "");  
		        }
	        }
	    }  
	    return result; 
	}

	private static String  TruncateUrlPage(String url)
	{     

	  String strAllParam=null;      
	  // String.split drops trailing empty pieces, so "page?" and a URL with no '?' both give null
	  // here and an empty map.
	  String[]  arrTemp=url.split("[?]");  
	  if(url.length() > 1 && arrTemp.length >1){  
	    strAllParam=arrTemp[1];  
	  }  
	  
	  if(strAllParam!=null)
		  return strAllParam; 
	  else
		 return null; 
	} 

	public static String getUrlWithInternational(String url) {
		if (TextUtils.isEmpty(url)) {
			YLog.i(TAG, "getUrlWithInternational: url is empty");
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append(url);

		// For "page?id=1" with a French default locale the result is "page?id=1&lang=fr".
		if (url.contains("?")) {
			sb.append("&lang=").append(getLanguage());
		} else {
			sb.append("?lang=").append(getLanguage());
		}
		YLog.i(TAG, "getUrlWithInternational: " + sb.toString());
		return sb.toString();
	}

	private static String getLanguage() {
		Locale locale = Locale.getDefault();

		String lang = locale.getLanguage();
		String country = locale.getCountry();
		// Any Chinese locale whose country is not CN, including one with no country, maps to
		// zh_TW; languages not listed fall back to en.
		if ("zh".equals(lang)) {
			if ("CN".equals(country)) {
				return "zh_CN";
			} else {
				return "zh_TW";
			}
		} else if ("en".equals(lang)) {
			return "en";
		} else if ("es".equals(lang)) {
			return "es";
		} else if ("pl".equals(lang)) {
			return "pl";
		} else if ("pt".equals(lang)) {
			return "pt";
		} else if ("ru".equals(lang)) {
			return "ru";
		} else if ("tr".equals(lang)) {
			return "tr";
		} else if ("it".equals(lang)) {
			return "it";
		} else if ("fr".equals(lang)) {
			return "fr";
		} else if ("de".equals(lang)) {
			return "de";
		} else if ("ja".equals(lang)) {
			return "ja";
		} else if ("nl".equals(lang)) {
			return "nl";
		}
		return "en";
	}
}
