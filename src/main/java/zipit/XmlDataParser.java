package zipit;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 정제엔진의 응답 XML을 분석하여 Map 객체로 변환합니다.
 */
public class XmlDataParser {
	// 마지막으로 분석한 응답의 매크로 레벨 1, 2 PRI 값 리스트
	public static List arMacLV1 = new ArrayList();
	public static List arMacLV2 = new ArrayList();

	/**
	 * 응답 XML의 헤더 항목과 모든 주소(DATA)를 Map으로 변환합니다.
	 * @param strXml : 응답 XML 문자열
	 * @return Map : 헤더 항목, DATA(주소 Map의 ArrayList), DATA_CNT
	 * @throws Exception : XML이 아니면 JDOMParseException
	 */
	public Map getAddrMapList(String strXml) throws Exception {
		return getAddrMapList(strXml, 1, Integer.MAX_VALUE);
	}

	/**
	 * 응답 XML의 헤더 항목과 nFrom부터 nTo번째(1부터 시작)까지의 주소(DATA)를 Map으로 변환합니다.
	 * @param strXml : 응답 XML 문자열
	 * @param nFrom : 시작 Index
	 * @param nTo : 마지막 Index
	 * @return Map : 헤더 항목, DATA(주소 Map의 ArrayList), DATA_CNT
	 * @throws Exception : XML이 아니면 JDOMParseException
	 */
	public Map getAddrMapList(String strXml, int nFrom, int nTo) throws Exception {
		Element root = new SAXBuilder().build(new StringReader(strXml)).getRootElement();
		Map resultMap = new HashMap();
		ArrayList arData = new ArrayList();

		arMacLV1.clear();
		arMacLV2.clear();

		Iterator it = root.getChildren().iterator();
		while (it.hasNext()) {
			Element e = (Element) it.next();
			String name = e.getName();

			if ("DATA".equals(name)) {
				List listAddr = e.getChildren("ADDR");
				for (int i = Math.max(nFrom, 1); i <= nTo && i <= listAddr.size(); i++) {
					HashMap map = new HashMap();
					Iterator itAddr = ((Element) listAddr.get(i - 1)).getChildren().iterator();
					while (itAddr.hasNext()) {
						Element item = (Element) itAddr.next();
						map.put(item.getName(), item.getText());
					}
					arData.add(map);
				}
			} else if ("MACLV1".equals(name) || "MACLV2".equals(name)) {
				List arMacList = "MACLV1".equals(name) ? arMacLV1 : arMacLV2;
				Iterator itPri = e.getChildren("PRI").iterator();
				while (itPri.hasNext()) {
					arMacList.add(((Element) itPri.next()).getText());
				}
			} else {
				resultMap.put(name, e.getText());
			}
		}

		resultMap.put("DATA", arData);
		resultMap.put("DATA_CNT", String.valueOf(arData.size()));
		return resultMap;
	}
}
