/*
 * Exercises the unit endpoints under /web/rs/unit/: saving, reading back, partial updates,
 * deletes, fuzzy name queries with paging, and the guarded state change. saveUnit posts no
 * parameters at all, so every value checked on a saved unit comes from the signed-in session.
 */
package cn.com.qj.bff.controller.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.qj.bff.controller.ControllerTestBase;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class UnitConTest extends ControllerTestBase {

    private static final String URL = "/web/rs/unit/";

    private String saveUnit() throws Exception {
        // The id arrives as dataObj text; tests parse it as an int or pass it back as a parameter.
        return call(URL + "saveUnit.json").get("dataObj").asText();
    }

    @Test
    public void saveRecordsTheSignedInMemberAndNothingWithoutSignIn() throws Exception {
        int first = Integer.parseInt(saveUnit());
        MockHttpSession signedIn = session;
        // A fresh session means no sign-in, so the save answers an empty body; restoring signedIn
        // signs back in.
        session = new MockHttpSession();
        assertNull(call(URL + "saveUnit.json"));
        session = signedIn;
        int second = Integer.parseInt(saveUnit());
        // Ids are consecutive, for example 7 then 8, so the refused save took no id.
        assertEquals(first + 1, second);
        JsonNode unit = call(URL + "getUnit.json", "unitId", String.valueOf(second));
        // All four values come from the base class's sign-in: M001, 王五, the test's tenant and
        // CH01.
        assertEquals("M001", unit.get("memberCode").asText());
        assertEquals("王五", unit.get("memberName").asText());
        assertEquals(tenantCode, unit.get("tenantCode").asText());
        assertEquals("CH01", unit.get("channelCode").asText());
    }

    @Test
    public void getWithoutIdAnswersEmpty() throws Exception {
        assertNull(call(URL + "getUnit.json"));
        // An id that no unit in the run is expected to have also answers an empty body.
        assertNull(call(URL + "getUnit.json", "unitId", "999999"));
    }

    @Test
    public void updateChangesTheGivenFieldsOnly() throws Exception {
        String unitId = saveUnit();
        assertTrue(success(call(URL + "updateUnit.json", "unitId", unitId, "memberName", "赵六")));
        JsonNode unit = call(URL + "getUnit.json", "unitId", unitId);
        assertEquals("赵六", unit.get("memberName").asText());
        // memberCode was not posted, so it keeps its value.
        assertEquals("M001", unit.get("memberCode").asText());
        // An unknown id makes the update fail.
        assertFalse(success(call(URL + "updateUnit.json", "unitId", "999999")));
    }

    @Test
    public void deleteRemovesTheUnit() throws Exception {
        String unitId = saveUnit();
        assertTrue(success(call(URL + "deleteUnit.json", "unitId", unitId)));
        assertNull(call(URL + "getUnit.json", "unitId", unitId));
        // A second delete of the same id fails, as does a delete without an id.
        assertFalse(success(call(URL + "deleteUnit.json", "unitId", unitId)));
        assertFalse(success(call(URL + "deleteUnit.json")));
    }

    @Test
    public void queryMatchesNamesFuzzilyNewestFirstOnePageOfTheTenant() throws Exception {
        String oldest = saveUnit();
        String renamed = saveUnit();
        String newest = saveUnit();
        call(URL + "updateUnit.json", "unitId", renamed, "memberName", "赵六");
        // All three units were saved as 王五. After the middle one is renamed 赵六, two still contain
        // 五, so total is 2 while rows=1 returns a single item.
        JsonNode page = call(URL + "queryUnitPage.json", "memberName", "五", "page", "1", "rows", "1");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("list").size());
        // Page 1 holds the newest match, and page 2 the oldest, because the renamed unit no longer
        // matches.
        assertEquals(newest, page.get("list").get(0).get("unitId").asText());
        page = call(URL + "queryUnitPage.json", "memberName", "五", "page", "2", "rows", "1");
        assertEquals(oldest, page.get("list").get(0).get("unitId").asText());
        signIn("T" + System.nanoTime());
        // A fresh tenant sees none of these units.
        assertEquals(0, call(URL + "queryUnitPage.json").get("total").asInt());
    }

    @Test
    public void stateChangesOnlyFromTheGivenOldState() throws Exception {
        String unitId = saveUnit();
        assertTrue(success(call(URL + "updateUnitState.json", "unitId", unitId, "dataState", "1", "oldDataState", "0")));
        // The unit is now in state 1, so a change that claims old state 0 fails and the state
        // stays 1.
        assertFalse(success(call(URL + "updateUnitState.json", "unitId", unitId, "dataState", "2", "oldDataState", "0")));
        assertEquals(1, call(URL + "getUnit.json", "unitId", unitId).get("dataState").asInt());
    }
}
