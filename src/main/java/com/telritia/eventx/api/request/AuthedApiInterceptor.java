/*
 * Adds an Authorization header and an X-Requested-With header to each outgoing Spring REST
 * request, then passes the request on down the chain. The authorization value comes from
 * PreferenceManager, read through the context held by this singleton bean, not from ApiAuthStore.
 */
package com.telritia.eventx.api.request;

import android.content.Context;

import com.telritia.eventx.ContactApp;
import com.telritia.eventx.helper.PreferenceManager;

import java.io.IOException;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

@EBean(scope = EBean.Scope.Singleton)
public class AuthedApiInterceptor implements ClientHttpRequestInterceptor{

    @RootContext
    Context context;

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        HttpHeaders headers = request.getHeaders();
        // The value is produced in getHeaderValue, so preferences are read when the header is
        // rendered rather than once at setup. A token saved after startup is therefore picked up.
        headers.setAuthorization(new HttpAuthentication() {
            @Override
            public String getHeaderValue() {
                return PreferenceManager.getAuthorization(context);
            }
        });
        // The app signature from ContactApp replaces any X-Requested-With value already on the
        // request, because set overwrites the header.
        headers.set("X-Requested-With", ContactApp.get().getAppSignature());
        return execution.execute(request, body);
    }
}
