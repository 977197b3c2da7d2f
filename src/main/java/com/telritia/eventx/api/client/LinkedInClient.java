/*
 * Declares calls to LinkedIn endpoints using absolute URLs, so no root URL is set. Only the
 * logging interceptor is attached, which keeps the authentication interceptor used by the app's
 * own clients off these requests. getProfile reads the profile with a fixed field selector and the
 * token in the query string. getAccessToken places its argument in the code parameter of the token
 * request.
 */
package com.telritia.eventx.api.client;

import com.telritia.eventx.api.converter.ApiResponseMessageConverter;
import com.telritia.eventx.api.request.LoggableApiInterceptor;
import com.telritia.eventx.api.response.LinkedInTokenResponse;
import com.telritia.eventx.model.api.LinkedInUser;

import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Path;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;

@Rest(
        converters = {
                ApiResponseMessageConverter.class,
        },
        requestFactory = ApiRequestFactory.class,
        interceptors = {LoggableApiInterceptor.class}
)
public interface LinkedInClient {

    @Get("https://api.linkedin.com/v1/people/~:(id,first-name,last-name,maiden-name,formatted-name,industry,phonetic-first-name,phonetic-last-name,formatted-phonetic-name,headline,location,current-share,num-connections,num-connections-capped,summary,skills,positions,picture-url,picture-urls::(original),site-standard-profile-request,api-standard-profile-request,public-profile-url,email-address)?oauth2_access_token={accessToken}&format=json")
    LinkedInUser getProfile(@Path String accessToken);

    @Post("https://www.linkedin.com/uas/oauth2/accessToken?grant_type=authorization_code&code={accessToken}&redirect_uri=https://www.linkedin.com&client_id=YOUR_LINKEDIN_CLIENT_ID&client_secret=YOUR_LINKEDIN_CLIENT_SECRET")
    LinkedInTokenResponse getAccessToken(@Path String accessToken);

}
