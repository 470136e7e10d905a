// Part of the backend stand-in: a basket round trip over HTTP with the app's own documents:
// reserve, read back, validate, sign in, check out, and see the balance and the loan change.
package org.lanralor.lending.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BasketRoundTripTest {
    private final HttpClient client = HttpClient.newHttpClient();
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reserveValidateAndCheckOut() throws Exception {
        String basketId = (String) at(gql("BasketCreateMutation", Map.of(), null), "shop", "createBasket");
        gql("LoanReservationMutation", Map.of("id", 1007, "price", "25", "donate", false, "basketId", basketId), null);
        gql("LoanReservationMutation", Map.of("id", 1005, "price", "100.00", "donate", false, "basketId", basketId), null);

        List<?> items = (List<?>) at(gql("BasketQuery", Map.of("basketId", basketId), null), "shop", "basket", "items", "values");
        assertEquals(2, items.size());
        assertEquals(1007, at(items.get(0), "id"));
        assertEquals("25.00", at(items.get(0), "price"));
        assertEquals("LoanReservation", at(items.get(0), "__typename"));

        String token = signIn("maren@example.org", "lending123");
        List<?> problems = (List<?>) at(gql("ValidatePreCheckoutMutation", Map.of("basketId", basketId), token),
                "shop", "validatePreCheckout");
        assertEquals(1, problems.size());
        assertEquals("reservationservice.requestExceedsAvailableAmount", at(problems.get(0), "error"));

        gql("LoanReservationMutation", Map.of("id", 1005, "price", "0", "donate", false, "basketId", basketId), null);
        assertEquals(List.of(), at(gql("ValidatePreCheckoutMutation", Map.of("basketId", basketId), token), "shop", "validatePreCheckout"));
        assertEquals("48.50", at(gql("UserBalancesQuery", Map.of(), token), "my", "userAccount", "balance"));

        assertNotNull(at(gql("CheckoutMutation", Map.of("basketId", basketId), token), "shop", "checkout"));
        assertEquals("23.50", at(gql("UserBalancesQuery", Map.of(), token), "my", "userAccount", "balance"));
        assertEquals("425.00", at(gql("LoanBasicsQuery", Map.of("id", 1007), null),
                "lend", "loan", "loanFundraisingInfo", "fundedAmount"));
        assertEquals(10, at(gql("LenderLoansQuery", Map.of(), token), "my", "loans", "totalCount"));
        assertNull(at(gql("UserBalancesQuery", Map.of(), null), "my"));
    }

    private String signIn(String email, String password) throws IOException, InterruptedException {
        String form = "grant_type=password&username=" + email + "&password=" + password + "&scope=openid";
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/oauth/token"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return (String) at(Json.parse(response.body()), "access_token");
    }

    /** Sends the document of one of the app's operation classes and returns its data. */
    private Object gql(String operationClass, Map<String, Object> variables, String token) throws Exception {
        String document = SchemaTest.operationDocument(Files.readString(SchemaTest.QUERIES.resolve(operationClass + ".kt")));
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.url()))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(Json.write(Map.of("query", document, "variables", variables))));
        if (token != null) request.header("Authorization", "Bearer " + token);
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        Object body = Json.parse(response.body());
        assertNull(response.body(), at(body, "errors"));
        return at(body, "data");
    }

    private static Object at(Object value, String... path) {
        for (String key : path) {
            assertTrue("no " + key + " in " + value, value instanceof Map<?, ?>);
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }
}
