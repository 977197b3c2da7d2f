// Part of the backend stand-in (see BackendServer): the in-memory state (users, sessions, events
// with booths, questions, attendees and notifications, ticket and activation codes, contacts, card
// images, follow-up mails) and every endpoint the app calls, each answer computed from that state.
package com.telritia.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class Backend {

    static final ObjectMapper JSON = new ObjectMapper();

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final DateTimeFormatter ISO_OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO_IN = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
            .optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
            .optionalStart().appendPattern("XXX").optionalEnd()
            .optionalStart().appendPattern("XX").optionalEnd()
            .parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
            .toFormatter(Locale.ROOT);

    private static final String[] USER_FIELDS = {"id", "email", "first_name", "last_name", "name", "phone", "working_phone",
            "confirmed", "picture_url", "headline", "industry", "location", "company", "position", "salesforce_connected"};
    private static final String[] PARTY_FIELDS = {"id", "name", "place", "details", "kind", "start_at", "end_at", "updated_at",
            "logo", "logo_fingerprint", "event_survey_id", "event_code", "owner"};
    /** Contact fields the app may set; id, updated_at, card URLs and attendee checks are the server's. */
    private static final String[] CONTACT_FIELDS = {"uuid", "first_name", "last_name", "name", "company", "title", "mobile_phone",
            "phone", "work_phone", "email", "company_address", "company_website", "country", "province", "city", "street",
            "postal_code", "note", "starred", "namecard_status", "manual_recognition_status", "contact_create_at",
            "followed_up_at", "created_from", "attendee_token", "tag_list", "answers_attributes"};
    private static final String[] CONTACT_DATES = {"contact_create_at", "followed_up_at"};

    // ---- state ----
    private final SecureRandom random = new SecureRandom();
    private final JsonNode sales;
    /**
     * All server state lives in these in-memory maps. In this stub it is lost when the process
     * ends and is rebuilt from the organiser data each time, unlike the server it imitates, which
     * keeps accounts and contacts between runs.
     */
    private final Map<Integer, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Integer, ObjectNode> parties = new LinkedHashMap<>();
    private final Map<Integer, ObjectNode> booths = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> userParties = new HashMap<>();
    private final Map<Integer, Set<Integer>> userBooths = new HashMap<>();
    private final Map<String, ObjectNode> tickets = new HashMap<>();
    private final Map<String, ObjectNode> activations = new HashMap<>();
    private final Map<Integer, ObjectNode> contacts = new LinkedHashMap<>();
    private final Map<Integer, String> contactScopes = new HashMap<>();
    private final Map<Integer, JsonNode> lastAlerts = new HashMap<>();
    private final Map<String, ObjectNode> batchAlerts = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> tagIds = new HashMap<>();
    private final List<ObjectNode> mails = new ArrayList<>();
    private final List<Integer> syncUploads = new ArrayList<>();
    private int nextUserId = 1;
    private int nextPartyId;
    private int nextBoothId;
    private int nextContactId = 1;
    private long lastMillis;
    private int minimumAppVersion;

    Backend(byte[] organiserData) {
        JsonNode root;
        try {
            root = JSON.readTree(organiserData);
        } catch (IOException e) {
            throw new UncheckedIOException("organiser data is not JSON", e);
        }
        sales = root.path("sales_contact");
        int maxParty = 0;
        int maxBooth = 0;
        for (JsonNode p : root.path("parties")) {
            ObjectNode party = (ObjectNode) p.deepCopy();
            int id = party.get("id").asInt();
            maxParty = Math.max(maxParty, id);
            if (!party.hasNonNull("updated_at")) {
                party.put("updated_at", stamp());
            }
            parties.put(id, party);
            for (JsonNode b : party.path("expo_booths")) {
                ObjectNode booth = (ObjectNode) b.deepCopy();
                booth.put("party_id", id);
                if (!booth.hasNonNull("updated_at")) {
                    booth.put("updated_at", party.get("updated_at").asText());
                }
                booths.put(booth.get("id").asInt(), booth);
                maxBooth = Math.max(maxBooth, booth.get("id").asInt());
            }
            for (JsonNode t : party.path("ticket_codes")) {
                ObjectNode ticket = (ObjectNode) t.deepCopy();
                ticket.put("party_id", id);
                tickets.put(ticket.get("code").asText().toUpperCase(Locale.ROOT), ticket);
            }
            for (JsonNode a : party.path("activation_codes")) {
                ObjectNode code = (ObjectNode) a.deepCopy();
                code.put("party_id", id);
                activations.put(code.get("code").asText().toUpperCase(Locale.ROOT), code);
            }
        }
        nextPartyId = Math.max(1000, maxParty + 1);
        nextBoothId = Math.max(1000, maxBooth + 1);
    }

    // ---- what tests and the console may read ----

    /** Every mail the server "sent" (OTPs, resets, exchanges, exports, follow-ups), oldest first. */
    public synchronized List<ObjectNode> mails() {
        List<ObjectNode> copy = new ArrayList<>();
        for (ObjectNode mail : mails) {
            copy.add(mail.deepCopy());
        }
        return copy;
    }

    /** The contacts the server keeps for a booth, oldest first. */
    public synchronized List<ObjectNode> contactsOfBooth(int boothId) {
        List<ObjectNode> list = new ArrayList<>();
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (("b" + boothId).equals(contactScopes.get(e.getKey()))) {
                list.add(e.getValue().deepCopy());
            }
        }
        return list;
    }

    /** How many contacts each contact sync request carried, oldest request first. */
    public synchronized List<Integer> syncUploads() {
        return new ArrayList<>(syncUploads);
    }

    /** The exhibitor buys the export: the booth's contacts may be exported from now on. */
    public synchronized void enableExport(int boothId) {
        booths.get(boothId).put("export_enabled", true);
    }

    /** The organiser sets how many attendee badges the booth's free plan may take. */
    public synchronized void setScanQuota(int boothId, int quota) {
        booths.get(boothId).put("scan_quota", quota);
    }

    /** The one-time code last mailed to email, or null. */
    public synchronized String otpFor(String email) {
        return email == null ? null : otps.get(email.toLowerCase(Locale.ROOT));
    }

    /**
     * The organiser uploads a logo for an event; base is this server as the app reaches it
     * (BackendServer.url()). The event's logo URL (its query names the upload, so a new logo has a
     * new URL) and fingerprint change with it.
     */
    public synchronized void setPartyLogo(int partyId, String base, byte[] image) {
        String path = "/uploads/parties/" + partyId + "/default/logo.png";
        files.put(path, image);
        ObjectNode party = parties.get(partyId);
        party.put("logo", base + path.substring(1) + "?" + sha1(image));
        party.put("logo_fingerprint", sha1(image));
        party.put("updated_at", stamp());
    }

    /** What the server keeps of the account with this email (profile, services, push token), or null. */
    public synchronized ObjectNode userNamed(String email) {
        ObjectNode user = userByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    /** The organiser takes an event, with its booths, off the server. */
    public synchronized void removeParty(int id) {
        parties.remove(id);
        booths.values().removeIf(booth -> booth.get("party_id").asInt() == id);
    }

    /** The organiser sends the event's attendees a notification, dated now. */
    public synchronized void addNotification(int partyId, String title, String content) {
        int id = 0;
        for (ObjectNode party : parties.values()) {
            for (JsonNode n : party.path("notifications")) {
                id = Math.max(id, n.path("id").asInt());
            }
        }
        ObjectNode party = parties.get(partyId);
        ArrayNode list = party.get("notifications") instanceof ArrayNode
                ? (ArrayNode) party.get("notifications") : party.putArray("notifications");
        ObjectNode n = list.addObject();
        n.put("id", id + 1);
        n.put("title", title);
        n.put("content", content);
        n.putNull("logo");
        n.put("sent_date", stamp());
    }

    synchronized JsonNode summary() {
        ObjectNode o = JSON.createObjectNode();
        o.put("events", parties.size());
        o.put("booths", booths.size());
        o.put("ticket_codes", tickets.size());
        o.put("activation_codes", activations.size());
        return o;
    }

    // ---- HTTP plumbing shared with BackendServer ----

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        final List<String> params = new ArrayList<>();
        private ObjectNode json;

        Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = Forms.query(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        int intParam(int index) {
            try {
                return Integer.parseInt(params.get(index));
            } catch (NumberFormatException e) {
                throw new Failure(404, error("not_found", "No such record: " + params.get(index)));
            }
        }

        ObjectNode json() {
            if (json == null) {
                if (body.length == 0) {
                    json = JSON.createObjectNode();
                } else {
                    try {
                        JsonNode node = JSON.readTree(body);
                        if (!(node instanceof ObjectNode)) {
                            throw new Failure(422, error("invalid_request", "The body must be a JSON object"));
                        }
                        json = (ObjectNode) node;
                    } catch (IOException e) {
                        throw new Failure(422, error("invalid_request", "The body is not JSON"));
                    }
                }
            }
            return json;
        }

        Map<String, Forms.Part> form() {
            return Forms.parse(header("Content-Type"), body);
        }

        /** This server as the app reaches it, e.g. http://127.0.0.1:8080/ */
        String base() {
            return "http://" + header("Host") + "/";
        }
    }

    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;
        final String location;

        private Answer(int status, String contentType, byte[] body, String location) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.location = location;
        }

        static Answer json(int status, JsonNode node) {
            try {
                return new Answer(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(node), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        static Answer html(String html) {
            return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        /** A plain page that sends the browser on to location (the app's callback URL). */
        static Answer redirect(String location) {
            String page = "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + escape(location)
                    + "\"></head><body><p><a href=\"" + escape(location) + "\">Continue to the app</a></p></body></html>";
            return new Answer(302, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), location);
        }

        static Answer bytes(String contentType, byte[] data) {
            return new Answer(200, contentType, data, null);
        }
    }

    /** An error answer: status and body {error, error_description, ...}. */
    static final class Failure extends RuntimeException {
        final int status;
        final ObjectNode body;

        Failure(int status, ObjectNode body) {
            super(body.path("error").asText());
            this.status = status;
            this.body = body;
        }
    }

    static ObjectNode error(String error, String description) {
        ObjectNode o = JSON.createObjectNode();
        o.put("error", error);
        o.put("error_description", description);
        return o;
    }

    /** The oldest app build (the number ending X-Requested-With) the API still serves; older ones get 400. */
    public synchronized void setMinimumAppVersion(int version) {
        minimumAppVersion = version;
    }

    synchronized Answer handle(Request r) {
        try {
            String client = r.header("X-Requested-With");
            if (minimumAppVersion > 0 && client != null && r.path.startsWith("/api/")
                    && Integer.parseInt(client.substring(client.lastIndexOf('/') + 1)) < minimumAppVersion) {
                throw new Failure(400, error("upgrade_required", "This version of the app is no longer supported"));
            }
            Object result = route(r);
            return result instanceof Answer ? (Answer) result : Answer.json(200, (JsonNode) result);
        } catch (Failure f) {
            return Answer.json(f.status, f.body);
        }
    }

    /** True when r is method + pattern; "*" matches one path segment and is kept in r.params. */
    private static boolean on(Request r, String method, String pattern) {
        if (!r.method.equalsIgnoreCase(method)) {
            return false;
        }
        String[] want = pattern.split("/");
        String[] have = r.path.split("/");
        if (want.length != have.length) {
            return false;
        }
        List<String> params = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                params.add(Forms.decode(have[i]));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        r.params.clear();
        r.params.addAll(params);
        return true;
    }

    private Object route(Request r) {
        // sign-in and accounts
        if (on(r, "POST", "/oauth/token")) return createToken(r.json());
        if (on(r, "POST", "/oauth/revoke")) return revoke(r.json());
        if (on(r, "POST", "/api/expo/users/authenticate_with_otp")) return authenticateWithOtp(r.json());
        if (on(r, "POST", "/api/expo/users")) return signUp(r.json());
        if (on(r, "POST", "/api/expo/users/sign_up_with_ticket_code")) return signUpWithTicketCode(r.json());
        if (on(r, "POST", "/api/expo/users/email_presence")) return emailPresence(r.json());
        if (on(r, "POST", "/api/expo/users/ticket_reference")) return checkTicket(r.json());
        if (on(r, "POST", "/api/expo/users/ticket_reference_with_email")) return checkTicketWithEmail(r.json());
        if (on(r, "POST", "/api/expo/users/resend_otp")) return resendOtp(r.json());
        if (on(r, "POST", "/api/expo/user/passwords/reset_password")) return resetPassword(r.json());
        // the signed-in user
        if (on(r, "GET", "/api/expo/user")) return userAnswer(currentUser(r));
        if (on(r, "PUT", "/api/expo/user")) return updateProfile(currentUser(r), r.json());
        if (on(r, "PUT", "/api/expo/user/picture")) return updatePicture(currentUser(r), r);
        if (on(r, "DELETE", "/api/expo/user/linkedin")) return disconnectLinkedIn(currentUser(r));
        if (on(r, "PUT", "/api/expo/user/push_token")) return setPushToken(currentUser(r), r.json());
        if (on(r, "POST", "/api/expo/user/ticket_reference")) return bindTicket(currentUser(r), r.json());
        if (on(r, "POST", "/api/expo/user/exchange_contact")) return exchangeContact(currentUser(r), r.json());
        if (on(r, "DELETE", "/api/expo/user/salesforce")) return disconnectSalesforce(currentUser(r));
        if (on(r, "GET", "/api/expo/user/contact_tags")) return contactTags(currentUser(r));
        if (on(r, "PATCH", "/api/expo/user/contacts/sync")) return sync(r, "u" + currentUser(r).get("id").asInt(), null);
        if (on(r, "PUT", "/api/expo/user/contacts/*")) {
            ObjectNode user = currentUser(r);
            return updateContact(r, contactIn("u" + user.get("id").asInt(), r.intParam(0)), null);
        }
        // events
        if (on(r, "GET", "/api/expo/public_parties")) return publicParties();
        if (on(r, "GET", "/api/expo/parties")) return userParties(currentUser(r));
        if (on(r, "POST", "/api/expo/parties")) return createParty(currentUser(r), r.json());
        if (on(r, "GET", "/api/expo/parties/*")) return partyAnswer(currentUser(r), r.intParam(0));
        if (on(r, "GET", "/api/expo/parties/*/last_meeting_time")) return lastMeetingTime(accessibleParty(currentUser(r), r.intParam(0)));
        if (on(r, "GET", "/api/expo/parties/*/last_notify_time")) return lastNotifyTime(accessibleParty(currentUser(r), r.intParam(0)));
        if (on(r, "GET", "/api/expo/parties/*/attendees")) return attendees(accessibleParty(currentUser(r), r.intParam(0)), r.query);
        if (on(r, "GET", "/api/expo/parties/*/notifications")) return notifications(accessibleParty(currentUser(r), r.intParam(0)), r.query);
        if (on(r, "GET", "/api/expo/event_codes/*")) return eventByCode(r.params.get(0), optionalUser(r), false);
        if (on(r, "POST", "/api/expo/event_codes/*/join")) return eventByCode(r.params.get(0), currentUser(r), true);
        if (on(r, "GET", "/api/expo/activation_codes/*")) return activationLookup(currentUser(r), r.params.get(0));
        if (on(r, "POST", "/api/expo/activation_codes/activate")) return activate(currentUser(r), r.json());
        // booth contacts
        if (r.path.startsWith("/api/expo/booths/")) return boothContacts(r);
        // follow-up mails
        if (on(r, "POST", "/api/expo/batch_alerts")) return createBatchAlert(currentUser(r), r);
        if (on(r, "POST", "/api/expo/batch_alerts/send")) return sendBatchAlert(currentUser(r), r.json());
        // files and web pages
        if (on(r, "GET", "/uploads/*/*/*/*")) return file(r.path);
        if (on(r, "GET", "/expo/user/salesforce/new")) return salesforceConnectPage(cookieUser(r));
        if (on(r, "GET", "/expo_user/auth/linkedin")) return linkedInConnectPage(cookieUser(r), r.query);
        if (on(r, "GET", "/expo_users/app_sign_in/linkedin")) return linkedInSignInPage(r.query);
        throw new Failure(404, error("not_found", "No route for " + r.method + " " + r.path));
    }

    private Object boothContacts(Request r) {
        if (on(r, "PUT", "/api/expo/booths/*/contacts/sync")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            return sync(r, "b" + booth.get("id").asInt(), booth);
        }
        if (on(r, "GET", "/api/expo/booths/*/contacts/ids")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            ObjectNode o = JSON.createObjectNode();
            o.set("contact_ids", contactIds("b" + booth.get("id").asInt()));
            return o;
        }
        if (on(r, "POST", "/api/expo/booths/*/contacts/export")) return export(currentUser(r), ownBooth(currentUser(r), r.intParam(0)));
        if (on(r, "PUT", "/api/expo/booths/*/contacts/batch")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            return batch(r.json(), "b" + booth.get("id").asInt(), booth);
        }
        if (on(r, "GET", "/api/expo/booths/*/contacts")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            Long since = millis(r.query.get("updated_since"));
            ObjectNode o = JSON.createObjectNode();
            o.set("contacts", contactsSince("b" + booth.get("id").asInt(), since));
            return o;
        }
        if (on(r, "POST", "/api/expo/booths/*/contacts")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            ObjectNode c = r.json().path("contact") instanceof ObjectNode ? (ObjectNode) r.json().get("contact") : JSON.createObjectNode();
            c.remove("id");
            return saveSingle(c, null, "b" + booth.get("id").asInt(), booth);
        }
        if (on(r, "GET", "/api/expo/booths/*/contacts/*")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            return contactAnswer(contactIn("b" + booth.get("id").asInt(), r.intParam(1)));
        }
        if (on(r, "PUT", "/api/expo/booths/*/contacts/*")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            return updateContact(r, contactIn("b" + booth.get("id").asInt(), r.intParam(1)), booth);
        }
        if (on(r, "DELETE", "/api/expo/booths/*/contacts/*")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            ObjectNode contact = contactIn("b" + booth.get("id").asInt(), r.intParam(1));
            removeContact(contact.get("id").asInt());
            return contactAnswer(contact);
        }
        if (on(r, "GET", "/api/expo/booths/*/contacts/*/edit_follow_up")) {
            ObjectNode booth = ownBooth(currentUser(r), r.intParam(0));
            ObjectNode contact = contactIn("b" + booth.get("id").asInt(), r.intParam(1));
            ObjectNode o = JSON.createObjectNode();
            o.set("alert", lastAlerts.get(contact.get("id").asInt()));
            o.putNull("error");
            return o;
        }
        if (on(r, "POST", "/api/expo/booths/*/contacts/*/send_follow_up")) {
            ObjectNode user = currentUser(r);
            ObjectNode booth = ownBooth(user, r.intParam(0));
            return sendFollowUp(user, contactIn("b" + booth.get("id").asInt(), r.intParam(1)), r.json().path("alert"));
        }
        throw new Failure(404, error("not_found", "No route for " + r.method + " " + r.path));
    }

    // ---- sessions ----

    private ObjectNode currentUser(Request r) {
        ObjectNode user = optionalUser(r);
        if (user == null) {
            throw new Failure(401, error("invalid_token", "The access token is missing, revoked or unknown"));
        }
        return user;
    }

    private ObjectNode optionalUser(Request r) {
        return userForAuthorization(r.header("Authorization"));
    }

    private ObjectNode userForAuthorization(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) {
            return null;
        }
        String[] parts = authorization.trim().split("\\s+");
        Integer id = tokens.get(parts[parts.length - 1]);
        return id == null ? null : users.get(id);
    }

    /** The web pages authenticate with the cookie http_authorization_override = "Bearer <token>". */
    private ObjectNode cookieUser(Request r) {
        String cookies = r.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("http_authorization_override=")) {
                    return userForAuthorization(Forms.decode(c.substring("http_authorization_override=".length())));
                }
            }
        }
        return null;
    }

    private ObjectNode token(ObjectNode user, boolean kickout) {
        int id = user.get("id").asInt();
        if (tokens.containsValue(id)) {
            if (!kickout) {
                throw new Failure(401, error("multi_sessions_detected", "This account is signed in on another device"));
            }
            tokens.values().removeIf(v -> v == id);
        }
        String accessToken = hex(20);
        tokens.put(accessToken, id);
        ObjectNode o = JSON.createObjectNode();
        o.put("token_type", "Bearer");
        o.put("scope", "expo_user");
        // Announces a two-hour lifetime, but nothing in this stub ever expires a token. It stays
        // valid until it is revoked, replaced by a kickout sign-in or the process ends, whereas an
        // OAuth server that gives expires_in stops accepting the token after that time.
        o.put("expires_in", 7200);
        o.put("created_at", (int) (System.currentTimeMillis() / 1000));
        o.put("access_token", accessToken);
        return o;
    }

    private ObjectNode createToken(ObjectNode body) {
        ObjectNode user;
        String grant = text(body, "grant_type");
        if ("authorization_code".equals(grant)) {
            String email = body.hasNonNull("code") ? authCodes.remove(body.get("code").asText()) : null;
            user = email == null ? null : userByEmail(email);
            if (user == null) {
                throw new Failure(401, error("invalid_grant", "The sign-in code is invalid or was already used"));
            }
        } else if ("password".equals(grant)) {
            user = userByEmail(text(body, "username"));
            String password = text(body, "password");
            boolean reset = user != null && password != null && password.equals(text(user, "reset_password"));
            if (user == null || !(reset || (password != null && password.equals(text(user, "password"))))) {
                throw new Failure(401, error("invalid_grant", "The email or password is wrong"));
            }
            if (reset) {
                user.put("password", password);
                user.remove("reset_password");
            }
        } else {
            throw new Failure(401, error("unsupported_grant_type", "Unsupported grant type: " + grant));
        }
        String ticketCode = text(body, "ticket_code");
        ObjectNode ticket = null;
        if (!blank(ticketCode)) {
            ticket = tickets.get(ticketCode.toUpperCase(Locale.ROOT));
            String problem = ticketProblem(ticket, user.get("email").asText());
            if (problem != null) {
                ObjectNode e = error("ticket_binding_failed", problem);
                e.put("binding_result", false);
                throw new Failure(403, e);
            }
        }
        ObjectNode token = token(user, bool(body, "kickout"));
        if (ticket != null) {
            bind(ticket, user);
        }
        return token;
    }

    private ObjectNode revoke(ObjectNode body) {
        String token = text(body, "token");
        if (token != null) {
            tokens.remove(token);
        }
        return JSON.createObjectNode();
    }

    private ObjectNode authenticateWithOtp(ObjectNode body) {
        String email = lower(text(body, "email"));
        String code = text(body, "code");
        if (email == null || code == null || !code.equals(otps.get(email))) {
            throw new Failure(401, error("invalid_otp", "The one-time code is wrong or has expired"));
        }
        ObjectNode user = userByEmail(email);
        boolean hadAccount = user != null;
        String ticketCode = text(body, "ticket_code");
        ObjectNode ticket = blank(ticketCode) ? null : tickets.get(ticketCode.toUpperCase(Locale.ROOT));
        ObjectNode out = JSON.createObjectNode();
        if (!blank(ticketCode)) {
            String problem = ticketProblem(ticket, email);
            if (problem != null) {
                out.putNull("result");
                out.set("binding_result", bindingResult(false, email, ticket, hadAccount, problem));
                out.put("error", problem);
                return out;
            }
        }
        if (user == null) {
            user = newUser(email, null);
        }
        ObjectNode token = token(user, bool(body, "kickout"));
        otps.remove(email);
        if (ticket != null) {
            bind(ticket, user);
            out.set("binding_result", bindingResult(true, email, ticket, hadAccount, null));
        } else {
            out.putNull("binding_result");
        }
        out.set("result", token);
        out.putNull("error");
        return out;
    }

    // ---- accounts ----

    private ObjectNode userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (ObjectNode user : users.values()) {
            if (user.get("email").asText().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private ObjectNode newUser(String email, String password) {
        ObjectNode user = JSON.createObjectNode();
        user.put("id", nextUserId++);
        user.put("email", email.trim().toLowerCase(Locale.ROOT));
        user.put("password", password);
        user.put("name", email.trim().split("@")[0]);
        user.putNull("first_name");
        user.putNull("last_name");
        user.put("confirmed", true);
        user.put("salesforce_connected", false);
        user.put("linkedin_connected", false);
        users.put(user.get("id").asInt(), user);
        return user;
    }

    static ObjectNode userJson(ObjectNode user) {
        ObjectNode o = JSON.createObjectNode();
        for (String field : USER_FIELDS) {
            o.set(field, user.has(field) ? user.get(field) : o.nullNode());
        }
        ObjectNode services = o.putObject("services_connected");
        services.put("salesforce", user.path("salesforce_connected").asBoolean());
        services.put("linkedin", user.path("linkedin_connected").asBoolean());
        return o;
    }

    private ObjectNode userAnswer(ObjectNode user) {
        ObjectNode o = JSON.createObjectNode();
        o.set("expo_user", userJson(user));
        o.putNull("error");
        return o;
    }

    private ObjectNode registrationErrors(String email, String password) {
        ObjectNode errors = JSON.createObjectNode();
        if (email == null || !EMAIL.matcher(email).matches()) {
            errors.putArray("email").add("is invalid");
        } else if (userByEmail(email) != null) {
            errors.putArray("email").add("has already been taken");
        }
        if (password == null || password.length() < 6) {
            errors.putArray("password").add("is too short (minimum is 6 characters)");
        }
        return errors;
    }

    private ObjectNode signUp(ObjectNode body) {
        JsonNode fields = body.path("expo_user_registration");
        String email = lower(text(fields, "email"));
        String password = text(fields, "password");
        ObjectNode errors = registrationErrors(email, password);
        ObjectNode out = JSON.createObjectNode();
        if (errors.size() == 0) {
            ObjectNode user = newUser(email, password);
            String ticketCode = text(body, "ticket_code");
            ObjectNode ticket = blank(ticketCode) ? null : tickets.get(ticketCode.toUpperCase(Locale.ROOT));
            if (ticket != null && ticketProblem(ticket, email) == null) {
                bind(ticket, user);
            }
        }
        out.put("success", errors.size() == 0);
        out.set("errors", errors);
        return out;
    }

    private ObjectNode signUpWithTicketCode(ObjectNode body) {
        JsonNode fields = body.path("expo_user_registration");
        String email = lower(text(fields, "email"));
        String password = text(fields, "password");
        String ticketCode = text(body, "ticket_code");
        ObjectNode ticket = blank(ticketCode) ? null : tickets.get(ticketCode.toUpperCase(Locale.ROOT));
        ObjectNode out = JSON.createObjectNode();
        ObjectNode errors = registrationErrors(email, password);
        if (errors.size() > 0) {
            Map.Entry<String, JsonNode> first = errors.fields().next();
            out.put("result", false);
            out.put("error", first.getKey() + " " + first.getValue().get(0).asText());
            out.putNull("binding_result");
            return out;
        }
        String problem = ticketProblem(ticket, email);
        if (problem != null) {
            out.put("result", false);
            out.put("error", problem);
            out.set("binding_result", bindingResult(false, email, ticket, false, problem));
            return out;
        }
        ObjectNode user = newUser(email, password);
        bind(ticket, user);
        out.put("result", true);
        out.putNull("error");
        out.set("binding_result", bindingResult(true, email, ticket, false, null));
        return out;
    }

    private ObjectNode emailPresence(ObjectNode body) {
        String email = text(body, "email");
        ObjectNode out = JSON.createObjectNode();
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            out.put("result", false);
            out.put("error", "Please enter a valid email address");
        } else {
            out.put("result", userByEmail(email) != null);
            out.putNull("error");
        }
        return out;
    }

    private ObjectNode resendOtp(ObjectNode body) {
        String email = lower(text(body, "email"));
        ObjectNode out = JSON.createObjectNode();
        if (email == null || !EMAIL.matcher(email).matches()) {
            out.put("result", false);
            out.put("error", "Please enter a valid email address");
        } else {
            sendOtp(email);
            out.put("result", true);
            out.putNull("error");
        }
        return out;
    }

    private void sendOtp(String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(email, code);
        mail(email, "Your sign-in code", "Your one-time sign-in code is " + code, null);
    }

    private ObjectNode resetPassword(ObjectNode body) {
        ObjectNode user = userByEmail(text(body, "email"));
        if (user == null) {
            throw new Failure(422, error("email_not_found", "No account uses this email address"));
        }
        // The old password keeps working until the temporary one is used.
        String temporary = hex(4);
        user.put("reset_password", temporary);
        mail(user.get("email").asText(), "Your password reset", "Sign in with the temporary password " + temporary, null);
        return userAnswer(user);
    }

    private ObjectNode updateProfile(ObjectNode user, ObjectNode body) {
        JsonNode fields = body.path("expo_user");
        for (String field : new String[]{"name", "first_name", "last_name", "industry", "company", "position", "headline", "location", "phone", "working_phone"}) {
            if (fields.has(field)) {
                user.set(field, fields.get(field));
            }
        }
        return userAnswer(user);
    }

    private ObjectNode updatePicture(ObjectNode user, Request r) {
        Forms.Part picture = r.form().get("expo_user[picture]");
        if (picture == null || picture.data.length == 0) {
            throw new Failure(422, error("picture_missing", "expo_user[picture] is missing"));
        }
        String path = "/uploads/users/" + user.get("id").asInt() + "/default/picture.jpg";
        files.put(path, picture.data);
        files.put(path.replace("/default/", "/thumb/"), picture.data);
        user.put("picture_url", r.base() + path.substring(1));
        return userAnswer(user);
    }

    private ObjectNode disconnectLinkedIn(ObjectNode user) {
        user.put("linkedin_connected", false);
        return userAnswer(user);
    }

    private ObjectNode setPushToken(ObjectNode user, ObjectNode body) {
        user.put("push_token", text(body, "push_token"));
        ObjectNode o = JSON.createObjectNode();
        o.set("expo_user", userJson(user));
        return o;
    }

    private ObjectNode exchangeContact(ObjectNode user, ObjectNode body) {
        String to = text(body, "recipient_email");
        if (to == null || !EMAIL.matcher(to.trim()).matches()) {
            throw new Failure(422, error("invalid_recipient", "The recipient email address is invalid"));
        }
        StringBuilder card = new StringBuilder();
        card.append("Hi ").append(blank(text(body, "recipient_name")) ? "" : text(body, "recipient_name")).append(",\n");
        if (!blank(text(body, "message"))) {
            card.append(text(body, "message")).append("\n");
        }
        for (String field : new String[]{"name", "position", "company", "email", "phone", "working_phone"}) {
            if (!blank(text(user, field))) {
                card.append(field).append(": ").append(text(user, field)).append("\n");
            }
        }
        mail(to.trim(), displayName(user) + " shared contact details with you", card.toString(), null);
        ObjectNode o = JSON.createObjectNode();
        o.put("result", true);
        return o;
    }

    private ObjectNode disconnectSalesforce(ObjectNode user) {
        user.put("salesforce_connected", false);
        ObjectNode o = JSON.createObjectNode();
        o.put("success", true);
        return o;
    }

    // ---- tickets, event codes, activation codes ----

    /** Why ticket can't be used by email, or null when it can. */
    private String ticketProblem(ObjectNode ticket, String email) {
        if (ticket == null) {
            return "This ticket code does not exist";
        }
        if (ticket.hasNonNull("user_id")) {
            ObjectNode holder = users.get(ticket.get("user_id").asInt());
            if (holder != null && !holder.get("email").asText().equalsIgnoreCase(email)) {
                return "This ticket is already used by another account";
            }
        }
        if (ticket.hasNonNull("email") && !ticket.get("email").asText().equalsIgnoreCase(email)) {
            return "This ticket is registered to another email address";
        }
        return null;
    }

    private String ticketEmail(ObjectNode ticket) {
        if (ticket.hasNonNull("user_id") && users.containsKey(ticket.get("user_id").asInt())) {
            return users.get(ticket.get("user_id").asInt()).get("email").asText();
        }
        return lower(text(ticket, "email"));
    }

    private void bind(ObjectNode ticket, ObjectNode user) {
        ticket.put("user_id", user.get("id").asInt());
        join(user, ticket.get("party_id").asInt(), ticket.hasNonNull("booth_id") ? ticket.get("booth_id").asInt() : null);
    }

    private void join(ObjectNode user, int partyId, Integer boothId) {
        int id = user.get("id").asInt();
        userParties.computeIfAbsent(id, k -> new HashSet<>()).add(partyId);
        if (boothId != null) {
            userBooths.computeIfAbsent(id, k -> new HashSet<>()).add(boothId);
        }
    }

    private ObjectNode bindingResult(boolean result, String email, ObjectNode ticket, boolean hasAccount, String problem) {
        ObjectNode o = JSON.createObjectNode();
        o.put("result", result);
        o.put("email", email);
        o.put("event_name", ticket == null ? null : text(parties.get(ticket.get("party_id").asInt()), "name"));
        o.put("has_account", hasAccount);
        o.put("error", problem);
        return o;
    }

    private ObjectNode ticketOrNotFound(ObjectNode body) {
        String code = text(body, "ticket_code");
        ObjectNode ticket = blank(code) ? null : tickets.get(code.trim().toUpperCase(Locale.ROOT));
        if (ticket == null) {
            throw new Failure(404, error("not_found", "This ticket code does not exist"));
        }
        return ticket;
    }

    /** Signed out: is the code free (result true: one-time code), or tied to an email (result false: password)? */
    private ObjectNode checkTicket(ObjectNode body) {
        ObjectNode ticket = ticketOrNotFound(body);
        String email = ticketEmail(ticket);
        if (email == null) {
            return bindingResult(true, null, ticket, false, null);
        }
        return bindingResult(false, email, ticket, userByEmail(email) != null, "This ticket is registered to " + email);
    }

    private ObjectNode checkTicketWithEmail(ObjectNode body) {
        ObjectNode ticket = ticketOrNotFound(body);
        String email = lower(text(body, "email"));
        if (email == null || !EMAIL.matcher(email).matches()) {
            return bindingResult(false, email, ticket, false, "Please enter a valid email address");
        }
        String problem = ticketProblem(ticket, email);
        if (problem == null && ticketEmail(ticket) == null) {
            // A free ticket signs in with a one-time code mailed to the email given.
            sendOtp(email);
        }
        return bindingResult(problem == null, email, ticket, userByEmail(email) != null, problem);
    }

    private ObjectNode bindTicket(ObjectNode user, ObjectNode body) {
        ObjectNode ticket = ticketOrNotFound(body);
        String email = user.get("email").asText();
        String problem = ticketProblem(ticket, email);
        if (problem == null) {
            bind(ticket, user);
        }
        return bindingResult(problem == null, email, ticket, true, problem);
    }

    private ObjectNode eventByCode(String code, ObjectNode user, boolean join) {
        for (ObjectNode party : parties.values()) {
            if (party.hasNonNull("event_code") && party.get("event_code").asText().equalsIgnoreCase(code.trim())) {
                if (join) {
                    join(user, party.get("id").asInt(), null);
                }
                return partyJson(party, user);
            }
        }
        throw new Failure(422, error("event_not_found", "No event uses the code " + code));
    }

    private ObjectNode activationLookup(ObjectNode user, String code) {
        ObjectNode activation = activations.get(code.trim().toUpperCase(Locale.ROOT));
        ObjectNode o = JSON.createObjectNode();
        if (activation == null) {
            o.putNull("result");
        } else {
            ObjectNode result = o.putObject("result");
            result.put("activated", boothsOf(user).contains(activation.get("booth_id").asInt()));
            result.put("party_name", text(parties.get(activation.get("party_id").asInt()), "name"));
        }
        return o;
    }

    private ObjectNode activate(ObjectNode user, ObjectNode body) {
        String code = text(body, "activation_code");
        ObjectNode activation = code == null ? null : activations.get(code.trim().toUpperCase(Locale.ROOT));
        ObjectNode o = JSON.createObjectNode();
        if (activation == null) {
            o.putObject("errors").put("activation_code", "is invalid");
        } else {
            join(user, activation.get("party_id").asInt(), activation.get("booth_id").asInt());
        }
        return o;
    }

    // ---- events ----

    private Set<Integer> boothsOf(ObjectNode user) {
        return user == null ? Collections.<Integer>emptySet() : userBooths.getOrDefault(user.get("id").asInt(), Collections.<Integer>emptySet());
    }

    private ObjectNode partyJson(ObjectNode party, ObjectNode user) {
        ObjectNode o = JSON.createObjectNode();
        for (String field : PARTY_FIELDS) {
            o.set(field, party.has(field) ? party.get(field) : o.nullNode());
        }
        // The app declares these two as strings holding JSON.
        for (String field : new String[]{"tabbar_items", "event_items"}) {
            JsonNode value = party.get(field);
            if (value == null || value.isNull()) {
                o.putNull(field);
            } else {
                o.put(field, value.isTextual() ? value.asText() : value.toString());
            }
        }
        for (String field : new String[]{"business_tags", "enabled_tag_list", "expo_questions"}) {
            o.set(field, party.get(field) instanceof ArrayNode ? party.get(field) : JSON.createArrayNode());
        }
        ArrayNode list = o.putArray("expo_booths");
        Set<Integer> own = boothsOf(user);
        for (ObjectNode booth : booths.values()) {
            if (booth.get("party_id").asInt() == party.get("id").asInt() && own.contains(booth.get("id").asInt())) {
                list.add(boothJson(booth));
            }
        }
        return o;
    }

    private ObjectNode boothJson(ObjectNode booth) {
        ObjectNode o = JSON.createObjectNode();
        for (String field : new String[]{"id", "name", "event_attendee_slug", "updated_at", "qr_code"}) {
            o.set(field, booth.has(field) ? booth.get(field) : o.nullNode());
        }
        for (String field : new String[]{"business_tags", "tag_prefixes"}) {
            o.set(field, booth.get(field) instanceof ArrayNode ? booth.get(field) : JSON.createArrayNode());
        }
        o.set("qr_code_scan", quota(booth));
        return o;
    }

    /** The free plan: usage counts the booth's contacts taken from attendee badges. */
    private ObjectNode quota(ObjectNode booth) {
        int usage = 0;
        String scope = "b" + booth.get("id").asInt();
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (scope.equals(contactScopes.get(e.getKey())) && isAttendeeContact(e.getValue())) {
                usage++;
            }
        }
        ObjectNode o = JSON.createObjectNode();
        o.put("plan", "free");
        o.put("quota", booth.path("scan_quota").asInt(10));
        o.put("usage", usage);
        return o;
    }

    private static boolean isAttendeeContact(JsonNode contact) {
        return !blank(text(contact, "attendee_token")) || "attendee_qrcode".equalsIgnoreCase(text(contact, "created_from"));
    }

    private boolean isPublic(ObjectNode party) {
        return party.has("public") ? party.get("public").asBoolean() : "organizer_created".equals(text(party, "kind"));
    }

    private boolean canSee(ObjectNode user, ObjectNode party) {
        return userParties.getOrDefault(user.get("id").asInt(), Collections.<Integer>emptySet()).contains(party.get("id").asInt());
    }

    private ObjectNode accessibleParty(ObjectNode user, int partyId) {
        ObjectNode party = parties.get(partyId);
        if (party == null || !(canSee(user, party) || isPublic(party))) {
            throw new Failure(404, error("not_found", "No such event"));
        }
        return party;
    }

    private ObjectNode publicParties() {
        ObjectNode o = JSON.createObjectNode();
        ArrayNode list = o.putArray("parties");
        for (ObjectNode party : parties.values()) {
            if (isPublic(party)) {
                list.add(partyJson(party, null));
            }
        }
        return o;
    }

    private ObjectNode userParties(ObjectNode user) {
        ObjectNode o = JSON.createObjectNode();
        ArrayNode list = o.putArray("parties");
        for (ObjectNode party : parties.values()) {
            if (canSee(user, party)) {
                list.add(partyJson(party, user));
            }
        }
        return o;
    }

    private ObjectNode partyAnswer(ObjectNode user, int partyId) {
        ObjectNode party = parties.get(partyId);
        if (party == null || !canSee(user, party)) {
            throw new Failure(404, error("not_found", "No such event"));
        }
        ObjectNode o = JSON.createObjectNode();
        o.set("party", partyJson(party, user));
        o.putObject("errors");
        return o;
    }

    private ObjectNode createParty(ObjectNode user, ObjectNode body) {
        JsonNode fields = body.path("party");
        ObjectNode errors = JSON.createObjectNode();
        String name = text(fields, "name");
        Long start = millis(text(fields, "start_at"));
        Long end = millis(text(fields, "end_at"));
        if (blank(name)) {
            errors.putArray("name").add("can't be blank");
        } else if (name.trim().length() > 255) {
            errors.putArray("name").add("is too long (maximum is 255 characters)");
        }
        if (start == null) {
            errors.putArray("start_at").add("can't be blank");
        }
        if (end == null) {
            errors.putArray("end_at").add("can't be blank");
        } else if (start != null && end < start) {
            errors.putArray("end_at").add("must be after the start");
        }
        ObjectNode o = JSON.createObjectNode();
        if (errors.size() > 0) {
            o.putNull("party");
            o.set("errors", errors);
            return o;
        }
        ObjectNode party = JSON.createObjectNode();
        int id = nextPartyId++;
        party.put("id", id);
        party.put("name", name.trim());
        party.put("place", text(fields, "place"));
        party.put("kind", "user_created");
        party.put("start_at", iso(start));
        party.put("end_at", iso(end));
        party.put("updated_at", stamp());
        party.put("owner", user.get("email").asText());
        party.put("public", false);
        parties.put(id, party);
        ObjectNode booth = JSON.createObjectNode();
        booth.put("id", nextBoothId++);
        booth.put("name", displayName(user));
        booth.put("party_id", id);
        booth.put("updated_at", party.get("updated_at").asText());
        booths.put(booth.get("id").asInt(), booth);
        join(user, id, booth.get("id").asInt());
        o.set("party", partyJson(party, user));
        o.set("errors", errors);
        return o;
    }

    private long latest(JsonNode items, String field) {
        long latest = -1;
        for (JsonNode item : items) {
            Long t = millis(text(item, field));
            if (t != null) {
                latest = Math.max(latest, t);
            }
        }
        return latest;
    }

    private JsonNode lastMeetingTime(ObjectNode party) {
        long t = latest(party.path("meetings"), "updated_at");
        return t < 0 ? JSON.getNodeFactory().nullNode() : JSON.getNodeFactory().textNode(Long.toString(t));
    }

    private ObjectNode lastNotifyTime(ObjectNode party) {
        ObjectNode o = JSON.createObjectNode();
        long meeting = latest(party.path("meetings"), "updated_at");
        long notification = latest(party.path("notifications"), "sent_date");
        o.put("last_meeting_time", meeting < 0 ? null : Long.toString(meeting));
        o.put("last_notification_time", notification < 0 ? null : Long.toString(notification));
        return o;
    }

    private static int page(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return blank(value) ? fallback : Math.max(1, Integer.parseInt(value.trim()));
    }

    private ObjectNode attendees(ObjectNode party, Map<String, String> query) {
        String search = lower(query.get("search"));
        Set<Integer> selected = new HashSet<>();
        String ids = query.get("selected_ids");
        if (!blank(ids)) {
            // "1,2" or "[1,2]"; anything else is not a list of ids and fails (a 500, as on the real server)
            for (String id : ids.replace("[", "").replace("]", "").split(",")) {
                selected.add(Integer.parseInt(id.trim()));
            }
        }
        List<JsonNode> matches = new ArrayList<>();
        for (JsonNode attendee : party.path("attendees")) {
            boolean found = search == null || search.isEmpty();
            for (String field : new String[]{"name", "email", "company", "job_position"}) {
                found |= text(attendee, field) != null && text(attendee, field).toLowerCase(Locale.ROOT).contains(search);
            }
            boolean picked = selected.isEmpty();
            for (JsonNode id : attendee.path("tag_ids")) {
                picked |= selected.contains(id.asInt());
            }
            if (found && picked) {
                matches.add(attendee);
            }
        }
        int perPage = page(query, "per_page", 15);
        int from = (page(query, "page", 1) - 1) * perPage;
        ObjectNode o = JSON.createObjectNode();
        ArrayNode list = o.putArray("party_attendees");
        for (int i = from; i < Math.min(matches.size(), from + perPage); i++) {
            JsonNode a = matches.get(i);
            ObjectNode item = list.addObject();
            for (String field : new String[]{"id", "name", "email", "job_position", "company"}) {
                item.set(field, a.has(field) ? a.get(field) : item.nullNode());
            }
            ObjectNode user = userByEmail(text(a, "email"));
            item.set("expo_user", user == null ? item.nullNode() : userJson(user));
        }
        return o;
    }

    private ObjectNode notifications(ObjectNode party, Map<String, String> query) {
        List<JsonNode> all = new ArrayList<>();
        party.path("notifications").forEach(all::add);
        all.sort((a, b) -> Long.compare(millisOr0(text(b, "sent_date")), millisOr0(text(a, "sent_date"))));
        int perPage = page(query, "per_page", 15);
        int from = (page(query, "page", 1) - 1) * perPage;
        ObjectNode o = JSON.createObjectNode();
        ArrayNode list = o.putArray("notifications");
        for (int i = from; i < Math.min(all.size(), from + perPage); i++) {
            ObjectNode item = list.addObject();
            for (String field : new String[]{"id", "title", "content", "logo", "sent_date"}) {
                item.set(field, all.get(i).has(field) ? all.get(i).get(field) : item.nullNode());
            }
        }
        return o;
    }

    // ---- contacts ----

    private ObjectNode ownBooth(ObjectNode user, int boothId) {
        ObjectNode booth = booths.get(boothId);
        if (booth == null) {
            throw new Failure(404, error("not_found", "No such booth"));
        }
        if (!boothsOf(user).contains(boothId)) {
            throw new Failure(403, error("forbidden", "This booth belongs to another exhibitor"));
        }
        return booth;
    }

    private ObjectNode contactIn(String scope, int id) {
        ObjectNode contact = contacts.get(id);
        if (contact == null || !scope.equals(contactScopes.get(id))) {
            throw new Failure(404, error("not_found", "No such contact"));
        }
        return contact;
    }

    private ObjectNode contactByUuid(String scope, String uuid) {
        if (uuid == null) {
            return null;
        }
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (scope.equals(contactScopes.get(e.getKey())) && uuid.equals(text(e.getValue(), "uuid"))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void removeContact(int id) {
        contacts.remove(id);
        contactScopes.remove(id);
        lastAlerts.remove(id);
        files.keySet().removeIf(path -> path.startsWith("/uploads/contacts/" + id + "/"));
    }

    private ArrayNode contactIds(String scope) {
        ArrayNode ids = JSON.createArrayNode();
        for (Map.Entry<Integer, String> e : contactScopes.entrySet()) {
            if (scope.equals(e.getValue())) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private ArrayNode contactsSince(String scope, Long since) {
        ArrayNode list = JSON.createArrayNode();
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (scope.equals(contactScopes.get(e.getKey())) && (since == null || millisOr0(text(e.getValue(), "updated_at")) > since)) {
                list.add(e.getValue().deepCopy());
            }
        }
        return list;
    }

    private ObjectNode contactAnswer(ObjectNode contact) {
        ObjectNode o = JSON.createObjectNode();
        o.set("contact", contact.deepCopy());
        o.putNull("error");
        return o;
    }

    /**
     * One request of the contact sync: applies the uploaded contacts (create, update, or delete
     * with _destroy), then, when asked, sends the contacts changed since updated_since and the ids
     * of every contact the server keeps.
     */
    private ObjectNode sync(Request r, String scope, ObjectNode booth) {
        ObjectNode body = r.json();
        Long since = millis(text(body, "updated_since"));
        ArrayNode results = JSON.createArrayNode();
        syncUploads.add(body.path("contacts").size());
        for (JsonNode c : body.path("contacts")) {
            results.add(syncOne(c instanceof ObjectNode ? (ObjectNode) c : JSON.createObjectNode(), scope, booth).get("result"));
        }
        ObjectNode o = JSON.createObjectNode();
        ObjectNode out = o.putObject("sync_results");
        out.set("update_result", results);
        out.set("updated_contacts", bool(body, "include_contacts") ? contactsSince(scope, since) : out.nullNode());
        out.set("contact_ids", bool(body, "include_contact_ids") ? contactIds(scope) : out.nullNode());
        out.set("qr_code_scan", booth == null ? out.nullNode() : quota(booth));
        return o;
    }

    /** {result: {contact_uuid, contact_id, errors}, action, contact}, for sync and batch. */
    private ObjectNode syncOne(ObjectNode c, String scope, ObjectNode booth) {
        String uuid = text(c, "uuid");
        Integer id = c.hasNonNull("id") ? c.get("id").asInt() : null;
        ObjectNode existing = id != null ? contacts.get(id) : contactByUuid(scope, uuid);
        if (existing != null && !scope.equals(contactScopes.get(existing.get("id").asInt()))) {
            existing = null;
        }
        ObjectNode out = JSON.createObjectNode();
        ObjectNode result = out.putObject("result");
        result.put("contact_uuid", uuid);
        result.putNull("contact_id");
        ObjectNode errors = result.putObject("errors");
        if (bool(c, "_destroy")) {
            out.put("action", "destroy");
            if (existing != null) {
                out.set("contact", existing.deepCopy());
                removeContact(existing.get("id").asInt());
            }
            return out;
        }
        out.put("action", existing == null ? "create" : "update");
        if (id != null && existing == null) {
            errors.putArray("base").add("This contact was deleted on the server");
            return out;
        }
        validate(c, existing, scope, booth, errors);
        if (errors.size() > 0) {
            if (existing != null) {
                result.put("contact_id", existing.get("id").asInt());
            }
            return out;
        }
        ObjectNode saved = save(c, existing, scope, booth);
        result.put("contact_id", saved.get("id").asInt());
        out.set("contact", saved.deepCopy());
        return out;
    }

    private void validate(ObjectNode c, ObjectNode existing, String scope, ObjectNode booth, ObjectNode errors) {
        String email = text(c, "email");
        if (!blank(email) && !EMAIL.matcher(email.trim()).matches()) {
            errors.putArray("email").add("is invalid");
        }
        boolean content = false;
        for (String field : new String[]{"name", "first_name", "last_name", "email", "company", "phone", "mobile_phone", "namecard_status", "attendee_token"}) {
            content |= !blank(text(c, field)) || (existing != null && !blank(text(existing, field)));
        }
        if (!content) {
            errors.putArray("base").add("A contact needs a name, a card image or an attendee badge");
        }
        if (existing == null && booth != null && isAttendeeContact(c)) {
            ObjectNode quota = quota(booth);
            if (quota.get("usage").asInt() >= quota.get("quota").asInt()) {
                errors.putArray("attendee_token").add("The free plan's badge scan quota is used up");
            }
        }
    }

    private ObjectNode save(ObjectNode c, ObjectNode existing, String scope, ObjectNode booth) {
        ObjectNode s = existing;
        String oldToken = existing == null ? null : text(existing, "attendee_token");
        if (s == null) {
            s = JSON.createObjectNode();
            s.put("id", nextContactId++);
            for (String field : CONTACT_FIELDS) {
                s.putNull(field);
            }
            s.putNull("namecard_url");
            s.putNull("back_namecard_url");
            s.putNull("namecard_fingerprint");
            s.put("attendee_token_invalid", false);
            s.putArray("social_profiles");
        }
        for (String field : CONTACT_FIELDS) {
            if (!c.has(field)) {
                continue;
            }
            // Once the server has the card image, its status is the server's.
            if (field.equals("namecard_status") && s.hasNonNull("namecard_url")) {
                continue;
            }
            JsonNode value = c.get(field);
            boolean date = false;
            for (String d : CONTACT_DATES) {
                date |= d.equals(field);
            }
            if (date && value.isTextual() && !blank(value.asText())) {
                s.put(field, iso(millis(value.asText())));
            } else if (date && value.isNumber()) {
                s.put(field, iso(value.asLong()));
            } else {
                s.set(field, value);
            }
        }
        if (!s.hasNonNull("contact_create_at")) {
            s.put("contact_create_at", iso(System.currentTimeMillis()));
        }
        String token = text(s, "attendee_token");
        if (!blank(token) && !token.equals(oldToken)) {
            JsonNode attendee = attendeeByToken(token, scope, booth);
            s.put("attendee_token_invalid", attendee == null);
            if (attendee != null) {
                fillBlank(s, "name", text(attendee, "name"));
                fillBlank(s, "email", text(attendee, "email"));
                fillBlank(s, "company", text(attendee, "company"));
                fillBlank(s, "title", text(attendee, "job_position"));
            }
        }
        s.put("updated_at", stamp());
        int id = s.get("id").asInt();
        contacts.put(id, s);
        contactScopes.put(id, scope);
        return s;
    }

    private JsonNode attendeeByToken(String token, String scope, ObjectNode booth) {
        List<ObjectNode> where = new ArrayList<>();
        if (booth != null) {
            where.add(parties.get(booth.get("party_id").asInt()));
        } else {
            int userId = Integer.parseInt(scope.substring(1));
            for (int partyId : userParties.getOrDefault(userId, Collections.<Integer>emptySet())) {
                where.add(parties.get(partyId));
            }
        }
        for (ObjectNode party : where) {
            for (JsonNode attendee : party.path("attendees")) {
                if (token.equals(text(attendee, "token"))) {
                    return attendee;
                }
            }
        }
        return null;
    }

    private static void fillBlank(ObjectNode node, String field, String value) {
        if (blank(text(node, field)) && !blank(value)) {
            node.put(field, value);
        }
    }

    private ObjectNode saveSingle(ObjectNode c, ObjectNode existing, String scope, ObjectNode booth) {
        ObjectNode errors = JSON.createObjectNode();
        validate(c, existing, scope, booth, errors);
        if (errors.size() > 0) {
            ObjectNode e = error("invalid_contact", errors.toString());
            e.set("errors", errors);
            throw new Failure(422, e);
        }
        return contactAnswer(save(c, existing, scope, booth));
    }

    private ObjectNode batch(ObjectNode body, String scope, ObjectNode booth) {
        ObjectNode o = JSON.createObjectNode();
        ArrayNode actions = o.putArray("batch_actions");
        for (JsonNode c : body.path("contacts")) {
            ObjectNode done = syncOne(c instanceof ObjectNode ? (ObjectNode) c : JSON.createObjectNode(), scope, booth);
            ObjectNode action = actions.addObject();
            action.put("action", done.get("action").asText());
            action.set("errors", done.get("result").get("errors"));
            action.set("object", done.has("contact") ? done.get("contact") : action.nullNode());
        }
        return o;
    }

    /** PUT on one contact: a multipart body uploads its card images, a JSON body updates it. */
    private ObjectNode updateContact(Request r, ObjectNode contact, ObjectNode booth) {
        String type = r.header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            ObjectNode c = r.json().path("contact") instanceof ObjectNode ? (ObjectNode) r.json().get("contact") : JSON.createObjectNode();
            return saveSingle(c, contact, contactScopes.get(contact.get("id").asInt()), booth);
        }
        Map<String, Forms.Part> form = r.form();
        Forms.Part front = form.get("namecard");
        if (front == null || front.data.length == 0) {
            throw new Failure(422, error("namecard_missing", "The namecard image is missing"));
        }
        int id = contact.get("id").asInt();
        contact.put("namecard_url", storeCard(r, id, "front", front));
        contact.put("namecard_fingerprint", sha1(front.data));
        contact.put("namecard_status", "recognition_pending");
        Forms.Part back = form.get("back_namecard");
        if (back != null && back.data.length > 0) {
            contact.put("back_namecard_url", storeCard(r, id, "back", back));
        }
        contact.put("updated_at", stamp());
        return contactAnswer(contact);
    }

    /** Keeps the image under its default and thumb URLs (the app swaps "default" for "thumb"). */
    private String storeCard(Request r, int id, String side, Forms.Part part) {
        files.put("/uploads/contacts/" + id + "/default/" + side + ".jpg", part.data);
        files.put("/uploads/contacts/" + id + "/thumb/" + side + ".jpg", part.data);
        return r.base() + "uploads/contacts/" + id + "/default/" + side + ".jpg";
    }

    private Answer file(String path) {
        byte[] data = files.get(path);
        if (data == null) {
            throw new Failure(404, error("not_found", "No such file"));
        }
        return Answer.bytes(path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", data);
    }

    private ObjectNode export(ObjectNode user, ObjectNode booth) {
        ObjectNode o = JSON.createObjectNode();
        o.putNull("contact");
        if (!booth.path("export_enabled").asBoolean(false)) {
            o.put("error", sales.path("error").asText("Export is not part of the free plan"));
            o.put("title", sales.path("title").asText("Upgrade to export"));
            o.put("email", text(sales, "email"));
            o.put("phone", text(sales, "phone"));
            return o;
        }
        StringBuilder csv = new StringBuilder("name,email,company,title,phone\n");
        String scope = "b" + booth.get("id").asInt();
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (scope.equals(contactScopes.get(e.getKey()))) {
                ObjectNode c = e.getValue();
                for (String field : new String[]{"name", "email", "company", "title", "mobile_phone"}) {
                    csv.append(blank(text(c, field)) ? "" : "\"" + text(c, field).replace("\"", "\"\"") + "\"");
                    csv.append(field.equals("mobile_phone") ? "\n" : ",");
                }
            }
        }
        ArrayNode attachments = JSON.createArrayNode();
        attachments.add("contacts.csv");
        mail(user.get("email").asText(), "Your contacts of " + text(booth, "name"), csv.toString(), attachments);
        o.putNull("error");
        return o;
    }

    private ObjectNode contactTags(ObjectNode user) {
        Set<String> scopes = new HashSet<>();
        scopes.add("u" + user.get("id").asInt());
        for (int boothId : boothsOf(user)) {
            scopes.add("b" + boothId);
        }
        Map<String, Integer> counts = new TreeMap<>();
        for (Map.Entry<Integer, ObjectNode> e : contacts.entrySet()) {
            if (scopes.contains(contactScopes.get(e.getKey()))) {
                for (JsonNode tag : e.getValue().path("tag_list")) {
                    counts.merge(tag.asText(), 1, Integer::sum);
                }
            }
        }
        ObjectNode o = JSON.createObjectNode();
        ArrayNode list = o.putArray("contact_tags");
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            ObjectNode tag = list.addObject();
            tag.put("id", tagIds.computeIfAbsent(e.getKey(), k -> tagIds.size() + 1));
            tag.put("name", e.getKey());
            tag.put("taggings_count", e.getValue());
        }
        return o;
    }

    // ---- follow-up mails ----

    private ObjectNode sendFollowUp(ObjectNode user, ObjectNode contact, JsonNode alert) {
        String to = blank(text(alert, "recipient_email")) ? text(contact, "email") : text(alert, "recipient_email");
        ObjectNode o = JSON.createObjectNode();
        if (blank(to)) {
            o.putNull("alert");
            o.put("error", "This contact has no email address");
            return o;
        }
        sendAlert(user, alert, to, null);
        contact.put("followed_up_at", stamp());
        contact.put("updated_at", stamp());
        lastAlerts.put(contact.get("id").asInt(), alert);
        o.set("alert", alert);
        o.putNull("error");
        return o;
    }

    /** The follow-up mail, and a copy to the sender when the alert asks for cc. */
    private void sendAlert(ObjectNode user, JsonNode alert, String to, ArrayNode attachments) {
        String subject = blank(text(alert, "subject")) ? "A message from " + displayName(user) : text(alert, "subject");
        mail(to, subject, text(alert, "message"), attachments);
        if (bool(alert, "cc")) {
            mail(blank(text(alert, "reply_to")) ? user.get("email").asText() : text(alert, "reply_to"), "Copy: " + subject, text(alert, "message"), attachments);
        }
    }

    private ObjectNode batchAlert(ObjectNode user, String uuid) {
        ObjectNode batch = batchAlerts.get(uuid);
        if (batch == null) {
            batch = JSON.createObjectNode();
            batch.put("uuid", uuid);
            batch.put("user_id", user.get("id").asInt());
            batch.putArray("attachments");
            batchAlerts.put(uuid, batch);
        } else if (batch.get("user_id").asInt() != user.get("id").asInt()) {
            throw new Failure(403, error("forbidden", "This batch belongs to another user"));
        }
        return batch;
    }

    /** One attachment of a batch: multipart batch_alert[uuid] and ...[email_attachments_attributes][0][...]. */
    private ObjectNode createBatchAlert(ObjectNode user, Request r) {
        Map<String, Forms.Part> form = r.form();
        Forms.Part uuid = form.get("batch_alert[uuid]");
        if (uuid == null || uuid.text().trim().isEmpty()) {
            throw new Failure(422, error("uuid_missing", "batch_alert[uuid] is missing"));
        }
        ObjectNode batch = batchAlert(user, uuid.text().trim());
        Forms.Part file = form.get("batch_alert[email_attachments_attributes][0][attachment]");
        if (file != null) {
            Forms.Part fileUuid = form.get("batch_alert[email_attachments_attributes][0][uuid]");
            ObjectNode attachment = ((ArrayNode) batch.get("attachments")).addObject();
            attachment.put("uuid", fileUuid == null ? null : fileUuid.text());
            attachment.put("filename", file.filename == null ? "attachment" : file.filename);
            attachment.put("size", file.data.length);
            files.put("/uploads/attachments/" + batch.get("uuid").asText() + "/" + attachment.get("filename").asText(), file.data);
        }
        ObjectNode o = JSON.createObjectNode();
        o.putNull("error");
        return o;
    }

    /** Sends every alert of the batch now (send_now) with the batch's attachments. */
    private ObjectNode sendBatchAlert(ObjectNode user, ObjectNode body) {
        JsonNode fields = body.path("batch_alert");
        String uuid = text(fields, "uuid");
        if (blank(uuid)) {
            throw new Failure(422, error("uuid_missing", "batch_alert.uuid is missing"));
        }
        ObjectNode batch = batchAlert(user, uuid);
        int missing = 0;
        for (JsonNode alert : fields.path("alerts_attributes")) {
            ObjectNode contact = alert.hasNonNull("expo_contact_id") ? contacts.get(alert.get("expo_contact_id").asInt()) : null;
            if (contact != null && !canFollowUp(user, contact)) {
                contact = null;
            }
            String to = !blank(text(alert, "recipient_email")) ? text(alert, "recipient_email") : contact == null ? null : text(contact, "email");
            if (blank(to)) {
                missing++;
                continue;
            }
            if (fields.path("send_now").asBoolean(false)) {
                ArrayNode attachments = JSON.createArrayNode();
                for (JsonNode a : batch.path("attachments")) {
                    attachments.add(a.get("filename").asText());
                }
                sendAlert(user, alert, to, attachments);
                if (contact != null) {
                    contact.put("followed_up_at", stamp());
                    contact.put("updated_at", stamp());
                    lastAlerts.put(contact.get("id").asInt(), alert);
                }
            }
        }
        batch.put("sent", fields.path("send_now").asBoolean(false));
        ObjectNode o = JSON.createObjectNode();
        o.put("error", missing == 0 ? null : missing + " alert(s) have no recipient email");
        return o;
    }

    private boolean canFollowUp(ObjectNode user, ObjectNode contact) {
        String scope = contactScopes.get(contact.get("id").asInt());
        return scope.equals("u" + user.get("id").asInt()) || (scope.startsWith("b") && boothsOf(user).contains(Integer.parseInt(scope.substring(1))));
    }

    private void mail(String to, String subject, String text, ArrayNode attachments) {
        ObjectNode mail = JSON.createObjectNode();
        mail.put("to", to);
        mail.put("subject", subject);
        mail.put("body", text);
        mail.set("attachments", attachments == null ? JSON.createArrayNode() : attachments);
        // In this stub a mail is only appended to mails and printed, with its body too when the
        // subject mentions a code; nothing is delivered. Tests read one-time codes and temporary
        // passwords through mails() or otpFor, where the server it imitates would send them to the
        // inbox.
        mails.add(mail);
        System.out.println("[backend] mail to " + to + ": " + subject + (subject.contains("code") ? " - " + text : ""));
    }

    // ---- web pages (Salesforce connect, LinkedIn connect and sign-in) ----

    private Answer salesforceConnectPage(ObjectNode user) {
        // Marks the user connected at once, with no Salesforce authorization step in between,
        // which a real Salesforce connection needs before any access is granted.
        ObjectNode data = JSON.createObjectNode();
        if (user == null) {
            data.put("success", false);
            data.put("error", "Please sign in first");
        } else {
            user.put("salesforce_connected", true);
            data.put("success", true);
            data.putNull("error");
        }
        return Answer.redirect("pocknet://auth/salesforce/callback?data=" + urlEncode(data.toString()));
    }

    private Answer linkedInConnectPage(ObjectNode user, Map<String, String> query) {
        // Connects LinkedIn at once, with no LinkedIn consent step, which LinkedIn's own
        // authorization needs.
        String origin = blank(query.get("origin")) ? "eventx://auth_callback" : query.get("origin");
        if (user == null) {
            return Answer.redirect(origin + "?success=false&error=not_signed_in");
        }
        if (user.path("linkedin_connected").asBoolean()) {
            return Answer.redirect(origin + "?success=false&error=already_connected");
        }
        user.put("linkedin_connected", true);
        return Answer.redirect(origin + "?success=true");
    }

    /** The LinkedIn sign-in stand-in: a form asking for the email, then a code for /oauth/token. */
    private Answer linkedInSignInPage(Map<String, String> query) {
        // Unlike signing in through LinkedIn itself, this page asks only for an email, with no
        // password or LinkedIn account. Any well-formed email gets a code, and an account is
        // created when none uses that email yet.
        String redirect = blank(query.get("oauth_redirect_uri")) ? "eventx://auth_callback" : query.get("oauth_redirect_uri");
        String separator = redirect.contains("?") ? "&" : "?";
        String email = lower(query.get("email"));
        if (email == null) {
            return Answer.html("<!DOCTYPE html><html><body><h1>Sign in with LinkedIn</h1>"
                    + "<form method=\"get\" action=\"/expo_users/app_sign_in/linkedin\">"
                    + "<input type=\"hidden\" name=\"oauth_client_id\" value=\"" + escape(query.getOrDefault("oauth_client_id", "")) + "\">"
                    + "<input type=\"hidden\" name=\"oauth_redirect_uri\" value=\"" + escape(redirect) + "\">"
                    + "<label>Email <input type=\"email\" name=\"email\"></label> <button type=\"submit\">Sign in</button>"
                    + "</form><p><a href=\"" + escape(redirect + separator + "error=cancelled_login") + "\">Cancel</a></p></body></html>");
        }
        if (!EMAIL.matcher(email).matches()) {
            return Answer.redirect(redirect + separator + "error=validation_failure");
        }
        ObjectNode user = userByEmail(email);
        if (user == null) {
            user = newUser(email, null);
        }
        user.put("linkedin_connected", true);
        String code = hex(16);
        authCodes.put(code, email);
        return Answer.redirect(redirect + separator + "code=" + code);
    }

    // ---- small helpers ----

    static String text(JsonNode node, String field) {
        return node != null && node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    private static boolean bool(JsonNode node, String field) {
        return node != null && node.path(field).asBoolean(false);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String displayName(ObjectNode user) {
        String name = text(user, "name");
        return blank(name) ? user.get("email").asText() : name;
    }

    /** Strictly increasing timestamps, so "changed since the last sync" never misses a change. */
    private String stamp() {
        lastMillis = Math.max(System.currentTimeMillis(), lastMillis + 1);
        return iso(lastMillis);
    }

    static String iso(long millis) {
        return ISO_OUT.format(Instant.ofEpochMilli(millis));
    }

    /** ISO-8601 (Z, +0000 or +00:00, any fraction) or epoch milliseconds; null when blank. */
    static Long millis(String value) {
        if (blank(value)) {
            return null;
        }
        String v = value.trim();
        if (v.matches("-?\\d+")) {
            return Long.parseLong(v);
        }
        try {
            return OffsetDateTime.parse(v, ISO_IN).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new Failure(422, error("invalid_date", "Not a date: " + value));
        }
    }

    private static long millisOr0(String value) {
        Long t = millis(value);
        return t == null ? 0 : t;
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder s = new StringBuilder();
        for (byte b : data) {
            s.append(String.format(Locale.ROOT, "%02x", b));
        }
        return s.toString();
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                s.append(String.format(Locale.ROOT, "%02x", b));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
