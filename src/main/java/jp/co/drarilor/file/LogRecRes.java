package jp.co.drarilor.file;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.drarilor.aglib.FileAccess;
import jp.co.drarilor.aglib.StdLib;

import org.snmp4j.smi.VariableBinding;

/**
 * レスポンスログ管理クラス
 */
public class LogRecRes {
	
	/** ファイル名 */
	private String fileName = null;
    
    /** ログファイルアクセスクラス */
	private FileAccess fileAccess = null;
	
	/**
     * コンストラクタ
     */
    public LogRecRes(String fileName ){
    	
		// The timestamp goes before the extension, so each instance writes its own file, e.g.
		// test.txt becomes test20240101120000+0900.txt; a name without an extension gets none.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssZ");
    	
    	this.fileName = 
    		StdLib.removeFileExtension(fileName) 
	    		+ sdf.format(date) 
	    		+ (StdLib.removeFileExtension(fileName).equals(fileName) ? "" : "." + StdLib.getFileExtension(fileName));
    	
        fileAccess = new FileAccess(this.fileName);
    	    	
    }
    
    /**
     * ログファイルを開く
     */
	public void open(){
		// If opening fails, it is printed and the writes to the file return -1 until the next open.
		if(fileAccess.writeOpen() != 0){
			System.out.println("ログファイル生成エラー:" + fileName);
		}
	}
    
	/**
	 * ログファイルを閉じる
	 */
	public void close(){
		fileAccess.writeClose();
	}
    
    /**
     * ログ出力(正常)
     *  @param recive 
     *  @param response 
     */
    public void outLog(VariableBinding recive, VariableBinding response  ) {
		
		StringBuffer outStr = new StringBuffer();
		
		try {
			
			// Each line reads "oid,value->oid,value"; an exception binding puts "Error:exception"
			// in place of the value part.
			outStr.append(recive.getOid().toString());
			
			if(!recive.isException()){
				outStr.append(",");
				outStr.append(recive.getVariable().toString());
			}
			else{
				outStr.append("Error:exception");
			}

			outStr.append("->");
			
			outStr.append(response.getOid().toString());
			outStr.append(",");
			
			if(!response.isException()){
				outStr.append(response.getVariable().toString());
			}
			else{
				outStr.append("Error:exception");
			}
			fileAccess.writePrintln(outStr.toString());
			
		} catch (Exception ex) {
			fileAccess.writePrintln(ex.toString());
		}
		
		
	}
    
    /**
     * ログ出力(エラー時)
     *  @param recive 
     *  @param error 
     */
    public void outLog(VariableBinding recive, String error ) {
		
		StringBuffer outStr = new StringBuffer();
		
		try {
			
			outStr.append(recive.getOid().toString());
			
			if(!recive.isException()){
				outStr.append(",");
				outStr.append(recive.getVariable().toString());
			}
			else{
				outStr.append("Error:exception");
			}

			outStr.append("->");
			
			// The request OID is repeated on the right side because no response binding exists in
			// the error case.
			outStr.append(recive.getOid().toString());
			outStr.append(",");

			outStr.append(error);

			fileAccess.writePrintln(outStr.toString());
			
		} catch (Exception ex) {
			fileAccess.writePrintln(ex.toString());
		}
		
	}
}
