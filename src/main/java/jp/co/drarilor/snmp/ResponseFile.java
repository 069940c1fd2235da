/*
 * Reads a response-definition file through FileAccess with the MS932 charset and collects its
 * "OID=value" lines into a list or a map. Only lines whose first character is a digit are used,
 * and all other lines are skipped. If any such line does not split into exactly two parts on '=',
 * the whole result is emptied and reading stops. Any exception also yields an empty result.
 */
package jp.co.drarilor.snmp;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.drarilor.aglib.FileAccess;

/**
 * レスポンス情報ファイル管理
 */
public class ResponseFile {


	/**
	 * リストの取得
	 * @param fileName レスポンス情報定義ファイルパス
	 * @return ArrayList<DataOidValue> レスポンス定義情報リスト　エラーの場合は空のリストを返す
	 */
	public ArrayList<DataOidValue> getList( String fileName ){
		FileAccess fileAccess = new FileAccess(fileName);
		ArrayList<DataOidValue> ruleList = new ArrayList<DataOidValue>();
		String line = null ;
		try{
			// The return code is ignored. If the file cannot be opened, the reader stays null,
			// readLine throws, and the catch empties the list.
			fileAccess.readOpen();
			while((line = fileAccess.readLine()) != null){
				if( line.length() > 0 && line.charAt(0) >= '0' && line.charAt(0) <= '9' )
				{
					String [] array = line.split("=");
					// A value that itself contains '=', such as 1.3.6=a=b, splits into three parts
					// and empties the list.
					if( array.length != 2 )
					{
						ruleList.clear();
						break;
					}
					ruleList.add(new DataOidValue(array[0], array[1]));
				}
			}
			fileAccess.readClose();
		}
		catch( Exception ex){
			ruleList.clear();
		}
		return ruleList;
	}

	/**
	 * リストの取得
	 * @param fileName レスポンス情報定義ファイルパス
	 * @return HashMap<String,String> OIDをキーとしたレスポンス定義情報　エラーの場合は空のマップを返す
	 */
	public HashMap<String,String> getHashMap( String fileName ){
		FileAccess fileAccess = new FileAccess(fileName);
		HashMap<String,String> ruleList = new HashMap<String,String>();
		String line = null ;
		try{
			fileAccess.readOpen();
			while((line = fileAccess.readLine()) != null){
				if( line.length() > 0 && line.charAt(0) >= '0' && line.charAt(0) <= '9' )
				{
					String [] array = line.split("=");
					if( array.length != 2 )
					{
						ruleList.clear();
						break;
					}
					// When an OID appears twice, the later line replaces the earlier value.
					ruleList.put(array[0], array[1]);
				}
			}
			fileAccess.readClose();
		}
		catch( Exception ex){
			ruleList.clear();
		}
		return ruleList;
	}

}
