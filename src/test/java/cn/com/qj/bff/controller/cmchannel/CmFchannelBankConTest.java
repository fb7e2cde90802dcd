/*
 * Checks the channel-bank endpoints under /web/cm/cmFchannelBank/ end to end: saving from form
 * fields or from a JSON string with its rule list, reading back, updating, deleting, paging and
 * the guarded state change. Each test starts in a fresh tenant from the base class, so a count
 * such as a total of 2 sees only that test's own saves. The channel-config test signs in to
 * DATA_TENANT instead, where data.json supplies configs.
 */
package cn.com.qj.bff.controller.cmchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.qj.bff.controller.ControllerTestBase;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class CmFchannelBankConTest extends ControllerTestBase {

    private static final String URL = "/web/cm/cmFchannelBank/";

    private String saveBank(String json) throws Exception {
        // The JSON goes in the cmFchannelBankDomainStr form parameter; the new bank's id comes
        // back as dataObj text.
        return call(URL + "saveCmFchannelBankconfig.json", "cmFchannelBankDomainStr", json).get("dataObj").asText();
    }

    private JsonNode getBank(String fchannelBankId) throws Exception {
        return call(URL + "getCmFchannelBank.json", "fchannelBankId", fchannelBankId);
    }

    @Test
    public void saveFromFormFieldsInTheSignedInTenant() throws Exception {
        String bankId = call(URL + "saveCmFchannelBank.json", "fchannelBankCode", "CCB").get("dataObj").asText();
        JsonNode bank = getBank(bankId);
        assertEquals("CCB", bank.get("fchannelBankCode").asText());
        // The tenant was not posted; it comes from the signed-in session.
        assertEquals(tenantCode, bank.get("tenantCode").asText());
        assertEquals(0, bank.get("dataState").asInt());
    }

    @Test
    public void saveWithRulesStoresThemUnderTheBanksCode() throws Exception {
        // Two empty rules are enough, because the save fills in each rule's bank code and tenant.
        JsonNode bank = getBank(saveBank("{\"cmFchannelBankconfigReDomainList\":[{},{}]}"));
        String code = bank.get("fchannelBankCode").asText();
        // No code was posted, so a non-empty code shows that the save generated one.
        assertFalse(code.isEmpty());
        // CH01 is the channel the base class signs in with.
        assertEquals("CH01", bank.get("channelCode").asText());
        assertEquals(2, bank.get("cmFchannelBankconfigReDomainList").size());
        for (JsonNode rule : bank.get("cmFchannelBankconfigReDomainList")) {
            assertEquals(code, rule.get("fchannelBankCode").asText());
            assertEquals(tenantCode, rule.get("tenantCode").asText());
        }
        // A blank JSON string is refused with success false rather than with an error status.
        assertFalse(success(call(URL + "saveCmFchannelBankconfig.json", "cmFchannelBankDomainStr", " ")));
    }

    @Test
    public void getAddsTheChannelConfigsOfItsCode() throws Exception {
        signIn(DATA_TENANT);
        JsonNode bank = getBank(saveBank("{\"fchannelBankCode\":\"ICBC\"}"));
        // The configs are matched on the bank's code, so the first one listed has
        // fchannelConfigScope ICBC.
        assertEquals("ICBC", bank.get("cmFchannelConfigReDomainList").get(0).get("fchannelConfigScope").asText());
        // Without fchannelBankId the get answers an empty body, which read turns into null.
        assertNull(call(URL + "getCmFchannelBank.json"));
    }

    @Test
    public void updateWithRulesReplacesThem() throws Exception {
        String bankId = saveBank("{\"cmFchannelBankconfigReDomainList\":[{},{}]}");
        // The id is embedded unquoted, as a JSON number.
        assertTrue(success(call(URL + "updateCmFchannelBankconfig.json", "cmFchannelBankDomainStr",
                "{\"fchannelBankId\":" + bankId + ",\"cmFchannelBankconfigReDomainList\":[{}]}")));
        // Two rules were saved and one was sent, so a count of 1 shows the update replaced the
        // rules instead of adding to them.
        assertEquals(1, getBank(bankId).get("cmFchannelBankconfigReDomainList").size());
    }

    @Test
    public void updateFromFormFields() throws Exception {
        String bankId = saveBank("{\"fchannelBankCode\":\"BOC\"}");
        assertTrue(success(call(URL + "updateCmFchannelBank.json", "fchannelBankId", bankId, "fchannelBankCode", "BOCOM")));
        assertEquals("BOCOM", getBank(bankId).get("fchannelBankCode").asText());
        // Without fchannelBankId the update fails.
        assertFalse(success(call(URL + "updateCmFchannelBank.json", "fchannelBankCode", "BOCOM")));
    }

    @Test
    public void deleteRemovesTheBank() throws Exception {
        String bankId = saveBank("{}");
        assertTrue(success(call(URL + "deleteCmFchannelBank.json", "fchannelBankId", bankId)));
        assertNull(getBank(bankId));
        // A delete without an id fails rather than answering an error status.
        assertFalse(success(call(URL + "deleteCmFchannelBank.json")));
    }

    @Test
    public void queryListsTheTenantsBanksWithTheirRules() throws Exception {
        saveBank("{\"cmFchannelBankconfigReDomainList\":[{}]}");
        String newest = saveBank("{}");
        JsonNode page = call(URL + "queryCmFchannelBankPage.json");
        // The fresh tenant holds only these two banks.
        assertEquals(2, page.get("total").asInt());
        // The later save is listed first, so the page runs newest first; the older bank, saved
        // with one rule, is second and carries that rule.
        assertEquals(newest, page.get("list").get(0).get("fchannelBankId").asText());
        assertEquals(1, page.get("list").get(1).get("cmFchannelBankconfigReDomainList").size());
    }

    @Test
    public void stateChangesOnlyFromTheGivenOldState() throws Exception {
        String bankId = saveBank("{}");
        assertTrue(success(call(URL + "updateCmFchannelBankState.json", "fchannelBankId", bankId, "dataState", "1", "oldDataState", "0")));
        // The bank is now in state 1, so a change that claims old state 0 fails and the state
        // stays 1.
        assertFalse(success(call(URL + "updateCmFchannelBankState.json", "fchannelBankId", bankId, "dataState", "2", "oldDataState", "0")));
        assertEquals(1, getBank(bankId).get("dataState").asInt());
    }
}
