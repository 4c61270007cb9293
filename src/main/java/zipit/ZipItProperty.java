package zipit;

import java.io.InputStream;
import java.util.Properties;

/**
 * Lazily created singleton. prop is static and is filled once by the constructor.
 */
public class ZipItProperty {
	private ZipItLogger log = new ZipItLogger();

	private int nServerIP = 0;
	private int nServerPort = 0;
	private final String PROPERTIES_FILE = "META-INF/ZipIt.properties";
	private static final Properties prop = new Properties();
	private static ZipItProperty _instance;

	private final String PROP_IPADR = "IP_ADDRESS";
	private final String PROP_PORT = "PORT_NUM";


	private ZipItProperty() throws Exception {
		LoadProperty();
	}


	private void LoadProperty()  throws Exception {
		try {
			// A missing file is only logged. prop stays empty, so every later server lookup throws
			// the "not set" exception.
			InputStream in = getClass().getClassLoader().getResourceAsStream(PROPERTIES_FILE);
			if (in != null) {
				prop.load(in);
				in.close();
			} else {
				log.info("[가나다시스템] Property 파일의 위치를 확인할 수 없습니다, Property 파일의 정보를 사용하지 않습니다.");
			}
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * @return ZipItProperty
	 * @throws Exception
	 */
	public synchronized static ZipItProperty getInstance() throws Exception {
		if (_instance == null) _instance = new ZipItProperty();
		return _instance;
	}



	/** IP_ADDRESS 키의 서버 IP 값이 하나인 경우 해당 값을 가져온다.
	 * @return Server IP (String)
	 * @throws Exception
	 */
	public String getServerIP() throws Exception{
		try{
			return this.parseProperty(PROP_IPADR, 1);
		}catch(Exception e){
			throw e;
		}
	}

	/** IP_ADDRESS 키의 서버 IP 값이 여러개 인 경우 해당 값을 가져온다.
	 * @param n : 서버 인덱스
	 * @return Server IP (String)
	 * @throws Exception
	 */
	public String getServerIP(int n) throws Exception{
		try{
			return parseProperty(PROP_IPADR, n);
		}catch(Exception e){
			throw e;
		}
	}




	/**
	 * The counts are filled only by parseProperty, so they stay 0 until the matching getter has
	 * run once.
	 */
	public int getServerIPCount() throws Exception{
		return nServerIP;
	}


	/** PORT_NUM 키의 서버 PORT 값이 하나인 경우 해당 값을 가져온다.
	 * @return Server Port (int)
	 * @throws Exception
	 */
	public int getServerPort() throws Exception{
		try{
			// Entries are not trimmed individually. With "80; 81", index 2 is " 81" and parseInt
			// throws.
			return Integer.parseInt(parseProperty(PROP_PORT, 1));
		}catch(Exception e){
			throw e;
		}
	}

	/** PORT_NUM 키의 서버 PORT 값이 여러개 인 경우 해당 값을 가져온다.
	 * @param n : 서버 인덱스
	 * @return Server Port (int)
	 * @throws Exception
	 */
	public int getServerPort(int n) throws Exception{
		try{
			return Integer.parseInt(parseProperty(PROP_PORT, n));
		}catch(Exception e){
			throw e;
		}
	}


	public int getServerPortCount() throws Exception{
		return nServerPort;
	}


	/**
	 * Trims the whole value and returns null when the key is absent.
	 */
	public String getProperty(String key) {
		String value = prop.getProperty(key);
		if(value == null)
			return null;
		return value.trim();
	}

	/**
	 * 세미콜론으로 구분된 키 값 중 n번째(1부터 시작) 값을 반환한다.
	 */
	private String parseProperty(String key, int n) throws Exception{
		String value = "";
		try {
			if(key == null || "".equals(key))
				return value;
			value = this.getProperty(key);

			if(value == null || "".equals(value)) {
				throw new Exception("[가나다시스템] [" + key + "] 키의 값이 설정되어 있지 않습니다");
			}

			// split drops trailing empty entries: "a;b;" gives 2 entries, and ";" gives none and
			// fails the range check.
			String[] arr = value.split(";");

			if(arr.length <= 0 || n > arr.length) {
				throw new Exception("[가나다시스템] ["+ key +"] 키의 범위가 벗어났습니다");
			}
			if(key.equals(PROP_IPADR)) {
				nServerIP = arr.length;
			}

			if(key.equals(PROP_PORT)) {
				nServerPort = arr.length;
			}

			// n is 1-based. A value of 0 or less throws ArrayIndexOutOfBoundsException.
			return arr[n-1];
		} catch(Exception e) {
			throw e;
		}
	}
}
