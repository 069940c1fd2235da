/*
 * Converts response-definition strings into SNMP4J values and sends response PDUs back for a
 * received request. A definition is written as "{t}value": the character at index 1 is the type
 * letter, and the value is everything after the first '}'. For example, "{i}42" becomes Integer32
 * 42. Three parsers read that same layout. One yields a variable, one yields an error-status
 * string for type 'e', and one yields a timeout string for type '0'. Subclasses combine these
 * results and then call sendResonse.
 */
package jp.co.drarilor.snmp;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.mp.StateReference;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

/**
 * レスポンダー基底クラス
 */
public class BaseCommandResponder {

	/**
	 * レスポンス
	 * @param snmpEvent SNMPイベント
	 * @param responsePDU レスポンスpdu
	 * @throws MessageException
	 */
	@SuppressWarnings("deprecation")
	protected void sendResonse(CommandResponderEvent snmpEvent,
			PDU responsePDU) throws MessageException {
		// The response receives a fresh StatusInformation, and nothing here reads it afterwards.
		StatusInformation statusInfo = new StatusInformation();
		StateReference stateRef = snmpEvent.getStateReference();
		// The request's message model, security settings, maximum response size and state
		// reference are reused so that the dispatcher ties this reply to the request that raised
		// the event.
		snmpEvent.getMessageDispatcher().returnResponsePdu(
				snmpEvent.getMessageProcessingModel(), // messageProcessingModel
				snmpEvent.getSecurityModel(), // securityModel
				snmpEvent.getSecurityName(), // securityName
				snmpEvent.getSecurityLevel(), // securityLevel
				responsePDU, // pdu
				snmpEvent.getMaxSizeResponsePDU(), // maxSizeResponsePDU
				stateRef, // stateReference
				statusInfo);
	}

	/**
	 * 文字列をVariableへ変換
	 * 
	 * @param valueStr
	 *            文字列
	 * @return Variable snmp Variable
	 */
	protected Variable getVariableFromString(String valueStr) {
		char type = ' ';
		String value = null;
		// A null string, or one shorter than three characters, keeps type ' ' and value null,
		// which createVariableFromString turns into Null.
		if (valueStr != null && valueStr.length() >= 3) {
			type = valueStr.charAt(1);
			// Without a '}', indexOf returns -1 and the value is the whole string. For example,
			// "xyz" gives type 'y' and value "xyz", which falls to Null.
			int pos = valueStr.indexOf('}');
			value = valueStr.substring(pos + 1);
		}

		return createVariableFromString(type, value);
	}

	/**
	 * 文字列をVariableへ変換
	 *
	 * @param type タイプ
	 * @param value 値
	 * @return Variable snmp Variable
	 */
	protected Variable createVariableFromString(final char type, String value) {
		Variable variable;

		// Numeric types use Integer.parseInt or Long.parseLong, so text that is not a number
		// throws NumberFormatException to the caller. 'x' reads colon-separated hex, so "{x}0a:ff"
		// gives two bytes, while 'd' reads dotted decimal and 'b' reads space-separated binary.
		switch (type) {
		case 'a':
			variable = new IpAddress(value);
			break;
		case 's':
			variable = new OctetString(value);
			break;
		case 'd':
			variable = OctetString.fromString(value, '.', 10);
			break;
		case 'i':
			variable = new Integer32(Integer.parseInt(value));
			break;
		case 'n':
			variable = new Null();
			break;
		case 'o':
			variable = new OID(value);
			break;
		case 't':
			variable = new TimeTicks(Long.parseLong(value));
			break;
		case 'u':
			variable = new UnsignedInteger32(Long.parseLong(value));
			break;
		case 'x':
			variable = OctetString.fromString(value, ':', 16);
			break;
		case 'b':
			variable = OctetString.fromString(value, ' ', 2);
			break;
		default:
			variable = new Null();
		}

		return variable;
	}

	/**
	 * 文字列をエラーへ変換
	 *
	 * @param valueStr 文字列
	 * @return String エラー値(エラー指定でない場合はnull)
	 */
	protected String getVariableFromError(String valueStr) {
		char type = ' ';
		String value = null;
		if (valueStr != null && valueStr.length() >= 3) {
			type = valueStr.charAt(1);
			int pos = valueStr.indexOf('}');
			value = valueStr.substring(pos + 1);
		}
		
		// For example, "{e}5" returns "5"; any other type letter gives null.
		if(type == 'e'){
			return value;
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * 文字列をタイムアウトへ変換
	 *
	 * @param valueStr 文字列
	 * @return String タイムアウト値(タイムアウト指定でない場合はnull)
	 */
	protected String getVariableFromTimeout(String valueStr) {
		char type = ' ';
		String value = null;
		if (valueStr != null && valueStr.length() >= 3) {
			type = valueStr.charAt(1);
			int pos = valueStr.indexOf('}');
			value = valueStr.substring(pos + 1);
		}
		
		// Only type '0' counts as a timeout entry, and "{0}text" returns "text".
		if(type == '0'){
			return value;
		}
		else
		{
			return null;
		}
	}
}
