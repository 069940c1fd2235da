/*
 * Answers each non-trap request from an OID-to-definition map and logs every handled binding. A
 * binding whose OID is in the map gets the converted value from that definition. A binding whose
 * OID is missing is echoed back unchanged. An 'e' definition sets the error status and stops the
 * loop, and a '0' definition empties the response and stops the loop. The log file name is fixed
 * at construction, and each request reopens it without append.
 */
package jp.co.drarilor.snmp;

import java.io.File;
import java.util.HashMap;

import jp.co.drarilor.aglib.FileAccess;
import jp.co.drarilor.file.LogRecRes;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/**
 * 返信値一覧対応型コマンドレスポンダー
 */
public class ReturnListValueCommandResponder extends BaseCommandResponder implements CommandResponder {

	/** 返信値リスト */
	private HashMap<String,String> retValues = null;

	/** ログ出力 */
	private LogRecRes log = null;

	/**
	 * コンストラクタ
	 */
	public ReturnListValueCommandResponder(HashMap<String,String> retList) {
		retValues = retList;
		log = new LogRecRes( FileAccess.getCurrentPath() + File.separator + "test.txt"  );
	}

	/**
	 *  コマンドレスポンダー実処理
	 */
	public void processPdu(CommandResponderEvent snmpEvent)
	{

		System.out.println("* * * * * * * * * * SNMP EVENT * * * * * * * * * * "
				+ snmpEvent.getPDU().getRequestID());

		try {

			PDU receivePDU = snmpEvent.getPDU();

			if (receivePDU != null)
			{

				// V1 traps, informs and traps get no response and no log entry.
				switch (receivePDU.getType()) {

				case PDU.V1TRAP:
				case PDU.INFORM:
				case PDU.TRAP:
					// do nothing
					break;

				default:

					// logファイルを開く
					log.open();

					PDU responsePDU = new PDU();

					//レスポンスPDU作成
					responsePDU.setType( snmpEvent.getPDU().getType());
					// The request ID is copied so the sender can match this reply; the last
					// setType leaves the type as RESPONSE.
					responsePDU.setRequestID(snmpEvent.getPDU().getRequestID());
					responsePDU.setErrorIndex(0);
					responsePDU.setErrorStatus(PDU.noError);
					responsePDU.setType(PDU.RESPONSE);

					for (int i = 0; i < snmpEvent.getPDU().size(); i++)
					{
						VariableBinding varbind = snmpEvent.getPDU().get(i);
						String valStr = retValues.get( varbind.getOid().toString() );

						if( valStr != null )
						{
							String err = getVariableFromError(valStr);
							String timeout = getVariableFromTimeout(valStr);

							if(err != null){
								// For example, "{e}5" sets error status 5. Bindings added earlier
								// stay in the response, but this one and later ones are not added.
								// Non-numeric text throws, and no response is sent.
								responsePDU.setErrorStatus(Integer.valueOf(err));
								log.outLog(snmpEvent.getPDU().get(i), err + ","  + PDU.toErrorStatusText(responsePDU.getErrorStatus()));
								break;
							}
							else if(timeout != null){
								// clear() drops the bindings collected so far, and the response is
								// still sent after the loop.
								responsePDU.clear();
								log.outLog(snmpEvent.getPDU().get(i), timeout);
								break;
							}
							else
							{
								// The request's own binding is changed in place, so the response
								// and the log both carry the new value.
								varbind.setVariable(getVariableFromString(valStr));
							}
						}
						responsePDU.add(varbind);

						log.outLog(snmpEvent.getPDU().get(i), varbind);
					}

					// logファイルを閉じる
					log.close();

					//返信値をセット
					sendResonse(snmpEvent, responsePDU);

					break;
				}
			}

		} catch (Exception ex) {
			// logファイルを閉じる
			log.close();
			// An exception before sendResonse means no response is sent for this request.
			System.out.println("Error:" + ex);
		}

	}

	/**
	  * 返信値リストプロパティ
	  *
	  * @return the retValues
	  */
	public HashMap<String,String> getRetValues() {
	     return retValues;
	}

   /**
	* 返信値リストプロパティ保存
	*
	* @param retValues the retValues to set
	*/
	public void setRetValues(HashMap<String,String> retValues) {
	     // The new map applies to requests processed after this call.
	     this.retValues = retValues;
	}

	/**
	 * 返信値
	 */
	public String ValueListToString(){

		StringBuffer retValue = new StringBuffer();

		// Each entry becomes a "key = value" line, in the map's unspecified iteration order.
		for (String key : retValues.keySet()) {
			retValue.append(key);
			retValue.append(" = ");
			retValue.append(retValues.get(key));
			retValue.append("\n");
		}
		return retValue.toString();
	}

}
