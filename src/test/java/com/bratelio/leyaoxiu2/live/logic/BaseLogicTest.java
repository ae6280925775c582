/*
 * Checks that BaseLogic.dealResult turns a result code, a JSON data string, a message and a caller
 * tag into a typed response. Parsed fields and the tag land on the response. A null data string
 * still keeps the given code. Data that fails to parse turns the code into "-2" but keeps the tag.
 */
package com.bratelio.leyaoxiu2.live.logic;

import com.bratelio.leyaoxiu2.live.protocol.room.QueryRoomRankResp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BaseLogicTest {

    @Test
    public void dataIsParsedAndTaggedWithTheCallersUuid() {
        QueryRoomRankResp resp = BaseLogic.dealResult("0000", "{\"sumStar\":7,\"rankList\":[{\"userId\":\"u1\",\"isFocusedByMe\":true}]}", "ok", "tag-1", QueryRoomRankResp.class);
        assertTrue(resp.isSuccess());
        assertEquals("ok", resp.getResultMsg());
        assertEquals(Long.valueOf(7), resp.getSumStar());
        assertTrue(resp.getRankList().get(0).isFocusedByMe());
        // checkUUID accepts only the tag that was passed to dealResult, so any other tag is
        // rejected.
        assertTrue(resp.checkUUID("tag-1"));
        assertFalse(resp.checkUUID("tag-2"));
    }

    @Test
    public void emptyOrBrokenDataStillCarriesACode() {
        QueryRoomRankResp empty = BaseLogic.dealResult("2001", null, "no money", "t", QueryRoomRankResp.class);
        assertTrue(empty.isNoMoney());
        assertNull(empty.getRankList());

        // The JSON stops before its closing brace and gives sumStar a string, so parsing fails
        // here.
        QueryRoomRankResp broken = BaseLogic.dealResult("0000", "{\"sumStar\":\"x\"", "ok", "t", QueryRoomRankResp.class);
        assertEquals("-2", broken.getResultCode());
        assertTrue(broken.checkUUID("t"));
    }
}
