/*
 * Writes response files in MS932 to a temporary folder and checks that ResponseFile reads them
 * both as an OID-to-value map and as an ordered list. Comment and blank lines are skipped, and
 * malformed or missing files yield empty results. It also checks that the responder prints its map
 * one pair per line.
 */
package jp.co.drarilor.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * レスポンス情報ファイルのテスト
 */
public class ResponseFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write(String text) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes("MS932"));
		return file.getPath();
	}

	@Test
	public void readsOidLinesAndSkipsComments() throws Exception {
		// The comment line and the blank line are skipped, leaving two entries whose values keep
		// their type tag.
		String path = write("# コメント\r\n\r\n1.3.6.1.2.1.1.1.0={s}agent\r\n1.3.6.1.2.1.1.7.0={i}72\r\n");
		HashMap<String, String> map = new ResponseFile().getHashMap(path);
		assertEquals(2, map.size());
		assertEquals("{s}agent", map.get("1.3.6.1.2.1.1.1.0"));
		ArrayList<DataOidValue> list = new ResponseFile().getList(path);
		assertEquals(2, list.size());
		// The list keeps file order, so the second data line is at index 1.
		assertEquals("1.3.6.1.2.1.1.7.0", list.get(1).getOid());
		assertEquals("{i}72", list.get(1).getValue());
	}

	@Test
	public void lineWithoutExactlyOneEqualsOrMissingFileGivesEmpty() throws Exception {
		// The second line has two equals signs; the test expects the whole file to be rejected, so
		// even the valid first line is absent.
		String path = write("1.3.6.1.2.1.1.1.0={s}agent\r\n1.3.6.1.2.1.1.7.0={s}a=b\r\n");
		assertTrue(new ResponseFile().getHashMap(path).isEmpty());
		assertTrue(new ResponseFile().getList(path).isEmpty());
		String missing = new File(folder.getRoot(), "missing.txt").getPath();
		assertTrue(new ResponseFile().getHashMap(missing).isEmpty());
		assertTrue(new ResponseFile().getList(missing).isEmpty());
	}

	@Test
	public void valueListToStringListsEachPair() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("1.3.6.1.2.1.1.7.0", "{i}72");
		// Each pair is printed as the OID, " = ", the value and a newline.
		assertEquals("1.3.6.1.2.1.1.7.0 = {i}72\n", new ReturnListValueCommandResponder(map).ValueListToString());
	}
}
