package zipit;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.input.JDOMParseException;

/*******************************************************************************
 * 인터넷우편 주소정제 API 인터페이스 Interface for address standardization for
 * internet mail
 * <p>
 * TITLE: rfnCustCommonAddrList
 * </p>
 * <p>
 * DESCRIPTION: rfnCustCommonAddrList 클래스는 정제엔진과 Socket 통신을
 * 수행하는 객체로, 단일 주소 요청에 대해서 응답을 반환하는 형태를 가지고 있다.
 * </p>
 *******************************************************************************/

public class rfnCustCommonAddrList {

	// 로거 선언 Logger definition
	public ZipItLogger log = new ZipItLogger();

	/**
	 * 지번 우편번호와 주소문자열을 통해서 정제엔진에 접속하여 정제된주소 정보를 가져옵니다.
	 * <p>
	 * 
	 * @param strZipCode
	 *            : 지번 우편번호
	 * 
	 * @param strADM
	 *            : 지번 주소
	 * 
	 * @param strADS
	 *            : 지번 상세주소
	 * 
	 * @param strRecvXmlEncoding
	 *            : 정제엔진에서 전달하는 XML의 인코딩 방식 (UTF-8, EUC-KR 등)
	 *            </p>
	 * 
	 * @return Map : 정제된 주소결과를 담고 있는 MAP 객체입니다.
	 * 
	 * @exception Exception
	 */

	public Map getRfnAddrMap(String strZipCode, String strADM, String strADS,
			String strRecvXmlEncoding) throws Exception {

		// Any failure in connecting, sending or parsing ends up in resultMap as an error map from
		// CommonUtils.ExceptionToMap, so this method does not throw for those cases and callers
		// must inspect the returned map.
		SocketClient socketClient = null;
		String strXml = "";

		String strInput = "";

		Map resultMap = null;

		try {

			socketClient = SocketClient.Connect();

			/**
			 * 입력 변수가 null일 경우 빈 문자열로 처리하여 '|' 구분자로 순서대로 파라미터를 조립합니다.
			 * */

			if (strZipCode != null) {
				// The request is positional: zip|address|detail|encoding. A null field still gets
				// its delimiter, so zip "123456", address null, detail "12-3", encoding "UTF-8"
				// gives "123456||12-3|UTF-8", and the fields after it keep their places.
				strInput += strZipCode;
			}
			strInput += "|";

			if (strADM != null) {
				strInput += strADM;
			}
			strInput += "|";

			if (strADS != null) {
				strInput += strADS;
			}
			strInput += "|";

			if (strRecvXmlEncoding != null) {
				strInput += strRecvXmlEncoding;
			}

			log.info(strInput);

			// Xml 데이터 수신
			strXml = socketClient.SocketSendRecv(strInput);

			// XML 분석/MAP 데이터 변환
			XmlDataParser xml = new XmlDataParser();
			resultMap = xml.getAddrMapList(strXml);

		} catch (ConnectException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\ud1b5\uc2e0\uc7a5\uc560\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // 접속장애메시지
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc694\uccad\ud55c \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Encoding문제
		} catch (JDOMParseException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694. \uc218\uc2e0\ub41c XML\ub370\uc774\ud130\uc758 \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. ("
							+ e.getMessage() + ")");
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = CommonUtils.ExceptionToMap("\uc8fc\uc18c\uc815\uc81c\ub97c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Xml
			// 데이터
			// 수신
			// 실패
		} // end try-catch block

		return resultMap;

	}

	/**
	 * 지번 우편번호와 주소문자열을 통해서 정제엔진에 접속하여 정제된주소 정보를 가져옵니다.
	 * <p>
	 * 
	 * @param strZipCode
	 *            : 지번 우편번호
	 * 
	 * @param strADM
	 *            : 지번 주소
	 * 
	 * @param strADS
	 *            : 지번 상세주소
	 * 
	 * @param strRecvXmlEncoding
	 *            : 정제엔진에서 전달하는 XML의 인코딩 방식 (UTF-8, EUC-KR 등)
	 * 
	 * @param isNewAddr
	 *            : 신주소 요청에 대한 응답인지 요청 [N : 신주소 요청] [J : J주소 요청]
	 * 
	 *            </p>
	 * 
	 * @return Map : 정제된 주소결과를 담고 있는 MAP 객체입니다.
	 * 
	 * @exception Exception
	 */

	public Map getRfnAddrMap(String strZipCode, String strADM, String strADS,
			String strRecvXmlEncoding, String isNewAddr) throws Exception {

		// Same as the four-argument version, with a fifth positional field for the request kind.
		SocketClient socketClient = null;
		String strXml = "";

		String strInput = "";
		String strisNewAddr = isNewAddr;

		Map resultMap = null;

		try {

			socketClient = SocketClient.Connect();

			// 정제 요청 구분값을 설정합니다.
			if (isNewAddr == null || isNewAddr.equals("N") == false
					&& isNewAddr.equals("J") == false) {
				strisNewAddr = "F"; // 신주소를 열심히 찾아 봅니다.
			}

			/**
			 * 입력 변수가 null일 경우 빈 문자열로 처리하여 '|' 구분자로 순서대로 파라미터를 조립합니다.
			 * */

			if (strZipCode != null) {
				strInput += strZipCode;
			}
			strInput += "|";

			if (strADM != null) {
				strInput += strADM;
			}
			strInput += "|";

			if (strADS != null) {
				strInput += strADS;
			}
			strInput += "|";

			if (strRecvXmlEncoding != null) {
				strInput += strRecvXmlEncoding;
			}
			// This delimiter goes between the encoding and the request kind, so the request
			// carries five fields.
			strInput += "|";

			if (strisNewAddr != null) {
				strInput += strisNewAddr;
			}
			log.info(strInput);

			// Xml 데이터 수신
			strXml = socketClient.SocketSendRecv(strInput);

			// XML 분석/MAP 데이터 변환
			XmlDataParser xml = new XmlDataParser();
			resultMap = xml.getAddrMapList(strXml);

		} catch (ConnectException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\ud1b5\uc2e0\uc7a5\uc560\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // 접속장애메시지
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc694\uccad\ud55c \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Encoding문제
		} catch (JDOMParseException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694. \uc218\uc2e0\ub41c XML\ub370\uc774\ud130\uc758 \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. ("
							+ e.getMessage() + ")");
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = CommonUtils.ExceptionToMap("\uc8fc\uc18c\uc815\uc81c\ub97c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Xml
			// 데이터
			// 수신
			// 실패
		} // end try-catch block

		return resultMap;

	}

	/**
	 * 지번 우편번호와 주소문자열을 통해서 정제엔진에 접속하여 정제된주소 정보를 가져옵니다.
	 * <p>
	 * 
	 * @param strZipCode
	 *            : 지번 우편번호
	 * 
	 * @param strADM
	 *            : 지번 주소
	 * 
	 * @param strADS
	 *            : 지번 상세주소
	 * 
	 * @param strRecvXmlEncoding
	 *            : 정제엔진에서 전달하는 XML의 인코딩 방식 (UTF-8, EUC-KR 등) 값이 없으면 EUC-KR 입니다.
	 * 
	 * @param isNewAddr
	 *            : 신주소 요청에 대한 응답인지 요청 [N : 신주소]
	 * 
	 * @param nMultiFrom
	 *            : 응답 결과 중 시작 Index 값입니다.
	 * 
	 * @param nMultiTo
	 *            : 응답 결과 중 마지막 Index 값입니다.
	 * 
	 *            </p>
	 * 
	 * @return Map : 정제된 주소결과를 담고 있는 MAP 객체입니다.
	 * 
	 * @exception Exception
	 */

	public Map getRfnAddrMap(String strZipCode, String strADM, String strADS,
			String strRecvXmlEncoding, String isNewAddr, int nMultiFrom,
			int nMultiTo) throws Exception {

		SocketClient socketClient = null;
		String strXml = "";

		String strInput = "";
		String strisNewAddr = isNewAddr;

		// Unlike the other overloads, a null or empty encoding is sent as EUC-KR, so the encoding
		// field is never empty.
		String sEncoding = strRecvXmlEncoding;

		Map resultMap = null;

		try {

			socketClient = SocketClient.Connect();

			// 정제 요청 구분값을 설정합니다.
			if (isNewAddr == null || isNewAddr.equals("N") == false
					&& isNewAddr.equals("J") == false) {
				strisNewAddr = "F"; // 신주소를 열심히 찾아 봅니다.
			}

			if (strRecvXmlEncoding == null || "".equals(strRecvXmlEncoding)) {
				sEncoding = "EUC-KR";
			}

			/**
			 * 입력 변수가 null일 경우 빈 문자열로 처리하여 '|' 구분자로 순서대로 파라미터를 조립합니다.
			 * */

			if (strZipCode != null) {
				strInput += strZipCode;
			}
			strInput += "|";

			if (strADM != null) {
				strInput += strADM;
			}
			strInput += "|";

			if (strADS != null) {
				strInput += strADS;
			}
			strInput += "|";

			if (sEncoding != null) {
				strInput += sEncoding;
			}
			strInput += "|";

			if (strisNewAddr != null) {
				strInput += strisNewAddr;
			}
			log.info(strInput);

			// Xml 데이터 수신
			strXml = socketClient.SocketSendRecv(strInput);

			// XML 분석/MAP 데이터 변환
			XmlDataParser xml = new XmlDataParser();
			// nMultiFrom and nMultiTo are passed to the parser to choose which results go into the
			// map.
			resultMap = xml.getAddrMapList(strXml, nMultiFrom, nMultiTo);

		} catch (ConnectException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\ud1b5\uc2e0\uc7a5\uc560\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // 접속장애메시지
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc694\uccad\ud55c \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Encoding문제
		} catch (JDOMParseException e) {
			e.printStackTrace();
			resultMap = CommonUtils
					.ExceptionToMap("\uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694. \uc218\uc2e0\ub41c XML\ub370\uc774\ud130\uc758 \uc778\ucf54\ub529 \ubc29\uc2dd\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. ("
							+ e.getMessage() + ")");
		} catch (Exception e) {
			e.printStackTrace();
			resultMap = CommonUtils.ExceptionToMap("\uc8fc\uc18c\uc815\uc81c\ub97c \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc8fc\uc18c\ub97c \uc800\uc7a5\ud574\uc8fc\uc138\uc694"); // Xml
			// 데이터
			// 수신
			// 실패
		} // end try-catch block

		return resultMap;

	}

	/**
	 * 지번 우편번호와 주소문자열을 통해서 정제엔진에 접속하여 정제된주소 정보를 가져옵니다. <br>
	 * [ XML로 받아서 Map으로 만들지 않고 단순 전달용으로만 만들어진 것 ]
	 * <p>
	 * 
	 * @param strZipCode
	 *            : 지번 우편번호
	 * 
	 * @param strADM
	 *            : 지번 주소
	 * 
	 * @param strADS
	 *            : 지번 상세주소
	 * 
	 * @param isNewAddr
	 *            : 신주소 요청에 대한 응답인지 요청
	 *            </p>
	 * 
	 * @return String : 정제엔진에서 수신한 XML 문자열입니다.
	 * 
	 * @exception Exception
	 */

	public String getRfnAddrByPass(String strZipCode, String strADM,
			String strADS, String isNewAddr) throws Exception {

		// Unlike getRfnAddrMap, this returns the raw reply string and lets every exception reach
		// the caller.
		SocketClient socketClient = null;
		String strXml = "";

		String strInput = "";
		String strisNewAddr = isNewAddr;

		try {

			socketClient = SocketClient.Connect();

			// 정제 요청 구분값을 설정합니다.
			if (isNewAddr == null || isNewAddr.equals("N") == false
					&& isNewAddr.equals("J") == false) {
				strisNewAddr = "F"; // 신주소를 열심히 찾아 봅니다.
			}

			/**
			 * 입력 변수가 null일 경우 빈 문자열로 처리하여 '|' 구분자로 순서대로 파라미터를 조립합니다.
			 * */

			if (strZipCode != null) {
				strInput += strZipCode;
			}
			// The request has no encoding field here, only zip|address|detail|kind, so there is
			// one field fewer than in the five-argument getRfnAddrMap.
			strInput += "|";

			if (strADM != null) {
				strInput += strADM;
			}
			strInput += "|";

			if (strADS != null) {
				strInput += strADS;
			}
			strInput += "|";

			if (strisNewAddr != null) {
				strInput += strisNewAddr;
			}

			log.info(strInput);

			// Xml 데이터 수신
			strXml = socketClient.SocketSendRecv(strInput);
			return strXml;

		} catch (Exception e) {
			throw e;
		} // end try-catch block

	}

	/**
	 * 정제엔진 접속을 위해서 IP와 Port를 동적으로 부여할 수 있는 메서드 본 클래스를 사용하는 프로그램이나 Bean에서 임의로
	 * 지정한 서버의 IP와 Port로 동적으로 변경하는 역할을 수행합니다.
	 * <p>
	 * 
	 * @param strIP
	 *            : 주소정제를 수행하는 서버 IP (';' 구분)
	 * 
	 * @param strPort
	 *            : 접속 Port 번호 (';' 구분)
	 * 
	 * @param strEncoding
	 *            : 정제엔진의 응답 XML 인코딩 방식 (EUC-KR, UTF-8 등)
	 * 
	 *            </p>
	 * @return void
	 * @exception Exception
	 */

	public void setServerProp(String strIP, String strPort, String strEncoding)
			throws Exception {

		// Blank or null IP or port changes nothing and only logs an error; a later connect uses
		// whatever servers were set before.
		try {

			// 파라미터로 받은 서버의 IP와 Port번호를 설정합니다.
			if (strIP != null && strPort != null && !"".equals(strIP)
					&& !"".equals(strPort)) {

				// 서버의 IP와 Port를 파라미터로 받아와서 임시리스트에 저장합니다.
				SocketClient.arIP = strIP.split(";");
				// arIP, arPort and ENCODING are static, so the new servers apply to every instance
				// of this class and to later SocketClient use. IPs and ports pair by index, so
				// both lists need the same number of ';' entries.
				SocketClient.arPort = strPort.split(";");
				// A null strEncoding throws here, after arIP and arPort are replaced but before
				// ENCODING is set; the catch below only logs it.
				strEncoding = strEncoding.toUpperCase();
				SocketClient.ENCODING = strEncoding;

				// If arPort has fewer entries than arIP, indexing it throws, and the catch logs it
				// as a configuration error.
				for (int i = 0; i < SocketClient.arIP.length; i++) {
					log.debug("HARD \uc124\uc815\ub41c \uc815\uc81c\uc5d4\uc9c4\uc8fc\uc18c(" + (i + 1) + ") = "
							+ SocketClient.arIP[i] + ":"
							+ SocketClient.arPort[i]);
				}


			} else {
				log
						.error("\uc815\uc81c\uc5d4\uc9c4\uc758 \uc11c\ubc84IP\uc640 \ud3ec\ud2b8\uac00 \uc801\uc808\ud788 \uc124\uc815\ub418\uc5b4\uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4, Property\ud30c\uc77c\uc758 \uc124\uc815\uc744 \ucc38\uc870\ud569\ub2c8\ub2e4.");

			} // end outer if

		} catch (Exception e) {

			log
					.error("\uc815\uc81c\uc5d4\uc9c4\uc758 \uc11c\ubc84IP\uc640 \ud3ec\ud2b8\uac00 \uc801\uc808\ud788 \uc124\uc815\ub418\uc5b4\uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4, Property\ud30c\uc77c\uc758 \uc124\uc815\uc744 \ucc38\uc870\ud569\ub2c8\ub2e4.");

		} // end try-catch block

	} // end setServerProp method

	/**
	 * 정제엔진 생존을 확인하기 위한 Heart Beatting 메서드입니다. Property에 설정된 서버로 접속을 시도하여 통신수립
	 * 가능 여부를 판단합니다.
	 * <p>
	 * 
	 * @return boolean : isALIVE
	 * 
	 * @exception Exception
	 */

	public boolean isNRAAlive() throws Exception {

		try {
			// This builds its client from the ZipItProperty server IP and port instead of calling
			// SocketClient.Connect().
			SocketClient socketClient = new SocketClient(ZipItProperty
					.getInstance().getServerIP(), ZipItProperty.getInstance()
					.getServerPort());

			// Command,Input,Kind,Timeout EOF마커 표준입력포맷 처리
			socketClient.SocketSendRecv("#CTL:CHK:HTH:0000=");

			// Reaching here only means the send and receive returned without an exception; the
			// reply content is not checked.
			return true;
		} catch (Exception e) {
			// Any exception, including a refused connection, reports the engine as not alive.
			return false;
		}
	}

	/**
	 * 
	 * 주소정보 중 지정한 반각문자(0x21~0x7E)를 대응하는 2Byte 전각문자로 변환하는 메서드입니다.
	 * 주소리스트의 각 Map에서 지정된 키의 값에 대해 변환을 수행하고 결과를 같은 키에 다시 설정합니다.
	 * 
	 * <p>
	 * 
	 * @param listAddr
	 *            : 변환할 주소 리스트 객체
	 * 
	 * @param strConvHashKeys
	 *            : 변환을 수행할 주소 엔티티 항목들의 Key 값 배열
	 * @param strConvChars
	 *            : 변환을 수행할 반각문자 배열
	 * 
	 * @return boolean : 입력값이 유효하여 변환을 수행했으면 true, 아니면 false
	 */
	public boolean convertAddrMapCharTo2BytesChar(List listAddr,
			String[] strConvHashKeys, String[] strConvChars) {

		// The maps in listAddr are changed in place; each converted value replaces the old one
		// under the same key.
		String str = null;
		HashMap map = null;

		char c = 0x00;

		if (listAddr != null) {
			if (strConvHashKeys != null && strConvHashKeys.length > 0) {
				if (strConvChars != null && strConvChars.length > 0) {

					try {

						// 주소리스트 객체를 차례로 가져온다.
						for (int i = 0; i < listAddr.size(); ++i) {

							// 변환 대상 키 배열을 차례로 처리한다.
							for (int j = 0; j < strConvHashKeys.length; ++j) {

								StringBuffer strBuf = new StringBuffer();
								// Each list entry must be a HashMap with String values; other
								// types throw, and entries handled before that keep their
								// converted values.
								map = (HashMap) listAddr.get(i);

								if (map != null) {
									// 맵 객체에서 해당하는 키의 값을 가져옵니다.
									str = (String) map.get(strConvHashKeys[j]);

									if (str != null) {
										// 가져온 값의 길이만큼 비교하여 일치하는 문자가 있으면 변환 처리 합니다.
										for (int k = 0; k < str.length(); ++k) {
											// 작업 위해 문자열 하나를 가져옵니다.
											c = str.charAt(k);

											// 가져온 문자가 기준 범위에 들어오고 반각문자 변환 대상 리스트에
											// 존재하면
											if (c >= 0x21 && c <= 0x7e) {
												for (int l = 0; l < strConvChars.length; ++l) {
													// Entries in strConvChars that are not exactly one
													// character are ignored.
													if (strConvChars[l].length() == 1) {
														if (c == strConvChars[l]
																.charAt(0)) {
															// Adding 0xFEE0 gives the Unicode fullwidth form:
															// '&' 0x26 becomes 0xFF06, '<' 0x3C becomes 0xFF1C.
															c = (char) (c + 0xFEE0);
														}
													}
												}
											}

											strBuf.append(c);
										}

										// 값의 변환 작업이 완료되면 문자열 객체를 Map 객체에 다시 설정합니다.
										map.put(strConvHashKeys[j], strBuf
												.toString());
									}
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}

					return true;

				} else {
					// 변환 대상 반각문자가 존재하지 않는 경우
					return false;

				}

			} else {

				// 변환 대상이 되는 주소배열 키가 존재하지 않는 경우
				return false;

			}

		} else {

			// 변환 대상이 되는 주소 리스트가 존재하지 않는 경우
			return false;
		}

	}

	/**
	 * 
	 * 정제된 주소중에서 분량이 긴 주소를 사용자가 편하게 매크로화 처리를 할 수 있도록 매크로 단계를 설정하는 변수값 리턴 메서드
	 * 선택형 매크로에 사용되어야 할 PRI값들의 리스트를 반환 합니다.
	 * 
	 * <p>
	 * 
	 * 
	 * @param i
	 *            : 매크로 레벨 (1/2)
	 * 
	 * 
	 * @return List : 매크로 PRI 값 리스트, 그 외 레벨은 null
	 */
	public List getMacroList(int i) {

		if (i == 1) {
			// The parser's static list is returned as is, not copied, so changes by a caller are
			// seen by every later caller.
			return XmlDataParser.arMacLV1;

		} else if (i == 2) {
			return XmlDataParser.arMacLV2;

		} else {

			return null;

		}

	}

	public static void main(String[] args) {

		ZipItLogger log = new ZipItLogger();

		try {

			Map retList = null;
			ArrayList retData = null;

			rfnCustCommonAddrList rfn = new rfnCustCommonAddrList();
			rfn.log.setEnableDebug(true);

			// 정제엔진 접속을 위한 IP와 Port를 설정합니다.
			rfn.setServerProp(ZipItProperty.getInstance().getProperty("IP_ADDRESS"),
					ZipItProperty.getInstance().getProperty("PORT_NUM"), "UTF-8");

			// 주소정제 인터페이스를 호출합니다.
			retList = rfn.getRfnAddrMap("123456", "\uac00\ub098\uc2dc \ub2e4\ub77c\uad6c \ub9c8\ubc14\ub3d9",
					"12-3", "UTF-8", "J");

			// 위의 방법으로 받아온 주소 결과를 2Bytes 특수문자 변환처리를 수행합니다.
			String[] strConvHashKeys = { "STDADDR", "NADR3S", "NADRE", "NADREH" };

			// 전각문자로 변환할 반각문자 목록입니다.
			String[] strConvChars = { "&", "<", ">", "%", "#" };

			// The DATA entry holds the list of address maps; after this call the keys listed above
			// hold fullwidth characters in place of the chosen symbols.
			rfn.convertAddrMapCharTo2BytesChar((List) retList.get("DATA"),
					strConvHashKeys, strConvChars);

			// 매크로 처리를 위한 마스킹값을 참조하는 방법
			List arMacList = null;
			if (arMacList == null) {
				arMacList = rfn.getMacroList(1);
			}

			if (retList != null) {

				log.debug("[RESULT] ============= [\ud5e4\ub354\uc601\uc5ed] =============");
				log.debug("[RESULT] <RCD1>      : " + retList.get("RCD1"));
				log.debug("[RESULT] <RCD2>      : " + retList.get("RCD2"));
				log.debug("[RESULT] <RCD3>      : " + retList.get("RCD3"));
				log.debug("[RESULT] <RMG1>      : " + retList.get("RMG1"));
				log.debug("[RESULT] <RMG2>      : " + retList.get("RMG2"));
				log.debug("[RESULT] <RMG3>      : " + retList.get("RMG3"));
				log.debug("[RESULT] <DATA_CNT>  : " + retList.get("DATA_CNT")
						+ "\n");

				retData = (ArrayList) retList.get("DATA");

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}
