package zipit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class CommonUtils {
	public String DELIMITER = "^";

	/**
     * 한글을 영문으로 변환
     * @param ko - 변환할 한글
     * @return 변환된 영문
     */
	public String toEng(String ko) {
		if(ko == null)
			return null;
		try {
			// Encodes to KSC5601 bytes and rereads each byte as one ISO-8859-1 character, so toKor
			// undoes it. An unsupported charset name returns the input unchanged.
			return new String(ko.getBytes("KSC5601"), "8859_1");
		} catch(Exception e) {
			return ko;
		}
	}

	/**
     * 영문을 한글로 변환
     * @param en
     * @return 변환된 한글
     */
	public String toKor(String en) {
		if(en == null)
			return null;
		try {
			return new String(en.getBytes("8859_1"), "KSC5601");
		} catch(Exception e) {
			return en;
		}
	}

	/**
     * 현재 일을 yyyyMMddHHmmss 형식의 DateString 으로 반환
     * @return dateformat String
     */
	public String currentDate() {
		Date today=new Date( );
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
		return date.format(today) ;
	}


	/**
	 * 현재의 날짜를 yyyy-MM-dd 형식에 일자까지 입력을 해서 형식을 변환하여 준다.
	 * @param preDay : 하루전인 경우에 1로 지정한다.
	 * @return String
	 */
	public String preDate(long preDay) {

		Date dt = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        // preDay is a long, so the product is computed in long arithmetic: 1 gives 86,400,000 ms.
        long milSec = dt.getTime() - preDay*24*60*60*1000;
        Date day = new Date(milSec);

		return date.format(day) ;
	}

	/**
	 * 일자를 yyyy-MM-dd HH:mm ss 형식으로 변환한다.
	 * @param to_date 변환할 시각(밀리초)
	 * @return String
	 */
	public String starTeamDate(long to_date) {

        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm ss", Locale.KOREA);
        Date day = new Date(to_date);
		return date.format(day) ;
	}

	/**
	 * 시작일과 종료일사이에 있는지 아닌지를 체크하는데 예를 들어서 2005-08-01 과 2005-03-12 사이에 있는지 아닌지를 체크하고,
	 * 만일 사이값에 해당되면 true를 리턴하고 아니면 false를 리턴하는 것이다.
	 * @param from 시작일
	 * @param to 종료일
	 * @param date 체크할 일자
	 * @return 사이에 있으면 true
	 */
	public boolean compareStringDate(String from, String to, String date) {
		boolean bResult = false;
		// The end bound becomes the following day and is exclusive, so any value on the end day
		// still counts, even one with a time suffix. Plain string comparison works only because
		// yyyy-MM-dd sorts in date order.
		to = postDate(to, 1);
		if(date.compareTo(from) >= 0) {
			if(date.compareTo(to) < 0) {
				bResult = true;
			}
		} else {
			bResult = false;
		}
		return bResult;
	}

	/**
	 * yyyy-MM-dd 형식의 일자에 postDay 일을 더한 일자를 yyyy-MM-dd 형식으로 반환
	 * @param to_date 기준 일자
	 * @param postDay 더할 일수
	 * @return dateformat String
	 */
	public String postDate(String to_date, long postDay) {
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
		Date todate = null;
		try{
		// to_date must be yyyy-MM-dd. If parsing fails, the ParseException is thrown on as the cause.
		todate = date.parse(to_date);
		}catch(ParseException e){
			throw new IllegalArgumentException(e);
		}
		long milSec = todate.getTime() + postDay*24*60*60*1000;
		Date day = new Date(milSec);
		return date.format(day) ;
	}

	/**
	 * 배열 값으로 넘어온 String 상태의 날짜를 역순에 의한 소팅을 하는 것이다.
	 * 이때는 yyyyMMdd 등의 String형으로 들어온 날짜값을 역순으로 소팅을 한다.
	 * @param arrData : 소팅하고자 하는 배열
	 * @return String[]
	 */
	public String[] sortArray(String[] arrData){
		// Exchange sort, largest first, done in place. The caller's own array is reordered and
		// returned, and a null element throws.
		String tmp = "";
		for(int i=0;i<arrData.length;i++){
			for(int j=i+1;j<arrData.length;j++){
				int k = arrData[i].compareTo(arrData[j]) ;
				if(k < 0){
					tmp = arrData[i];
					arrData[i] = arrData[j];
					arrData[j] = tmp;
				}
			}
		}
		return arrData;
	}

	/**
	 * 해당 스트링에서 마지막으로 나타나는 스트링값을 특정값으로 바꾸어 주는 메서드
	 * @param instr 원본 String 값
	 * @param from 찾을 값
	 * @param to 바꿀 값
	 * @return String result
	 * @ex replace13("D://java//bin//user//",  "//", "/");
	 * return String - D://java//bin//user/
	 */
	public String replace13(String instr, String from, String to) {
		StringBuffer sb = new StringBuffer();
		int n = 0;
		if(instr == null)
			return "";

		if(instr.lastIndexOf(from) > -1) {
			int iStart = instr.lastIndexOf(from);
			for(int i=0; i<instr.length(); i++) {
				// n makes sure `to` is appended once for the matched span, not once per character.
				// An empty `from` matches at the end, so the input comes back unchanged.
				if(i >= iStart && i < iStart + from.length() && n == 0) {
					sb.append(to);
					n++;
				} else if(i < iStart || i >= iStart + from.length()){
					sb.append(instr.charAt(i));
				}
			}
		} else {
			return instr;
		}
		return sb.toString();
	}



	/**
	 * 해당 스트링에서  모든 스트링값을 특정값으로 바꾸어 주는 메서드
	 * @param instr 원본 String 값
	 * @param from 찾을 값
	 * @param to 바꿀 값
	 * @return String result
	 * @ex CommonUtils.replaceAll13("D://java//bin//user//",  "//", "/");
	 * return String - D:/java/bin/user/
	 */
	public static String replaceAll13(String instr, String from, String to) {
		StringBuffer sb = new StringBuffer();
		int n = 0;
		String result = "";
		if(instr == null)
			return "";
		result = instr;
		if(instr.indexOf(from) > -1) {
			// Each pass replaces only the last occurrence, then recurses on the text up to where a
			// match that starts before it can end, so the inserted text is not searched again. Matches
			// formed at that join are replaced too: "///" with "//" to "/" becomes "//", then "/".
			int iStart = instr.lastIndexOf(from);
			for(int i=0; i<instr.length(); i++) {
				if(i >= iStart && i < iStart + from.length() && n == 0) {
					sb.append(to);
					n++;
				} else if(i < iStart || i >= iStart + from.length()){
					sb.append(instr.charAt(i));
				}
			}
			result = sb.toString();
			int iEnd = Math.min(iStart + from.length() - 1, result.length());
			if(result.substring(0, iEnd).indexOf(from) > -1)
				result = replaceAll13(result.substring(0, iEnd), from, to) + result.substring(iEnd);
		}
		return result;
	}


	//StringTokenizer를 사용하는 method
	public static String[] split(String instr, String deli) {
		int i=0;
		// Empty input yields one empty element rather than an empty array.
		if("".equals(instr)) {
			String[] aStr = new String[1];
			aStr[0]=instr;
			return aStr;
		}
		// Every character of deli is a separate delimiter, and empty tokens are dropped: "a^^b"
		// split on "^" gives {"a","b"}.
		StringTokenizer st = new StringTokenizer(instr, deli);
		String[] aStr = new String[st.countTokens()];
		while(st.hasMoreTokens()) {
			aStr[i]=st.nextToken();
			i++;
		}
		return aStr;
	}

	/** Set Exception Message to HashMap
	 * @param strExceptionMsg
	 * @return HashMap
	 * @throws Exception
	 */
	public static Map ExceptionToMap(String strExceptionMsg) throws Exception{
		Map ExceptionMap = new HashMap();

		// Fixed response shape: RCD3 "EXP" marks the error and RMG3 carries the message. DATA is
		// present with a null value.
		ExceptionMap.put("RCD1", "");
		ExceptionMap.put("RCD2", "");
		ExceptionMap.put("RCD3", "EXP");
		ExceptionMap.put("RMG1", "");
		ExceptionMap.put("RMG2", "");
		ExceptionMap.put("RMG3", strExceptionMsg);
		ExceptionMap.put("DATA", null);

		return ExceptionMap;
	}
}
