/*
 * Parses a framed first report into a user record and checks the BCH, the body fields and the EBI
 * groups. A second test shows that a zero BCH length leaves the body unparsed.
 */
package jp.co.cyvaria.jma.data;

import static org.junit.Assert.*;

import jp.co.cyvaria.Reports;

import org.junit.Test;

public class RecordTest {

	@Test
	public void userRecordGivesHonbunAndEbiGroups() {
		Record r = Record.getRecord(Reports.userRecord("aN", Reports.FIRST));
		UserRecord ur = (UserRecord) r;
		assertTrue(ur.isCheckPointRequest());
		assertFalse(ur.isCenterKeepallive());
		assertEquals(20, ur.getBch().getBCHLength());
		Honbun h = ur.getHonbun();
		assertEquals("37", h.getAa());
		assertEquals("00", h.getNn());
		assertEquals("110415233416", h.getOyymmddhhmmss());
		assertEquals("ND20110415233435", h.getNDyymmddhhmmss());
		assertEquals("NCN001", h.getNCNann());
		assertEquals("301", h.getKkk());
		assertEquals("N361", h.getNddd());
		assertEquals("5+", h.getSs());
		assertEquals("RT01///", h.getRTnnnnn());
		// The EBI line of FIRST holds groups 301 and 350, so index 1 is the 350 group.
		assertEquals(2, h.getEbi().size());
		assertEquals("350", h.getEbi().get(1).getFfff());
		assertEquals("233440", h.getEbi().get(1).getHhmmss());
	}

	@Test
	public void badBchLengthLeavesHonbunUnparsed() {
		// BCH長 0 は不正: 本文は解析しない
		byte[] data = Reports.userRecord("bI", Reports.FIRST);
		// Byte 10 is BCH octet 0, right after the 10-byte header; 0x10 & 0x0F is 0, so getBCH
		// keeps the length at -1.
		data[10] = 0x10;
		UserRecord ur = (UserRecord) Record.getRecord(data);
		assertEquals(-1, ur.getBch().getBCHLength());
		assertNull(ur.getHonbun());
	}
}
