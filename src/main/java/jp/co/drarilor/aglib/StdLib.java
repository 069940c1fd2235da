package jp.co.drarilor.aglib;

import java.io.File;

/**
 * 標準Libクラス
 */
public class StdLib {
	
	public static String getLowerName(String filedName)
	{
		// Only the first character is changed, e.g. "Name" gives "name"; null or empty gives "".
		if(filedName != null && filedName.length() > 0)
		{
			// 先頭だけ小文字
			return  filedName.substring(0, 1).toLowerCase() + filedName.substring(1);
		}
		return "";
	}
	
	/**
	 * 文字列をクラス名に変換
	 */
	public static String getClassNameUpper(String filedName)
	{
		if(filedName != null && filedName.length() > 0){
			//	先頭だけ大文字
			return  filedName.substring(0, 1).toUpperCase() + filedName.substring(1);
		}
		return "";
	}
	
	/**
	 * 自動キャスト
	 * 
	 * @param src　キャスト元
	 * @return T　キャスト
	 */
  	@SuppressWarnings("unchecked")
	public static <T> T automaticCast (Object src) {
        return (T)src;
    }

 	/**
 	 * inPathのパスをチェック。存在しない場合は作成
 	 *  
 	 * @param inPath パス
 	 */
	public static void checkDir(String inPath){
		File newfile = new File(inPath);
		// An existing directory or a successful mkdirs is silent; only a failure is printed, and
		// nothing is thrown.
		if(newfile.isDirectory()){}
		else if(newfile.mkdirs()){}
		else{ System.out.println("ディレクトリ生成エラー:"+newfile);}
	}
	
	/**
	 * 文字列チェック
	 * 
	 * @param InValStr 入力文字列
	 * @return boolean true:数字のみ false:数字以外を含む
	 */
	public static boolean isNumeric(String InValStr){
		boolean ret = false;
		try{
			// Accepts anything Integer.parseInt accepts, so "-12" and "+5" count as numeric while
			// "3000000000" does not, since it overflows int.
			Integer.parseInt(InValStr);
			ret = true;
	    } catch(NumberFormatException e) {
	    }
		return ret;
	}
	
	public static String minusToSpace(int value){
		if(value == -1){
			return "";
		}else{
			return String.valueOf(value);
		}
	}
	
	public static String minusToSpace(String value){
		// Throws a NullPointerException on null input.
		if(value.equals("-1")){
			return "";
		}else{
			return value;
		}
	}
	
	/**
	 * nullチェック
	 * nullの場合にnullストリング""変換
	 * 
	 * @param oldStr 文字列
	 * @return String 文字列(null文字を置き換え)
	 */
	public static String chgNullStr(String oldStr){
		String ret = oldStr;
		// Null or blank input becomes the two-character text "" with literal quotes, not an empty
		// string.
		if(oldStr == null || oldStr.trim().length() == 0){
			ret = "\"\"";
		}
		return ret;
	}
	/**
	 * 拡張子を取り除く
	 * 
	 * 入力文字のファイル名フォーマットに対して、ファイルの拡張子を取り除いたファイル名を返す
	 * 入力フォーマットが不正の場合は、入力文字列をそのまま返す
	 * フォーマット
	 *   filename.ext     filename
	 *   .ext             .ext
	 *   filename.        filename
	 *   filename.ext.ext filename.ext
	 *   filename         filename
	 * @param String filename ファイル名文字列
	 * @return String ファイル名
	 */
	public static String removeFileExtension(String filename) {
	    // ファイル名文字列を文字列の後方から最初のドットを見つける
		int lastDotPos = filename.lastIndexOf('.');
		// Only the last dot counts, so "a.tar.gz" gives "a.tar".
		if(lastDotPos == -1) {
			return filename;
		} 
		
	    // ファイル名フォーマットが不正の場合は
	    // 入力文字列をそのまま返す
		if(lastDotPos == 0){
			return filename;
		}
		
	    // ファイル名を返す
		return filename.substring(0, lastDotPos);
	}
	
	/**
	 * 拡張子を取り出す
	 *
	 * ファイルパスから、拡張子を取り出す
	 *
	 * @param String fileName ファイル名
	 * @return String 拡張子  例：'cff'
	 */
	public static String getFileExtension(String fileName) {
		String ret = null;
		if (fileName == null) {
			return null;
		}
		
		// With no dot the whole name is returned, so "readme" gives "readme" rather than an empty
		// extension.
		int point = fileName.lastIndexOf(".");
		if (point != -1) {
			// ドットが見つかったときは拡張子を取得
			ret = fileName.substring(point + 1);
		}
		else {
			// ドットが見つからないときは入力文字をそのまま返す
			ret = fileName;
		}
		return ret;
	}
	
	/**
	 * 文字列を左詰め埋込した文字列を取得します。<br />
	 * lenの総文字数になりまで左側から指定した文字列を追加して埋込します。<br />
	 * 文字数がlenを超える場合は右側から切り取ります。
	 * @param str 対象の文字列を指定します。
	 * @param len 総文字数を指定します。
	 * @param addStr 補完する文字列を指定します。
	 * @return str文字列をaddStrで文字数lenになるまで追加して左詰め埋込した文字列
	 */
	public static String lpad(String str, int len, String addStr) {
		return fillString(str, "l", len, addStr);
	}
	
	/**
	 * 文字列を右詰め埋込した文字列を取得します。<br />
	 * lenの総文字数になりまで右側から指定した文字列を追加して埋込します。<br />
	 * 文字数がlenを超える場合は右側から切り取ります。
	 * @param str 対象の文字列を指定します。
	 * @param len 総文字数を指定します。
	 * @param addStr 補完する文字列を指定します。
	 * @return str文字列をaddStrで文字数lenになるまで追加して右詰め埋込した文字列
	 */
	public static String rpad(String str, int len, String addStr) {
		return fillString(str, "r", len, addStr);
	}
	
	/**
	 * 文字列を埋込した文字列を取得します。<br />
	 * lenの総文字数になりまで左側又は右側から指定した文字列を追加して埋込します。<br />
	 * 文字数がlenを超える場合は右側から切り取ります。
	 * @param str 対象の文字列を指定します。
	 * @param position 左側あるいは右側を指定します。「l：左側」「r：右側」
	 * @param len 総文字数を指定します。
	 * @param addStr 補完する文字列を指定します。
	 * @return str文字列をaddStrで文字数lenになるまで追加して埋込した文字列
	 */
	public static String fillString(String str, String position, int len, String addStr) {
		// An empty filler would never lengthen the buffer and the loop would not end, so it is
		// rejected up front.
		if(addStr == null || addStr.length() == 0) {
			throw new IllegalArgumentException("挿入する文字列の値が不正です。addStr=" + addStr);
		}
		
		if(str == null) {
			str = "";
		}
		
		StringBuffer buffer = new StringBuffer(str);
		// lenの総文字数にするため、補完する文字を埋込する
		while(len > buffer.length()) {
			if (position.equalsIgnoreCase("l")) {
				// LPAD(左詰め)
				int sum = buffer.length() + addStr.length();
				// Once cut, addStr keeps its shorter value for any later iteration, though the
				// loop ends right after the cut.
				if (sum > len) {
					// len文字を超える場合は補完文字列の右側を切り取って左側に追加します。
					addStr = addStr.substring(0, addStr.length() - (sum - len));
					buffer.insert(0, addStr);
				}
				else {
					// len文字以内の場合、そのまま左側に追加します。
					buffer.insert(0, addStr);
				}
			}
			else {
				// RPAD(右詰め)
				int sum = buffer.length() + addStr.length();
				if (sum  > len) {
					// len文字を超える場合は補完文字列の右側を切り取って右側に追加します。
					addStr = addStr.substring(0, addStr.length() - (sum - len));
					buffer.append(addStr);
				}
				else {
					// len文字以内の場合、そのまま右側に追加します。
					buffer.append(addStr);
				}
			}
		}
		
		// 総文字数の長さと同じの場合はそのまま返します。
		if(buffer.length() == len) {
			// A str already longer than len skips the loop and is cut from the right, e.g.
			// "abcdef" with len 3 gives "abc".
			return buffer.toString();
		}
		else {
			// 総文字数の長さを超える場合は、その超える文字数分を右側から絞ります。
			return buffer.toString().substring(0, len);
		}
	}
	
}
