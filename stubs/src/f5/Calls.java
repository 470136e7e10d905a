// Part of the f5 stand-in (Apollo Kotlin 3's runtime): makes the ApolloCall of any operation, as
// apollo3's own query() and mutation() do; its constructor is Kotlin-internal, so this is Java.
package f5;

import com.apollographql.apollo3.ApolloCall;
import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.Operation;

final class Calls {
    private Calls() {
    }

    static <D extends Operation.Data> ApolloCall<D> call(ApolloClient client, Operation<D> operation) {
        return new ApolloCall<>(client, operation);
    }
}
