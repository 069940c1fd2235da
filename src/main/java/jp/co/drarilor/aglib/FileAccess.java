package jp.co.drarilor.aglib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * ファイルアクセス管理クラス
 */
public class FileAccess {
	
	/** ファイル名 */
	private String fileName = null;
	/** ファイル書込用 */
	BufferedWriter bwriter = null;
	/** ファイル読込用 */
	BufferedReader breader = null;
	/** 日本語文字セット */
	public String CHARSET_JIS = "ISO2022JP";
	/** MS日本語文字セット */
	public String CHARSET_SIFT_JIS = "Shift_JIS";
	/** 日本語文字セット */
	public String CHARSET_EUC_JP = "EUC_JP";
	/** 日本語文字セット */
	public String CHARSET_UTF8 = "UTF-8";
	/** 日本語文字セット */
	public String CHARSET_UTF16 = "UTF-16";
	/** 日本語文字セットMSWindows */
	public String CHARSET_WINDOWS_JP = "MS932";
	
	/**
	 * 現在のディレクトリーのパスを取得
	 * 
	 * @return String 現在のディレクトリーのパス
	 */
	public static String getCurrentPath(){
		// The parent of the absolute "." is the working directory itself, e.g. C:\agent\. gives
		// C:\agent.
		return new File(".").getAbsoluteFile().getParent();
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param filename 文字列(ファイル名)
	 */
	public FileAccess(String filename){
		fileName = filename ;
	}
		
	/**
	 * ファイルを開く(書き込み)
	 * MS932文字コード
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int writeOpen(){
		// Failures are reported only through the return value; bwriter then stays null and the
		// writes and writeClose return -1.
		int retVal = 0;
		try{
			bwriter = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(fileName), CHARSET_WINDOWS_JP));
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}
	/**
	 * ファイルを開く(書き込み)
	 * 
	 * @param charSet 文字列(文字コード)
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int writeOpen( String charSet ){
		int retVal = 0;
		try{
			bwriter = new BufferedWriter( new OutputStreamWriter(new FileOutputStream(fileName), charSet));
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}
	
	/**
	 * ファイルを閉じる(書き込み)
	 * 
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int writeClose(){
		int retVal = 0;
		if(bwriter == null){
			return -1;
		}
		try{
			bwriter.close();
			bwriter = null;
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}
	
	/**
	 * 文字列を書込(標準出力にも出力)
	 * 
	 * @param writeString 文字列(出力文字列)
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int writePrint( String writeString ){
		int retVal = 0;
		if(bwriter == null){
			return -1;
		}
		try{
			// The text goes to the file first and is echoed to standard output only if that write
			// succeeded.
			bwriter.write(writeString);
            System.out.println( writeString);
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}

	/**
	 * １行書込
	 * 
	 * @param println 文字列(出力文字列)
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int writePrintln( String println ){
		int retVal = 0;
		if(bwriter == null){
			return -1;
		}
		try{
			// Lines end with CRLF whatever the platform.
			bwriter.write(println + "\r\n");
            System.out.println( println);
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}
	
	/**
	 * ファイルを開く(読み込み)
	 * MS932文字コード
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int readOpen()
	{
		// On -1 breader stays null, so a following readLine call throws rather than returning
		// null.
		int retVal = 0;
		try{
			breader = new BufferedReader(
					new InputStreamReader(
							new FileInputStream(fileName)
							,CHARSET_WINDOWS_JP));
		}catch(IOException e)
		{
			retVal = -1;
		}
		return retVal;
	}
	
	/**
	 * ファイルを開く(読み込み)
	 * 文字コード指定
	 * @param charSet 文字列(文字コード)
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int readOpen( String charSet )
	{
		int retVal = 0;
		try{
			breader = new BufferedReader(
					new InputStreamReader(
							new FileInputStream(fileName)
							,charSet));
		}catch(IOException e)
		{
			retVal = -1;
		}
		return retVal;
	}
		
	/**
	 * ファイルを閉じる(読み込み)
	 * 
	 * @return int 0=正常終了 -1=異常終了
	 */
	public int readClose(){
		int retVal = 0;
		try{
			breader.close();
			breader = null;
		}catch(IOException e)
		{
			retVal = -1;
		}

		return retVal;
	}
	
	/**
	 * １行読込
	 * 
	 * @return String 文字列(１行)
	 */
	public String readLine(){
		// On an IOException the empty default is replaced by null only when readLine succeeds; a
		// read error returns "" and the caller keeps looping.
		String retStr="";
		try{
			retStr = breader.readLine();
		}catch(IOException e)
		{
		}
		return retStr;
	}
  
}
