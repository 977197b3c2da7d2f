/*
 * Holds one batch-scanned card: its contact id, recognition flag and image file.
 */
package com.telritia.eventx.model

import java.io.File

data class BatchScanListItem(
        var contactId: String,
        var isRecognized: Boolean,
        var namecardFile: File
)
