/*
 * Base for the MVC tests. Before each test it builds a MockMvc over the web application context,
 * with a UTF-8 encoding filter, and signs in under a fresh tenant code. Subclasses post form
 * parameters with call, which runs in the current session, or send a request they built through
 * read. Both require HTTP 200 and parse the body as JSON. Replacing session, or calling signIn
 * again, changes who the later calls run as.
 */
package cn.com.qj.bff.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.CharacterEncodingFilter;

/**
 * Runs the real Spring configuration; each test signs in to a tenant of its own through the sign-in stand-in.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-mvc.xml")
public abstract class ControllerTestBase {

    /** The tenant, with its users, employees, departments and configs, that data.json holds. */
    protected static final String DATA_TENANT = "00000001";

    @Autowired
    private WebApplicationContext context;
    /**
     * Rebuilt before every test, so no request state carries over between tests.
     */
    protected MockMvc mockMvc;
    /**
     * Replaced by signIn and by tests that swap sessions to sign out; call always uses whatever
     * session holds at the moment it runs.
     */
    protected MockHttpSession session;
    /**
     * Set by signIn; tests compare the tenantCode of saved records with it because the tenant is
     * never posted with the data.
     */
    protected String tenantCode;

    @Before
    public void signInToNewTenant() throws Exception {
        // Forcing UTF-8 on requests and responses keeps Chinese values such as 王五 intact on the
        // way in and in the JSON that comes back.
        mockMvc = MockMvcBuilders.webAppContextSetup(context).addFilters(new CharacterEncodingFilter("UTF-8", true)).build();
        // The tenant is T plus System.nanoTime(), for example T81234567890, so each test starts in
        // a tenant that holds none of the records other tests saved.
        signIn("T" + System.nanoTime());
    }

    protected void signIn(String tenant) throws Exception {
        tenantCode = tenant;
        // A fresh session drops any earlier sign-in before the login call stores the new one.
        session = new MockHttpSession();
        // The login call puts these values in the session; tests later expect M001, 王五, the tenant
        // and CH01 on records they save.
        call("/web/login.json", "userPcode", "M001", "userName", "王五", "tenantCode", tenant,
                "channelCode", "CH01", "appmanageIcode", "APP01");
    }

    /** Posts the parameters (name, value, ...) in the session; the JSON answer, or null for an empty body. */
    protected JsonNode call(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url).session(session);
        // Parameters come in name, value pairs, so ("unitId", "5") sets unitId=5; an odd count
        // makes params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return read(request);
    }

    protected JsonNode read(MockHttpServletRequestBuilder request) throws Exception {
        // Any status other than 200 fails the test here, so a refused input is expected as 200
        // with success false or an empty body.
        String body = mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        // Tests use the null from an empty body with assertNull for a missing record or a missing
        // sign-in.
        return body.isEmpty() ? null : new ObjectMapper().readTree(body);
    }

    protected static boolean success(JsonNode bean) {
        // A bean without a success field makes get return null, and then this throws
        // NullPointerException.
        return bean.get("success").asBoolean();
    }
}
