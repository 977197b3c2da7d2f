/*
 * Describes an exhibitor booth, both persisted by ORMLite and mapped from JSON. An incoming
 * qr_code_scan object is unpacked by a private setter into three plain columns: plan, quota and
 * usage. leadRetrievalFree, overQRCodeScanQuota and showScanQuotaNumber read those columns. Tag
 * prefixes arrive from JSON in saveTagPrefixes and are stored apart as a foreign collection
 * ordered by rowOrder.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"SameParameterValue", "unused", "CanBeFinal", "FieldCanBeLocal"})
public class Booth  {
    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("name")
    @DatabaseField
    public String name;

    @JsonProperty("business_tags")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> businessTags;

    // Filled only from JSON and not a column; the stored copies are in tagPrefixes.
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "tag_prefixes")
    public List<BoothTagPrefix> saveTagPrefixes;

    @JsonProperty("event_attendee_slug")
    @DatabaseField
    public String attendeeSlug;

    @DatabaseField
    public String qrcodeScanPlan;

    // Quota 10 and usage 0 stay in place until a qr_code_scan object is read.
    @DatabaseField
    public int qrcodeScanQuota = 10;

    @DatabaseField
    public int qrcodeScanUsage = 0;

    @DatabaseField(foreign = true)
    @JsonIgnore
    public Party party;

    @ForeignCollectionField(eager = false, orderColumnName = "rowOrder")
    @JsonIgnore
    public ForeignCollection<BoothTagPrefix> tagPrefixes;
    @ForeignCollectionField(eager = false)
    @JsonIgnore
    public ForeignCollection<Contact> contacts;

    @JsonProperty("updated_at")
    @DatabaseField
    public Date updatedAt;

    @JsonProperty("qr_code")
    @DatabaseField
    public String qrCode;

    @JsonProperty("qr_code_scan")
    private void setQrcodeScanQuotaData(Map<String, Object> map) {
        qrcodeScanPlan = (String) map.get("plan");
        // The casts expect JSON integers for quota and usage. A missing key yields null, and
        // unboxing it into the int fields throws NullPointerException.
        qrcodeScanQuota = (Integer) map.get("quota");
        qrcodeScanUsage = (Integer) map.get("usage");
    }

    public boolean leadRetrievalFree() {
        // Matching uses equals on the literal, so a null plan counts as not free.
        if ("free".equals(qrcodeScanPlan)) {
            return true;
        }
        return false;
    }

    public boolean overQRCodeScanQuota() {
        // The quota applies only on the free plan. For example, plan "free" with usage 10 and
        // quota 10 gives true, while any other plan always gives false.
        return leadRetrievalFree() && qrcodeScanUsage >= qrcodeScanQuota;
    }

    public String showScanQuotaNumber(){
        // Renders usage over quota, for example "3/10".
        return qrcodeScanUsage + "/" + qrcodeScanQuota;
    }

}
