/*
 * Checks FileAccess round trips: writing and reading back a line in the default charset, expected
 * to be MS932 with CRLF line ends, then again with UTF-8 named explicitly, plus the -1 status when
 * a missing file is opened for reading.
 */
package jp.co.drarilor.aglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ファイルアクセス管理クラスのテスト
 */
public class FileAccessTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesAndReadsBackInDefaultAndNamedCharset() throws Exception {
		File file = folder.newFile();
		FileAccess fileAccess = new FileAccess(file.getPath());
		assertEquals(0, fileAccess.writeOpen());
		fileAccess.writePrintln("日本語");
		fileAccess.writeClose();
		// With no charset given, writePrintln is expected to encode as MS932 and end the line with
		// CRLF.
		assertArrayEquals("日本語\r\n".getBytes("MS932"), Files.readAllBytes(file.toPath()));
		assertEquals(0, fileAccess.readOpen());
		assertEquals("日本語", fileAccess.readLine());
		// null after the last line marks the end of the file.
		assertNull(fileAccess.readLine());
		fileAccess.readClose();

		assertEquals(0, fileAccess.writeOpen("UTF-8"));
		fileAccess.writePrint("テキスト");
		fileAccess.writeClose();
		// writePrint adds no line ending, so the file holds only the text bytes.
		assertArrayEquals("テキスト".getBytes("UTF-8"), Files.readAllBytes(file.toPath()));
		assertEquals(0, fileAccess.readOpen("UTF-8"));
		assertEquals("テキスト", fileAccess.readLine());
		fileAccess.readClose();
	}

	@Test
	public void readOpenOfMissingFileFails() {
		assertEquals(-1, new FileAccess(new File(folder.getRoot(), "missing.txt").getPath()).readOpen());
	}
}
