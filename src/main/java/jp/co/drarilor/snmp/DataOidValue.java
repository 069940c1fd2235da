package jp.co.drarilor.snmp;

/**
 * レスポンス定義情報(OIDと値)
 */
public class DataOidValue {

	/** OID */
	private String oid = null;

	/** 値 */
	private String value = null;

	/**
	 * コンストラクタ
	 * @param oid OID
	 * @param value 値
	 */
	public DataOidValue(String oid, String value) {
		// Both values are stored as given; null is accepted and handed back unchanged by the
		// getters.
		this.oid = oid;
		this.value = value;
	}

	/**
	 * OIDプロパティ
	 *
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * 値プロパティ
	 *
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
}
