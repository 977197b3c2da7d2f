/*
 * QR code scan plan name with its quota and current usage count, bound from the plan, quota and
 * usage keys.
 */
package com.telritia.eventx.api.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QRCodeScanQuotaResult {
    @JsonProperty("plan")
    public String qrcodeScanPlan;

    @JsonProperty("quota")
    public int qrcodeScanQuota;

    @JsonProperty("usage")
    public int qrcodeScanUsage;
}
