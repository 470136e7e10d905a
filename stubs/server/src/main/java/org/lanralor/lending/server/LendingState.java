// Part of the backend stand-in: the in-memory state of one server instance (loans, lenders,
// baskets, subscriptions, content), loaded from the data file, and every query and change on it.
package org.lanralor.lending.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LendingState {
    static final String DATA_RESOURCE = "/lending-data.json";
    static final BigDecimal ZERO = BigDecimal.ZERO;
    static final Duration RESERVATION_TIME = Duration.ofMinutes(60);
    static final Duration ENDING_SOON = Duration.ofMinutes(15);
    static final Duration EXPIRING_SOON = Duration.ofDays(7);

    /** A problem reported to the client as a GraphQL error with extensions.code. */
    static final class ApiException extends RuntimeException {
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A data-file object whose remaining fields are served as they are. */
    interface Entity {
        Map<String, Object> raw();
    }

    static final class Loan implements Entity {
        final Map<String, Object> raw;
        public final int id;
        public final String type;
        public String status;
        public final String name;
        public final String use;
        public final BigDecimal loanAmount;
        public BigDecimal fundedAmount;
        public final Instant postedDate;
        public final Instant plannedExpirationDate;
        public Instant raisedDate;
        final String countryIsoCode;
        final int sectorId;
        final int activityId;
        final List<String> themes;
        final List<Integer> tagIds;
        final String gender;
        final int borrowerCount;
        final Integer partnerId;
        final Integer trusteeId;
        int lenderCount;

        Loan(Map<String, Object> raw) {
            this.raw = raw;
            id = (Integer) raw.get("id");
            type = (String) raw.get("type");
            status = (String) raw.get("status");
            name = (String) raw.get("name");
            use = (String) raw.get("use");
            loanAmount = money(raw.get("loanAmount"));
            fundedAmount = money(raw.get("fundedAmount"));
            postedDate = (Instant) raw.get("postedDate");
            plannedExpirationDate = (Instant) raw.get("plannedExpirationDate");
            raisedDate = (Instant) raw.get("raisedDate");
            countryIsoCode = (String) raw.get("countryIsoCode");
            sectorId = (Integer) raw.get("sectorId");
            activityId = (Integer) raw.get("activityId");
            themes = list(raw.get("themes"));
            tagIds = list(raw.get("tagIds"));
            gender = (String) raw.get("gender");
            borrowerCount = (Integer) raw.getOrDefault("borrowerCount", 1);
            partnerId = (Integer) raw.get("partnerId");
            trusteeId = (Integer) raw.get("trusteeId");
            lenderCount = (Integer) raw.getOrDefault("lenderCount", 0);
            // When the data gives no original language, the loan falls back to English, and its
            // original-language description is the description itself. So such loans never have
            // text in another language to show.
            raw.putIfAbsent("descriptionInOriginalLanguage", raw.get("description"));
            raw.putIfAbsent("originalLanguage", map("isoCode", "en", "name", "English"));
            raw.putIfAbsent("whySpecial", "It helps a local business grow and hire neighbours.");
            raw.putIfAbsent("repaymentInterval", "monthly");
            raw.putIfAbsent("paidAmount", "0.00");
            raw.putIfAbsent("delinquent", false);
            raw.putIfAbsent("hasCurrencyExchangeLossLenders", false);
            raw.putIfAbsent("showReviewer", partnerId != null);
            raw.putIfAbsent("purpose", use);
            Map<String, Object> terms = map("currency", "USD", "lenderRepaymentTerm", 14,
                    "lossLiabilityCurrencyExchange", "shared",
                    "disbursalDate", partnerId != null ? postedDate.minus(Duration.ofDays(10)) : null,
                    "flexibleFundraisingEnabled", true);
            if (raw.get("terms") instanceof Map<?, ?> given) given.forEach((k, v) -> terms.put((String) k, v));
            raw.put("terms", terms);
            raw.putIfAbsent("disbursalDate", terms.get("disbursalDate"));
            refreshExpectedPayments();
        }

        @Override
        public Map<String, Object> raw() {
            return raw;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> terms() {
            return (Map<String, Object>) raw.get("terms");
        }

        int repaymentTerm() {
            return (Integer) terms().get("lenderRepaymentTerm");
        }

        /** Three monthly payments after the loan was raised (or after fundraising ends). */
        void refreshExpectedPayments() {
            Instant base = raisedDate != null ? raisedDate : plannedExpirationDate;
            // Each payment is loanAmount divided by the repayment term, yet only three are listed
            // whatever the term. The schedule therefore shows only part of the loan being repaid:
            // $1400 over a 14-month term gives three payments of $100.00, which is $300.00 of the
            // $1400.
            BigDecimal amount = loanAmount.divide(BigDecimal.valueOf(repaymentTerm()), 2, RoundingMode.HALF_UP);
            List<Object> payments = new ArrayList<>();
            for (int k = 1; k <= 3; k++) {
                Instant effective = base.plus(Duration.ofDays(30L * k));
                payments.add(map("effectiveDate", effective, "amount", amount,
                        "dueToKivaDate", effective.plus(Duration.ofDays(5)), "localAmount", amount));
            }
            terms().put("expectedPayments", payments);
        }

        boolean isPartnerLoan() {
            return partnerId != null;
        }

        boolean isFundraising() {
            return "fundraising".equals(status);
        }
    }

    static final class Holding {
        final int loanId;
        BigDecimal amount;
        BigDecimal repaid;
        BigDecimal currencyLoss;
        Instant date;

        Holding(int loanId, BigDecimal amount, BigDecimal repaid, Instant date) {
            this.loanId = loanId;
            this.amount = amount;
            this.repaid = repaid;
            this.currencyLoss = ZERO;
            this.date = date;
        }
    }

    record Repayment(int loanId, Instant date, BigDecimal amount) {
    }

    record Txn(int id, String category, Integer loanId, BigDecimal amount, Instant date) {
    }

    record LendingAction(int lenderId, int loanId, BigDecimal amount, Instant date) {
    }

    static final class Lender implements Entity {
        final Map<String, Object> raw;
        public final int id;
        final String email;
        final String password;
        public BigDecimal balance;
        public BigDecimal promoBalance;
        BigDecimal totalDeposited;
        boolean savedPaymentMethod;
        final List<Holding> portfolio = new ArrayList<>();
        final List<Repayment> repayments = new ArrayList<>();
        final List<Txn> transactions = new ArrayList<>();
        Map<String, Object> subscription;

        Lender(Map<String, Object> raw) {
            this.raw = raw;
            id = (Integer) raw.get("lenderId");
            email = (String) raw.get("email");
            password = (String) raw.get("password");
            balance = money(raw.get("balance"));
            promoBalance = money(raw.get("promoBalance"));
            totalDeposited = money(raw.get("totalAmountDeposited"));
            savedPaymentMethod = Boolean.TRUE.equals(raw.get("savedPaymentMethod"));
            if (raw.get("subscription") instanceof Map<?, ?> sub) {
                subscription = new LinkedHashMap<>();
                sub.forEach((k, v) -> subscription.put((String) k, v));
            }
        }

        @Override
        public Map<String, Object> raw() {
            return raw;
        }

        String fullName() {
            return raw.get("firstName") + " " + raw.get("lastName");
        }

        Holding holding(int loanId) {
            return portfolio.stream().filter(h -> h.loanId == loanId).findFirst().orElse(null);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> promoFund() {
            return (Map<String, Object>) raw.get("promoFund");
        }

        boolean hasActiveSubscription() {
            return subscription != null && "active".equals(subscription.get("status"));
        }
    }

    static final class Reservation {
        final int loanId;
        BigDecimal price;
        boolean donateRepayments;
        Instant expiryTime;

        Reservation(int loanId) {
            this.loanId = loanId;
        }
    }

    static final class Basket {
        final String id;
        final Map<Integer, Reservation> reservations = new LinkedHashMap<>();
        BigDecimal donation = ZERO;
        boolean donationIsTip;
        int donationId;
        final Set<String> removedCredits = new HashSet<>();
        final List<String> codes = new ArrayList<>();

        Basket(String id) {
            this.id = id;
        }

        boolean isEmpty() {
            return reservations.isEmpty() && donation.signum() == 0;
        }
    }

    static final class RedemptionCode {
        final String code;
        final BigDecimal amount;
        boolean redeemed;

        RedemptionCode(String code, BigDecimal amount, boolean redeemed) {
            this.code = code;
            this.amount = amount;
            this.redeemed = redeemed;
        }
    }

    /** What a basket costs and which credits pay for it, for one lender (or none). */
    record Totals(BigDecimal loans, BigDecimal donation, BigDecimal items,
                  BigDecimal codeAvailable, BigDecimal codeApplied, Map<String, BigDecimal> appliedByCode,
                  BigDecimal bonusAvailable, BigDecimal bonusApplied,
                  BigDecimal creditAvailable, BigDecimal creditApplied) {
        BigDecimal appliedTotal() {
            return codeApplied.add(bonusApplied).add(creditApplied);
        }

        BigDecimal availableTotal() {
            return codeAvailable.add(bonusAvailable).add(creditAvailable);
        }

        BigDecimal needed() {
            return items.subtract(appliedTotal()).max(ZERO);
        }
    }

    final Instant startedAt;
    final Map<String, Map<String, Object>> countries = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> sectors = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> activities = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> themes = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> tags = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> partners = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> trustees = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> profiles = new LinkedHashMap<>();
    final Map<Integer, Loan> loans = new LinkedHashMap<>();
    final Map<Integer, Lender> lenders = new LinkedHashMap<>();
    final List<Map<String, Object>> updates = new ArrayList<>();
    final Map<Integer, Map<String, Object>> channels = new LinkedHashMap<>();
    final List<Integer> orderedChannelIds = new ArrayList<>();
    final int heroChannelId;
    final List<LendingAction> lendingActions = new ArrayList<>();
    final List<Map<String, Object>> content = new ArrayList<>();
    final Map<String, Object> stats;
    final Map<String, Object> donationCampaign;
    final Map<String, RedemptionCode> redemptionCodes = new LinkedHashMap<>();
    final Map<String, Basket> baskets = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 800_001;

    /** Loads the data file that the module ships. */
    static LendingState load() {
        try (InputStream in = LendingState.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) throw new IllegalStateException("missing " + DATA_RESOURCE);
            return new LendingState(new String(in.readAllBytes(), StandardCharsets.UTF_8), Instant.now());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    LendingState(String dataJson, Instant now) {
        startedAt = now.truncatedTo(ChronoUnit.SECONDS);
        Map<String, Object> data = (Map<String, Object>) resolveDates(Json.parse(dataJson), startedAt);
        for (Map<String, Object> c : maps(data.get("countries"))) countries.put((String) c.get("isoCode"), c);
        index(data.get("sectors"), sectors);
        index(data.get("activities"), activities);
        index(data.get("themes"), themes);
        index(data.get("tags"), tags);
        index(data.get("partners"), partners);
        index(data.get("trustees"), trustees);
        index(data.get("lenders"), profiles);
        for (Map<String, Object> l : maps(data.get("loans"))) loans.put((Integer) l.get("id"), new Loan(l));
        for (Map<String, Object> a : maps(data.get("accounts"))) {
            Lender lender = new Lender(a);
            for (Map<String, Object> h : maps(a.get("portfolio"))) {
                lender.portfolio.add(new Holding((Integer) h.get("loanId"), money(h.get("amount")),
                        money(h.get("repaid")), (Instant) h.get("date")));
            }
            for (Map<String, Object> r : maps(a.get("repayments"))) {
                lender.repayments.add(new Repayment((Integer) r.get("loanId"), (Instant) r.get("date"), money(r.get("amount"))));
            }
            for (Map<String, Object> t : maps(a.get("transactions"))) {
                lender.transactions.add(new Txn(nextId++, (String) t.get("category"), (Integer) t.get("loanId"),
                        money(t.get("amount")), (Instant) t.get("date")));
            }
            lenders.put(lender.id, lender);
        }
        updates.addAll(maps(data.get("updates")));
        for (Map<String, Object> a : maps(data.get("lendingActions"))) {
            lendingActions.add(new LendingAction((Integer) a.get("lenderId"), (Integer) a.get("loanId"),
                    money(a.get("amount")), (Instant) a.get("date")));
        }
        index(data.get("channels"), channels);
        orderedChannelIds.addAll((List<Integer>) data.get("orderedChannelIds"));
        heroChannelId = (Integer) data.get("heroChannelId");
        content.addAll(maps(data.get("content")));
        stats = (Map<String, Object>) data.get("stats");
        donationCampaign = (Map<String, Object>) data.get("donationCampaign");
        for (Map<String, Object> c : maps(data.get("redemptionCodes"))) {
            String code = (String) c.get("code");
            redemptionCodes.put(code.toUpperCase(Locale.ROOT),
                    new RedemptionCode(code, money(c.get("amount")), Boolean.TRUE.equals(c.get("redeemed"))));
        }
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object value) {
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object value) {
        return value == null ? List.of() : (List<T>) value;
    }

    private static void index(Object list, Map<Integer, Map<String, Object>> into) {
        for (Map<String, Object> m : maps(list)) into.put((Integer) m.get("id"), m);
    }

    static BigDecimal money(Object value) {
        if (value == null) return null;
        if (value instanceof BigDecimal b) return b;
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new ApiException("api.invalidMoney", "Not an amount of money: " + value);
        }
    }

    static String dollars(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("now([+-])(\\d+)([dhm])");

    /** Turns every "now+12d" / "now-3h" string of the data file into an instant. */
    static Object resolveDates(Object value, Instant now) {
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, resolveDates(v, now)));
            return out;
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(resolveDates(v, now)));
            return out;
        }
        if (value instanceof String s) {
            Matcher m = RELATIVE_DATE.matcher(s);
            if (m.matches()) {
                long n = Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
                ChronoUnit unit = switch (m.group(3)) {
                    case "d" -> ChronoUnit.DAYS;
                    case "h" -> ChronoUnit.HOURS;
                    default -> ChronoUnit.MINUTES;
                };
                return now.plus(Duration.of(n, unit));
            }
        }
        return value;
    }

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static <T> List<T> page(List<T> all, Integer offset, Integer limit) {
        int from = Math.min(Math.max(offset == null ? 0 : offset, 0), all.size());
        int to = limit == null ? all.size() : Math.min(all.size(), from + Math.max(limit, 0));
        return new ArrayList<>(all.subList(from, to));
    }

    static Map<String, Object> collection(List<?> all, Integer offset, Integer limit) {
        return map("totalCount", all.size(), "values", page(all, offset, limit));
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    Lender lenderByEmail(String email) {
        if (email == null) return null;
        return lenders.values().stream().filter(l -> l.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    /** Opens an empty account with a public profile; null when the email already has an account. */
    Lender addLender(String email, String password, String firstName, String lastName) {
        if (lenderByEmail(email) != null) return null;
        int id = nextId++;
        Lender lender = new Lender(map("lenderId", id, "email", email.trim(), "password", password,
                "firstName", firstName, "lastName", lastName, "balance", "0.00", "promoBalance", "0.00",
                "totalAmountDeposited", "0.00", "donateRepayments", false, "public", true,
                "piiSharingOptOut", false, "cookieOptOut", false));
        lenders.put(id, lender);
        profiles.put(id, map("id", id, "publicId", "lender" + id, "name", firstName, "image", null,
                "memberSince", now(), "inviteeCount", 0));
        return lender;
    }

    static Lender requireLender(Lender lender) {
        if (lender == null) throw new ApiException("api.authenticationRequired", "You need to sign in for this.");
        return lender;
    }

    // ------------------------------------------------------------------ loans

    Loan loan(Integer id) {
        return id == null ? null : loans.get(id);
    }

    Map<String, Object> country(Loan loan) {
        return countries.get(loan.countryIsoCode);
    }

    Map<String, Object> geocode(Loan loan) {
        @SuppressWarnings("unchecked")
        Map<String, Object> at = (Map<String, Object>) country(loan).get("geocode");
        Object lat = loan.raw.getOrDefault("latitude", at.get("latitude"));
        Object lon = loan.raw.getOrDefault("longitude", at.get("longitude"));
        return map("latitude", lat, "longitude", lon, "country", country(loan));
    }

    /** Amount held by live reservations, optionally leaving one basket out. */
    BigDecimal reservedAmount(Loan loan, Basket except) {
        Instant now = now();
        BigDecimal sum = ZERO;
        for (Basket b : baskets.values()) {
            if (b == except) continue;
            Reservation r = b.reservations.get(loan.id);
            if (r != null && r.expiryTime.isAfter(now)) sum = sum.add(r.price);
        }
        return sum.min(loan.loanAmount.subtract(loan.fundedAmount).max(ZERO));
    }

    BigDecimal amountLeft(Loan loan, Basket except) {
        return loan.loanAmount.subtract(loan.fundedAmount).subtract(reservedAmount(loan, except)).max(ZERO);
    }

    Map<String, Object> fundraisingInfo(Loan loan) {
        return map("fundedAmount", loan.fundedAmount, "reservedAmount", reservedAmount(loan, null));
    }

    Map<String, Object> userProperties(Loan loan, Lender lender) {
        if (lender == null) return null;
        Holding h = lender.holding(loan.id);
        Map<String, Object> balance = h == null ? null : map("amountPurchasedByLender", h.amount,
                "amountRepaidToLender", h.repaid, "currencyLossToLender", h.currencyLoss);
        return map("lentTo", h != null, "loanBalance", balance);
    }

    Map<String, Object> lenderProfile(int lenderId) {
        Map<String, Object> profile = profiles.get(lenderId);
        Lender account = lenders.get(lenderId);
        if (profile == null || (account != null && Boolean.FALSE.equals(account.raw.get("public")))) {
            return map("id", lenderId, "publicId", null, "name", "Anonymous", "image", null,
                    "memberSince", startedAt, "inviteeCount", 0);
        }
        return profile;
    }

    int loanCount(int lenderId) {
        Lender account = lenders.get(lenderId);
        if (account != null) return account.portfolio.size();
        return (int) lendingActions.stream().filter(a -> a.lenderId == lenderId).map(LendingAction::loanId).distinct().count();
    }

    private String searchText(Loan loan) {
        Map<String, Object> partner = partners.get(loan.partnerId);
        return String.join(" ", loan.name, loan.use, String.valueOf(loan.raw.get("description")),
                String.valueOf(loan.raw.get("businessName")), String.valueOf(loan.raw.get("city")),
                String.valueOf(country(loan).get("name")), String.valueOf(sectors.get(loan.sectorId).get("name")),
                String.valueOf(activities.get(loan.activityId).get("name")),
                partner == null ? "" : String.valueOf(partner.get("name"))).toLowerCase(Locale.ROOT);
    }

    private static boolean inRange(Object value, Map<String, Object> range) {
        if (range == null) return true;
        if (value == null) return false;
        double v = ((Number) value).doubleValue();
        Object min = range.get("min");
        Object max = range.get("max");
        return (min == null || v >= ((Number) min).doubleValue()) && (max == null || v <= ((Number) max).doubleValue());
    }

    private boolean statusMatches(Loan loan, Object status) {
        String s = status == null ? "fundraising" : status.toString();
        return switch (s) {
            case "all" -> true;
            case "funded" -> Set.of("funded", "raised", "payingBack", "ended").contains(loan.status);
            default -> loan.isFundraising();
        };
    }

    /** The lend.loans filters (LoanSearchFiltersInput, wire keys), also used by loan channels. */
    @SuppressWarnings("unchecked")
    Predicate<Loan> loanFilter(Map<String, Object> f) {
        Map<String, Object> filters = f == null ? Map.of() : f;
        return loan -> {
            Map<String, Object> partner = partners.get(loan.partnerId);
            Function<String, Object> partnerValue = key -> partner == null ? null : partner.get(key);
            if (!statusMatches(loan, filters.get("status"))) return false;
            if (filters.get("gender") != null && !filters.get("gender").equals(loan.gender)) return false;
            if (!anyOf(filters.get("country"), loan.countryIsoCode)) return false;
            if (!anyOf(filters.get("sector"), loan.sectorId)) return false;
            if (!anyOf(filters.get("activity"), loan.activityId)) return false;
            if (!anyOf(filters.get("partner"), loan.partnerId)) return false;
            if (!anyOf(filters.get("trustee"), loan.trusteeId)) return false;
            if (!anyOf(filters.get("loanIds"), loan.id)) return false;
            if (!anyOf(filters.get("matcherAccountId"), loan.raw.get("matcherAccountId"))) return false;
            if (filters.get("loanTags") != null && Collections.disjoint(list(filters.get("loanTags")), loan.tagIds)) return false;
            if (filters.get("theme") != null && list(filters.get("theme")).stream()
                    .noneMatch(t -> loan.themes.stream().anyMatch(x -> x.equalsIgnoreCase(String.valueOf(t))))) return false;
            List<Object> cities = new ArrayList<>(list(filters.get("cityState")));
            cities.addAll(list(filters.get("city_state")));
            if (!cities.isEmpty() && cities.stream().noneMatch(c -> String.valueOf(c).toLowerCase(Locale.ROOT)
                    .startsWith(String.valueOf(loan.raw.get("city")).toLowerCase(Locale.ROOT)))) return false;
            Object model = filters.get("distributionModel");
            if ("direct".equals(model) && loan.isPartnerLoan()) return false;
            if ("fieldPartner".equals(model) && !loan.isPartnerLoan()) return false;
            if (filters.get("isGroup") instanceof Boolean g && g != (loan.borrowerCount > 1)) return false;
            if (filters.get("isMatched") instanceof Boolean m && m != (loan.raw.get("matcherName") != null)) return false;
            if (filters.get("expiringSoon") instanceof Boolean e && e != expiringSoon(loan)) return false;
            if (filters.get("currencyLossPossible") instanceof Boolean c
                    && c != !"none".equals(loan.terms().get("lossLiabilityCurrencyExchange"))) return false;
            if (filters.get("dafEligible") instanceof Boolean d && d != Boolean.TRUE.equals(loan.raw.get("dafEligible"))) return false;
            if (filters.get("hasResearchScore") instanceof Boolean r
                    && r != Boolean.TRUE.equals(loan.raw.get("hasResearchScore"))) return false;
            if (filters.get("lenderFavorite") instanceof Integer fan && !favorites(fan).contains(loan.id)) return false;
            if (Boolean.TRUE.equals(filters.get("excludeNonRated")) && partnerValue.apply("riskRating") == null) return false;
            if (!inRange(partnerValue.apply("riskRating"), (Map<String, Object>) filters.get("riskRating"))) return false;
            if (!inRange(partnerValue.apply("defaultRate"), (Map<String, Object>) filters.get("defaultRate"))) return false;
            if (!inRange(partnerValue.apply("arrearsRate"), (Map<String, Object>) filters.get("arrearsRate"))) return false;
            if (!inRange(partnerValue.apply("avgBorrowerCost"), (Map<String, Object>) filters.get("avgBorrowerCost"))) return false;
            if (!inRange(partnerValue.apply("avgProfitability"), (Map<String, Object>) filters.get("profitability"))) return false;
            return inRange(loan.repaymentTerm(), (Map<String, Object>) filters.get("lenderTerm"));
        };
    }

    /** The loans a lender has marked as favourites (none for a lender without an account). */
    List<Integer> favorites(int lenderId) {
        Lender lender = lenders.get(lenderId);
        return lender == null ? List.of() : list(lender.raw.get("favoriteLoanIds"));
    }

    private static boolean anyOf(Object allowed, Object value) {
        if (allowed == null) return true;
        return list(allowed).stream().anyMatch(a -> a != null && value != null
                && a.toString().equalsIgnoreCase(value.toString()));
    }

    boolean expiringSoon(Loan loan) {
        Instant now = now();
        return loan.isFundraising() && loan.plannedExpirationDate.isAfter(now)
                && loan.plannedExpirationDate.isBefore(now.plus(EXPIRING_SOON));
    }

    Comparator<Loan> loanOrder(String sortBy) {
        Comparator<Loan> byId = Comparator.comparingInt(l -> l.id);
        if (sortBy == null) sortBy = "popularity";
        return switch (sortBy) {
            case "amountLeft" -> Comparator.comparing((Loan l) -> amountLeft(l, null)).thenComparing(byId);
            case "expiringSoon" -> Comparator.comparing((Loan l) -> l.plannedExpirationDate).thenComparing(byId);
            case "loanAmount", "amountLowToHigh" -> Comparator.comparing((Loan l) -> l.loanAmount).thenComparing(byId);
            case "loanAmountDesc", "amountHighToLow" -> Comparator.comparing((Loan l) -> l.loanAmount).reversed().thenComparing(byId);
            case "newest" -> Comparator.comparing((Loan l) -> l.postedDate).reversed().thenComparing(byId);
            case "repaymentTerm" -> Comparator.comparingInt(Loan::repaymentTerm).thenComparing(byId);
            case "random" -> {
                Map<Integer, Integer> rank = new LinkedHashMap<>();
                List<Integer> ids = new ArrayList<>(loans.keySet());
                Collections.shuffle(ids, new Random(LocalDate.now(ZoneOffset.UTC).toEpochDay()));
                for (int i = 0; i < ids.size(); i++) rank.put(ids.get(i), i);
                yield Comparator.comparing((Loan l) -> rank.get(l.id));
            }
            default -> Comparator.comparing((Loan l) -> l.fundedAmount.divide(l.loanAmount, 4, RoundingMode.HALF_UP))
                    .reversed().thenComparing(byId);
        };
    }

    /** lend.loans: filters, free text, promo eligibility, sort order. */
    List<Loan> searchLoans(Map<String, Object> filters, String queryString, Map<String, Object> promoOnly,
                           String sortBy, Lender lender) {
        Predicate<Loan> test = loanFilter(filters);
        if (queryString != null && !queryString.isBlank()) {
            List<String> words = List.of(queryString.toLowerCase(Locale.ROOT).trim().split("\\s+"));
            test = test.and(l -> words.stream().allMatch(searchText(l)::contains));
        }
        if (promoOnly != null) test = test.and(promoEligible(lender));
        List<Loan> found = loans.values().stream().filter(test).sorted(loanOrder(sortBy)).toList();
        if (filters != null && filters.get("loanLimit") instanceof Integer max) return page(found, 0, max);
        return found;
    }

    private Predicate<Loan> promoEligible(Lender lender) {
        if (lender == null || lender.promoBalance.signum() <= 0) return l -> false;
        Map<String, Object> fund = lender.promoFund();
        if (fund == null || fund.get("sectorIds") == null) return l -> true;
        List<Integer> sectorIds = list(fund.get("sectorIds"));
        return l -> sectorIds.contains(l.sectorId);
    }

    /** The filters of fundraisingLoans: each element's keys must all hold (FundraisingLoanSearchFilterInput). */
    @SuppressWarnings("unchecked")
    Predicate<Loan> fundraisingFilter(Map<String, Object> f) {
        return loan -> {
            Map<String, Object> partner = partners.get(loan.partnerId);
            for (Map.Entry<String, Object> e : f.entrySet()) {
                Map<String, Object> mod = (Map<String, Object>) e.getValue();
                if (mod == null) continue;
                boolean ok = switch (e.getKey()) {
                    case "activityId" -> matchKey(loan.activityId, mod);
                    case "countryIsoCode" -> matchKey(loan.countryIsoCode, mod);
                    case "description" -> matchText(loan.raw.get("description") + " " + loan.use, mod);
                    case "distributionModel" -> matchKey(loan.isPartnerLoan() ? "FIELDPARTNER" : "DIRECT", mod);
                    case "gender" -> matchKey(loan.gender, mod);
                    case "isIndividual" -> mod.get("eq") == null || mod.get("eq").equals(loan.borrowerCount == 1);
                    case "lenderRepaymentTerm" -> matchKey(loan.repaymentTerm(), mod) && matchRange(loan.repaymentTerm(), (Map<String, Object>) mod.get("range"));
                    case "loanIds" -> matchKey(loan.id, mod);
                    case "partnerDefaultRate" -> matchRange(partner == null ? null : partner.get("defaultRate"), (Map<String, Object>) mod.get("range"));
                    case "partnerId" -> matchKey(loan.partnerId, mod);
                    case "partnerRiskRating" -> matchRange(partner == null ? null : partner.get("riskRating"), (Map<String, Object>) mod.get("range"));
                    case "region" -> matchKey(country(loan).get("region"), mod);
                    case "sector" -> matchKey(sectors.get(loan.sectorId).get("name"), mod);
                    case "sectorId" -> matchKey(loan.sectorId, mod);
                    case "tagId" -> matchList(loan.tagIds, mod);
                    case "theme" -> matchList(loan.themes, mod);
                    case "themeId" -> matchList(themes.values().stream().filter(t -> loan.themes.contains(t.get("name")))
                            .map(t -> t.get("id")).toList(), mod);
                    default -> true;
                };
                if (!ok) return false;
            }
            return true;
        };
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && a.toString().equalsIgnoreCase(b.toString());
    }

    private static boolean matchKey(Object value, Map<String, Object> mod) {
        if (mod.get("any") != null && list(mod.get("any")).stream().noneMatch(a -> same(a, value))) return false;
        if (mod.get("eq") != null && !same(mod.get("eq"), value)) return false;
        if (mod.get("ne") != null && same(mod.get("ne"), value)) return false;
        return mod.get("none") == null || list(mod.get("none")).stream().noneMatch(a -> same(a, value));
    }

    private static boolean matchText(String text, Map<String, Object> mod) {
        String t = text.toLowerCase(Locale.ROOT);
        Predicate<Object> has = w -> t.contains(String.valueOf(w).toLowerCase(Locale.ROOT));
        if (mod.get("any") != null && list(mod.get("any")).stream().noneMatch(has)) return false;
        if (mod.get("eq") != null && !has.test(mod.get("eq"))) return false;
        if (mod.get("ne") != null && has.test(mod.get("ne"))) return false;
        return mod.get("none") == null || list(mod.get("none")).stream().noneMatch(has);
    }

    private static boolean matchList(Collection<?> values, Map<String, Object> mod) {
        Predicate<Object> has = w -> values.stream().anyMatch(v -> same(v, w));
        if (mod.get("all") != null && !list(mod.get("all")).stream().allMatch(has)) return false;
        if (mod.get("any") != null && list(mod.get("any")).stream().noneMatch(has)) return false;
        if (mod.get("eq") != null && !has.test(mod.get("eq"))) return false;
        if (mod.get("ne") != null && has.test(mod.get("ne"))) return false;
        return mod.get("none") == null || list(mod.get("none")).stream().noneMatch(has);
    }

    private static boolean matchRange(Object value, Map<String, Object> range) {
        if (range == null) return true;
        if (value == null) return false;
        double v = ((Number) value).doubleValue();
        Function<String, Double> bound = k -> range.get(k) == null ? null : ((Number) range.get(k)).doubleValue();
        return (bound.apply("gt") == null || v > bound.apply("gt")) && (bound.apply("gte") == null || v >= bound.apply("gte"))
                && (bound.apply("lt") == null || v < bound.apply("lt")) && (bound.apply("lte") == null || v <= bound.apply("lte"));
    }

    /** fundraisingLoans: the loans, the page and (when asked) facet counts over all matches. */
    Map<String, Object> fundraisingLoans(List<Map<String, Object>> filters, Integer pageNumber, Integer limit,
                                         String sortBy, Lender lender) {
        Predicate<Loan> test = Loan::isFundraising;
        for (Map<String, Object> f : filters == null ? List.<Map<String, Object>>of() : filters) {
            test = test.and(fundraisingFilter(f));
        }
        List<Loan> found = loans.values().stream().filter(test)
                .sorted("personalized".equals(sortBy) || sortBy == null ? personalOrder(lender) : loanOrder(sortBy)).toList();
        int size = limit == null ? 20 : limit;
        int pageIndex = pageNumber == null ? 0 : pageNumber;
        Map<String, Object> facets = map("gender", counts(found, l -> List.of(l.gender)),
                "isIndividual", counts(found, l -> List.of(String.valueOf(l.borrowerCount == 1))),
                "isoCode", counts(found, l -> List.of(l.countryIsoCode)),
                "partnerId", counts(found, l -> l.partnerId == null ? List.of() : List.of(String.valueOf(l.partnerId))),
                "sectorId", counts(found, l -> List.of(String.valueOf(l.sectorId))),
                "themes", counts(found, l -> l.themes));
        return map("totalCount", (long) found.size(), "facets", facets,
                "values", page(found, pageIndex * size, size));
    }

    private static List<Map<String, Object>> counts(List<Loan> found, Function<Loan, List<String>> keys) {
        Map<String, Long> counts = new TreeMap<>();
        for (Loan l : found) for (String k : keys.apply(l)) counts.merge(k, 1L, Long::sum);
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((k, v) -> out.add(map("key", k, "value", v)));
        return out;
    }

    /** Loans in the sectors a lender has lent to come first; the rest by popularity. */
    Comparator<Loan> personalOrder(Lender lender) {
        Map<Integer, Long> sectorsLent = new LinkedHashMap<>();
        if (lender != null) {
            for (Holding h : lender.portfolio) sectorsLent.merge(loans.get(h.loanId).sectorId, 1L, Long::sum);
        }
        return Comparator.comparing((Loan l) -> -sectorsLent.getOrDefault(l.sectorId, 0L)).thenComparing(loanOrder("popularity"));
    }

    List<Loan> relatedLoans(Loan loan) {
        return loans.values().stream()
                .filter(l -> l.isFundraising() && l.id != loan.id
                        && (l.sectorId == loan.sectorId || l.countryIsoCode.equals(loan.countryIsoCode)))
                .sorted(Comparator.comparing((Loan l) -> (l.sectorId == loan.sectorId ? 0 : 1)
                        + (l.countryIsoCode.equals(loan.countryIsoCode) ? 0 : 1)).thenComparing(loanOrder("popularity")))
                .toList();
    }

    // ------------------------------------------------------------------ channels

    List<Map<String, Object>> channelsByIds(List<Integer> ids) {
        List<Integer> wanted = ids == null ? orderedChannelIds : ids;
        return wanted.stream().map(channels::get).filter(Objects::nonNull).toList();
    }

    /**
     * The loans of a channel: its saved search over fundraising loans, or for the recommended
     * channel the loans closest to what the lender has lent to, leaving out loans already held.
     * With unique, loans already shown by an earlier channel of the same request are left out.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> channelLoans(Map<String, Object> channel, boolean unique, Set<Integer> seen,
                                     Integer offset, Integer limit, Lender lender) {
        List<Loan> all;
        if ("RecLoanChannel".equals(channel.get("type"))) {
            all = loans.values().stream().filter(Loan::isFundraising)
                    .filter(l -> lender == null || lender.holding(l.id) == null)
                    .sorted(personalOrder(lender)).toList();
        } else {
            all = searchLoans((Map<String, Object>) channel.get("filters"), null, null, (String) channel.get("sortBy"), lender);
        }
        if (unique) all = all.stream().filter(l -> !seen.contains(l.id)).toList();
        List<Loan> shown = page(all, offset, limit);
        if (unique) shown.forEach(l -> seen.add(l.id));
        return map("totalCount", all.size(), "values", shown);
    }

    // ------------------------------------------------------------------ lenders

    List<Map<String, Object>> lendingActions(Integer limit, boolean uniqueLoans, boolean uniqueLocations) {
        Set<Object> seen = new HashSet<>();
        List<Map<String, Object>> out = new ArrayList<>();
        List<LendingAction> sorted = new ArrayList<>(lendingActions);
        sorted.sort(Comparator.comparing(LendingAction::date).reversed());
        for (LendingAction a : sorted) {
            Loan loan = loans.get(a.loanId());
            if (uniqueLoans && !seen.add("loan" + a.loanId())) continue;
            if (uniqueLocations && !seen.add("country" + loan.countryIsoCode)) continue;
            out.add(map("latestSharePurchaseDate", a.date(), "shareAmount", a.amount(),
                    "lender", lenderProfile(a.lenderId()), "loan", loan));
        }
        return page(out, 0, limit == null ? 20 : limit);
    }

    List<Loan> portfolioLoans(Lender lender) {
        List<Holding> sorted = new ArrayList<>(lender.portfolio);
        sorted.sort(Comparator.comparing((Holding h) -> h.date).reversed());
        return sorted.stream().map(h -> loans.get(h.loanId)).toList();
    }

    Map<String, Object> userStats(Lender lender) {
        BigDecimal outstanding = ZERO;
        BigDecimal lent = ZERO;
        for (Holding h : lender.portfolio) {
            lent = lent.add(h.amount);
            if (Set.of("fundraising", "funded", "raised", "payingBack").contains(loans.get(h.loanId).status)) {
                outstanding = outstanding.add(h.amount.subtract(h.repaid).max(ZERO));
            }
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> invitees = (Map<String, Object>) lender.raw.getOrDefault("invitees", Map.of());
        return map("amount_outstanding", outstanding, "amount_of_loans", lent,
                "number_of_loans_by_invitees", invitees.getOrDefault("loans", 0),
                "amount_of_loans_by_invitees", money(invitees.getOrDefault("amount", "0")));
    }

    Map<String, Object> lendingStats(Lender lender) {
        Set<Map<String, Object>> lentCountries = new LinkedHashSet<>();
        int borrowers = 0;
        for (Loan loan : portfolioLoans(lender)) {
            lentCountries.add(country(loan));
            borrowers += loan.borrowerCount;
        }
        return map("totalAmountDeposited", lender.totalDeposited,
                "amountLentPercentile", lender.raw.get("amountLentPercentile"),
                "lentTo", map("countries", map("values", new ArrayList<>(lentCountries)),
                        "borrowers", map("totalCount", borrowers)));
    }

    Map<String, Object> updatesOf(Lender lender, List<Integer> updateIds, Integer offset, Integer limit) {
        Set<Integer> held = new HashSet<>();
        lender.portfolio.forEach(h -> held.add(h.loanId));
        // The translated subject and body are the update's own subject and body. No translation is
        // made, whatever the lender's language.
        List<Map<String, Object>> found = updates.stream()
                .filter(u -> held.contains((Integer) u.get("loanId")))
                .filter(u -> updateIds == null || updateIds.contains((Integer) u.get("id")))
                .sorted(Comparator.comparing((Map<String, Object> u) -> (Instant) u.get("date")).reversed())
                .map(u -> map("id", u.get("id"), "date", u.get("date"), "subject", u.get("subject"),
                        "subjectTranslated", u.get("subject"), "body", u.get("body"), "bodyTranslated", u.get("body"),
                        "image", u.get("image"), "loan", loans.get((Integer) u.get("loanId"))))
                .toList();
        return collection(found, offset, limit);
    }

    List<Map<String, Object>> transactions(Lender lender, String category, String sortBy, Integer limit) {
        Comparator<Txn> order = Comparator.comparing(Txn::date).thenComparing(Txn::id);
        if (!"oldest".equals(sortBy)) order = order.reversed();
        List<Map<String, Object>> found = lender.transactions.stream()
                .filter(t -> category == null || "all".equals(category) || category.equals(t.category()))
                .sorted(order)
                .map(t -> map("effectiveTime", t.date(), "loan", loan(t.loanId()), "category", t.category(), "amount", t.amount()))
                .toList();
        return page(found, 0, limit);
    }

    Instant nextRepaymentDate(Lender lender) {
        Instant now = now();
        return lender.repayments.stream().map(Repayment::date).filter(d -> !d.isBefore(now)).min(Comparator.naturalOrder()).orElse(null);
    }

    List<Map<String, Object>> repaymentsDetail(Lender lender, Integer year, Integer month, Integer offset, Integer limit) {
        List<Map<String, Object>> found = lender.repayments.stream()
                .filter(r -> {
                    ZonedDateTime at = r.date().atZone(ZoneOffset.UTC);
                    return (year == null || at.getYear() == year) && (month == null || at.getMonthValue() == month);
                })
                .sorted(Comparator.comparing(Repayment::date))
                .map(r -> map("repaymentDate", r.date(), "userAmount", r.amount(), "loan", loans.get(r.loanId())))
                .toList();
        return page(found, offset, limit);
    }

    /** Expected repayments summed per month, for the given years; findNext keeps only the next month. */
    List<Map<String, Object>> repaymentsByMonth(Lender lender, List<Integer> years, boolean findNext) {
        TreeMap<YearMonth, List<Repayment>> byMonth = new TreeMap<>();
        for (Repayment r : lender.repayments) {
            byMonth.computeIfAbsent(YearMonth.from(r.date().atZone(ZoneOffset.UTC)), k -> new ArrayList<>()).add(r);
        }
        YearMonth current = YearMonth.from(now().atZone(ZoneOffset.UTC));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<YearMonth, List<Repayment>> e : byMonth.entrySet()) {
            List<Integer> wanted = years == null ? null : years.stream().filter(Objects::nonNull).toList();
            if (wanted != null && !wanted.isEmpty() && !wanted.contains(e.getKey().getYear())) continue;
            if (findNext && e.getKey().isBefore(current)) continue;
            BigDecimal sum = e.getValue().stream().map(Repayment::amount).reduce(ZERO, BigDecimal::add);
            long loanCount = e.getValue().stream().map(Repayment::loanId).distinct().count();
            out.add(map("repaymentDate", e.getKey().atDay(1).atStartOfDay().toInstant(ZoneOffset.UTC),
                    "userRepayments", sum, "loansMakingRepayments", (int) loanCount));
            if (findNext) break;
        }
        return out;
    }

    Map<String, Object> torviDex(Lender lender) {
        Map<String, Object> sub = lender.subscription;
        if (sub == null) {
            return map("id", null, "amount", null, "donateAmount", null, "dayOfMonth", null, "status", null, "isSubscriber", false);
        }
        Map<String, Object> view = new LinkedHashMap<>(sub);
        view.put("isSubscriber", lender.hasActiveSubscription());
        return view;
    }

    Map<String, Object> causeSubscriptions(Lender lender, boolean includeDisabled) {
        List<Map<String, Object>> values = new ArrayList<>();
        if (lender != null) {
            for (Map<String, Object> s : maps(lender.raw.get("causeSubscriptions"))) {
                if (!includeDisabled && !Boolean.TRUE.equals(s.get("enabled"))) continue;
                values.add(map("enabled", s.get("enabled"), "category", map("subscriptionType", s.get("subscriptionType"),
                        "name", s.get("name"), "description", s.get("description"),
                        "contentfulEntry", map("entryId", s.get("entryId"), "entry", s.get("entry")))));
            }
        }
        return map("values", values);
    }

    // ------------------------------------------------------------------ general and content

    Map<String, Object> platformStats() {
        int borrowers = loans.values().stream().mapToInt(l -> l.borrowerCount).sum();
        long countryCount = loans.values().stream().map(l -> l.countryIsoCode).distinct().count();
        BigDecimal funded = loans.values().stream().map(l -> l.fundedAmount).reduce(ZERO, BigDecimal::add);
        return map("numBorrowers", borrowers, "numLenders", stats.get("numLenders"), "numCountries", (int) countryCount,
                "amountFunded", funded.intValue(), "repaymentRate", stats.get("repaymentRate"),
                "latestDonationCampaign", donationCampaign);
    }

    /** Content entries of a type (and key), newest first, in the shape of a content API answer. */
    Map<String, Object> contentEntries(String contentType, String contentKey) {
        List<Map<String, Object>> items = content.stream()
                .filter(e -> contentType == null || contentType.equals(e.get("contentType")))
                .filter(e -> contentKey == null || contentKey.equals(e.get("key")))
                .sorted(Comparator.comparing((Map<String, Object> e) -> (Instant) e.get("updatedAt")).reversed())
                .map(e -> map("sys", map("id", e.get("entryId"), "type", "Entry", "updatedAt", e.get("updatedAt"),
                                "contentType", map("sys", map("id", e.get("contentType")))),
                        "fields", e.get("fields")))
                .toList();
        // total counts every matching entry, and all of them come back at once. skip and limit are
        // fixed at 0 and 100 and never cap the list, where a paged content API returns at most
        // limit items starting from skip.
        return map("total", items.size(), "skip", 0, "limit", 100, "items", items);
    }

    // ------------------------------------------------------------------ baskets

    String createBasket() {
        String id = newToken(12);
        baskets.put(id, new Basket(id));
        return id;
    }

    Basket basket(String basketId) {
        if (basketId == null || basketId.isBlank()) throw new ApiException("shop.basketRequired", "A basket id is required.");
        Basket basket = baskets.get(basketId);
        if (basket == null) throw new ApiException("shop.invalidBasketId", "There is no open basket " + basketId + ".");
        return basket;
    }

    Totals totals(Basket basket, Lender lender) {
        BigDecimal loanTotal = basket.reservations.values().stream().map(r -> r.price).reduce(ZERO, BigDecimal::add);
        BigDecimal items = loanTotal.add(basket.donation);
        BigDecimal remaining = items;
        BigDecimal codeAvailable = ZERO;
        BigDecimal codeApplied = ZERO;
        Map<String, BigDecimal> byCode = new LinkedHashMap<>();
        for (String code : basket.codes) {
            BigDecimal amount = redemptionCodes.get(code).amount;
            BigDecimal applied = amount.min(remaining);
            codeAvailable = codeAvailable.add(amount);
            codeApplied = codeApplied.add(applied);
            byCode.put(code, applied);
            remaining = remaining.subtract(applied);
        }
        BigDecimal bonusAvailable = lender == null ? ZERO : lender.promoBalance;
        BigDecimal bonusApplied = ZERO;
        if (lender != null && !basket.removedCredits.contains("bonus_credit")) {
            Predicate<Loan> eligible = promoEligible(lender);
            BigDecimal eligibleLoans = basket.reservations.values().stream()
                    .filter(r -> eligible.test(loans.get(r.loanId))).map(r -> r.price).reduce(ZERO, BigDecimal::add);
            bonusApplied = bonusAvailable.min(eligibleLoans).min(remaining).max(ZERO);
            remaining = remaining.subtract(bonusApplied);
        }
        BigDecimal creditAvailable = lender == null ? ZERO : lender.balance;
        BigDecimal creditApplied = ZERO;
        if (lender != null && !basket.removedCredits.contains("kiva_credit")) {
            creditApplied = creditAvailable.min(remaining).max(ZERO);
        }
        return new Totals(loanTotal, basket.donation, items, codeAvailable, codeApplied, byCode,
                bonusAvailable, bonusApplied, creditAvailable, creditApplied);
    }

    Map<String, Object> reservationItem(Reservation r) {
        Instant now = now();
        return map("typename", "LoanReservation", "id", r.loanId, "price", r.price, "basketItemType", "loan_reservation",
                "donateRepayments", r.donateRepayments, "expiryTime", r.expiryTime,
                "isEndingSoon", r.expiryTime.isBefore(now.plus(ENDING_SOON)), "loan", loans.get(r.loanId));
    }

    Map<String, Object> donationItem(Basket b) {
        if (b.donationId == 0) b.donationId = nextId++;
        return map("typename", "Donation", "id", b.donationId, "price", b.donation, "basketItemType", "donation",
                "isTip", b.donationIsTip);
    }

    /** The Basket type: credits, totals and items, seen by the requesting lender. */
    Map<String, Object> basketView(Basket basket, Lender lender) {
        Totals t = totals(basket, lender);
        List<Map<String, Object>> credits = new ArrayList<>();
        int index = 0;
        for (String code : basket.codes) {
            credits.add(map("id", 100 + index++, "creditType", "redemption_code", "available", redemptionCodes.get(code).amount,
                    "applied", t.appliedByCode().get(code), "promoFund", map("displayName", "Gift code " + code)));
        }
        if (lender != null && lender.promoBalance.signum() > 0) {
            Map<String, Object> fund = lender.promoFund();
            credits.add(map("id", 2, "creditType", "bonus_credit", "available", t.bonusAvailable(), "applied", t.bonusApplied(),
                    "promoFund", map("displayName", fund == null ? "Promotional credit" : fund.get("displayName"))));
        }
        if (lender != null && lender.balance.signum() > 0) {
            credits.add(map("id", 1, "creditType", "kiva_credit", "available", t.creditAvailable(), "applied", t.creditApplied(),
                    "promoFund", null));
        }
        Map<String, Object> totals = map(
                "depositTotals", map("depositTotal", t.needed(), "kivaCreditUsed", t.creditApplied(), "kivaCreditAdded", ZERO),
                "creditAmountNeeded", t.needed(), "creditAppliedTotal", t.appliedTotal(),
                "creditAvailableTotal", t.availableTotal(), "donationTotal", t.donation(), "itemTotal", t.items(),
                "kivaCreditAvailableTotal", t.creditAvailable(), "kivaCreditAppliedTotal", t.creditApplied(),
                "kivaCreditRemaining", t.creditAvailable().subtract(t.creditApplied()), "kivaCreditToReapply", ZERO,
                "loanReservationTotal", t.loans(), "bonusAvailableTotal", t.bonusAvailable(),
                "bonusAppliedTotal", t.bonusApplied(), "redemptionCodeAppliedTotal", t.codeApplied(),
                "redemptionCodeAvailableTotal", t.codeAvailable());
        List<Map<String, Object>> items = new ArrayList<>();
        basket.reservations.values().forEach(r -> items.add(reservationItem(r)));
        // A basket with loans lists its donation at $0 too, which the basket's edit screen offers to change.
        if (basket.donation.signum() > 0 || !basket.reservations.isEmpty()) items.add(donationItem(basket));
        return map("hasFreeCredits", t.bonusAvailable().add(t.codeAvailable()).signum() > 0,
                "credits", map("totalCount", credits.size(), "values", credits),
                "totals", totals, "items", map("values", items));
    }

    /** Adds, changes or (with price 0) removes a loan in a basket. */
    Map<String, Object> updateLoanReservation(Basket basket, int loanId, BigDecimal price, Boolean donateRepayments, Lender lender) {
        Loan loan = loans.get(loanId);
        if (loan == null) throw new ApiException("reservationservice.noReservableResourceFound", "There is no loan " + loanId + ".");
        if (price.signum() < 0) throw new ApiException("reservationservice.invalidAmount", "The amount cannot be negative.");
        if (price.signum() == 0) {
            Reservation removed = basket.reservations.remove(loanId);
            if (removed == null) return null;
            removed.price = ZERO;
            return reservationItem(removed);
        }
        if (!loan.isFundraising()) {
            throw new ApiException("reservationservice.reservableResourceExpired", loan.name + "'s loan is no longer fundraising.");
        }
        Reservation r = basket.reservations.computeIfAbsent(loanId, Reservation::new);
        r.price = price;
        r.donateRepayments = donateRepayments != null ? donateRepayments
                : lender != null && Boolean.TRUE.equals(lender.raw.get("donateRepayments"));
        r.expiryTime = now().plus(RESERVATION_TIME);
        return reservationItem(r);
    }

    Map<String, Object> updateDonation(Basket basket, BigDecimal price, Boolean isTip) {
        if (price.signum() < 0) throw new ApiException("shop.invalidDonationAmount", "A donation cannot be negative.");
        if (price.compareTo(BigDecimal.valueOf(10_000)) > 0) {
            throw new ApiException("donationAmountTooLarge", "A donation can be at most $10000.00.");
        }
        basket.donation = price;
        basket.donationIsTip = Boolean.TRUE.equals(isTip);
        return donationItem(basket);
    }

    boolean addCredit(Basket basket, String creditType, String code, Lender lender) {
        switch (creditType) {
            case "kiva_credit", "bonus_credit" -> {
                requireLender(lender);
                basket.removedCredits.remove(creditType);
            }
            case "redemption_code" -> {
                RedemptionCode rc = code == null ? null : redemptionCodes.get(code.trim().toUpperCase(Locale.ROOT));
                if (rc == null) {
                    throw new ApiException("RedemptionCodeHelper.ERROR_REDEMPTION_CODE_NOT_FOUND", "Gift code not found.");
                }
                if (rc.redeemed) throw new ApiException("redemptionManager.alreadyRedeemed", "This gift code has already been redeemed.");
                String key = rc.code.toUpperCase(Locale.ROOT);
                if (!basket.codes.contains(key)) basket.codes.add(key);
            }
            default -> throw new ApiException("shop.unsupportedCreditType", "Credits of type " + creditType + " are not offered.");
        }
        return true;
    }

    boolean removeCredit(Basket basket, String creditType, Integer creditId) {
        if ("redemption_code".equals(creditType)) {
            if (creditId == null) return basket.codes.removeAll(List.copyOf(basket.codes));
            int index = creditId - 100;
            if (index < 0 || index >= basket.codes.size()) return false;
            basket.codes.remove(index);
            return true;
        }
        return basket.removedCredits.add(creditType);
    }

    private static Map<String, Object> problem(String error, String value) {
        return map("success", false, "error", error, "value", value);
    }

    /** Problems that stop a checkout: an empty list means the basket can be checked out. */
    List<Map<String, Object>> validate(Basket basket, Lender lender, boolean withCredits) {
        if (lender == null) return List.of(problem("api.authenticationRequired", "Sign in to check out."));
        List<Map<String, Object>> problems = new ArrayList<>();
        if (basket.isEmpty()) problems.add(problem("shop.basketRequired", "The basket is empty."));
        Instant now = now();
        for (Reservation r : basket.reservations.values()) {
            Loan loan = loans.get(r.loanId);
            BigDecimal left = amountLeft(loan, basket);
            if (!loan.isFundraising()) {
                problems.add(problem("reservationservice.reservableResourceExpired",
                        loan.name + "'s loan (" + loan.id + ") is no longer fundraising."));
            } else if (r.expiryTime.isBefore(now)) {
                problems.add(problem("reservationservice.reservationExpired",
                        "The reservation for " + loan.name + "'s loan (" + loan.id + ") has expired."));
            } else if (r.price.compareTo(left) > 0) {
                problems.add(problem("reservationservice.requestExceedsAvailableAmount",
                        "Only " + dollars(left) + " of " + loan.name + "'s loan (" + loan.id + ") is still unfunded, not "
                                + dollars(r.price) + "."));
            }
        }
        if (withCredits) {
            for (String code : basket.codes) {
                if (redemptionCodes.get(code).redeemed) {
                    problems.add(problem("redemptionManager.alreadyRedeemed", "Gift code " + code + " has already been redeemed."));
                }
            }
        }
        return problems;
    }

    /** Pays the basket with the lender's credits (and a deposit made just before), then closes it. */
    int checkout(Basket basket, Lender lender) {
        requireLender(lender);
        List<Map<String, Object>> problems = validate(basket, lender, true);
        if (!problems.isEmpty()) throw new ApiException((String) problems.get(0).get("error"), (String) problems.get(0).get("value"));
        Totals t = totals(basket, lender);
        if (t.needed().signum() > 0) {
            throw new ApiException("shop.insufficientCredit", "The credit in the basket is " + dollars(t.needed()) + " short.");
        }
        Instant now = now();
        for (Reservation r : basket.reservations.values()) {
            Loan loan = loans.get(r.loanId);
            loan.fundedAmount = loan.fundedAmount.add(r.price);
            Holding h = lender.holding(loan.id);
            if (h == null) {
                lender.portfolio.add(new Holding(loan.id, r.price, ZERO, now));
                loan.lenderCount++;
            } else {
                h.amount = h.amount.add(r.price);
                h.date = now;
            }
            if (loan.fundedAmount.compareTo(loan.loanAmount) >= 0) {
                loan.status = "funded";
                loan.raisedDate = now;
                loan.refreshExpectedPayments();
            }
            lender.transactions.add(new Txn(nextId++, "loan", loan.id, r.price, now));
            lendingActions.add(new LendingAction(lender.id, loan.id, r.price, now));
        }
        if (basket.donation.signum() > 0) {
            lender.transactions.add(new Txn(nextId++, "donation", null, basket.donation, now));
            BigDecimal raised = money(donationCampaign.get("amount_raised")).add(basket.donation);
            donationCampaign.put("amount_raised", raised.doubleValue());
        }
        lender.balance = lender.balance.subtract(t.creditApplied());
        lender.promoBalance = lender.promoBalance.subtract(t.bonusApplied());
        for (String code : basket.codes) {
            RedemptionCode rc = redemptionCodes.get(code);
            rc.redeemed = true;
            lender.balance = lender.balance.add(rc.amount.subtract(t.appliedByCode().get(code)));
        }
        baskets.remove(basket.id);
        return nextId++;
    }

    /** Deposits a card payment (any non-empty nonce) into the lender's balance and checks out. */
    int payAndCheckout(Basket basket, Lender lender, BigDecimal amount, String nonce, boolean savePaymentMethod) {
        requireLender(lender);
        if (nonce == null || nonce.isBlank()) {
            throw new ApiException("payment.invalidRequest", "A payment method nonce is required.");
        }
        if (amount.signum() <= 0) throw new ApiException("payment.invalidRequest", "The amount must be positive.");
        List<Map<String, Object>> problems = validate(basket, lender, true);
        if (!problems.isEmpty()) throw new ApiException((String) problems.get(0).get("error"), (String) problems.get(0).get("value"));
        BigDecimal needed = totals(basket, lender).needed();
        if (amount.compareTo(needed) < 0) {
            throw new ApiException("payment.invalidRequest", "The payment of " + dollars(amount)
                    + " does not cover the " + dollars(needed) + " needed.");
        }
        deposit(lender, amount);
        if (savePaymentMethod) lender.savedPaymentMethod = true;
        basket.removedCredits.remove("kiva_credit");
        return checkout(basket, lender);
    }

    private void deposit(Lender lender, BigDecimal amount) {
        lender.balance = lender.balance.add(amount);
        lender.totalDeposited = lender.totalDeposited.add(amount);
        lender.transactions.add(new Txn(nextId++, "deposit", null, amount, now()));
    }

    String clientToken(Lender lender, boolean useCustomerId) {
        String customer = useCustomerId && lender != null && lender.savedPaymentMethod ? "customer-" + lender.id + "-" : "";
        // The token is a random string with no payment session behind it. With useCustomerId and a
        // saved method, the lender id is only written into the text; no stored card exists for it.
        return "stand-in-client-token-" + customer + newToken(16);
    }

    // ------------------------------------------------------------------ monthly subscription

    boolean createSubscription(Lender lender, BigDecimal amount, BigDecimal donateAmount, int dayOfMonth, boolean oneTime,
                               String category, String nonce) {
        if (amount.signum() <= 0) throw new ApiException("subscription.invalidAmount", "The monthly amount must be positive.");
        if (donateAmount.signum() < 0) throw new ApiException("subscription.invalidAmount", "The donation cannot be negative.");
        if (dayOfMonth < 1 || dayOfMonth > 31) throw new ApiException("subscription.invalidDayOfMonth", "The day must be 1 to 31.");
        boolean hasNonce = nonce != null && !nonce.isBlank();
        if (!hasNonce && !lender.savedPaymentMethod) {
            throw new ApiException("payment.invalidRequest", "A payment method is required.");
        }
        // A nonce is only recorded as a saved payment method and nothing is charged. The monthly
        // plan stored below never produces a deposit or transaction on its day of the month. The
        // balance grows only through a oneTime deposit or payAndCheckout.
        if (hasNonce) lender.savedPaymentMethod = true;
        if (oneTime) {
            deposit(lender, amount);
            if (donateAmount.signum() > 0) lender.transactions.add(new Txn(nextId++, "donation", null, donateAmount, now()));
            return true;
        }
        // An active subscription is replaced by the new plan: the app asks the lender to confirm
        // that first, and its plan editor saves a changed plan this way.
        lender.subscription = map("id", nextId++, "amount", amount, "donateAmount", donateAmount, "dayOfMonth", dayOfMonth,
                "status", "active", "category", category == null ? "general" : category);
        return true;
    }

    boolean updateSubscriptionCategory(Lender lender, String category) {
        if (!lender.hasActiveSubscription()) return false;
        lender.subscription.put("category", category);
        return true;
    }

    boolean cancelSubscription(Lender lender) {
        if (!lender.hasActiveSubscription()) return false;
        lender.subscription.put("status", "canceled");
        return true;
    }
}
