/*
 * Models a lead contact gathered at a booth, persisted by ORMLite and synced with a server as
 * JSON. The locally generated uuid is the primary key, while the server id is a nullable indexed
 * column. Predicate methods interpret the server's status strings for namecard processing and
 * manual recognition. Namecard images resolve to a local upload path first and fall back to the
 * remote URL. Tags, social profiles and answers arrive in write-only lists and are stored as
 * foreign collections; tags and answers are read back out through read-only getters.
 */
package com.telritia.eventx.model.api;

import android.net.Uri;
import android.text.TextUtils;

import com.telritia.eventx.lib.BitmapHelper;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"unused", "WeakerAccess", "CanBeFinal"})
public class Contact {

    // These are the codes that getManualRecognition returns. NULL (0) covers both a missing status
    // and any string it does not recognize.
    public static final int NULL = 0;
    public static final int PENDING = 1;
    public static final int FINISHED = 2;
    public static final int FAILED_UNCLEAR = 3;
    public static final int FAILED_INVALID_IMG = 4;
    public static final int FAILED_INVALID_LANG = 5;
    public static final int FAILED_OTHER_FAIL = 6;

    @JsonProperty("id")
    @DatabaseField(index = true)
    public Integer id;

    @JsonProperty("first_name")
    @DatabaseField
    public String firstName;

    @JsonProperty("last_name")
    @DatabaseField
    public String lastName;

    @JsonProperty("name")
    @DatabaseField
    public String name;

    @JsonProperty("company")
    @DatabaseField
    public String company;

    @JsonProperty("title")
    @DatabaseField
    public String title;

    @JsonProperty("mobile_phone")
    @DatabaseField
    public String mobilePhone;

    @JsonProperty("phone")
    @DatabaseField
    public String phone;

    @JsonProperty("email")
    @DatabaseField
    public String email;

    @JsonProperty("company_address")
    @DatabaseField
    public String companyAddress;

    @JsonProperty("company_website")
    @DatabaseField
    public String companyWebsite;

    @JsonProperty("namecard_url")
    @DatabaseField
    public String namecardUrl;

    @JsonProperty("back_namecard_url")
    @DatabaseField
    public String backNamecardUrl;

    @JsonProperty("namecard_status")
    @DatabaseField
    public String namecardStatus;

    @JsonProperty("namecard_fingerprint")
    @DatabaseField
    public String namecardFingerprint;

    @JsonProperty("contact_create_at")
    @DatabaseField
    public Date createdAt;

    @JsonProperty("updated_at")
    @DatabaseField
    public Date updatedAt;

    @JsonProperty("starred")
    @DatabaseField
    public boolean starred;

    @JsonProperty("uuid")
    @DatabaseField(id = true)
    public String uuid = UUID.randomUUID().toString();

    @JsonIgnore
    @DatabaseField(index = true)
    public boolean dirty = false;

    @DatabaseField
    public boolean draft = false;

    @DatabaseField
    public String namecardUploadPath;

    @DatabaseField
    public String backNamecardUploadPath;

    @JsonProperty("attendee_token")
    @DatabaseField
    public String attendeeToken;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "attendee_token_invalid")
    @DatabaseField(index = true)
    public boolean attendeeTokenInvalid = false;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "social_profiles")
    public List<SocialProfile> saveSocialProfiles;

    @JsonIgnore
    @ForeignCollectionField(eager = true)
    public ForeignCollection<SocialProfile> socialProfiles;

    @JsonProperty("created_from")
    @DatabaseField
    public String createdFrom;

    @JsonProperty("note")
    @DatabaseField
    public String note;

    @JsonProperty("country")
    @DatabaseField
    public String country;

    @JsonProperty("province")
    @DatabaseField
    public String province;

    @JsonProperty("city")
    @DatabaseField
    public String city;

    @JsonProperty("street")
    @DatabaseField
    public String street;

    @JsonProperty("postal_code")
    @DatabaseField
    public String postalCode;

    @JsonProperty("work_phone")
    @DatabaseField
    public String workPhone;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "tag_list")
    public List<String> saveTags;

    @JsonIgnore
    @ForeignCollectionField(eager = true)
    public ForeignCollection<ContactTag> contactTags;

    @JsonIgnore
    @ForeignCollectionField
    public ForeignCollection<Answer> answers;

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "answers_attributes")
    public List<Answer> answersList;

    // Package-private and unannotated, so it has no column. setEmailSending only ever sets it to
    // true.
    boolean isEmailSending = false;

    @JsonProperty("followed_up_at")
    @DatabaseField
    public Date followedUpAt;

    @JsonProperty("_destroy")
    @DatabaseField(index = true)
    public boolean destroyed = false;

    /* For checking recognition status */
    @JsonProperty("manual_recognition_status")
    @DatabaseField
    public String manualRecognitionStatus;

    @DatabaseField(foreign = true)
    @JsonIgnore
    public Booth booth;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public LinkedHashMap<String, List<String>> errors;

    public Contact() {
    }

    public Contact(String name, String title, String company) {
        this.name = name;
        this.title = title;
        this.company = company;
    }

    /* Maps manualRecognitionStatus to a recognition status constant */
    @RecognitionStatus
    public int getManualRecognition() {
        // For example, "bad_quality" maps to FAILED_UNCLEAR (3), and an unknown string such as
        // "done" falls through to NULL.
        String s = manualRecognitionStatus;
        if (s == null) {
            return NULL;
        }
        switch (s) {
            case "pending":
                return PENDING;
            case "completed":
                return FINISHED;
            case "bad_quality":
                return FAILED_UNCLEAR;
            case "not_namecard":
                return FAILED_INVALID_IMG;
            case "unknown_language":
                return FAILED_INVALID_LANG;
            case "other":
                return FAILED_OTHER_FAIL;
        }
        return NULL;
    }

    public Date getCreatedTime() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @JsonProperty("attendee_token")
    public String getAttendeeToken() {
        return attendeeToken;
    }

    @JsonIgnore
    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    @JsonProperty(access = JsonProperty.Access.READ_ONLY, value = "tag_list")
    public List<String> getTags() {
        // An empty read-only list is returned when contactTags is null.
        List<String> results = new ArrayList<>();
        if (this.contactTags != null) {
            for (ContactTag contactTag : this.contactTags) {
                results.add(contactTag.name);
            }
        }
        return Collections.unmodifiableList(results);
    }

    @JsonProperty(access = JsonProperty.Access.READ_ONLY, value = "answers_attributes")
    public List<Answer> answersAttributes() {
        // Copies the foreign collection into a read-only list, which yields an empty list when
        // answers is null.
        List<Answer> results = new ArrayList<>();
        if (answers != null) {
            for (Answer answer : answers) {
                results.add(answer);
            }
        }
        return Collections.unmodifiableList(results);
    }

    public String getNamecardThumbUrl() {
        // replace changes every occurrence of "default", so ".../default/card.jpg" becomes
        // ".../thumb/card.jpg".
        return namecardUrl != null ? namecardUrl.replace("default", "thumb") : null;
    }

    public String getBackNamecardThumbUrl() {
        return backNamecardUrl != null ? backNamecardUrl.replace("default", "thumb") : null;
    }

    public boolean isAwaitRecognition() {
        return isNamecardAwaitRecognition() || isAttendeeAwaitUpdate();
    }

    public boolean isAttendeeAwaitUpdate() {
        // True for a contact that holds an attendee token but has no server id and no recorded
        // errors.
        return this.attendeeToken != null && this.id == null && this.errors == null;
    }

    public boolean isNamecardAwaitUpload() {
        // hasNamecard runs first, so equals is never called on a null status.
        return hasNamecard() && namecardStatus.equals("upload_pending");
    }

    public boolean isNamecardAwaitRecognition() {
        // Both the pending and the started recognition states count as awaiting.
        return hasNamecard() && (namecardStatus.equals("recognition_pending") || namecardStatus.equals("recognition_started"));
    }

    public boolean isAttendeeTokenInvalid() {
        return attendeeTokenInvalid;
    }

    public boolean isEmailSent() {
        return followedUpAt != null;
    }

    public void setEmailSending() {
        isEmailSending = true;
    }

    public boolean isEmailSending() {
        return isEmailSending;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
        this.dirty = true;
    }

    public String namecardLocalFileName() {
        // %d with a null id produces "contact_namecard_thumb_null".
        return String.format("contact_namecard_thumb_%d", id);
    }

    public File getCachedNamecardImageFile() {
        // The cache lookup is keyed by the URI string, so a local path and a remote URL map to
        // different cache files.
        return getNamecardImageUri() != null ? BitmapHelper.getCachedImageFile(getNamecardImageUri().toString()) : null;
    }

    public File getCachedNamecardThumbFile() {
        // The null check uses the full image URI, while the cache key comes from the thumb URI,
        // which prefers the local path and otherwise uses the thumb URL.
        return getNamecardImageUri() != null ? BitmapHelper.getCachedImageFile(getNamecardThumbUri().toString()) : null;
    }

    public boolean deleteNamecardCachedFile() {
        File imageFile = getCachedNamecardImageFile();
        File thumbFile = getCachedNamecardThumbFile();

        // Each side counts as success when there is no file or the file is deleted. Both deletes
        // are attempted before the results are combined, so a failure on the image does not skip
        // the thumb.
        boolean imageResult = imageFile == null || !imageFile.exists() || imageFile.delete();
        boolean thumbResult = thumbFile == null || !thumbFile.exists() || thumbFile.delete();
        return imageResult && thumbResult;
    }

    @JsonIgnore
    public Uri getNamecardImageUri() {
        // TextUtils.isEmpty lets an empty path fall through to the URL, whereas the thumb getters
        // test only for null.
        if (!TextUtils.isEmpty(namecardUploadPath)) {
            return Uri.fromFile(new File(namecardUploadPath));
        } else if (!TextUtils.isEmpty(namecardUrl)) {
            return Uri.parse(namecardUrl);
        } else {
            return null;
        }
    }

    @JsonIgnore
    public Uri getBackNamecardImageUri() {
        // Same precedence as the front side: a non-empty local back path wins over the back URL.
        if (!TextUtils.isEmpty(backNamecardUploadPath)) {
            return Uri.fromFile(new File(backNamecardUploadPath));
        } else if (!TextUtils.isEmpty(backNamecardUrl)) {
            return Uri.parse(backNamecardUrl);
        } else {
            return null;
        }
    }

    @JsonIgnore
    public Uri getNamecardThumbUri() {
        // Here a non-null path wins even when it is empty, and the URL branch builds its result
        // from getNamecardThumbUrl.
        return namecardUploadPath != null ? Uri.fromFile(new File(namecardUploadPath)) :
                namecardUrl != null ? Uri.parse(getNamecardThumbUrl()) : null;
    }

    @JsonIgnore
    public Uri getBackNamecardThumbUri() {
        return backNamecardUploadPath != null ? Uri.fromFile(new File(backNamecardUploadPath)) :
                backNamecardUrl != null ? Uri.parse(getBackNamecardThumbUrl()) : null;
    }

    public boolean isAttendeeContact() {
        // Either an attendee token or a createdFrom of the QR code value, compared
        // case-insensitively, marks an attendee contact.
        return this.attendeeToken != null || CreatedFrom.QR_CODE.equalsIgnoreCase(this.createdFrom);
    }

    public boolean hasNamecard() {
        // The front namecard is detected by its status string, while the back side is detected by
        // its path or URL.
        return this.namecardStatus != null;
    }

    public boolean hasBackNamecard() {
        return this.backNamecardUploadPath != null || this.backNamecardUrl != null;
    }

    public String getAvailablePhone() {
        // falls back to phone when mobile phone is null or empty
        return mobilePhone != null && !mobilePhone.isEmpty() ? mobilePhone : phone;
    }

    public boolean isRecognitionNeeded() {
        // Any non-empty status counts, including "completed".
        return !TextUtils.isEmpty(manualRecognitionStatus);
    }

    public boolean isManualRecognitionInvalid() {
        // True for every non-empty status other than pending and completed, for example
        // "not_namecard" or an unknown string.
        return !TextUtils.isEmpty(manualRecognitionStatus) && !manualRecognitionStatus.equals("pending") && !manualRecognitionStatus.equals("completed");
    }

    public boolean isMenaulRecognitionCompleted() {
        // Null is handled before the switch, because switching on a null String throws
        // NullPointerException.
        if (manualRecognitionStatus == null) {
            return false;
        }
        switch (manualRecognitionStatus) {
            case "completed":
                return true;
            default:
                return false;
        }
    }

    public boolean isValid() {
        // A name counts as long as it is non-null, even when it is empty.
        return getNamecardThumbUri() != null || this.isAttendeeContact() || this.name != null;
    }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    // Marker annotation placed on getManualRecognition; it declares no members.
    private @interface RecognitionStatus {
    }

    public class CreatedFrom {
        /**
         * isAttendeeContact compares this value to createdFrom.
         */
        public static final String QR_CODE = "attendee_qrcode";
    }
}
