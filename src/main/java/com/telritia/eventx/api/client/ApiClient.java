package com.telritia.eventx.api.client;

import android.content.Context;

import org.androidannotations.annotations.EBean;

/**
 * All REST clients of the backend in one bean. Injected as @Bean (ApiClient_) or built directly
 * with new ApiClient(context); either way the constructor creates every client.
 */
@EBean
public class ApiClient {

    /**
     * Java system property naming the server that every REST client and ContactApp.baseUrl() use
     * instead of the URLs in the code, for example "http://127.0.0.1:8080/".
     */
    public static final String SERVER_PROPERTY = "eventx.server";

    public OAuthClient oauth;

    public ContactClient contact;

    public UserClient user;

    public PartyClient party;

    public ActivationClient activation;

    public BatchAlertClient batchAlert;

    public ApiClient(Context context) {
        oauth = new OAuthClient_(context);
        contact = new ContactClient_(context);
        user = new UserClient_(context);
        party = new PartyClient_(context);
        activation = new ActivationClient_(context);
        batchAlert = new BatchAlertClient_(context);
    }

    /**
     * The server set by SERVER_PROPERTY, or codeUrl (the URL the code gives) when it is not set.
     */
    public static String serverUrl(String codeUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? codeUrl : server;
    }
}
