// Part of the backend stand-in: wires the GraphQL schema (schema.graphqls) to the in-memory state:
// scalars, type resolvers, one data fetcher per computed field, and errors with extensions.code.
package org.lanralor.lending.server;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.CoercedVariables;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerParameters;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.schema.idl.WiringFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import org.lanralor.lending.server.LendingState.ApiException;
import org.lanralor.lending.server.LendingState.Basket;
import org.lanralor.lending.server.LendingState.Entity;
import org.lanralor.lending.server.LendingState.Lender;
import org.lanralor.lending.server.LendingState.Loan;

/**
 * Builds a graphql-java executable schema from the schema.graphqls classpath resource and runs
 * operations against the in-memory LendingState. A missing resource makes the constructor throw
 * IllegalStateException, and that constructor rewrites "/img/" strings in state.content to
 * imageHost before the schema is loaded. Fields with no explicit fetcher fall back to property(),
 * which reads a map key, then a public instance field, then an Entity's raw data. execute puts any
 * lender into the GraphQL context and holds the state's monitor for the whole operation, so
 * lender-dependent fetchers and the seenLoans set read that per-operation context. ErrorHandler
 * takes extensions.code from the first ApiException in the cause chain, or "api.graphqlError" when
 * there is none.
 */
final class Schema {
    static final String SCHEMA_RESOURCE = "/schema.graphqls";
    private static final Map<String, Object> PLACEHOLDER = Map.of();

    private final LendingState state;
    private final String imageHost;
    private final GraphQLSchema graphQLSchema;
    private final GraphQL graphQL;

    /** Image URLs point at {@code imageHost}, the server's own /img. */
    @SuppressWarnings("unchecked")
    Schema(LendingState state, String imageHost) {
        this.state = state;
        this.imageHost = imageHost;
        // Once, as the image host's address is known only now.
        state.content.replaceAll(entry -> (Map<String, Object>) onImageHost(entry));
        String sdl;
        try (InputStream in = Schema.class.getResourceAsStream(SCHEMA_RESOURCE)) {
            if (in == null) throw new IllegalStateException("missing " + SCHEMA_RESOURCE);
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        graphQLSchema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring());
        graphQL = GraphQL.newGraphQL(graphQLSchema).defaultDataFetcherExceptionHandler(new ErrorHandler()).build();
    }

    GraphQLSchema graphQLSchema() {
        return graphQLSchema;
    }

    /** Runs one operation for a lender (or none); one operation at a time touches the state. */
    ExecutionResult execute(String query, String operationName, Map<String, Object> variables, Lender lender) {
        ExecutionInput input = ExecutionInput.newExecutionInput(query)
                .operationName(operationName)
                .variables(variables == null ? Map.of() : variables)
                .graphQLContext(b -> {
                    if (lender != null) b.of("lender", lender);
                })
                .build();
        synchronized (state) {
            return graphQL.execute(input);
        }
    }

    // ------------------------------------------------------------------ wiring

    private static Lender lender(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("lender");
    }

    private static <T> T arg(DataFetchingEnvironment env, String name) {
        return env.getArgument(name);
    }

    private static boolean flag(DataFetchingEnvironment env, String name) {
        return Boolean.TRUE.equals(env.getArgument(name));
    }

    private Basket basket(DataFetchingEnvironment env) {
        Map<String, Object> shop = env.getSource();
        return state.basket((String) shop.get("basketId"));
    }

    private RuntimeWiring wiring() {
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring()
                .wiringFactory(new WiringFactory() {
                    @Override
                    public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment environment) {
                        String name = environment.getFieldDefinition().getName();
                        return env -> property(env.getSource(), name);
                    }
                })
                .scalar(MONEY).scalar(DATE).scalar(LONG).scalar(URL).scalar(JSON)
                .type("LoanBasic", t -> t.typeResolver(env -> env.getSchema().getObjectType(((Loan) env.getObject()).type)))
                .type("LoanChannelInterface", t -> t.typeResolver(env ->
                        env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("type"))))
                .type("BasketItem", t -> t.typeResolver(env ->
                        env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("typename"))))
                .type("FacetOutput", t -> t.typeResolver(env -> env.getSchema().getObjectType("FacetCountOutput")));

        w.type("Query", t -> t
                .dataFetcher("lend", env -> PLACEHOLDER)
                .dataFetcher("ml", env -> PLACEHOLDER)
                .dataFetcher("general", env -> PLACEHOLDER)
                .dataFetcher("contentful", env -> PLACEHOLDER)
                .dataFetcher("fundraisingLoans", env -> state.fundraisingLoans(arg(env, "filters"), arg(env, "pageNumber"),
                        arg(env, "limit"), arg(env, "sortBy"), lender(env)))
                .dataFetcher("my", Schema::lender)
                .dataFetcher("mySubscriptions", env -> state.causeSubscriptions(lender(env), flag(env, "includeDisabled")))
                .dataFetcher("shop", env -> LendingState.map("basketId", arg(env, "basketId"))));
        w.type("Mutation", t -> t
                .dataFetcher("shop", env -> LendingState.map("basketId", arg(env, "basketId")))
                .dataFetcher("my", env -> LendingState.requireLender(lender(env))));

        w.type("Lend", t -> t
                .dataFetcher("loan", env -> state.loan(arg(env, "id")))
                .dataFetcher("loans", env -> LendingState.collection(state.searchLoans(arg(env, "filters"),
                        arg(env, "queryString"), arg(env, "promoOnly"), arg(env, "sortBy"), lender(env)),
                        arg(env, "offset"), arg(env, "limit")))
                .dataFetcher("lendingActions", env -> LendingState.map("values", state.lendingActions(arg(env, "limit"),
                        flag(env, "uniqueLoans"), flag(env, "uniqueLocations"))))
                .dataFetcher("sector", env -> new ArrayList<>(state.sectors.values()))
                .dataFetcher("activity", env -> new ArrayList<>(state.activities.values()))
                .dataFetcher("loanThemeFilter", env -> new ArrayList<>(state.themes.values()))
                .dataFetcher("tag", env -> new ArrayList<>(state.tags.values()))
                .dataFetcher("countryFacets", env -> state.loans.values().stream().map(l -> l.countryIsoCode).distinct()
                        .map(iso -> LendingState.map("country", state.countries.get(iso))).toList()));

        w.type("LoanChannelQueries", t -> t
                .dataFetcher("orderedLoanChannels", env -> state.channelsByIds(null))
                .dataFetcher("getOrderedChannelsByIds", env -> state.channelsByIds(arg(env, "channelIds")))
                .dataFetcher("heroChannel", env -> state.channels.get(state.heroChannelId)));
        DataFetcher<?> channelLoans = env -> {
            Set<Integer> seen = env.getGraphQlContext().computeIfAbsent("seenLoans", k -> new HashSet<Integer>());
            return state.channelLoans(env.getSource(), flag(env, "unique"), seen, arg(env, "offset"), arg(env, "limit"), lender(env));
        };
        w.type("LoanChannel", t -> t.dataFetcher("loans", channelLoans));
        w.type("RecLoanChannel", t -> t.dataFetcher("loans", channelLoans));

        UnaryOperator<TypeRuntimeWiring.Builder> loanFields = t -> t
                .dataFetcher("loanFundraisingInfo", env -> state.fundraisingInfo(env.getSource()))
                .dataFetcher("geocode", env -> state.geocode(env.getSource()))
                .dataFetcher("isMatchable", env -> {
                    Loan loan = env.getSource();
                    return loan.isFundraising() && loan.raw.get("matcherName") != null;
                })
                .dataFetcher("userProperties", env -> state.userProperties(env.getSource(), lender(env)))
                .dataFetcher("lenders", env -> LendingState.map("totalCount", ((Loan) env.getSource()).lenderCount))
                .dataFetcher("sector", env -> state.sectors.get(((Loan) env.getSource()).sectorId))
                .dataFetcher("endorser", env -> {
                    Object id = ((Loan) env.getSource()).raw.get("endorserId");
                    return id == null ? null : state.lenderProfile((Integer) id);
                })
                .dataFetcher("relatedLoansByTopics", env -> {
                    List<Loan> related = state.relatedLoans(env.getSource());
                    List<String> topics = arg(env, "topics");
                    return topics.stream().map(topic -> LendingState.map("values",
                            LendingState.page(related, arg(env, "offset"), arg(env, "limit")))).toList();
                })
                .dataFetcher("partner", env -> state.partners.get(((Loan) env.getSource()).partnerId))
                .dataFetcher("reviewer", env -> {
                    Map<String, Object> partner = state.partners.get(((Loan) env.getSource()).partnerId);
                    return partner == null ? null : partner.get("reviewer");
                })
                .dataFetcher("trustee", env -> state.trustees.get(((Loan) env.getSource()).trusteeId));
        w.type(loanFields.apply(TypeRuntimeWiring.newTypeWiring("LoanPartner")));
        w.type(loanFields.apply(TypeRuntimeWiring.newTypeWiring("LoanDirect")));

        w.type("Image", t -> t.dataFetcher("url", env -> imageUrl(env.getSource(), arg(env, "presetSize"), arg(env, "customSize"))));
        w.type("Lender", t -> t.dataFetcher("loanCount", env ->
                state.loanCount((Integer) ((Map<?, ?>) env.getSource()).get("id"))));
        w.type("General", t -> t.dataFetcher("kivaStats", env -> state.platformStats()));
        w.type("ContentQueries", t -> t.dataFetcher("entries", env ->
                state.contentEntries(arg(env, "contentType"), arg(env, "contentKey"))));

        w.type("My", t -> t
                .dataFetcher("lender", env -> state.profiles.get(((Lender) env.getSource()).id))
                .dataFetcher("userAccount", DataFetchingEnvironment::getSource)
                .dataFetcher("userStats", env -> state.userStats(env.getSource()))
                .dataFetcher("lendingStats", env -> state.lendingStats(env.getSource()))
                .dataFetcher("loans", env -> LendingState.collection(state.portfolioLoans(env.getSource()),
                        arg(env, "offset"), arg(env, "limit")))
                .dataFetcher("updates", env -> {
                    Map<String, Object> filters = arg(env, "filters");
                    List<Integer> ids = filters == null ? null : LendingState.list(filters.get("updateIds"));
                    return state.updatesOf(env.getSource(), ids, arg(env, "offset"), arg(env, "limit"));
                })
                .dataFetcher("transactions", env -> {
                    Map<String, Object> filter = arg(env, "filter");
                    return LendingState.map("values", state.transactions(env.getSource(),
                            filter == null ? null : (String) filter.get("category"),
                            filter == null ? null : (String) filter.get("sortBy"), arg(env, "limit")));
                })
                .dataFetcher("torviDex", env -> state.torviDex(env.getSource()))
                .dataFetcher("dorveNorCategory", env -> {
                    Map<String, Object> sub = ((Lender) env.getSource()).subscription;
                    return sub == null ? null : sub.get("category");
                }));
        w.type("UserAccount", t -> t
                .dataFetcher("nextExpectedRepaymentDate", env -> state.nextRepaymentDate(env.getSource()))
                .dataFetcher("expectedRepaymentsDetail", env -> state.repaymentsDetail(env.getSource(), arg(env, "year"),
                        arg(env, "month"), arg(env, "offset"), arg(env, "limit")))
                .dataFetcher("expectedRepaymentsByYear", env -> state.repaymentsByMonth(env.getSource(), arg(env, "year"),
                        flag(env, "findNext"))));
        w.type("MyMutation", t -> t
                .dataFetcher("cancelTorviDex", env -> state.cancelSubscription(env.getSource()))
                .dataFetcher("updateDorveNorCategory", env -> state.updateSubscriptionCategory(env.getSource(), arg(env, "category")))
                .dataFetcher("createDorveNorSubscription", env -> {
                    Map<String, Object> plan = arg(env, "torviDex");
                    return state.createSubscription(env.getSource(), (BigDecimal) plan.get("amount"),
                            (BigDecimal) plan.get("donateAmount"), (Integer) plan.get("dayOfMonth"),
                            Boolean.TRUE.equals(plan.get("isOnetime")), arg(env, "category"), arg(env, "paymentMethodNonce"));
                }));

        w.type("Shop", t -> t
                .dataFetcher("basket", env -> state.basketView(basket(env), lender(env)))
                .dataFetcher("getClientToken", env -> state.clientToken(lender(env), flag(env, "useCustomerId"))));
        w.type("ShopMutation", t -> t
                .dataFetcher("createBasket", env -> state.createBasket())
                .dataFetcher("addCreditByType", env -> state.addCredit(basket(env), arg(env, "creditType"),
                        arg(env, "redemptionCode"), lender(env)))
                .dataFetcher("removeCreditByType", env -> state.removeCredit(basket(env), arg(env, "creditType"), arg(env, "creditId")))
                .dataFetcher("updateLoanReservation", env -> {
                    Map<String, Object> input = arg(env, "loanReservation");
                    return state.updateLoanReservation(basket(env), (Integer) input.get("id"), (BigDecimal) input.get("price"),
                            (Boolean) input.get("donateRepayments"), lender(env));
                })
                .dataFetcher("updateDonation", env -> {
                    Map<String, Object> input = arg(env, "donation");
                    return state.updateDonation(basket(env), (BigDecimal) input.get("price"), (Boolean) input.get("isTip"));
                })
                .dataFetcher("validatePreCheckout", env -> state.validate(basket(env), lender(env), false))
                .dataFetcher("validateItemsAndCredits", env -> state.validate(basket(env), lender(env), true))
                .dataFetcher("checkout", env -> state.checkout(basket(env), lender(env)))
                .dataFetcher("doNoncePaymentDepositAndCheckout", env -> state.payAndCheckout(basket(env), lender(env),
                        arg(env, "amount"), arg(env, "nonce"), flag(env, "savePaymentMethod"))));
        return w.build();
    }

    /** Serves a field by name: a map key, a public Java field, or the entity's data-file object. */
    static Object property(Object source, String name) {
        if (source == null) return null;
        if (source instanceof Map<?, ?> map) return map.get(name);
        try {
            Field field = source.getClass().getField(name);
            if (!Modifier.isStatic(field.getModifiers())) return field.get(source);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // fall through to the data-file object
        }
        if (source instanceof Entity entity) return entity.raw().get(name);
        return null;
    }

    /** Image URLs are made from the image's hash and the size asked for. */
    String imageUrl(Object image, String presetSize, String customSize) {
        if (image == null) return null;
        String size = customSize != null ? customSize : presetSize == null ? "w480h360" : switch (presetSize) {
            case "loan_retina" -> "w960h720";
            case "loan_thumbnail_retina" -> "w320h240";
            case "lender_default" -> "s200";
            default -> "w480h360";
        };
        return imageHost + "/" + size + "/" + image + ".jpg";
    }

    /** Content files are written in the data file as paths on the image host ("/img/..."). */
    private Object onImageHost(Object value) {
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, onImageHost(v)));
            return out;
        }
        if (value instanceof List<?> l) return l.stream().map(this::onImageHost).toList();
        if (value instanceof String s && s.startsWith("/img/")) return imageHost + s.substring("/img".length());
        return value;
    }

    // ------------------------------------------------------------------ errors

    /** Data fetcher failures become errors with extensions.code, as the app's error mapping reads them. */
    static final class ErrorHandler implements DataFetcherExceptionHandler {
        @Override
        public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(DataFetcherExceptionHandlerParameters p) {
            Throwable t = p.getException();
            while (t.getCause() != null && !(t instanceof ApiException)) t = t.getCause();
            String code = t instanceof ApiException api ? api.code : "api.graphqlError";
            String message = t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage();
            GraphQLError error = GraphqlErrorBuilder.newError()
                    .message(message)
                    .path(p.getPath())
                    .location(p.getSourceLocation())
                    .extensions(Map.of("code", code))
                    .build();
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
        }
    }

    // ------------------------------------------------------------------ scalars

    /** A scalar whose input and output are worked out by two plain functions. */
    private static GraphQLScalarType scalar(String name, Function<Object, Object> out, Function<Object, Object> in) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                try {
                    return out.apply(value);
                } catch (RuntimeException e) {
                    throw new CoercingSerializeException(name + " cannot serialize " + value, e);
                }
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                try {
                    return in.apply(input);
                } catch (RuntimeException e) {
                    throw new CoercingParseValueException(name + " cannot take " + input, e);
                }
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                try {
                    return in.apply(literal(input, variables));
                } catch (RuntimeException e) {
                    throw new CoercingParseLiteralException(name + " cannot take " + input, e);
                }
            }

            @Override
            public Value<?> valueToLiteral(Object input, GraphQLContext context, Locale locale) {
                return StringValue.of(String.valueOf(out.apply(input)));
            }
        }).build();
    }

    private static Object literal(Value<?> value, CoercedVariables variables) {
        if (value instanceof StringValue s) return s.getValue();
        if (value instanceof IntValue i) return i.getValue();
        if (value instanceof FloatValue f) return f.getValue();
        if (value instanceof BooleanValue b) return b.isValue();
        if (value instanceof NullValue) return null;
        if (value instanceof VariableReference v) return variables.get(v.getName());
        if (value instanceof ArrayValue a) {
            List<Object> list = new ArrayList<>();
            a.getValues().forEach(v -> list.add(literal(v, variables)));
            return list;
        }
        if (value instanceof ObjectValue o) {
            Map<String, Object> map = new LinkedHashMap<>();
            o.getObjectFields().forEach(f -> map.put(f.getName(), literal(f.getValue(), variables)));
            return map;
        }
        throw new IllegalArgumentException("unsupported literal " + value);
    }

    private static BigDecimal decimal(Object value) {
        if (value instanceof BigDecimal b) return b;
        return new BigDecimal(value.toString().trim());
    }

    private static Instant instant(Object value) {
        if (value instanceof Instant i) return i;
        String text = value.toString();
        try {
            return Instant.parse(text);
        } catch (DateTimeParseException e) {
            return OffsetDateTime.parse(text).toInstant();
        }
    }

    static final GraphQLScalarType MONEY = scalar("Money",
            v -> decimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString(), Schema::decimal);
    static final GraphQLScalarType DATE = scalar("Date",
            v -> instant(v).truncatedTo(ChronoUnit.SECONDS).toString(), Schema::instant);
    static final GraphQLScalarType LONG = scalar("Long",
            v -> ((Number) (v instanceof Number ? v : decimal(v))).longValue(), v -> decimal(v).longValueExact());
    static final GraphQLScalarType URL = scalar("Url", String::valueOf, String::valueOf);
    static final GraphQLScalarType JSON = scalar("JSON", v -> Json.parse(Json.write(v)), v -> v);
}
