package zipit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;

/**
 * 정제엔진과 요청 하나당 한 번의 TCP 연결로 통신하는 객체입니다.
 */
public class SocketClient {
	// setServerProp에서 설정한 서버 IP와 Port 목록, 설정 전에는 null로 Property 파일의 서버를 사용합니다.
	public static String[] arIP = null;
	public static String[] arPort = null;

	// 요청과 응답 문자열의 인코딩 방식
	public static String ENCODING = "EUC-KR";

	private ZipItLogger log = new ZipItLogger();
	private Socket socket;

	/**
	 * 지정한 서버에 접속합니다.
	 * @param ip : 서버 IP
	 * @param port : 서버 Port
	 * @throws Exception : 접속할 수 없으면 ConnectException 등
	 */
	public SocketClient(String ip, int port) throws Exception {
		socket = new Socket(ip, port);
		log.debug("정제엔진 접속 = " + ip + ":" + port);
	}

	/**
	 * 설정된 서버를 차례로 접속하여 처음 접속된 서버의 객체를 반환합니다.
	 * @return SocketClient
	 * @throws Exception : 모든 서버에 접속할 수 없으면 ConnectException
	 */
	public static SocketClient Connect() throws Exception {
		ZipItLogger log = new ZipItLogger();
		ZipItProperty prop = null;
		int nCount = 0;

		if (arIP != null && arPort != null) {
			nCount = arIP.length;
		} else {
			prop = ZipItProperty.getInstance();
			// getServerIPCount는 getServerIP를 한 번 호출한 뒤에 채워집니다.
			prop.getServerIP(1);
			nCount = prop.getServerIPCount();
		}

		for (int i = 0; i < nCount; i++) {
			String ip = (prop == null) ? arIP[i] : prop.getServerIP(i + 1);
			int port = (prop == null) ? Integer.parseInt(arPort[i]) : prop.getServerPort(i + 1);
			try {
				return new SocketClient(ip, port);
			} catch (IOException e) {
				log.error("정제엔진 접속 실패 = " + ip + ":" + port + " (" + e.getMessage() + ")");
			}
		}
		throw new ConnectException("접속 가능한 정제엔진이 없습니다");
	}

	/**
	 * 요청 문자열을 ENCODING으로 전송하고 응답 전체를 ENCODING으로 읽어 반환한 뒤 접속을 닫습니다.
	 * @param input : 요청 문자열
	 * @return String : 응답 문자열
	 * @throws Exception : 지원하지 않는 ENCODING이면 UnsupportedEncodingException
	 */
	public String SocketSendRecv(String input) throws Exception {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(input.getBytes(ENCODING));
			out.flush();
			socket.shutdownOutput();

			InputStream in = socket.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			String strRecv = new String(buf.toByteArray(), ENCODING);
			log.debug(strRecv);
			return strRecv;
		} finally {
			socket.close();
		}
	}
}
