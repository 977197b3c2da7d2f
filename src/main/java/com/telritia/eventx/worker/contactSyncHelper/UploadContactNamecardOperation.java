/*
 * Uploads one contact's front namecard image, plus the back one when a path exists, as multipart
 * JPEG parts. It uses the booth endpoint when the contact has a booth and the user endpoint
 * otherwise. It returns false only when the request throws. Otherwise it copies the returned
 * namecard URL and status into the local contact row matched by uuid and returns true, even if
 * that copy is skipped or fails.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.Logger;
import com.telritia.eventx.lib.worker.Operation;
import com.telritia.eventx.model.api.Contact;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;

public class UploadContactNamecardOperation extends Operation<UploadContactNamecardOperation, ContactSyncDependencyProvider, Contact, Boolean, Void> {

    @Override
    protected Boolean executeInternal() {
        AppDB db = dependencyProvider.db;
        ApiClient api = dependencyProvider.api;
        Logger logger = dependencyProvider.logger;

        Contact contact = inputData;

        ContactGetResponse res;
        // Parts are built in an anonymous subclass's initializer, under the part names "namecard"
        // and "back_namecard".
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>() {{
            File namecard = new File(contact.namecardUploadPath);
            FileSystemResource cardResource = new FileSystemResource(namecard);
            // One header set, image/jpeg, is shared by both parts whatever the files hold.
            HttpHeaders imageHeaders = new HttpHeaders() {{
                setContentType(MediaType.IMAGE_JPEG);
            }};
            add("namecard", new HttpEntity<Object>(cardResource, imageHeaders));
            // The front path is always used; the back part is added only for a non-null path.
            if (contact.backNamecardUploadPath != null) {
                File backNamecard = new File(contact.backNamecardUploadPath);
                FileSystemResource backCardResource = new FileSystemResource(backNamecard);
                add("back_namecard", new HttpEntity<Object>(backCardResource, imageHeaders));
            }
            // File.length() reports 0 for a missing file, so a fileSize of 0 here can point to a
            // bad path.
            logger.logr("upload namecard begin", Logger.hash()
                    .put("id", contact.id)
                    .put("uuid", contact.uuid)
                    .put("uploadPath", contact.namecardUploadPath)
                    .put("fileSize", namecard.length())
            );
        }};
        // Any exception from either call ends the upload with false, and the "done" log is not
        // written.
        try {
            if (contact.booth != null) {
                res = api.contact.updateContactMultipart(contact.booth.id, contact.id, parts);
            } else {
                res = api.contact.updateUserContactMultipart(contact.id, parts);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        logger.logr("upload namecard done", Logger.hash()
                .put("id", contact.id)
                .put("uuid", contact.uuid)
        );

        // If the response carries no contact, the local row is left as is, but the upload still
        // counts as successful.
        if (res.contact != null) {
            try {
                // Updates only the two namecard columns of rows with this uuid and leaves the
                // other local fields untouched.
                UpdateBuilder<Contact, String> updateBuilder = db.contacts.updateBuilder();
                updateBuilder.where().eq("uuid",contact.uuid);
                updateBuilder.updateColumnValue("namecardUrl",res.contact.namecardUrl);
                updateBuilder.updateColumnValue("namecardStatus",res.contact.namecardStatus);

                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // True means the server call returned, not that the local row was updated.
        return true;
    }
}
