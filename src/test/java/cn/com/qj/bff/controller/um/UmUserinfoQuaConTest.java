/*
 * Tests the user-info qualification endpoints under /web/um/umUserinfoQua/: batch saves posted as
 * a JSON array body, the tenant rules of the query, and the principal update that fills in names
 * and employee short codes. The query answers a bare JSON array, which is why the tests call
 * size() on the answer itself.
 */
package cn.com.qj.bff.controller.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.com.qj.bff.controller.ControllerTestBase;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.MediaType;

public class UmUserinfoQuaConTest extends ControllerTestBase {

    private static final String URL = "/web/um/umUserinfoQua/";

    private JsonNode saveBatch(String userinfoCode, String... keys) throws Exception {
        StringBuilder json = new StringBuilder();
        for (String key : keys) {
            // The first item opens the array with [ and each later one starts with a comma, giving
            // for example [{"userinfoCode":"U9","userinfoQuaKey":"k1","tenantCode":"T…"},…]; with
            // no keys the body is only ].
            json.append(json.length() == 0 ? "[" : ",").append("{\"userinfoCode\":\"").append(userinfoCode)
                    .append("\",\"userinfoQuaKey\":\"").append(key).append("\",\"tenantCode\":\"").append(tenantCode).append("\"}");
        }
        // This endpoint takes the list as the request body, so the request goes through read with
        // a JSON content type instead of through call's form parameters.
        return read(post(URL + "saveUserinfoQuaBatch.json").session(session)
                .contentType(MediaType.APPLICATION_JSON).content(json.append("]").toString()));
    }

    @Test
    public void saveBatchStoresEveryPostedItem() throws Exception {
        assertTrue(success(saveBatch("U9", "k1", "k2")));
        assertEquals(2, call(URL + "queryUserinfoQuaPage.json").size());
    }

    @Test
    public void queryIsOfTheTenantOrOfDataTenantAndOfAllForThePlatform() throws Exception {
        // other keeps the first tenant's code for the dataTenant queries below.
        String other = tenantCode;
        saveBatch("U9", "k1");
        signIn("T" + System.nanoTime());
        saveBatch("U9", "k1", "k2");
        // The second tenant sees only its own two items until dataTenant names the first tenant,
        // which gives that tenant's one item.
        assertEquals(2, call(URL + "queryUserinfoQuaPage.json").size());
        assertEquals(1, call(URL + "queryUserinfoQuaPage.json", "dataTenant", other).size());
        signIn("00000000");
        // Tenant 00000000 sees items of every tenant, at least the three saved here, and
        // dataTenant still narrows the result to one tenant.
        assertTrue(call(URL + "queryUserinfoQuaPage.json").size() >= 3);
        assertEquals(1, call(URL + "queryUserinfoQuaPage.json", "dataTenant", other).size());
    }

    @Test
    public void principalsGetTheirNamesAndEmployeeShortcodes() throws Exception {
        signIn(DATA_TENANT);
        saveBatch("U002", "areaMemCode", "busiMemCode");
        assertTrue(success(call(URL + "updateUserinfoQuaForPrincipal.json", "userinfoPhone", "13800000002",
                "areaMember", "张三", "busiMember", "无此人")));
        JsonNode items = call(URL + "queryUserinfoQuaPage.json", "userinfoCode", "U002");
        // busiMemCode is listed before areaMemCode.
        assertEquals("busiMemCode", items.get(0).get("userinfoQuaKey").asText());
        assertEquals("无此人", items.get(0).get("userinfoQuaVaule").asText());
        // A name with no matching employee keeps the name but gets a single space as its short
        // code, while 张三 gets ZS01.
        assertEquals(" ", items.get(0).get("userinfoQuaVaule1").asText());
        assertEquals("张三", items.get(1).get("userinfoQuaVaule").asText());
        assertEquals("ZS01", items.get(1).get("userinfoQuaVaule1").asText());
    }
}
