/*
 * Multipart form body for updating a user that holds, at most, the user's picture file and no
 * other user fields.
 */
package com.telritia.eventx.api.request;

import com.telritia.eventx.model.api.User;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;

public class UpdateUserRequest extends LinkedMultiValueMap<String, Object> {

    public UpdateUserRequest(User user) {
        // The user must not be null. When there is no picture, the map stays empty and the form
        // carries no parts.
        if (user.picture != null) {
            set("expo_user[picture]", new FileSystemResource(user.picture.getAbsolutePath()));
        }
    }

}
