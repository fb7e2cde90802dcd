/*
 * Runs the user-warehouse binding endpoints under /web/wh/userwh/ through MockMvc. It covers JSON
 * saves and updates posted as paramStr, checked variants that refuse blank fields or a rule held
 * by another binding, reads that add extension items, member warehouses and users, deletes, the
 * retail listing by department, address updates that create or move warehouses, and the bulk
 * replace. Tests that need data.json records sign in to DATA_TENANT; the others rely on a fresh
 * tenant, so totals and rule clashes see only their own saves.
 */
package cn.com.qj.bff.controller.wh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.qj.bff.controller.ControllerTestBase;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.wh.WhWarehouseService;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class UserwhConTest extends ControllerTestBase {

    private static final String URL = "/web/wh/userwh/";

    /**
     * Read directly to check the warehouse that an address update creates.
     */
    @Autowired
    private WhWarehouseService whWarehouseService;

    private String save(String json) throws Exception {
        // Returns the new binding's id as dataObj text.
        return call(URL + "saveUserwh.json", "paramStr", json).get("dataObj").asText();
    }

    private JsonNode get(String userwhId) throws Exception {
        return call(URL + "getUserwh.json", "userwhId", userwhId);
    }

    /** A rule whose scope is the test's own tenant, so that the unique-rule checks see only this test's bindings. */
    private String rule(String sort) {
        // The JSON is left without its closing brace so callers can add fields such as userwhId
        // before closing it, as in rule("1") + "}".
        return "{\"userwhScope\":\"" + tenantCode + "\",\"userwhSort\":\"" + sort
                + "\",\"userwhUpro\":\"memberCode\",\"userwhUprovalue\":\"V1\"";
    }

    @Test
    public void saveFromJsonInTheSignedInTenant() throws Exception {
        assertEquals(tenantCode, get(save("{\"memberName\":\"会员\"}")).get("tenantCode").asText());
        // An empty paramStr and text that is not JSON both fail with success false.
        assertFalse(success(call(URL + "saveUserwh.json", "paramStr", "")));
        assertFalse(success(call(URL + "saveUserwh.json", "paramStr", "not json")));
    }

    @Test
    public void saveCheckRefusesBlankFieldsAndAnExistingRule() throws Exception {
        assertTrue(success(call(URL + "saveUserwhCheck.json", "paramStr", rule("1") + "}")));
        // The first check passes and stores the rule, so the identical second one is refused; a
        // rule with only userwhScope is refused for its blank fields.
        assertFalse(success(call(URL + "saveUserwhCheck.json", "paramStr", rule("1") + "}")));
        assertFalse(success(call(URL + "saveUserwhCheck.json", "paramStr", "{\"userwhScope\":\"" + tenantCode + "\"}")));
    }

    @Test
    public void getAddsExtensionItemsAndMemberWarehouses() throws Exception {
        signIn(DATA_TENANT);
        JsonNode userwh = get(save("{\"userwhCode\":\"UW001\"}"));
        // One extension item and two member warehouses are expected from DATA_TENANT's data for
        // code UW001.
        assertEquals(1, userwh.get("whUserwhConfReDomainList").size());
        assertEquals(2, userwh.get("whUserwhMemReDomainList").size());
        assertNull(call(URL + "getUserwh.json"));
    }

    @Test
    public void updateFromJson() throws Exception {
        String userwhId = save("{}");
        // The id goes in unquoted, as a JSON number.
        assertTrue(success(call(URL + "updateUserwh.json", "paramStr", "{\"userwhId\":" + userwhId + ",\"memberName\":\"会员\"}")));
        assertEquals("会员", get(userwhId).get("memberName").asText());
        assertFalse(success(call(URL + "updateUserwh.json", "paramStr", "not json")));
    }

    @Test
    public void updateCheckRefusesBlankFieldsAndAnotherBindingsRule() throws Exception {
        String first = save(rule("1") + "}");
        String second = save(rule("2") + "}");
        // The second binding may not take rule 1, which the first binding already holds.
        assertFalse(success(call(URL + "updateUserwhCheck.json", "paramStr", rule("1") + ",\"userwhId\":" + second + "}")));
        // The first binding may keep its own rule 1, and the check also applies memberName.
        assertTrue(success(call(URL + "updateUserwhCheck.json", "paramStr", rule("1") + ",\"userwhId\":" + first + ",\"memberName\":\"m\"}")));
        assertEquals("m", get(first).get("memberName").asText());
        // Without a userwhId the update check fails.
        assertFalse(success(call(URL + "updateUserwhCheck.json", "paramStr", rule("3") + "}")));
    }

    @Test
    public void deleteRemovesTheBinding() throws Exception {
        String userwhId = save("{}");
        assertTrue(success(call(URL + "deleteUserwh.json", "userwhId", userwhId)));
        assertNull(get(userwhId));
        assertFalse(success(call(URL + "deleteUserwh.json")));
    }

    @Test
    public void queryAddsUsersAndWithChildFlgTheItems() throws Exception {
        save("{\"userwhCode\":\"UW001\",\"userCode\":\"user001\"}");
        JsonNode userwh = call(URL + "queryUserwhPage.json").get("list").get(0);
        // userCode user001 is expected to attach exactly one user, with code U001.
        assertEquals("U001", userwh.get("umUserinfoReDomainBean").get(0).get("userinfoCode").asText());
        assertEquals(1, userwh.get("umUserinfoReDomainBean").size());
        // Without childFlg the item list is JSON null; childFlg=1 fills both lists as a get does.
        assertTrue(userwh.get("whUserwhConfReDomainList").isNull());
        userwh = call(URL + "queryUserwhPage.json", "childFlg", "1").get("list").get(0);
        assertEquals(1, userwh.get("whUserwhConfReDomainList").size());
        assertEquals(2, userwh.get("whUserwhMemReDomainList").size());
    }

    @Test
    public void stateChangesOnlyFromTheGivenOldState() throws Exception {
        String userwhId = save("{}");
        assertTrue(success(call(URL + "updateUserwhState.json", "userwhId", userwhId, "dataState", "1", "oldDataState", "0")));
        // The binding is now in state 1, so a change that claims old state 0 fails and the state
        // stays 1.
        assertFalse(success(call(URL + "updateUserwhState.json", "userwhId", userwhId, "dataState", "2", "oldDataState", "0")));
        assertEquals(1, get(userwhId).get("dataState").asInt());
    }

    @Test
    public void updateFromFormFields() throws Exception {
        String userwhId = save("{}");
        // warehouseName is posted as a plain form field, not inside paramStr.
        assertTrue(success(call(URL + "updateUserwhAndUserinfo.json", "userwhId", userwhId, "warehouseName", "上海仓")));
        assertEquals("上海仓", get(userwhId).get("warehouseName").asText());
    }

    @Test
    public void retailListsTheAppsDepartmentsWithTheirBindingsOrADefaultRow() throws Exception {
        signIn(DATA_TENANT);
        String bound = save("{\"departCode\":\"D001\",\"userwhNumtype\":\"BIND\"}");
        JsonNode page = call(URL + "queryUserwhPageForRetail.json");
        // The app's two departments are listed: D002 first, with no binding and so a default row
        // whose userwhId is null, then D001 with the BIND binding saved here.
        assertEquals(2, page.get("total").asInt());
        assertEquals("D002", page.get("list").get(0).get("departCode").asText());
        assertTrue(page.get("list").get(0).get("userwhId").isNull());
        assertEquals(bound, page.get("list").get(1).get("userwhId").asText());
        // A fresh session has no sign-in, so the listing answers an empty body.
        session = new MockHttpSession();
        assertNull(call(URL + "queryUserwhPageForRetail.json"));
    }

    @Test
    public void retailAddressMovesTheDepartmentsBindToTheGivenWarehouse() throws Exception {
        signIn(DATA_TENANT);
        String old = save("{\"departCode\":\"D003\",\"warehouseCode\":\"W-OLD\",\"userwhNumtype\":\"BIND\"}");
        String chosen = save("{\"departCode\":\"D003\",\"warehouseCode\":\"W-NEW\"}");
        assertTrue(success(call(URL + "updateUserwhAndAddr.json", "paramStr",
                "{\"departCode\":\"D003\",\"warehouseCode\":\"W-NEW\",\"userwhScope\":\"S9\"}")));
        // D003's old BIND binding on W-OLD gets numtype and scope -1, while its binding on W-NEW
        // takes BIND and the posted scope S9.
        assertEquals("-1", get(old).get("userwhNumtype").asText());
        assertEquals("-1", get(old).get("userwhScope").asText());
        assertEquals("BIND", get(chosen).get("userwhNumtype").asText());
        assertEquals("S9", get(chosen).get("userwhScope").asText());
        // Without departCode the move fails.
        assertFalse(success(call(URL + "updateUserwhAndAddr.json", "paramStr", "{\"warehouseCode\":\"W-NEW\"}")));
    }

    @Test
    public void addressCreatesTheWarehouseAndBindsItBothWays() throws Exception {
        String userwhId = save("{}");
        // The nested whWarehouseDomain describes the warehouse to create; its name is copied onto
        // the binding.
        assertTrue(success(call(URL + "updateUserwhAddr.json", "paramStr", "{\"userwhId\":" + userwhId
                + ",\"userwhCode\":\"UWA\",\"whWarehouseDomain\":{\"warehouseName\":\"上海仓\",\"warehouseAddr\":\"浦东\"}}")));
        JsonNode userwh = get(userwhId);
        assertEquals("上海仓", userwh.get("warehouseName").asText());
        // The new warehouse is found by the code now stored on the binding; its member code is the
        // binding's UWA and its tenant is the test's tenant.
        WhWarehouseReDomain warehouse = whWarehouseService.queryWarehousePage(Collections.<String, Object>singletonMap(
                "warehouseCode", userwh.get("warehouseCode").asText())).getList().get(0);
        assertEquals("UWA", warehouse.getMemberCode());
        assertEquals(tenantCode, warehouse.getTenantCode());
    }

    @Test
    public void saveUserwhsReplacesTheWarehousesBindings() throws Exception {
        // Using the tenant code as the warehouse code keeps that warehouse unique to this test.
        String old = save("{\"warehouseCode\":\"" + tenantCode + "\"}");
        String item = "{\"warehouseCode\":\"" + tenantCode + "\"}";
        assertTrue(success(call(URL + "saveUserwhs.json", "paramStr", "[" + item + "," + item + "]")));
        // The bulk save removed the warehouse's existing binding and stored the two posted items,
        // so the total is 2.
        assertNull(get(old));
        assertEquals(2, call(URL + "queryUserwhPage.json", "warehouseCode", tenantCode).get("total").asInt());
    }
}
